/*
 * Binds the chosen herbs to rows whose weight field writes back into the very HerbsItem shown, so
 * the items of the list it is given are edited in place.
 */
package com.zenrilix.doctorapp.prescribe.adapter

import android.text.Editable
import android.text.TextWatcher
import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.ItemHerbsWeightBinding

/** The herbs chosen in the herb editor; the grams a dose typed into a row go to its herb, "删除" (tvDelete) drops it. */
class HerbsWeightAdapter(list: MutableList<HerbsItem>) :
    BaseAdapter<HerbsItem, ItemHerbsWeightBinding>(ItemHerbsWeightBinding::inflate, list) {

    init {
        addChildClickViewIds(R.id.tvDelete)
    }

    override fun convert(holder: BaseViewHolder<ItemHerbsWeightBinding>, item: HerbsItem) {
        holder.binding.tvHerbName.text = item.herbName
        val et = holder.binding.etWeight
        (et.tag as? TextWatcher)?.let { et.removeTextChangedListener(it) }
        // The previous watcher, kept in the view's tag, has been removed just above. Without that,
        // setting this text on a recycled view would write it into the herb the row showed before.
        // A weight of 0 shows as an empty field.
        et.setText(if (item.weight > 0) item.weight.toString() else "")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text that is not a whole number, such as "" or "1.5", becomes 0, which the
                // editor's completion check then refuses.
                item.weight = s?.toString()?.toIntOrNull() ?: 0
            }
        }
        et.addTextChangedListener(watcher)
        // The watcher is kept on the view so the next bind of this view can detach it.
        et.tag = watcher
    }
}
