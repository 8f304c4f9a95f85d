/*
 * Builds a radio group at run time from two parallel lists, options and labels, with the
 * no-insurance entry always last. Each button's id is its index plus 1, so the checked id maps
 * back to an index. On confirm, the choice is written back into the check flags of the disease
 * list before the callback runs.
 */
package com.zenrilix.doctorapp.ui.dialog

import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding

/**
 * How an insured patient's prescription is paid: with insurance or not ("不使用医保"), and for a
 * patient with chronic outpatient diseases (dialog types 3 and 4) which disease. The choice goes to
 * callBack: the disease (null for none or without insurance) and whether insurance is left out.
 */
class ReimburseType2Dialog(
    context: Context,
    private val list: List<BasicResponse.ChronicDisease>,
    dialogType: Int,
    notUseInsurance: Boolean,
    private val callBack: CallBack
) : BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog) {

    interface CallBack {
        fun confirm(item: BasicResponse.ChronicDisease?, notUseInsurance: Boolean)
    }

    init {
        mBinding.tvTitle.text = "报销方式"
        mBinding.tvContent.text = "请选择本次处方的报销方式"
        val group = RadioGroup(context)
        // One choice a chronic disease (types 3 and 4) or insurance as such; the last leaves insurance out.
        val withChronic = dialogType == 3 || dialogType == 4
        // Without chronic diseases both entries map to null, so only notUse tells insurance and no
        // insurance apart.
        val options: List<BasicResponse.ChronicDisease?> = if (withChronic) list + null else listOf(null, null)
        val labels = if (withChronic) list.map { "使用医保门慢报销：${it.chronicName}" } + "不使用医保"
        else listOf("使用医保报销", "不使用医保")
        val checked = when {
            notUseInsurance -> labels.size - 1
            // The first disease already flagged is preselected, or else the first row. With an
            // empty disease list, that first row is index 0, the no-insurance entry.
            withChronic -> list.indexOfFirst { it.check }.coerceAtLeast(0)
            else -> 0
        }
        labels.forEachIndexed { i, label ->
            val button = RadioButton(context)
            // Ids start at 1 so that index = id - 1, and RadioGroup's -1 for no selection becomes
            // a negative index.
            button.id = i + 1
            button.text = label
            group.addView(button)
            if (i == checked) group.check(button.id)
        }
        mBinding.llOptions.addView(group)
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.tvConfirm.setOnClickListener {
            val index = group.checkedRadioButtonId - 1
            // With nothing checked, confirm does nothing and the dialog stays open.
            if (index < 0) return@setOnClickListener
            val notUse = index == labels.size - 1
            val item = if (notUse) null else options[index]
            // Flags exactly the chosen disease and clears all the others. Choosing no insurance
            // leaves every flag cleared.
            list.forEach { it.check = it == item }
            dismiss()
            callBack.confirm(item, notUse)
        }
    }
}
