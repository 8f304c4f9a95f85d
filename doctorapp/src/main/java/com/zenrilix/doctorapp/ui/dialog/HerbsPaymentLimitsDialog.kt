/*
 * Collects the names of the selected herbs whose expected insurance reduction is zero, negative or
 * missing, joined with "、". The same string is shown in the tip and passed to either callback, and
 * the selection goes with it when the doctor goes on.
 */
package com.zenrilix.doctorapp.ui.dialog

import android.content.Context
import com.zenrilix.common.api.OnTowInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding
import java.math.BigDecimal

/**
 * Names the herbs that insurance pays nothing of. "修改药材" goes to callBack.onClose (back to the
 * herbs), "继续" to onSuccess (the patient pays them).
 */
class HerbsPaymentLimitsDialog(context: Context, selectHerbs: HerbsPrescription.SelectHerbs, callBack: OnTowInterface) :
    BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog) {

    init {
        // A missing reduction counts as zero, so that herb is listed. A herb without a name adds
        // an empty entry between separators.
        val names = selectHerbs.herbsItem.filter { (it.expectInsuReduceMoney ?: BigDecimal.ZERO).signum() <= 0 }
            .joinToString("、") { it.herbName ?: "" }
        mBinding.tvTitle.text = "超出医保支付范围"
        mBinding.tvContent.text = "以下药材医保不予支付，需患者自费：$names"
        mBinding.tvCancel.text = "修改药材"
        mBinding.tvConfirm.text = "继续"
        mBinding.tvCancel.setOnClickListener {
            dismiss()
            callBack.onClose(names)
        }
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            callBack.onSuccess(names, selectHerbs)
        }
    }
}
