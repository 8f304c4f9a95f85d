/*
 * Fills the drug rows of one past prescription for a RecyclerView, showing each DrugsDTO's name
 * and count in the item_history_drugs_item layout.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.HistoryDrugsListData;

import java.util.List;

/** The drugs of one past prescription in the history list: name and count. */
public class HistoryDrugsItemListAdapter extends RecyclerView.Adapter<HistoryDrugsItemListAdapter.ViewHolder> {
    private final List<HistoryDrugsListData.DataDTO.RecordsDTO.DrugsDTO> mData;
    private final Context context;

    public HistoryDrugsItemListAdapter(List<HistoryDrugsListData.DataDTO.RecordsDTO.DrugsDTO> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than parent.getContext().
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_drugs_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryDrugsListData.DataDTO.RecordsDTO.DrugsDTO drug = mData.get(position);
        holder.tvName.setText(drug.getSpuName());
        // A missing amount shows as x0 instead of xnull, and an amount of 2 shows as x2.
        holder.tvNumber.setText("x" + (drug.getAmount() == null ? 0 : drug.getAmount()));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called while mData is null.
        return mData != null ? mData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvNumber;

        ViewHolder(View view) {
            super(view);
            // Both views are looked up once per holder, so each bind only sets text.
            tvName = view.findViewById(R.id.tv_name);
            tvNumber = view.findViewById(R.id.tv_number);
        }
    }
}
