/*
 * Binds a list of coupon beans into rows of the yhq_item layout for a RecyclerView. The deduct
 * mode sets each row's background and price area, and the valid type sets its validity line. In
 * selection mode its button text marks the row whose coupon id equals the id given to the
 * constructor. A tap on that button goes to the item click listener with the row position and
 * coupon id, and setmData swaps the list and redraws every row.
 */
package com.zenrilix.doctorapp.im.helper.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.im.helper.bean.YhqListData;
import com.zenrilix.doctorapp.view.CustomTextView;

import java.util.List;

public class YhqItemListAdapter extends RecyclerView.Adapter<YhqItemListAdapter.ViewHolder> {

    /**
     * Rows are read from this list by index; it is held by reference, and a null list gives zero
     * rows.
     */
    private List<YhqListData.CouponListRespBean> mData;
    /**
     * Set only by the four-argument constructor; when false, onBindViewHolder leaves the send
     * button's text as the layout has it.
     */
    private boolean select;
    /**
     * Id of the coupon to mark as chosen in selection mode, compared with each row's coupon id.
     */
    private String couponId;
    protected Context context;
    OnAddClickListener onAddClickListener;
    OnReduceClickListener onReduceClickListener;
    OnItemClickListener onItemClickListener;

    /**
     * This form leaves select false and couponId null, so no row gets a selection label.
     */
    public YhqItemListAdapter(List<YhqListData.CouponListRespBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    public YhqItemListAdapter(List<YhqListData.CouponListRespBean> mData,boolean select,String couponId, Context context) {
        this.mData = mData;
        this.context = context;
        this.couponId = couponId;
        this.select = select;
    }

    /**
     * Replaces the list and context, then notifyDataSetChanged rebinds all rows; later inflations
     * use the new context.
     */
    public void setmData(List<YhqListData.CouponListRespBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.yhq_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final YhqListData.CouponListRespBean recordsBean = mData.get(position);

        // Mode 1 shows the free icon and hides the amount, mode 2 does the reverse and fills in
        // the amount, and any other value leaves both views as they were.
        if(recordsBean.getDeductMode() == 1){
            holder.iv_free.setVisibility(View.VISIBLE);
            holder.ll_money.setVisibility(View.GONE);
            holder.ll_bg.setBackgroundResource(R.drawable.p_coupon_r);
        }else if(recordsBean.getDeductMode() == 2){
            holder.iv_free.setVisibility(View.GONE);
            holder.ll_money.setVisibility(View.VISIBLE);
            holder.ll_bg.setBackgroundResource(R.drawable.p_icon_coupon_r);

            // Concatenating with an empty string turns the price into text before it reaches
            // setText.
            holder.tv_money.setText(""+ recordsBean.getDeductPrice());
        }

        if(!StringUtils.isEmpty(recordsBean.getCouponTitle())){
            holder.tv_title.setText(recordsBean.getCouponTitle());
        }


        // Type 1 shows a relative period in tv_time2 and type 2 a fixed range in tv_time; which of
        // the two is visible switches only when the chosen text is non-empty.
        if(recordsBean.getValidType() == 1){
            if(!StringUtils.isEmpty(recordsBean.getValidPeriod())){
                // Html.fromHtml renders the font tag, so only the period is drawn in the given
                // color.
                String s = "领取后<font color=\"#FF4D4D\">"+recordsBean.getValidPeriod()+"</font>内有效";
                holder.tv_time2.setText(Html.fromHtml(s));

                holder.tv_time.setVisibility(View.GONE);
                holder.tv_time2.setVisibility(View.VISIBLE);
            }
        }else if(recordsBean.getValidType() == 2){
            if(!StringUtils.isEmpty(recordsBean.getValidTimeScope())){
                holder.tv_time.setText(recordsBean.getValidTimeScope());

                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time2.setVisibility(View.GONE);
            }
        }

        // The remaining count sits between a fixed prefix and suffix, e.g. 3 gives 剩余3张.
        holder.tv_coupon_num.setText("剩余"+recordsBean.getCouponRemainingAmount()+"张");

        if(!StringUtils.isEmpty(recordsBean.getCouponTitle())){
            holder.tv_title.setText(recordsBean.getCouponTitle());
        }

        if(select){
            // A row is marked chosen only when couponId is non-empty and equal to its coupon id;
            // every other row gets the plain choose label.
            if(!StringUtils.isEmpty(couponId) && couponId.equals(recordsBean.getCouponId())){
                holder.tv_send.setText("已选择");
            }else{
                holder.tv_send.setText("选择");
            }
        }

        // A new listener is set on each bind; it reports the bound row's position and coupon id,
        // and does nothing until setOnItemsClickListener has supplied a listener.
        holder.tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position,recordsBean.getCouponId());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * ButterKnife fills each annotated field from the view with the matching id in the inflated
     * row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_bg)
        LinearLayout ll_bg;
        @BindView(R.id.ll_money)
        LinearLayout ll_money;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.iv_free)
        ImageView iv_free;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        CustomTextView tv_time;
        @BindView(R.id.tv_time2)
        TextView tv_time2;
        @BindView(R.id.tv_coupon_num)
        TextView tv_coupon_num;
        @BindView(R.id.tv_send)
        TextView tv_send;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnReduceClickListener(OnReduceClickListener onReduceClickListener) {
        this.onReduceClickListener = onReduceClickListener;
    }

    /**
     * Stores the listener that send-button clicks call; passing null stops the callbacks.
     */
    public void setOnItemsClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnAddClickListener {
        void onAddClick(String shopCartId, String goodId, String goodAttr, String store, int amount);
    }

    public interface OnReduceClickListener {
        void onReduceClick(String shopCartId, String goodId, String goodAttr, String store, int amount);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(String shopCartId, int position);
    }


    /**
     * Receives the adapter position and the coupon id of the row whose send button was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String couponId);
    }
}
