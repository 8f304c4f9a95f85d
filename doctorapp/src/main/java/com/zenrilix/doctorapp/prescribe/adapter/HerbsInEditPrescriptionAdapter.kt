/*
 * Binds each HerbsItem of the shared form to a row. It reads the dose count from the form's view
 * model on every bind, so the stock check follows the current number of doses. Taps on the tip
 * icon go to whoever listens for child clicks.
 */
package com.zenrilix.doctorapp.prescribe.adapter

import android.view.View
import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.ItemHerbsEditBinding
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel

/**
 * The herbs of the prescription form: name, way of decoction (when the supplier's form shows it)
 * and grams a dose. A checked herb whose stock does not cover all doses gets a tip icon (ivReTip).
 */
class HerbsInEditPrescriptionAdapter(
    list: MutableList<HerbsItem>,
    private val viewModel: HerbsPrescriptionViewModel,
    private val prescribingBus: PrescribingBus
) : BaseAdapter<HerbsItem, ItemHerbsEditBinding>(ItemHerbsEditBinding::inflate, list) {

    init {
        addChildClickViewIds(R.id.ivReTip)
    }

    override fun convert(holder: BaseViewHolder<ItemHerbsEditBinding>, item: HerbsItem) {
        holder.binding.tvHerbName.text = item.herbName
        holder.binding.tvWeight.text = "${item.weight}g"
        holder.binding.tvDeType.text = if (item.showDeyType) item.deTypeName ?: "" else ""
        // A herb counts as checked only when it has a platform code and the form is not in
        // EDIT_PRESCRIBING mode; otherwise the icon stays hidden whatever the stock.
        val checked = item.platformCode != null && prescribingBus != PrescribingBus.EDIT_PRESCRIBING
        // Stock must cover grams a dose times doses. At 10 g with 7 doses the need is 70, so a
        // stock of 50 shows the tip and a stock of 70 does not.
        val short = checked && item.stock < item.weight * viewModel.herbsPreInfo.dosesCount
        holder.binding.ivReTip.visibility = if (short) View.VISIBLE else View.GONE
    }
}
