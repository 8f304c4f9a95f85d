/*
 * Lists the drugs of a used-records entry for a RecyclerView, with one row per DrugListItemBean
 * showing its name and count.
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
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.UsedRecordsData;

import java.util.List;

/** The drugs of a common prescription: name and count each. */
public class DrugsListAdapter extends RecyclerView.Adapter<DrugsListAdapter.ViewHolder> {
    private final List<UsedRecordsData.DrugListItemBean> mData;
    private final Context context;

    public DrugsListAdapter(List<UsedRecordsData.DrugListItemBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's, using the
        // same row layout as HistoryDrugsItemListAdapter.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_drugs_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UsedRecordsData.DrugListItemBean drug = mData.get(position);
        holder.tvName.setText(drug.getSpuName());
        // The count gets an x in front, so an amount of 3 shows as x3.
        holder.tvNumber.setText("x" + drug.getAmount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and mData.get is never reached.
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
