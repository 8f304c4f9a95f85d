/*
 * Shows a centred tip that invites the user to open phone or video inquiry service and, on
 * confirm, opens the matching settings screen. The constructor's bus value picks both the texts
 * set in init and the screen launched by the start button. Click handlers are bound once at
 * construction. Window size, gravity, animation and background are applied each time onStart runs.
 */
package com.zenrilix.doctorapp.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import com.zenrilix.common.databinding.DialogDepartmentUpdateTipBinding
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.ui.main.sl.servicesetting.PhoneInquirySettingActivity
import com.zenrilix.doctorapp.ui.main.sl.servicesetting.VideoInquirySettingActivity

/**
 * bus is only read during init, in the text selection and inside the start-button handler.
 */
class DepartmentUpdateTipDialog(
    context: Context, bus: Int
): BaseDialog<DialogDepartmentUpdateTipBinding>(context, R.style.BaseDialog) {

    init {
        // Only bus 1 (phone) and 2 (video) set text. Any other value keeps the layout's text, and
        // the start button then only dismisses.
        when (bus){
            1 -> {
                mBinding.tvTitle.text = "开通电话问诊服务"
                mBinding.tvContent.text = "开通后，患者向您支付电话问诊费即可预约您的电话问诊服务，交流更方便"
            }
            2 -> {
                mBinding.tvTitle.text = "开通视频问诊服务"
                mBinding.tvContent.text = "开通后，患者向您支付视频问诊费即可预约您的视频问诊服务，交流更方便"
            }
        }

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mBinding.tvStart.setOnClickListener {
            // The dialog is dismissed before the settings screen opens, so it is not left showing
            // when the user returns.
            dismiss()
            when (bus){
                1 -> {
                    mContext.startActivity(Intent(mContext, PhoneInquirySettingActivity::class.java))
                }
                2 -> {
                    mContext.startActivity(Intent(mContext, VideoInquirySettingActivity::class.java))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.CENTER_VERTICAL)
        window.setWindowAnimations(R.style.dialog_centre)
        // Width is 85% of the display width, for example 1080 px gives 1080 * 85 / 100 = 918.
        // Multiplying before dividing keeps integer math from truncating 85 / 100 to zero. Height
        // stays as the window attributes already give it.
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        window.setLayout(dm.widthPixels * 85 / 100, window.attributes.height)
        // A transparent window background lets only the layout's own drawing show around its
        // edges.
        window.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }

    companion object{
        private const val TAG = "DepartmentUpdateTipDialog"
    }
}
