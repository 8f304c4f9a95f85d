/*
 * Shows a dialog that cannot be cancelled, has a transparent window background and an optional
 * message, and keeps at most one such dialog up. showLoading always dismisses the dialog held in
 * current before it shows and stores a new one. dismissLoading dismisses that dialog and forgets
 * it. Both calls go through that one field, in any order.
 */
package com.zenrilix.common.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import com.zenrilix.common.R
import com.zenrilix.common.databinding.DialogLoadingBinding

/** The one loading dialog of the app, with a message; showing it again replaces the shown one. */
open class LoadingDialog(context: Context, message: String?) : Dialog(context, R.style.CommonLoadingDialog) {
    init {
        val binding = DialogLoadingBinding.inflate(LayoutInflater.from(context))
        // A null or empty message keeps the text that the layout gives tvMessage.
        if (!message.isNullOrEmpty()) binding.tvMessage.text = message
        setContentView(binding.root)
        // Back presses and outside taps do not close it; only a dismiss call does.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        private var current: LoadingDialog? = null

        @JvmStatic
        fun showLoading(context: Context?, message: String?) {
            // With no context, nothing new is shown and the dialog already up stays.
            if (context == null) return
            dismissLoading()
            current = LoadingDialog(context, message).also { it.show() }
        }

        @JvmStatic
        fun dismissLoading() {
            // The dialog is dismissed only while it is showing, but current is cleared in every
            // case.
            current?.let { if (it.isShowing) it.dismiss() }
            current = null
        }
    }
}
