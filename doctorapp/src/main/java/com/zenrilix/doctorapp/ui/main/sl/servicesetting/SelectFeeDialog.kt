/*
 * Lists two options, free and charged, marks the one matching the current setting, and saves a tap
 * by changing one flag of the clinic settings and sending the whole settings object to the server.
 * Which flag changes depends on the title matching one of the two ServiceSettingActivity titles.
 * The callback gets the option's text only after the server accepts; a failure puts both flags
 * back so detail keeps matching the server.
 */
package com.zenrilix.doctorapp.ui.main.sl.servicesetting

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.common.network.BaseObjectObserver
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding

/**
 * Whether a service is charged: 免费 or 收费, the current choice (charged) marked. The service is
 * the one of the title (ServiceSettingActivity.medicalRenewalTitle or newPtInquiryTitle); the
 * clinic's settings (detail) are saved with the new choice, then callBack gets its text.
 */
class SelectFeeDialog(
    context: Context, title: String, charged: Boolean,
    private val detail: BasicResponse.ClinicDetail, callBack: OnBasicInterface
) : BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog, callBack) {

    init {
        mBinding.tvTitle.text = title
        mBinding.tvContent.text = "请选择该服务是否收费"
        // false comes first, so 免费 is the top row.
        for (choice in listOf(false, true)) {
            val option = TextView(context)
            option.id = R.id.tv_option
            option.text = if (choice) "收费" else "免费"
            option.textSize = 15f
            option.setPadding(0, 24, 0, 24)
            // Only the row equal to charged gets the highlight color; the other keeps the default
            // text color.
            if (choice == charged) option.setTextColor(Color.parseColor("#FF4D4D"))
            option.setOnClickListener { save(title, choice, option.text.toString()) }
            mBinding.llOptions.addView(option)
        }
        mBinding.tvConfirm.visibility = View.GONE
        mBinding.tvCancel.setOnClickListener { dismiss() }
    }

    private fun save(title: String, choice: Boolean, text: String) {
        // Both flags are kept before the change so a failed save can restore them.
        val renewal = detail.medicalRenewalFee
        val newPatient = detail.newPtInquiryFee
        // A title matching neither constant changes no flag, and detail is still sent as it
        // stands.
        when (title) {
            ServiceSettingActivity.medicalRenewalTitle -> detail.medicalRenewalFee = choice
            ServiceSettingActivity.newPtInquiryTitle -> detail.newPtInquiryFee = choice
        }
        // detail is changed in place, so whoever passed it in sees the new flag while the request
        // runs.
        RetrofitManager.apiDoctor().updateClinic(detail)
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObjectObserver<Boolean>() {
                override fun onSuccess(data: Boolean) {
                    dismiss()
                    onBasicInterface.onSuccess(text)
                }

                override fun onFail(code: Int, msg: String) {
                    // Restoring both flags undoes whichever one changed, leaving the dialog open
                    // for another try.
                    detail.medicalRenewalFee = renewal
                    detail.newPtInquiryFee = newPatient
                    ToastUtils.showShort(msg)
                }
            })
    }
}
