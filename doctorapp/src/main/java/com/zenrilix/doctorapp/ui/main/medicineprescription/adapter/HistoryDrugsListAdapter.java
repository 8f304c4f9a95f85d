/*
 * Renders the history prescription list in a RecyclerView. Each record shows its creation time,
 * clinical diagnosis, a coloured status label, the patient name and a nested drug list, which is
 * built with a fresh HistoryDrugsItemListAdapter. ViewHolder fields are filled by ButterKnife. The
 * submit button's click is forwarded to OnItemClickListener along with the row position.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.HistoryDrugsListData;
import com.zenrilix.doctorapp.util.FullyLinearLayoutManager;

import java.util.List;

/**
 * 历史处方列表
 */
public class HistoryDrugsListAdapter extends RecyclerView.Adapter<HistoryDrugsListAdapter.ViewHolder> {

    /**
     * May be null, which getItemCount treats as an empty list.
     */
    private List<HistoryDrugsListData.DataDTO.RecordsDTO> mData;
    OnItemClickListener onItemClickListener;
    OnAddClickListener onAddClickListener;
    OnReduceClickListener onReduceClickListener;
    protected Context context;

    public HistoryDrugsListAdapter(List<HistoryDrugsListData.DataDTO.RecordsDTO> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    /**
     * Inflates with the adapter's stored context, and attachToRoot is false so RecyclerView
     * attaches the row itself.
     */
    @NonNull
    @Override
    public HistoryDrugsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建ViewHolder，返回每一项的布局
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_drugs_list, parent, false);
        HistoryDrugsListAdapter.ViewHolder holder = new HistoryDrugsListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryDrugsListAdapter.ViewHolder holder, int position) {
        //绑定ViewHolder，对view进行赋值
        HistoryDrugsListData.DataDTO.RecordsDTO data = mData.get(position);
        if (!StringUtils.isEmpty(data.getCreateTime())) {
            String str = data.getCreateTime();
            // Drops the last three characters of the time. Example: a value ending "10:15:30" is
            // shown ending "10:15". A non-empty value shorter than three characters makes
            // substring throw. An empty value leaves tvTime as it was.
            holder.tvTime.setText(str.substring(0, str.length() - 3));
        }


        // The else branch clears the text so a recycled holder does not show the previous row's
        // diagnosis.
        if (!StringUtils.isEmpty(data.getClinicalDiagnosis())) {
            holder.tvClinicalDiagnosis.setText(data.getClinicalDiagnosis());

        } else {
            holder.tvClinicalDiagnosis.setText("");
        }
        if (data.getStatus() != null) {
            LogUtils.d("Status = " + data.getStatus());
            // Codes 0 and 10 use color_FF6D00, code 20 uses color_87E03C, and codes 30 and 40 use
            // text_gray_C0C5C9. A null or unlisted code leaves tv_state's text and colour
            // unchanged.
            switch (data.getStatus()) {
                case 0:
                    holder.tv_state.setText(R.string.prescribe_state_0);
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.color_FF6D00));
                    break;
                case 10:
                    holder.tv_state.setText(R.string.prescribe_state_10);
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.color_FF6D00));
                    break;
                case 20:
                    holder.tv_state.setText(R.string.prescribe_state_20);
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.color_87E03C));
                    break;
                case 30:
                    holder.tv_state.setText(R.string.prescribe_state_30);
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.text_gray_C0C5C9));
                    break;
                case 40:
                    holder.tv_state.setText(R.string.prescribe_state_40);
                    holder.tv_state.setTextColor(context.getResources().getColor(R.color.text_gray_C0C5C9));
                    break;

            }
        }
        holder.tv_patient_name.setText(data.getPatientName());
        // A new layout manager and item adapter are created on every bind. A null drug list
        // detaches the adapter so a recycled nested list is emptied.
        if (data.getDrugs() != null) {
            if (data.getDrugs() != null) {
                holder.rvDrugsList.setLayoutManager(new FullyLinearLayoutManager(context));
                HistoryDrugsItemListAdapter adapter = new HistoryDrugsItemListAdapter(data.getDrugs(), context);
                holder.rvDrugsList.setAdapter(adapter);
            }
        } else {
            holder.rvDrugsList.setAdapter(null);
        }
        // The listener field is read at click time, so setOnItemsClickListener may be called after
        // binding. The position passed is the one captured when this row was bound.
        holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);//设置onClick方法，点击事件用
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }


    public void setOnAddClickListener(OnAddClickListener onItemClickListener) {
        this.onAddClickListener = onItemClickListener;
    }

    public void setOnReduceClickListener(OnReduceClickListener onItemClickListener) {
        this.onReduceClickListener = onItemClickListener;
    }

    public void setOnItemsClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnAddClickListener { //监听器
        void onAddClick(String drugProdId, String ru, String id, String a, int position);
    }

    public interface OnReduceClickListener {
        void onReduceClick(String drugProdId, String ru, String id, String a, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(String id, int position);
    }

    /**
     * ButterKnife.bind fills these fields through HistoryDrugsListAdapter$ViewHolder_ViewBinding,
     * which assigns them directly, so they must not be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.tv_clinicalDiagnosis)
        TextView tvClinicalDiagnosis;

        @BindView(R.id.rv_drugs_list)
        RecyclerView rvDrugsList;

        @BindView(R.id.tv_submit)
        TextView tvSubmit;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_state)
        TextView tv_state;

        @BindView(R.id.tv_patient_name)
        TextView tv_patient_name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
