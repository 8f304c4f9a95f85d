package com.zenrilix.doctorapp.ui.main.sl.servicesetting

import android.content.Context
import android.widget.TextView
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding

/**
 * Smallest form for the herbal prescription's fees: the choices 免费, 10, 20, 30, 50 元 and
 * "自定义"; a fee goes to callBack as an Integer (0 for free), the last as the text "自定义".
 */
class DefaultFeeDialog(context: Context, title: String, callBack: OnBasicInterface) :
    BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog, callBack) {

    init {
        mBinding.tvTitle.text = title
        mBinding.tvContent.text = "请选择费用"
        for (fee in listOf<Any>(0, 10, 20, 30, 50, "自定义")) {
            val option = TextView(context)
            option.text = if (fee == 0) "免费" else if (fee is Int) "${fee}元" else fee.toString()
            option.textSize = 15f
            option.setPadding(0, 24, 0, 24)
            option.setOnClickListener {
                dismiss()
                onBasicInterface.onSuccess(fee)
            }
            mBinding.llOptions.addView(option)
        }
        mBinding.tvConfirm.visibility = android.view.View.GONE
        mBinding.tvCancel.setOnClickListener { dismiss() }
    }
}
