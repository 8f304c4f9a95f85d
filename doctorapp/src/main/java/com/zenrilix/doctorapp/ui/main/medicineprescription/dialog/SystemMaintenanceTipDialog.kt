/*
 * Fills a shared prompt layout with a notice about insurance system maintenance and a confirm
 * label. Cancel only dismisses the dialog. Confirm dismisses it and then calls onSuccess with an
 * empty string on the callback handed to BaseDialog, so the caller's next step runs only on
 * confirm.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.dialog

import android.content.Context
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding

/**
 * Smallest form for the herbal prescription: tells that the insurance system is under maintenance
 * (Thursday night); "继续开方" goes on through callBack.
 */
class SystemMaintenanceTipDialog(context: Context, callBack: OnBasicInterface) :
    BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog, callBack) {

    init {
        mBinding.tvTitle.text = "系统维护提示"
        mBinding.tvContent.text = "医保系统每周四22:00后进行维护，维护期间患者可能无法使用医保支付"
        mBinding.tvConfirm.text = "继续开方"
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            onBasicInterface.onSuccess("")
        }
    }
}
