/*
 * Binds prescription records into a western or an herbal row, and convert picks the branch by the
 * class of the holder's binding. Each row shows the prescription name plus either a nested drug
 * list or a one-line herbal summary. The remove and edit views are registered with the base
 * adapter for tap reporting. Unlike the history adapter, this one shows no status or favourite
 * button, and it reads drugs from getDrugListItem instead of getDrugs.
 */
package com.zenrilix.doctorapp.ui.main.sl.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zenrilix.common.base.BaseMultiAdapter;
import com.zenrilix.common.base.BaseViewHolder;
import com.zenrilix.common.log.LogCUtils;
import com.zenrilix.common.network.entiry.prescription.herbs.UserPreMultipleData;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.databinding.ItemUsedHerbsPrescriptionBinding;
import com.zenrilix.doctorapp.databinding.ItemUsedWesternBinding;
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.WesternDrugsAdapter;

import java.util.List;

public class ManagerUsedPreAdapter extends BaseMultiAdapter<UserPreMultipleData.RecordsDTO> {
    /**
     * Needed by the nested list's layout manager, so it must be set before rows bind.
     */
    private Context context;

    public ManagerUsedPreAdapter(Context context, List<UserPreMultipleData.RecordsDTO> data) {
        super(data);
        LogCUtils.d("PreManagerUsedAdapter");
        this.context = context;
        addViewBinding(1, ItemUsedWesternBinding::inflate);
        addViewBinding(2, ItemUsedHerbsPrescriptionBinding::inflate);
        // Registering these ids lets the base adapter report taps on them; the rows themselves
        // attach no click handling.
        addChildClickViewIds(R.id.tvRemove,R.id.tvEdit);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder<ViewBinding> holder, UserPreMultipleData.RecordsDTO item) {
        LogCUtils.d("convert");
        ViewBinding binding = holder.getBinding_2();
        // Name and diagnosis are cleared before being filled, so a recycled row whose record lacks
        // them shows blank text, not stale text.
        if (binding instanceof ItemUsedWesternBinding) {
            ItemUsedWesternBinding itemBinding = (ItemUsedWesternBinding) binding;
            itemBinding.tvPrescriptionName.setText("");
            if (!TextUtils.isEmpty(item.getPrescriptionName())) {
                itemBinding.tvPrescriptionName.setText(item.getPrescriptionName());
            }
            itemBinding.tvClinicalDiagnosis.setText("");
            if (!StringUtils.isEmpty(item.getClinicalDiagnosis())) {
                itemBinding.tvClinicalDiagnosis.setText(item.getClinicalDiagnosis());
            }
            // A null list detaches the nested adapter; otherwise a new LinearLayoutManager and
            // WesternDrugsAdapter are set on every bind.
            if (item.getDrugListItem() != null) {
                itemBinding.rvDrugs.setLayoutManager(new LinearLayoutManager(context));
                WesternDrugsAdapter westernDrugsAdapter = new WesternDrugsAdapter(item.getDrugListItem());
                itemBinding.rvDrugs.setAdapter(westernDrugsAdapter);
            } else {
                itemBinding.rvDrugs.setAdapter(null);
            }

        } else if (binding instanceof ItemUsedHerbsPrescriptionBinding) {
            ItemUsedHerbsPrescriptionBinding itemBinding = (ItemUsedHerbsPrescriptionBinding) binding;
            itemBinding.tvPrescriptionName.setText("");
            if (!TextUtils.isEmpty(item.getPrescriptionName())) {
                itemBinding.tvPrescriptionName.setText(item.getPrescriptionName());
            }
            // Type 1 shows decoction pieces and 2 shows granules; other values leave the previous
            // label in place.
            switch (item.getDosageType()) {
                case 1:
                    itemBinding.tvDosageType.setText("中药饮片");
                    break;
                case 2:
                    itemBinding.tvDosageType.setText("中药颗粒");
                    break;
            }
            itemBinding.tvDiagnosis.setText(item.getClinicalDiagnosis());
            itemBinding.tvDialectical.setText(item.getDialectic());
            List<UserPreMultipleData.RecordsDTO.DrugListItemDTO> drugListItem = item.getDrugListItem();
            StringBuilder stringBuilder = new StringBuilder();
            // Builds the same summary as the history herbal row: the first three drugs as name,
            // amount and "g,", with the trailing comma removed. A count suffix is added when
            // getDrugCount exceeds 3, and a dose total line when dosage data exists.
            for (int i =0;drugListItem != null && i < drugListItem.size();i++) {
                if (i < 3) {
                    stringBuilder.append(drugListItem.get(i).getSpuName());
                    stringBuilder.append(drugListItem.get(i).getAmount());
                    stringBuilder.append("g,");
                }
            }
            if (stringBuilder.length() > 0)
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            if (item.getDrugCount() > 3) {
                stringBuilder.append(" 等" + item.getDrugCount() + "味药材");
            }
            if (item.getDrugUsageDosage() != null){
                int dosesCount = item.getDrugUsageDosage().getDosesCount();
                stringBuilder.append(" \n共");
                stringBuilder.append(dosesCount);
                stringBuilder.append("剂");
            }
            itemBinding.tvHerbs.setText(stringBuilder);
        }
    }
}
