/*
 * Shows the given tip text when initViews runs. Its only button closes the dialog and reports
 * confirmation through the callback that BaseDialog holds.
 */
package com.zenrilix.doctorapp.ui.dialog

import android.content.Context
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.databinding.DialogUploadIdcardTipBinding
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R

/** Tells why the ID card was refused (the server's words); the button closes it with isConfirm(true). */
class UploadIdCardTipDialog(context: Context, private val tip: String, callBack: OnBasicInterface) :
    BaseDialog<DialogUploadIdcardTipBinding>(context, R.style.CommonDialog, callBack) {

    override fun initViews() {
        mBinding.tvContent.text = tip
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            onBasicInterface.isConfirm(true)
        }
    }
}
