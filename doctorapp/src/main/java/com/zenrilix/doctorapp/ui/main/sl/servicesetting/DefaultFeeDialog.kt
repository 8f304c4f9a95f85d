/*
 * Offers a fixed set of fee options as tappable rows in the shared prompt layout and reports the
 * tapped one through the callback. A row either reports its value at once or, when the title marks
 * a default fee and the value is a number, first saves it through saveDefaultFee and reports it
 * only after the server accepts. InputDefaultNumDialog calls the companion's two functions too, so
 * both dialogs decide and save a default fee the same way.
 */
package com.zenrilix.doctorapp.ui.main.sl.servicesetting

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.common.network.BaseObjectObserver
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding

/**
 * The choices 免费, 10, 20, 30, 50 元 and "自定义"; a fee goes to callBack as an Integer (0 for
 * free), the last as the text "自定义". A dialog of a default fee (its title starts with 默认, the
 * service settings') saves the chosen fee as the clinic's before callBack; a prescription's fees are
 * only handed on.
 */
class DefaultFeeDialog(context: Context, title: String, callBack: OnBasicInterface) :
    BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog, callBack) {

    init {
        mBinding.tvTitle.text = title
        mBinding.tvContent.text = "请选择费用"
        // The list is typed Any so the custom option's String can sit beside the numbers; that
        // String is what fails the later is Int checks.
        for (fee in listOf<Any>(0, 10, 20, 30, 50, "自定义")) {
            val option = TextView(context)
            option.id = R.id.tv_option
            // 0 shows as 免费, any other Int gets 元 appended (10 becomes 10元), and the String shows
            // as itself.
            option.text = if (fee == 0) "免费" else if (fee is Int) "${fee}元" else fee.toString()
            option.textSize = 15f
            option.setPadding(0, 24, 0, 24)
            option.setOnClickListener {
                // The custom option never saves, even in a default-fee dialog; it is dismissed and
                // handed on as its text.
                if (fee is Int && isDefaultFee(title)) {
                    // Dismiss and callback run only when the save succeeds; on failure the dialog
                    // stays open so another option can be tapped.
                    saveDefaultFee(fee) {
                        dismiss()
                        onBasicInterface.onSuccess(fee)
                    }
                } else {
                    dismiss()
                    onBasicInterface.onSuccess(fee)
                }
            }
            mBinding.llOptions.addView(option)
        }
        // Tapping an option is the choice itself, so the confirm button is hidden.
        mBinding.tvConfirm.visibility = android.view.View.GONE
        mBinding.tvCancel.setOnClickListener { dismiss() }
    }

    companion object {
        fun isDefaultFee(title: String) = title.startsWith("默认")

        /** Saves fee as the clinic's default consultation fee, then runs saved; a failure is told in a toast. */
        fun saveDefaultFee(fee: Int, saved: () -> Unit) {
            // The fee travels as its decimal text, so 20 is sent as "20".
            RetrofitManager.apiDoctor().saveRegistrationFee(BasicRequest.RegistrationFeeReq(fee.toString()))
                .compose(NetworkScheduler.compose())
                .subscribe(object : BaseObjectObserver<Boolean>() {
                    override fun onSuccess(data: Boolean) {
                        saved()
                    }

                    // saved is not run here, so the caller's dismiss and callback are skipped.
                    override fun onFail(code: Int, msg: String) {
                        ToastUtils.showShort(msg)
                    }
                })
        }
    }
}
