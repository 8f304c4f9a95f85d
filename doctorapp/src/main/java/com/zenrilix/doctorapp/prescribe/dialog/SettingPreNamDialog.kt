/*
 * Turns the shared tip layout into a one-field form. The field starts with the suggested name, and
 * confirm returns the trimmed text through the base dialog's callback.
 */
package com.zenrilix.doctorapp.prescribe.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding

/** Asks the name under which a prescription becomes a template (name suggested); the name goes to callBack. */
class SettingPreNamDialog(context: Context, name: String?, callBack: OnBasicInterface) :
    BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog, callBack) {

    init {
        mBinding.tvTitle.text = "设为处方模板"
        mBinding.tvContent.text = "请输入处方模板名称"
        // The shared layout's input is made visible here; the plain notices leave it untouched.
        mBinding.etInput.visibility = View.VISIBLE
        mBinding.etInput.setText(name ?: "")
        // Unlike the notices, cancel stays visible here and closes the dialog without calling
        // back.
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.tvConfirm.setOnClickListener {
            val text = mBinding.etInput.text.toString().trim()
            // An empty or all-space name is refused and the dialog stays open.
            if (text.isEmpty()) {
                ToastUtils.showShort("请输入处方模板名称")
                return@setOnClickListener
            }
            dismiss()
            onBasicInterface.onSuccess(text)
        }
    }
}
