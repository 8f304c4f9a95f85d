/*
 * Lists the drugs of one prescription record, each row showing a name and an amount prefixed with
 * "x". RecyclerView inflates each row from the item layout and binds it from the drug at its
 * position. The list is kept by reference, so its owner must notify the adapter after changing it.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.doctorapp.R;
import com.zenrilix.common.network.entiry.prescription.herbs.UserPreMultipleData;

import java.util.List;

/** The drugs of a western prescription of the history or common lists: name and count each. */
public class WesternDrugsAdapter extends RecyclerView.Adapter<WesternDrugsAdapter.ViewHolder> {
    private final List<UserPreMultipleData.RecordsDTO.DrugListItemDTO> mData;

    public WesternDrugsAdapter(List<UserPreMultipleData.RecordsDTO.DrugListItemDTO> mData) {
        this.mData = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent's context means the adapter stores no context of its own. With
        // attachToRoot false, RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_drugs_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserPreMultipleData.RecordsDTO.DrugListItemDTO drug = mData.get(position);
        // Only the drug name is shown; the sku and usage held by the record are not used here.
        holder.tvName.setText(drug.getSpuName());
        holder.tvNumber.setText("x" + drug.getAmount());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return mData != null ? mData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvNumber;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvNumber = view.findViewById(R.id.tv_number);
        }
    }
}
