/*
 * Shows each drug of a prescription detail as one row. RecyclerView asks getItemCount for the row
 * count and builds rows in onCreateViewHolder from the item layout. onBindViewHolder then fills
 * the three TextViews of a row from the drug at that position. The list is stored by reference,
 * not copied, so changes to it appear only after the owner notifies the adapter.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.zenrilix.common.extensions.NumberFormatUtilsKt;
import com.zenrilix.common.network.entiry.prescription.LastPrescriptionDetailData;
import com.zenrilix.doctorapp.R;

import java.util.List;

/** The drugs of a prescription's detail: name and sku, count, and how to take each. */
public class PrecriptionDrugDetailAdapter extends RecyclerView.Adapter<PrecriptionDrugDetailAdapter.ViewHolder> {
    private final List<LastPrescriptionDetailData.DataBean.DrugsBean.DrugListBean> mData;
    private final Context context;

    public PrecriptionDrugDetailAdapter(List<LastPrescriptionDetailData.DataBean.DrugsBean.DrugListBean> mData, Context context, Activity activity) {
        this.mData = mData;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_precription_drug_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LastPrescriptionDetailData.DataBean.DrugsBean.DrugListBean drug = mData.get(position);
        // Name and sku are joined with one space, so "X" and "10mg" give "X 10mg". A null or empty
        // sku leaves the name alone, because blankj's isEmpty treats null as empty.
        holder.tvDrugName.setText(StringUtils.isEmpty(drug.getSku()) ? drug.getSpuName() : drug.getSpuName() + " " + drug.getSku());
        holder.tvDrugNumber.setText("x" + drug.getAmount());
        // For an appropriate-dosage drug, a fixed word replaces the number. Otherwise formatSmart
        // formats usageDosage with the arguments 2 and an empty string.
        String dosage = drug.isAppropriateDosage() ? "适量" : NumberFormatUtilsKt.formatSmart(drug.getUsageDosage(), 2, "");
        StringBuilder usage = new StringBuilder("用法：");
        // Parts are always appended in the same order: prefix, time and method, comma and "each
        // time" with the dosage, comma, then frequency. An empty part becomes empty text, but its
        // commas stay, so with no method the prefix is followed straight by the comma.
        usage.append(StringUtils.isEmpty(drug.getUsageTimeAndMethod()) ? "" : drug.getUsageTimeAndMethod()).append("，每次").append(dosage)
                .append("，").append(StringUtils.isEmpty(drug.getUsageFrequency()) ? "" : drug.getUsageFrequency());
        // A description, when present, adds a second line after a newline; without one the text
        // stays a single line.
        if (!StringUtils.isEmpty(drug.getDescription())) {
            usage.append("\n备注：").append(drug.getDescription());
        }
        holder.tvUsage.setText(usage.toString());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView asks for no rows and onBindViewHolder never
        // calls get on it.
        return mData != null ? mData.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDrugName;
        final TextView tvDrugNumber;
        final TextView tvUsage;

        ViewHolder(View view) {
            super(view);
            tvDrugName = view.findViewById(R.id.tv_drug_name);
            tvDrugNumber = view.findViewById(R.id.tv_drug_number);
            tvUsage = view.findViewById(R.id.tv_usage);
        }
    }
}
