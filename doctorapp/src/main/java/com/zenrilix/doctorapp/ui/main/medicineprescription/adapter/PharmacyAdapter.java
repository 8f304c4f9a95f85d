/*
 * Binds pharmacy drug records into the DrugsAdapter row holder, using the item_pharmacy_drug
 * layout. Each bind derives everything from the RecordsBean alone: a chronic-disease line, a stock
 * label, a two-decimal price and the picked count. Add and reduce taps leave the bean unchanged.
 * Instead they hand its spec code, current count, price, name and position to the listeners, so
 * the shown count changes only after the data is updated and rebound. Adding is refused with a
 * toast once the count reaches the stock.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.doctorapp.R;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The drugs of the pharmacy's lists as cards (the rows of DrugsAdapter, over the drafted
 * RecordsBean): name, covered chronic diseases, stock, price and the count picked, with add and
 * reduce buttons that report to the listeners. Adding stops at the stock.
 */
public class PharmacyAdapter extends RecyclerView.Adapter<DrugsAdapter.ViewHolder> {
    private List<RecordsBean> mData;
    protected Context context;
    private OnAddClickListener onAddClickListener;
    private OnReduceClickListener onReduceClickListener;

    public PharmacyAdapter(List<RecordsBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    /**
     * Replaces the list and context, then redraws every row, because there is no per-item diff.
     */
    public void setData(List<RecordsBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DrugsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DrugsAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pharmacy_drug, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DrugsAdapter.ViewHolder holder, int position) {
        RecordsBean bean = mData.get(position);
        holder.tv_name.setText(bean.getSpuName());
        // The label joins the two sources. Diseases X and restriction Y give 门慢病种：X、Y, only Y
        // gives 门慢病种：Y, and neither hides the line.
        String chronic = null;
        if (!StringUtils.isEmpty(bean.getChronicDiseases())) {
            chronic = "门慢病种：" + bean.getChronicDiseases();
        }
        if (!StringUtils.isEmpty(bean.getRestrictionsCaption())) {
            chronic = (chronic == null ? "门慢病种：" : chronic + "、") + bean.getRestrictionsCaption();
        }
        holder.tv_chronic_names.setVisibility(chronic == null ? View.GONE : View.VISIBLE);
        holder.tv_chronic_names.setText(chronic);
        // A stock of 1500 shows 库存充足, 150 shows 剩余99+, and 7 shows 剩余7件.
        if (bean.getStock() > 999) {
            holder.tv_number.setText("库存充足");
        } else if (bean.getStock() > 99) {
            holder.tv_number.setText("剩余99+");
        } else {
            holder.tv_number.setText("剩余" + bean.getStock() + "件");
        }
        holder.tv_name_info.setText("云诊价");
        holder.tv_has.setVisibility(View.INVISIBLE);
        holder.tv_index.setVisibility(View.INVISIBLE);
        // Always two decimals, so a price of 12.5 shows as 12.50.
        holder.mv_compony_price.setMoneyText(new DecimalFormat("#####0.00").format(bean.getClinicPrice()));
        // INVISIBLE rather than GONE keeps the row's layout fixed when nothing is picked.
        boolean picked = bean.getNumber() > 0;
        holder.iv_drugs_reduce.setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
        holder.tv_drugs_number.setVisibility(picked ? View.VISIBLE : View.INVISIBLE);
        holder.tv_drugs_number.setText(String.valueOf(bean.getNumber()));
        // The shortage icon appears only when the picked count exceeds the stock, for example 5
        // picked against a stock of 3.
        holder.iv_inventory_shortage.setVisibility(bean.getNumber() > bean.getStock() ? View.VISIBLE : View.GONE);
        Glide.with(context).load(bean.getImgUrl()).into(holder.iv_img);
        // Only the last row hides its divider line.
        holder.view_line.setVisibility(position == mData.size() - 1 ? View.GONE : View.VISIBLE);
        holder.ll_drugs_add.setOnClickListener(v -> {
            // The bean captured at bind time is checked when the tap happens; the count sent is
            // the value before any change.
            if (bean.getNumber() < bean.getStock()) {
                if (onAddClickListener != null) {
                    // getBindingAdapterPosition gives the holder's current position, which may
                    // differ from the position it was bound at.
                    onAddClickListener.onAddClick(bean.getSpecCode(), String.valueOf(bean.getNumber()), String.valueOf(bean.getClinicPrice()), bean.getSpuName(), holder.getBindingAdapterPosition());
                }
            } else {
                ToastUtils.showShort("库存不足");
            }
        });
        holder.ll_drugs_reduce.setOnClickListener(v -> {
            // Reduce is passed on with no stock or zero check made here.
            if (onReduceClickListener != null) {
                onReduceClickListener.onReduceClick(bean.getSpecCode(), String.valueOf(bean.getNumber()), String.valueOf(bean.getClinicPrice()), bean.getSpuName(), holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnReduceClickListener(OnReduceClickListener onReduceClickListener) {
        this.onReduceClickListener = onReduceClickListener;
    }

    /**
     * itemId carries the spec code, while number and price are strings of the bean's current
     * values.
     */
    public interface OnAddClickListener {
        void onAddClick(String itemId, String number, String price, String name, int position);
    }

    public interface OnReduceClickListener {
        void onReduceClick(String itemId, String number, String price, String name, int position);
    }
}
