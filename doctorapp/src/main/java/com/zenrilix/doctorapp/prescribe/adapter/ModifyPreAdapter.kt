/*
 * Binds editable drug rows of a prescription being modified and writes user edits straight back
 * into each PreDrug. convert fills the views, detaches any watcher stored in a view tag, sets the
 * text, and asks ModifyPreVM to refresh the label and use-days views. It then attaches new
 * listeners for the current item. Several row controls are registered as child-click views for the
 * caller to handle.
 */
package com.zenrilix.doctorapp.prescribe.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.extensions.setupDecimalInput
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.common.util.StringUtils
import com.zenrilix.doctorapp.databinding.ItemPreDrugBinding
import com.zenrilix.doctorapp.prescribe.vm.ModifyPreVM

class ModifyPreAdapter(viewModel: ModifyPreVM) :
    BaseAdapter<BasicResponse.PreDrug, ItemPreDrugBinding>(
    ItemPreDrugBinding::inflate
) {

    val TAG = "ModifyPreAdapter"
    private val mViewModel: ModifyPreVM = viewModel

    init {
        addChildClickViewIds(
            R.id.tv_delete_drugs,
            R.id.tv_consumption,
            R.id.tv_usage,
            R.id.iv_drugs_reduce,
            R.id.iv_drugs_add,
            R.id.iv_consumption_reduce,
            R.id.iv_consumption_add
        )
    }

    override fun convert(holder: BaseViewHolder<ItemPreDrugBinding>, item: BasicResponse.PreDrug) {
        holder.binding.viewLine.visibility = View.VISIBLE
        // The divider is reset to visible first because holders are reused, then hidden only on
        // the last row.
        if (holder.bindingAdapterPosition == itemCount - 1) {
            holder.binding.viewLine.visibility = View.GONE
        }
        holder.binding.tvDrugsName.text = item.spuName
        holder.binding.llConsumptionNumber.visibility = View.VISIBLE
        holder.binding.tvAppropriate.visibility = View.GONE
        // Only an explicit true swaps the dosage input for the appropriate-dosage label; null or
        // false keeps the input.
        if (item.appropriateDosage == true) {
            holder.binding.tvAppropriate.visibility = View.VISIBLE
            holder.binding.llConsumptionNumber.visibility = View.GONE
        }
        holder.binding.tvConsumption.text = item.usageFrequency
        (holder.binding.etConsumptionNumber.getTag(R.id.et_consumption_number) as? TextWatcher)?.let {
            holder.binding.etConsumptionNumber.removeTextChangedListener(it)
        }
        holder.binding.etConsumptionNumber.setText(String.format("%s", item.usageDosage))
        holder.binding.tvUsage.text = item.usageTimeAndMethod
        // When sku is empty, tvSku is left as it was.
        if (!StringUtils.isEmpty(item.sku)) {
            holder.binding.tvSku.text = item.sku
        }
        (holder.binding.etRemarks.getTag(R.id.et_remarks) as? TextWatcher)?.let {
            holder.binding.etRemarks.removeTextChangedListener(it)
        }
        holder.binding.etRemarks.setText(item.description)
        holder.binding.tvDrugsNumber.text = item.amount.toString()
        mViewModel.updateLabel(holder.binding.tvLabel, item, this)
        mViewModel.recalculateUseDays(holder.binding.tvDrugsDays, item, this)
        setOnInputListener(holder, item)
    }

    private fun setOnInputListener(
        holder: BaseViewHolder<ItemPreDrugBinding>,
        item: BasicResponse.PreDrug
    ) {
        // Each value from setupDecimalInput is saved into usageDosage as a Float, then the use
        // days and label are recalculated for this item. The returned watcher is kept in the view
        // tag so the next convert can remove it.
        holder.binding.etConsumptionNumber.setupDecimalInput(2, false) { result: Double ->
            LogCUtils.d(TAG, "result: $result")
            item.usageDosage = result.toFloat()
            mViewModel.recalculateUseDays(holder.binding.tvDrugsDays, item, this)
            mViewModel.updateLabel(holder.binding.tvLabel, item, this)
        }.also { holder.binding.etConsumptionNumber.setTag(R.id.et_consumption_number, it) }
        holder.binding.etRemarks.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Remarks are saved trimmed on every text change.
                    item.description = s.toString().trim()
                }

                override fun afterTextChanged(s: Editable?) {

                }

            }.also { holder.binding.etRemarks.setTag(R.id.et_remarks, it) }
        )
    }
}
