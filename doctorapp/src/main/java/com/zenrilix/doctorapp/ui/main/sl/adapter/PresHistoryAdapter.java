/*
 * Lists history prescriptions. onBindViewHolder fills each row from its RecordsDTO, nests a
 * HistoryDrugsItemListAdapter for the drugs, and styles the submit button by isAddOftenUse. A
 * click on the button goes to the listener set through setOnItemsClickListener, with the position,
 * the clinical diagnosis and the common flag. The adapter keeps the caller's list rather than a
 * copy, so the caller changes it and notifies.
 */
package com.zenrilix.doctorapp.ui.main.sl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.HistoryDrugsItemListAdapter;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.HistoryDrugsListData;
import com.zenrilix.doctorapp.util.FullyLinearLayoutManager;

import java.util.List;

/**
 * The history prescriptions of prescription management: patient, state, diagnoses, drugs and time,
 * with a button that sets the prescription as common, or, once it is, unsets it. The button hands
 * the row, its diagnoses (the name the dialog suggests) and whether it is common to the listener.
 */
public class PresHistoryAdapter extends RecyclerView.Adapter<PresHistoryAdapter.ViewHolder> {
    private final List<HistoryDrugsListData.DataDTO.RecordsDTO> mData;
    private final Context context;
    /**
     * Stays null until set; clicks before that are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public PresHistoryAdapter(List<HistoryDrugsListData.DataDTO.RecordsDTO> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_drugs_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryDrugsListData.DataDTO.RecordsDTO data = mData.get(position);
        holder.tvPatientName.setText(data.getPatientName());
        holder.tvClinicalDiagnosis.setText(data.getClinicalDiagnosis());
        holder.tvTime.setText(data.getCreateTime());
        holder.tvState.setText(stateText(data.getStatus()));
        // A new layout manager and drug adapter are set on every bind, so a recycled row never
        // keeps another prescription's drugs.
        holder.rvDrugsList.setLayoutManager(new FullyLinearLayoutManager(context));
        holder.rvDrugsList.setAdapter(new HistoryDrugsItemListAdapter(data.getDrugs(), context));
        // The grey style marks a prescription that is already common; the red style marks one that
        // can still be set.
        if (data.isAddOftenUse()) {
            holder.tvSubmit.setText("已设为常用");
            holder.tvSubmit.setTextColor(context.getResources().getColor(R.color.color_BFC0C2));
            holder.tvSubmit.setBackgroundResource(R.drawable.bg_white_stk_c4c7cd_r20);
        } else {
            holder.tvSubmit.setText("设为常用");
            holder.tvSubmit.setTextColor(context.getResources().getColor(R.color.FC2027));
            holder.tvSubmit.setBackgroundResource(R.drawable.bg_white_stroke_ff4d4d_r20);
        }
        holder.tvSubmit.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the button is clicked, not when the row is bound, so
                // it follows moves; it is -1 if the row is being removed. The flag tells the
                // listener whether to set or unset.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), data.getClinicalDiagnosis(), data.isAddOftenUse());
            }
        });
    }

    /** The text of a prescription state (0 to 40 in steps of 10), "" for any other. */
    private String stateText(Integer status) {
        // The index is status / 10: status 20 gives texts[2], which is prescribe_state_20.
        int[] texts = {R.string.prescribe_state_0, R.string.prescribe_state_10, R.string.prescribe_state_20,
                R.string.prescribe_state_30, R.string.prescribe_state_40};
        // A status that is null, negative, above 40 or not a multiple of 10, such as 15, shows
        // blank state text.
        if (status == null || status < 0 || status > 40 || status % 10 != 0) {
            return "";
        }
        return context.getString(texts[status / 10]);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mData != null ? mData.size() : 0;
    }

    public void setOnItemsClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * prescriptionName receives the row's clinical diagnosis text.
         */
        void onItemClick(int position, String prescriptionName, boolean oftenUse);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPatientName;
        final TextView tvState;
        final TextView tvClinicalDiagnosis;
        final RecyclerView rvDrugsList;
        final TextView tvTime;
        final TextView tvSubmit;

        /**
         * The views are looked up once per holder, when it is created from
         * item_history_drugs_list.
         */
        ViewHolder(View view) {
            super(view);
            tvPatientName = view.findViewById(R.id.tv_patient_name);
            tvState = view.findViewById(R.id.tv_state);
            tvClinicalDiagnosis = view.findViewById(R.id.tv_clinicalDiagnosis);
            rvDrugsList = view.findViewById(R.id.rv_drugs_list);
            tvTime = view.findViewById(R.id.tv_time);
            tvSubmit = view.findViewById(R.id.tv_submit);
        }
    }
}
