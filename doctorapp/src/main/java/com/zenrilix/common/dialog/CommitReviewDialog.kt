/*
 * Wires the confirm dialog's two buttons. Cancel only closes the dialog, while confirm closes it
 * and then reports true through onBasicInterface.onSuccess.
 */
package com.zenrilix.common.dialog

import android.content.Context
import com.zenrilix.common.R
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.databinding.DialogCommitReviewBinding

/** Asks the doctor to confirm that the certification goes to review; confirming calls back onSuccess. */
class CommitReviewDialog(context: Context, callBack: OnBasicInterface) :
    BaseDialog<DialogCommitReviewBinding>(context, R.style.CommonDialog, callBack) {

    override fun initData() {
        mBinding.tvCancel.setOnClickListener { dismiss() }
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            // The callback runs after dismiss, so whatever it opens is not covered by this dialog.
            onBasicInterface.onSuccess(true)
        }
    }
}
