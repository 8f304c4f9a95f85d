/*
 * Fills the dialog's content and button texts from the constructor arguments. Both buttons close
 * the dialog first and then report to onCloseInterface: false for cancel, true for confirm.
 */
package com.zenrilix.common.dialog

import android.content.Context
import com.zenrilix.common.R
import com.zenrilix.common.api.OnCloseInterface
import com.zenrilix.common.databinding.DialogSaveTipBinding

/** Asks a yes-or-no question with the given button words; the answer goes to onClose. */
class SaveTipDialog(
    context: Context,
    private val cancelText: String,
    private val confirmText: String,
    private val content: String,
    private val onCloseInterface: OnCloseInterface
) : BaseDialog<DialogSaveTipBinding>(context, R.style.CommonDialog) {

    override fun initViews() {
        // The three texts replace whatever the layout shows and are set before any button can be
        // tapped.
        mBinding.tvContent.text = content
        mBinding.tvCancel.text = cancelText
        mBinding.tvConfirm.text = confirmText
        mBinding.tvCancel.setOnClickListener {
            dismiss()
            // Calling back after dismiss lets the callback open another dialog without this one
            // still on top.
            onCloseInterface.onClose(false)
        }
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            onCloseInterface.onClose(true)
        }
    }
}
