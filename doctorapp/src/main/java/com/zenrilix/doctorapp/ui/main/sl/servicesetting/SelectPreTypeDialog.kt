/*
 * Lists the two prescription types as tappable rows; a tap dismisses the dialog and hands the
 * type's number to the callback, leaving any saving to the caller, such as
 * ServiceSettingVM.savePrescriptionType, which takes the same 1 and 2.
 */
package com.zenrilix.doctorapp.ui.main.sl.servicesetting

import android.content.Context
import android.view.View
import android.widget.TextView
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding

/** The default prescription type: 西药处方 goes to callBack as the Integer 1, 中药处方 as 2. */
class SelectPreTypeDialog(context: Context, title: String, callBack: OnBasicInterface) :
    BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog, callBack) {

    init {
        mBinding.tvTitle.text = title
        mBinding.tvContent.text = "开处方时默认打开的处方类型"
        // Each pair holds the number reported and the label shown.
        for ((type, name) in listOf(1 to "西药处方", 2 to "中药处方")) {
            val option = TextView(context)
            option.id = R.id.tv_option
            option.text = name
            option.textSize = 15f
            option.setPadding(0, 24, 0, 24)
            option.setOnClickListener {
                dismiss()
                onBasicInterface.onSuccess(type)
            }
            mBinding.llOptions.addView(option)
        }
        mBinding.tvConfirm.visibility = View.GONE
        mBinding.tvCancel.setOnClickListener { dismiss() }
    }
}
