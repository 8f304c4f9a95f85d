/*
 * Picks a fixed title and text by type and shows them in the shared tip layout. Its one button
 * only closes the dialog, and nothing is reported back.
 */
package com.zenrilix.doctorapp.prescribe.dialog

import android.content.Context
import android.view.View
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding

/**
 * The explanation behind a "?" of the prescription screens, by type: 1 the service fee, 2 whether
 * the patient sees the prescription's detail, 3 the estimated own payment, 4 a herb short of stock,
 * 6 the reason a prescription was refused (text).
 */
class LookTipDialog @JvmOverloads constructor(context: Context, type: Int, text: String? = null) :
    BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog) {

    init {
        // Types 1 to 4 ignore text. Type 6 and any unlisted type show it, with null shown as
        // empty, and an unlisted type such as 5 gets the generic title.
        val (title, content) = when (type) {
            1 -> "医事服务费" to "医事服务费是医生为患者提供处方服务收取的费用，按剂数计算，由患者在购药时支付"
            2 -> "患者可见处方明细" to "选择“支持”时患者可以看到处方中的药材和用量；选择“不支持”时只能看到处方的诊断和费用"
            3 -> "预估自费" to "预估自费为总费用减去医保预计报销的金额，实际以结算为准"
            4 -> "库存提示" to "该药材库存不足以满足全部剂数，请减少剂数或更换药材"
            6 -> "拒绝原因" to (text ?: "")
            else -> "提示" to (text ?: "")
        }
        mBinding.tvTitle.text = title
        mBinding.tvContent.text = content
        mBinding.tvCancel.visibility = View.GONE
        mBinding.tvConfirm.text = "我知道了"
        mBinding.tvConfirm.setOnClickListener { dismiss() }
    }
}
