/*
 * Binds the server's herb lines of an existing prescription to grid rows; the slice flag is fixed
 * for the whole list when the adapter is built.
 */
package com.zenrilix.doctorapp.prescribe.adapter

import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.doctorapp.databinding.ItemHerbsGridBinding

/**
 * The herbs of a sent prescription: name and grams a dose, with the way of decoction for slices
 * (herbsSplitCtg), not for granules.
 */
class HerbsInPrescriptionDetailAdapter(list: MutableList<BasicResponse.HerbsItemData>, private val herbsSplitCtg: Boolean) :
    BaseAdapter<BasicResponse.HerbsItemData, ItemHerbsGridBinding>(ItemHerbsGridBinding::inflate, list) {

    override fun convert(holder: BaseViewHolder<ItemHerbsGridBinding>, item: BasicResponse.HerbsItemData) {
        holder.binding.tvHerbName.text = item.spuName
        // A missing amount still shows the unit, so that row reads just "g".
        holder.binding.tvWeight.text = "${item.amount ?: ""}g"
        // The text is cleared rather than left alone when the flag is off or the type is missing,
        // so a recycled row shows no old decoction type.
        holder.binding.tvDeType.text = if (herbsSplitCtg) item.decoctionType ?: "" else ""
    }
}
