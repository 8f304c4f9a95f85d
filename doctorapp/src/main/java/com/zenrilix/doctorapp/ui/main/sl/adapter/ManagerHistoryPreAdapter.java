/*
 * Binds prescription history records into one of two row layouts, a western-drug row or an herbal
 * row, and convert picks the branch by the class of the binding the holder carries. The
 * constructor registers both layouts and the submit and look buttons with the base adapter, which
 * reports taps on those buttons. The western row shows its drugs in a nested list. The herbal row
 * condenses its drugs into one text line with a drug count and a dose total. Both rows show a
 * status label and a favourite button whose look follows isAddOftenUse.
 */
package com.zenrilix.doctorapp.ui.main.sl.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.LogUtils;
import com.zenrilix.common.base.BaseMultiAdapter;
import com.zenrilix.common.base.BaseViewHolder;
import com.zenrilix.common.log.LogCUtils;
import com.zenrilix.common.network.entiry.prescription.herbs.UserPreMultipleData;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.databinding.ItemManagerHistoryHebsPresBinding;
import com.zenrilix.doctorapp.databinding.ItemManagerHistoryWesternPresBinding;
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.WesternDrugsAdapter;

import java.util.List;

public class ManagerHistoryPreAdapter extends BaseMultiAdapter<UserPreMultipleData.RecordsDTO> {
    /**
     * Used for the nested list's layout manager and to resolve colours in convert, so it must be
     * non-null before any row binds.
     */
    private Context context;

    public ManagerHistoryPreAdapter(Context context, List<UserPreMultipleData.RecordsDTO> data) {
        super(data);
        LogCUtils.d("PreManagerUsedAdapter");
        this.context = context;
        // Type key 1 is paired with the western row binding and key 2 with the herbal one; convert
        // tells them apart by binding class, not by these keys.
        addViewBinding(1, ItemManagerHistoryWesternPresBinding::inflate);
        addViewBinding(2, ItemManagerHistoryHebsPresBinding::inflate);
        // Registering these ids lets the base adapter report their taps; a new clickable view in
        // either row needs its id added here too.
        addChildClickViewIds(R.id.tv_submit, R.id.tv_look);
    }

    /**
     * Runs for each bound row with the record at that position. Rows are recycled, so every view
     * set here must get a value on each call or it keeps the previous record's content.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder<ViewBinding> holder, UserPreMultipleData.RecordsDTO item) {
        LogCUtils.d("convert");
        ViewBinding binding = holder.getBinding_2();
        if (binding instanceof ItemManagerHistoryWesternPresBinding) {
            ItemManagerHistoryWesternPresBinding itemBinding = (ItemManagerHistoryWesternPresBinding) binding;
            // Clearing first means a record with no create time shows an empty field instead of
            // the previous row's time.
            itemBinding.tvTime.setText("");
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                itemBinding.tvTime.setText(item.getCreateTime());
            }
            itemBinding.tvClinicalDiagnosis.setText("");
            if (!StringUtils.isEmpty(item.getClinicalDiagnosis())) {
                itemBinding.tvClinicalDiagnosis.setText(item.getClinicalDiagnosis());
            }
            // A null drug list detaches the nested adapter so the row stops showing another
            // record's drugs. A non-null list gets a new layout manager and WesternDrugsAdapter on
            // every bind.
            if (item.getDrugs() != null) {
                itemBinding.rvDrugsList.setLayoutManager(new LinearLayoutManager(context));
                WesternDrugsAdapter westernDrugsAdapter = new WesternDrugsAdapter(item.getDrugs());
                itemBinding.rvDrugsList.setAdapter(westernDrugsAdapter);
            } else {
                itemBinding.rvDrugsList.setAdapter(null);
            }

            LogUtils.d("Status = " + item.getStatus());
            // Codes 0 and 10 use the orange colour, 20 uses the green one, and 30 and 40 use the
            // grey one; any other code leaves the label's text and colour as they were.
            switch (item.getStatus()) {
                case 0:
                    itemBinding.tvState.setText(R.string.prescribe_state_0);
                    itemBinding.tvState.setTextColor(context.getResources().getColor(R.color.color_FF6D00));
                    break;
                case 10:
                    itemBinding.tvState.setText(R.string.prescribe_state_10);
                    itemBinding.tvState.setTextColor(context.getResources().getColor(R.color.color_FF6D00));
                    break;
                case 20:
                    itemBinding.tvState.setText(R.string.prescribe_state_20);
                    itemBinding.tvState.setTextColor(context.getResources().getColor(R.color.color_87E03C));
                    break;
                case 30:
                    itemBinding.tvState.setText(R.string.prescribe_state_30);
                    itemBinding.tvState.setTextColor(context.getResources().getColor(R.color.text_gray_C0C5C9));
                    break;
                case 40:
                    itemBinding.tvState.setText(R.string.prescribe_state_40);
                    itemBinding.tvState.setTextColor(context.getResources().getColor(R.color.text_gray_C0C5C9));
                    break;

            }
            itemBinding.tvPatientName.setText(item.getPatientName());
            itemBinding.tvClinicalDiagnosis.setText(item.getClinicalDiagnosis());
            // The button is first reset to the red outlined "set as frequently used" state and
            // then switched to the grey "already set" state when isAddOftenUse is true, so a
            // recycled row cannot keep the wrong state.
            itemBinding.tvSubmit.setText("设为常用");
            itemBinding.tvSubmit.setTextColor(context.getResources().getColor(R.color.FC2027));
            itemBinding.tvSubmit.setBackgroundResource(R.drawable.bg_white_stroke_ff4d4d_r20);
            if (item.isAddOftenUse()) {
                itemBinding.tvSubmit.setText("已设为常用");
                itemBinding.tvSubmit.setTextColor(context.getResources().getColor(R.color.color_BFC0C2));
                itemBinding.tvSubmit.setBackgroundResource(R.drawable.bg_white_stk_c4c7cd_r20);
            }
        } else if (binding instanceof ItemManagerHistoryHebsPresBinding) {
            ItemManagerHistoryHebsPresBinding itemBinding = (ItemManagerHistoryHebsPresBinding) binding;
            // Unlike the western row, the time is set directly here with no clear-then-fill step.
            itemBinding.tvTime.setText(item.getCreateTime());
            switch (item.getStatus()) {
                case 0:
                    itemBinding.tvState.setText(R.string.prescribe_state_0);
                    itemBinding.tvState.setTextColor(context.getResources().getColor(R.color.color_FF6D00));
                    break;
                case 10:
                    itemBinding.tvState.setText(R.string.prescribe_state_10);
                    itemBinding.tvState.setTextColor(context.getResources().getColor(R.color.color_FF6D00));
                    break;
                case 20:
                    itemBinding.tvState.setText(R.string.prescribe_state_20);
                    itemBinding.tvState.setTextColor(context.getResources().getColor(R.color.color_87E03C));
                    break;
                case 30:
                    itemBinding.tvState.setText(R.string.prescribe_state_30);
                    itemBinding.tvState.setTextColor(context.getResources().getColor(R.color.text_gray_C0C5C9));
                    break;
                case 40:
                    itemBinding.tvState.setText(R.string.prescribe_state_40);
                    itemBinding.tvState.setTextColor(context.getResources().getColor(R.color.text_gray_C0C5C9));
                    break;
            }

            itemBinding.tvPatientName.setText(item.getPatientName());
            // Dosage type 1 labels the row as decoction pieces and 2 as granules; any other value
            // leaves the label unchanged.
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
            List<UserPreMultipleData.RecordsDTO.DrugListItemDTO> drugListItem = item.getDrugs();
            StringBuilder stringBuilder = new StringBuilder();
            // The loop walks the whole list but appends only the first three drugs, each as name,
            // amount and "g,". The null check sits in the loop condition, so a null list simply
            // leaves the builder empty.
            for (int i = 0; drugListItem != null && i < drugListItem.size(); i++) {
                if (i < 3) {
                    stringBuilder.append(drugListItem.get(i).getSpuName());
                    stringBuilder.append(drugListItem.get(i).getAmount());
                    stringBuilder.append("g,");
                }
            }
            // Drops the trailing comma left by the last appended drug, and is skipped when nothing
            // was appended.
            if (stringBuilder.length() > 0)
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            // The suffix uses getDrugCount rather than the list size. Example: drugs A 10, B 5, C
            // 3 and D 2 with drugCount 4 and 7 doses give "A10g,B5g,C3g 等4味药材 \n共7剂".
            if (item.getDrugCount() > 3) {
                stringBuilder.append(" 等" + item.getDrugCount() + "味药材");
            }
            // The dose total goes on a new line and is added only when dosage data is present.
            if (item.getDrugUsageDosage() != null) {
                int dosesCount = item.getDrugUsageDosage().getDosesCount();
                stringBuilder.append(" \n共");
                stringBuilder.append(dosesCount);
                stringBuilder.append("剂");
            }
            itemBinding.tvHerbs.setText(stringBuilder);
            // Same default-then-override button styling as the western row.
            itemBinding.tvSubmit.setText("设为常用");
            itemBinding.tvSubmit.setTextColor(context.getResources().getColor(R.color.FC2027));
            itemBinding.tvSubmit.setBackgroundResource(R.drawable.bg_white_stroke_ff4d4d_r20);
            if (item.isAddOftenUse()) {
                itemBinding.tvSubmit.setText("已设为常用");
                itemBinding.tvSubmit.setTextColor(context.getResources().getColor(R.color.color_BFC0C2));
                itemBinding.tvSubmit.setBackgroundResource(R.drawable.bg_white_stk_c4c7cd_r20);
            }
        }
    }
}
