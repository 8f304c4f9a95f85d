/*
 * Binds each suggested drug from a previous prescription into a list row. It loads the drug image,
 * sets the name and a quantity label, and builds a two-line usage text from the item's usage
 * fields.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter

import com.zenrilix.common.GlideEngine
import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.extensions.formatSmart
import com.zenrilix.common.network.entiry.prescription.LastPrescriptionDetailData
import com.zenrilix.doctorapp.databinding.ItemSuggestDrugBinding

class SuggestDrugAdapter : BaseAdapter<LastPrescriptionDetailData.DataBean.DrugsBean.DrugListBean,ItemSuggestDrugBinding>(
    ItemSuggestDrugBinding::inflate){
    override fun convert(
        holder: BaseViewHolder<ItemSuggestDrugBinding>,
        item: LastPrescriptionDetailData.DataBean.DrugsBean.DrugListBean
    ) {
        GlideEngine.createGlideEngine().loadImage(context,item.imgUrl,holder.binding.ivDrug)
        holder.binding.tvDrugName.text=item.spuName
        // The amount is prefixed with "x", so an amount of 3 shows as "x3".
        holder.binding.tvDrugNumber.text=String.format("x%s",item.amount)
        val stringBuilder = StringBuilder()
        stringBuilder.append("用法:").append(item.usageTimeAndMethod).append(",")
        // When the item is flagged as an appropriate dosage, a fixed phrase replaces the numeric
        // dose. Otherwise the dose goes through formatSmart with 2 and is followed by the sku as
        // its unit.
        if (item.isAppropriateDosage) {
            stringBuilder.append("每次适量,")
        } else {
            stringBuilder.append((("每次" + formatSmart(item.usageDosage, 2)) + item.sku) + ",")
        }
        // The newline after the frequency puts the remarks on their own second line.
        stringBuilder.append(item.usageFrequency).append("\n")
        stringBuilder.append("备注：" + item.description)
        holder.binding.tvUsage.text= (stringBuilder.toString())
    }
}
