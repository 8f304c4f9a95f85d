/*
 * Fills the shared tip layout as a one-button notice that only its button can close, and hands the
 * type back when it is confirmed.
 */
package com.zenrilix.doctorapp.prescribe.dialog

import android.content.Context
import android.view.View
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding

/**
 * A notice with a title and one button; its confirmation goes to callBack. Type 3: the doctor has
 * no signature for prescriptions yet.
 */
class BasicTitleTipDialog(context: Context, type: Int, callBack: OnBasicInterface) :
    BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog, callBack) {

    init {
        mBinding.tvTitle.text = "提示"
        mBinding.tvContent.text = when (type) {
            3 -> "您尚未设置医生签名，暂时无法开具处方，请先完成签名设置"
            else -> "请确认后继续"
        }
        // The shared layout's cancel button is hidden, leaving a single way out.
        mBinding.tvCancel.visibility = View.GONE
        mBinding.tvConfirm.text = "我知道了"
        // Back and outside taps cannot dismiss the notice, so closing it always goes through
        // onSuccess.
        setCancelable(false)
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            // The type is passed back so that one callback can tell which notice was confirmed.
            onBasicInterface.onSuccess(type)
        }
    }
}
