/*
 * Shows a centred dialog whose three buttons all close it. Only confirm with a non-empty reason
 * reaches the callback.
 */
package com.zenrilix.doctorapp.prescribe.dialog

import android.content.Context
import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogAgreementRxAuditBinding

/**
 * Asks why a prescription under audit does not pass, in the smallest form that the western detail
 * uses: the reason typed goes to callBack.onSuccess; an empty one is refused.
 */
class AgreementRxAuditDialog(context: Context, private val callBack: OnBasicInterface) :
    BaseDialog<DialogAgreementRxAuditBinding>(context, R.style.BaseDialog) {

    override fun initViews() {
        super.initViews()
        setGravity(Gravity.CENTER)
        // Close and cancel dismiss without calling back, so the caller hears nothing when the
        // doctor gives up.
        mBinding.ivClose.setOnClickListener { dismiss() }
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.tvConfirm.setOnClickListener {
            // The reason is trimmed first, so a reason of only spaces counts as empty and keeps
            // the dialog open.
            val reason = mBinding.etContent.text.toString().trim()
            if (reason.isEmpty()) {
                ToastUtils.showShort("请输入不通过原因")
                return@setOnClickListener
            }
            dismiss()
            // The dialog is already dismissed when the callback runs.
            callBack.onSuccess(reason)
        }
    }
}
