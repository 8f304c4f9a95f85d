/*
 * Binds search hits to rows. The adapter is built without a list and is filled by the herb editor
 * as results arrive.
 */
package com.zenrilix.doctorapp.prescribe.adapter

import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.common.utils.FormatUtils
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.ItemHerbsSearchBinding

/** The herbs found in the herb editor, with their price a gram; "添加" (tvAdd) takes one. */
class HerbsSearchAdapter : BaseAdapter<HerbsItem, ItemHerbsSearchBinding>(ItemHerbsSearchBinding::inflate) {

    init {
        // Registers the add button so that its taps reach the item-child click listener, not only
        // the row's click listener.
        addChildClickViewIds(R.id.tvAdd)
    }

    override fun convert(holder: BaseViewHolder<ItemHerbsSearchBinding>, item: HerbsItem) {
        holder.binding.tvHerbName.text = item.herbName
        // The clinic price goes through FormatUtils before the currency sign and the per-gram unit
        // are added around it.
        holder.binding.tvPrice.text = "￥${FormatUtils.formatBigDecimalMost4(item.clinicPrice)}/g"
    }
}
