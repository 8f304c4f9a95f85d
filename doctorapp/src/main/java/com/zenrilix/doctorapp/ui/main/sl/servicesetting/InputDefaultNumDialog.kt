package com.zenrilix.doctorapp.ui.main.sl.servicesetting

import android.content.Context
import android.text.InputType
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding

/** Smallest form for the herbal prescription's fees: asks a fee in whole yuan, which goes to callBack as an Integer. */
class InputDefaultNumDialog(context: Context, title: String, callBack: OnBasicInterface) :
    BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog, callBack) {

    init {
        mBinding.tvTitle.text = title
        mBinding.tvContent.text = "请输入金额（元）"
        mBinding.etInput.visibility = View.VISIBLE
        mBinding.etInput.inputType = InputType.TYPE_CLASS_NUMBER
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.tvConfirm.setOnClickListener {
            val fee = mBinding.etInput.text.toString().trim().toIntOrNull()
            if (fee == null) {
                ToastUtils.showShort("请输入金额")
                return@setOnClickListener
            }
            dismiss()
            onBasicInterface.onSuccess(fee)
        }
    }
}
