/*
 * Binds history herbal prescriptions into rows that show the time, patient, dosage form, status,
 * diagnosis, dialectic and a herb summary. The tvUse view is registered in init as a child-click
 * view, so taps on it reach the caller through the adapter's child-click listener rather than
 * being handled here.
 */
package com.zenrilix.doctorapp.prescribe.adapter

import android.annotation.SuppressLint
import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.ItemHistoryHerbsPrescriBinding

class HistoryHerbsPrescriptionAdapter(list: MutableList<BasicResponse.HerbsPrescription>) :
    BaseAdapter<BasicResponse.HerbsPrescription, ItemHistoryHerbsPrescriBinding>(
        ItemHistoryHerbsPrescriBinding::inflate, list) {

    init {
        addChildClickViewIds(R.id.tvUse)
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    override fun convert(
        holder: BaseViewHolder<ItemHistoryHerbsPrescriBinding>,
        item: BasicResponse.HerbsPrescription
    ) {
        val createTime = item.createTime
        holder.binding.tvTime.text = createTime
        holder.binding.tvPatientName.text = item.patientName
        // Type 2 shows granules; type 1 and any other value, including unknown ones, show
        // decoction pieces.
        when (item.dosageType) {
            1 -> {
                holder.binding.tvDosageType.text = "中药饮片"
            }
            2 -> {
                holder.binding.tvDosageType.text = "中药颗粒"
            }
            else -> {
                holder.binding.tvDosageType.text = "中药饮片"
            }
        }
        // Statuses 0 and 10 use color_FF6D00, 20 uses color_87E03C, and 30 and 40 use
        // text_gray_C0C5C9. Any other status leaves tvStatus untouched, so it keeps the text and
        // color the reused holder showed before.
        when (item.status) {
            0 -> {
                holder.binding.tvStatus.setText(R.string.prescribe_state_0)
                holder.binding.tvStatus.setTextColor(context.resources.getColor(R.color.color_FF6D00))
            }
            10 -> {
                holder.binding.tvStatus.setText(R.string.prescribe_state_10)
                holder.binding.tvStatus.setTextColor(context.resources.getColor(R.color.color_FF6D00))
            }
            20 -> {
                holder.binding.tvStatus.setText(R.string.prescribe_state_20)
                holder.binding.tvStatus.setTextColor(context.resources.getColor(R.color.color_87E03C))
            }
            30 -> {
                holder.binding.tvStatus.setText(R.string.prescribe_state_30)
                holder.binding.tvStatus.setTextColor(context.resources.getColor(R.color.text_gray_C0C5C9))
            }
            40 -> {
                holder.binding.tvStatus.setText(R.string.prescribe_state_40)
                holder.binding.tvStatus.setTextColor(context.resources.getColor(R.color.text_gray_C0C5C9))
            }
            else -> {}
        }
        holder.binding.tvPatientName.text = item.patientName
        holder.binding.tvDiagnosis.text = item.clinicalDiagnosis
        // The dialectic may be null and is shown as empty text in that case.
        holder.binding.tvDialectical.text = item.dialectic ?: ""
        //中药名称
        val drugList: List<BasicResponse.HerbsItemData> = item.drugList
        val spNameBuilder = StringBuilder()
        // The format matches the classic list: name, amount and "g" for each herb,
        // comma-separated, with no trailing comma; for example, A 10 and B 5 give "A10g,B5g".
        for (data in drugList) {
            spNameBuilder.append(data.spuName)
                .append(data.amount)
                .append("g,")
        }
        holder.binding.tvHerbs.text =
            spNameBuilder.toString().removeSuffix(",")

    }
}
