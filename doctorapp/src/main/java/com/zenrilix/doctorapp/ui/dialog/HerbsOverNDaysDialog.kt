/*
 * Works out how many days the doses last, rounding up, and which cap applies, then shows both in
 * the tip. On going back the callback gets only the day count. On going on it gets the days and
 * the cap.
 */
package com.zenrilix.doctorapp.ui.dialog

import android.content.Context
import com.zenrilix.common.api.OnTowInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBinding
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel

/**
 * Tells that the prescription lasts longer than a prescription may (30 days, or the days the
 * patient may still be given). "返回修改" goes to callBack.onClose, "继续开方" to onSuccess.
 */
class HerbsOverNDaysDialog(context: Context, info: HerbsPrescription.HerbsPrescriptionInfo, callBack: OnTowInterface) :
    BaseDialog<DialogPrescribeTipBinding>(context, R.style.BaseDialog) {

    init {
        // Rounds up: 14 doses at 3 a day give (14 + 2) / 3 = 5 days. A per-day count of zero or
        // less gives 0 rather than dividing by zero.
        val days = if (info.dosesPerDay <= 0) 0 else (info.dosesCount + info.dosesPerDay - 1) / info.dosesPerDay
        // The remaining days are the cap only when they run from 0 to MAX_DAYS minus one. A
        // negative value, or one at or above MAX_DAYS, falls back to MAX_DAYS.
        val limit = if (info.remainUsedDay in 0 until HerbsPrescriptionViewModel.MAX_DAYS) info.remainUsedDay
        else HerbsPrescriptionViewModel.MAX_DAYS
        mBinding.tvTitle.text = "用药天数超限"
        mBinding.tvContent.text = "本处方共${info.dosesCount}剂，可用${days}天，超过了${limit}天的用药天数上限，请确认是否继续开方"
        mBinding.tvCancel.text = "返回修改"
        mBinding.tvConfirm.text = "继续开方"
        mBinding.tvCancel.setOnClickListener {
            dismiss()
            callBack.onClose(days)
        }
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            callBack.onSuccess(days, limit)
        }
    }
}
