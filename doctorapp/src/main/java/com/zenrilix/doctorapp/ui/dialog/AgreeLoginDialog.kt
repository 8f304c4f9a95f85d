/*
 * Shows a centered consent dialog whose text asks the user to read and agree to two documents.
 * Each document title is a tappable link that opens WebViewActivity with a URL from
 * BuildEnvironment. Tapping tvOk reports acceptance through onBasicInterface.onSuccess("") and
 * then closes the dialog. Tapping tvNo only closes it, so the callback never fires on refusal.
 */
package com.zenrilix.doctorapp.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.constant.BuildEnvironment
import com.zenrilix.doctorapp.databinding.DialogAgreeLoginBinding
import com.zenrilix.doctorapp.ui.webview.WebViewActivity

class AgreeLoginDialog(context: Context, onBasicInterface: OnBasicInterface
):
    BaseDialog<DialogAgreeLoginBinding>(context, R.style.BaseDialog, onBasicInterface) {

    override fun initData() {
        super.initViews()

        // SpanUtils builds the text in append order, and each setClickSpan applies to the segment
        // appended just before it. Reordering the appends would attach a link to the wrong words.
        SpanUtils.with(mBinding.tvContent)
            .append("请先阅读并同意")
            .append("《服务条款》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 处理相关点击事件
                    mContext.startActivity(
                        WebViewActivity.newIntent(
                            mContext,
                            BuildEnvironment.getAgreement(),
                            ""
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies the default link styling first. The lines below then override
                    // the color, remove the underline and drop any shadow.
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.color_FF6767) // 设置字体颜色
                    ds.isUnderlineText = false // 设置为 true 将显示下划线
                    ds.clearShadowLayer()
                }
            })
            .append("和")
            .append("《隐私政策》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // 处理相关点击事件
                    mContext.startActivity(
                        WebViewActivity.newIntent(
                            mContext,
                            BuildEnvironment.getPrivacyPolicy(),
                            ""
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = context.resources.getColor(R.color.color_FF6767) // 设置字体颜色
                    ds.isUnderlineText = false // 设置为 true 将显示下划线
                    ds.clearShadowLayer()
                }
            })
            .create()

        // A transparent highlight stops the default pressed-state tint from flashing over the link
        // text when it is tapped.
        mBinding.tvContent.highlightColor = context.resources.getColor(R.color.transparent)

        mBinding.tvNo.setOnClickListener {
            dismiss()
        }

        mBinding.tvOk.setOnClickListener {
            // The caller receives an empty string as its only signal that the user agreed.
            onBasicInterface.onSuccess("")
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The non-null assertion throws if the dialog has no window.
        val window = window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_centre)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        // Width is 80% of the display width in integer math, so 1080 px gives 864 px. Height keeps
        // whatever value the window attributes already hold.
        window.setLayout(dm.widthPixels * 80 / 100, window.attributes.height)
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        window.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }

}
