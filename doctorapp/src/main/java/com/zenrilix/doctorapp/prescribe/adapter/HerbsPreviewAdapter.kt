/*
 * Binds the form's own HerbsItem entries to the same grid row that the detail screen uses, so a
 * preview looks like the sent prescription.
 */
package com.zenrilix.doctorapp.prescribe.adapter

import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.doctorapp.databinding.ItemHerbsGridBinding

/** The herbs of a prescription before it is sent: name, grams a dose and way of decoction. */
class HerbsPreviewAdapter(list: MutableList<HerbsItem>) :
    BaseAdapter<HerbsItem, ItemHerbsGridBinding>(ItemHerbsGridBinding::inflate, list) {

    override fun convert(holder: BaseViewHolder<ItemHerbsGridBinding>, item: HerbsItem) {
        holder.binding.tvHerbName.text = item.herbName
        holder.binding.tvWeight.text = "${item.weight}g"
        // Each herb decides for itself whether its decoction type shows. Otherwise an empty string
        // is set, so recycled rows carry no stale text.
        holder.binding.tvDeType.text = if (item.showDeyType) item.deTypeName ?: "" else ""
    }
}
