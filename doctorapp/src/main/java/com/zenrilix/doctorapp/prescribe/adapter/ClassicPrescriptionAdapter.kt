/*
 * Binds classic herbal prescriptions into rows, each with a checkbox named after the prescription
 * and a one-line herb summary.
 */
package com.zenrilix.doctorapp.prescribe.adapter

import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.doctorapp.databinding.ItemClassicHerbsPrescriptionBinding

class ClassicPrescriptionAdapter(
) : BaseAdapter<BasicResponse.HerbsPrescription, ItemClassicHerbsPrescriptionBinding>(
    ItemClassicHerbsPrescriptionBinding::inflate
) {

    override fun convert(
        holder: BaseViewHolder<ItemClassicHerbsPrescriptionBinding>,
        item: BasicResponse.HerbsPrescription
    ) {
        holder.binding.cbSelect.text = item.prescriptionName
        holder.binding.cbSelect.isChecked = item.isSelect
        val drugList: List<BasicResponse.HerbsItemData> = item.drugList
        val spNameBuilder = StringBuilder()
        // Each herb adds its name, amount and "g,", and the trailing comma is then dropped. For
        // example, herbs A 10 and B 5 give "A10g,B5g"; an empty list gives empty text.
        for (data in drugList) {
            spNameBuilder.append(data.spuName)
                .append(data.amount)
                .append("g,")
        }
        holder.binding.tvHerbs.text =
            spNameBuilder.toString().removeSuffix(",")
    }

    override fun getDefItemViewType(position: Int): Int {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position.
        return position
    }
}
