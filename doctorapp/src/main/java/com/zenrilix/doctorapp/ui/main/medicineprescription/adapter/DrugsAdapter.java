/*
 * Shows a list of drug records as RecyclerView rows for building a prescription, and passes add
 * and reduce taps out to listeners the caller registers. onBindViewHolder reads one record and
 * fills its row with the name, an optional chronic-disease caption, a stock label, and a points or
 * index figure chosen by the record's interval-price state and the doctor's sunshine flag. It also
 * fills in a two-decimal clinic price, the chosen quantity and a shortage icon. The adapter never
 * changes quantities itself; the caller updates its records and calls setmData to redraw. Tapping
 * the name or image opens a drug detail page in WebViewActivity.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.common.storage.DoctorDao;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.zenrilix.doctorapp.view.MoneyViewForPrecrition;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

public class DrugsAdapter extends RecyclerView.Adapter<DrugsAdapter.ViewHolder> {
    /**
     * Records shown in order; may be null, in which case getItemCount reports zero rows.
     */
    private List<BasicResponse.Record> mData;
    protected Context context;
    public DrugsAdapter(List<BasicResponse.Record> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }
    /**
     * Replaces both list and context, then notifyDataSetChanged rebinds every row; the list is
     * kept by reference, so edits to it show only after another notify.
     */
    public void setmData(List<BasicResponse.Record> mData, Context context) {
        this.mData = mData;
        this.context = context;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pharmacy_drug, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder( final ViewHolder holder, final int position) {
        final BasicResponse.Record recordsBean = mData.get(position);
        holder.tv_name.setText(recordsBean.getSpuName());
        // Reset first because rows are recycled; it is shown again only when this record has a
        // disease or restriction caption.
        holder.tv_chronic_names.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(recordsBean.getChronicDiseases())
                || !StringUtils.isEmpty(recordsBean.getRestrictionsCaption())) {
            String chronicNamesStr = null;
            // Both parts present give prefix + diseases + "、" + restrictions; only one gives
            // prefix + that part.
            if (!StringUtils.isEmpty(recordsBean.getChronicDiseases())) {
                chronicNamesStr = "门慢病种：" + recordsBean.getChronicDiseases();
            }
            if (!StringUtils.isEmpty(recordsBean.getRestrictionsCaption())) {
                if (chronicNamesStr != null) {
                    chronicNamesStr += "、" + recordsBean.getRestrictionsCaption();
                } else {
                    chronicNamesStr = "门慢病种：" + recordsBean.getRestrictionsCaption();
                }
            }
            holder.tv_chronic_names.setText(chronicNamesStr);
            holder.tv_chronic_names.setVisibility(View.VISIBLE);
        }
        // Stock 150 gives "剩余99+", 1500 gives "库存充足", and 42, like any value up to 99 including
        // zero or negative, gives "剩余42件".
        if (recordsBean.getStock() > 99 && recordsBean.getStock() <= 999) {
            holder.tv_number.setText("剩余99+");
        } else if(recordsBean.getStock() <= 99) {
            holder.tv_number.setText("剩余" + recordsBean.getStock() + "件");
        } else if(recordsBean.getStock() > 999) {
            holder.tv_number.setText("库存充足");
        }
        // When the interval price is "未开通", the row shows "**" unless earnings exist, in which
        // case it shows commission as a percentage index. Otherwise it shows points derived from
        // the price margin.
        if (recordsBean.getAdjustIntervalPrice().equals("未开通")) {
            holder.tv_has.setText("积分");
            holder.tv_index.setText("**");
            holder.tv_name_info.setText("云诊价");
            if (!StringUtils.isEmpty(recordsBean.getEarnings())) {
                holder.tv_has.setText("指数");
                holder.tv_name_info.setText("价格");
                holder.tv_has.setVisibility(View.VISIBLE);
                holder.tv_index.setVisibility(View.VISIBLE);
                //收益阳光开关（true开 false关），开启时不展示积分、指数
                if (DoctorDao.getDoctorData().getSunshine()) {
                    holder.tv_has.setVisibility(View.INVISIBLE);
                    holder.tv_index.setVisibility(View.INVISIBLE);
                }
                try {
                    // Commission is a decimal string scaled to a percentage with trailing zeros
                    // trimmed: "0.125" gives 12.5 shown as "12.5", "0.1" gives "10". A null or
                    // non-numeric commission is caught and leaves the "**" set above.
                    float fenceng = Float.parseFloat(recordsBean.getCommission()) * 100;
                    DecimalFormat decimalFormat = new DecimalFormat("0.##");
                    String result = decimalFormat.format(fenceng);
                    holder.tv_index.setText(result);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            holder.tv_name_info.setText("云诊价");
            holder.tv_has.setText("积分");
            try {
                // Points = (clinicPrice − lowPrice) × commission × 10, rounded: 30, 20 and "0.05"
                // give 5, and any result rounding to 0 or below shows "1".
                double jifen = (recordsBean.getClinicPrice()-recordsBean.getLowPrice()) * Double.parseDouble(recordsBean.getCommission()) * 10;
                if(Math.round(jifen)<1){
                    holder.tv_index.setText("1");
                }else {
                    holder.tv_index.setText(""+Math.round(jifen));
                }
                // With earnings present, the points are replaced by commission as a whole
                // percentage: "0.125" gives 12.5, which Math.round turns into 13.
                if (!StringUtils.isEmpty(recordsBean.getEarnings())) {
                    float fenceng = Float.parseFloat(recordsBean.getCommission()) * 100;
                    holder.tv_index.setText(""+Math.round(fenceng));
                }
            }catch (Exception e){
                // Any parse failure here, such as a null or non-numeric commission, falls back to
                // "**".
                e.printStackTrace();
                holder.tv_index.setText("**");
            }
        }
        // Two decimals and at least one integer digit: 5 shows as "5.00" and 0.5 as "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("#####0.00");
        holder.mv_compony_price.setMoneyText(""+decimalFormat.format(recordsBean.getClinicPrice()));
        // The reduce icon and count appear only for a positive quantity; INVISIBLE keeps their
        // space so the row does not shift.
        if (recordsBean.getNumber() > 0) {
            holder.iv_drugs_reduce.setVisibility(View.VISIBLE);
            holder.tv_drugs_number.setVisibility(View.VISIBLE);
            holder.tv_drugs_number.setText(""+recordsBean.getNumber());
        } else {
            holder.iv_drugs_reduce.setVisibility(View.INVISIBLE);
            holder.tv_drugs_number.setVisibility(View.INVISIBLE);
        }
        // Reset for recycled rows, then shown when the chosen quantity exceeds current stock, e.g.
        // quantity 4 with stock 3.
        holder.iv_inventory_shortage.setVisibility(View.GONE);
        if (recordsBean.getNumber() > recordsBean.getStock()) {
            holder.iv_inventory_shortage.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(recordsBean.getImgUrl()).into(holder.iv_img);
        // The divider is hidden only under the last row.
        if (position == mData.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }
        //处方添加按钮
        holder.ll_drugs_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Add is forwarded only while quantity is below stock; with stock 3 and quantity 3
                // a toast appears instead. The listener gets recomPrice as a string and the
                // position captured when this row was bound.
                if (recordsBean.getNumber() < recordsBean.getStock()) {
                    if (onAddClickListener != null) {
                        onAddClickListener.onAddClick(recordsBean.getRecomPrice() + "", recordsBean.getSpecCode(), recordsBean.getSpuCode(), recordsBean.getSpuName(), position);
                    }
                } else {
                    ToastUtil.toastShortMessage("库存不足");
                }
            }
        });
        //处方减少按钮
        holder.ll_drugs_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No quantity check is made here; the listener receives the same arguments as for
                // add and decides what the tap does.
                if (onReduceClickListener != null) {
                    onReduceClickListener.onReduceClick(recordsBean.getRecomPrice() + "", recordsBean.getSpecCode(), recordsBean.getSpuCode(), recordsBean.getSpuName(), position);
                }
            }
        });
        //跳转药品详情页面
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The base is MyApplication.homeUrlNew and the record's spuCode goes in the
                // merchantSpu query; the image listener below builds the same URL.
                String url = MyApplication.homeUrlNew + "/drug/drugDetail?merchantSpu=" + recordsBean.getSpuCode();
                context.startActivity(WebViewActivity.newIntent(context,url,""));
            }
        });
        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = MyApplication.homeUrlNew + "/drug/drugDetail?merchantSpu=" + recordsBean.getSpuCode();
                context.startActivity(WebViewActivity.newIntent(context,url,""));
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list yields an empty view instead of an exception.
        return mData != null ? mData.size() : 0;
    }
    /**
     * Holds the row's views; ButterKnife.bind fills the annotated fields from itemView by id when
     * the holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_chronic_names)
        TextView tv_chronic_names;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_index)
        TextView tv_index;
        @BindView(R.id.mv_compony_price)
        MoneyViewForPrecrition mv_compony_price;
        @BindView(R.id.iv_drugs_reduce)
        ImageView iv_drugs_reduce;
        @BindView(R.id.iv_drugs_add)
        ImageView iv_drugs_add;
        @BindView(R.id.tv_drugs_number)
        TextView tv_drugs_number;
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.ll_drugs_reduce)
        LinearLayout ll_drugs_reduce;
        @BindView(R.id.ll_drugs_add)
        LinearLayout ll_drugs_add;
        @BindView(R.id.tv_name_info)
        TextView tv_name_info;
        @BindView(R.id.tv_has)
        TextView tv_has;
        @BindView(R.id.iv_inventory_shortage)
        ImageView iv_inventory_shortage;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * 处方添加监听器
     */
    OnAddClickListener onAddClickListener;
    public interface OnAddClickListener {
        void onAddClick(String recomPrice, String specCode, String spuCode, String spuName, int position);
    }
    /**
     * Only one add listener is kept; setting again replaces it, and with null an add tap within
     * stock does nothing.
     */
    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }
    /**
     * 处方减少监听器
     */
    OnReduceClickListener onReduceClickListener;
    public interface OnReduceClickListener {
        void onReduceClick(String recomPrice, String specCode, String spuCode, String spuName, int position);
    }
    /**
     * Only one reduce listener is kept; setting again replaces it, and with null reduce taps do
     * nothing.
     */
    public void setOnReduceClickListener(OnReduceClickListener onReduceClickListener) {
        this.onReduceClickListener = onReduceClickListener;
    }
    /**
     * 处方item点击监听器
     */
    OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        void onItemClick(String chronicNames, String specCode, int position);
    }
    public void setOnItemsClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * 处方item删除监听器
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(String specCode, int position);
    }
}
