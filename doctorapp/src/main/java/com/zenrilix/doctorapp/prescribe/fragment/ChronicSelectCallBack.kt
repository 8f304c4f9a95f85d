/*
 * Applies the choice returned by the reimbursement dialog to the herbs prescription fragment. It
 * first records whether insurance is declined. Only when that flag changes does it set
 * isReimburseChange and recompute days from the dose count and doses per day. It then stores the
 * chosen chronic disease name. Depending on fragment.dialogType, which runs from 1 to 4, it sets
 * seven visibility values and updates the insurance views with a label, a hint, the chronic name
 * and code, and a mode number.
 */
package com.zenrilix.doctorapp.prescribe.fragment

import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.doctorapp.ui.dialog.ReimburseType2Dialog

class ChronicSelectCallBack(private val fragment: HerbsPrescriptionFragment) : ReimburseType2Dialog.CallBack {
    override fun confirm(item: BasicResponse.ChronicDisease?, notUseInsurance: Boolean) {
        // Comparing first stops the day count from being recalculated when the dialog is confirmed
        // with the same insurance choice.
        if (fragment.mNotUseInsurance != notUseInsurance) {
            fragment.mNotUseInsurance = notUseInsurance
            fragment.isReimburseChange = true
            fragment.calculateDays(fragment.herbsPreInfo.dosesCount, fragment.herbsPreInfo.dosesPerDay)
        }

        // A null item clears the stored name to an empty string, so stale chronic names do not
        // survive.
        fragment.checkedChronicName = item?.chronicName ?: ""
        // These texts are used only by dialog type 1.
        val content = if (fragment.mNotUseInsurance) "不使用医保" else "使用医保个账报销"
        val hint = if (fragment.mNotUseInsurance) "自费处方，患者不可使用医保支付，只能用现金支付" else "患者未定点，本次处方仅支持使用医保个账支付"
        // Any other dialogType leaves the views untouched, although the fields above have already
        // been updated.
        when (fragment.dialogType) {
            1 -> {
                fragment.setInsuranceVisibility(8, 0, 0, 0, 0, 8, 8)
                fragment.updateInsuranceViews(fragment.insuranceType, content, hint, "", "", 1)
            }
            2 -> {
                // Type 2 ignores the selected item and switches its texts only on the insurance
                // flag.
                if (!fragment.mNotUseInsurance) {
                    fragment.setInsuranceVisibility(8, 0, 0, 8, 0, 8, 8)
                    fragment.updateInsuranceViews(fragment.insuranceType, "使用普通门诊报销", "本次处方支持使用普通门诊统筹，常见病用药也能享受医保报销", "", "", 2)
                } else {
                    fragment.setInsuranceVisibility(8, 0, 0, 8, 0, 8, 8)
                    fragment.updateInsuranceViews(fragment.insuranceType, "不使用医保", "自费处方，患者不可使用医保支付，只能用现金支付", "", "", 2)
                }
            }
            3 -> {
                // The chronic code is passed only when a disease was picked; with no disease, the
                // texts fall back to self-paid.
                if (item != null) {
                    fragment.updateInsuranceViews(fragment.insuranceType, "使用医保门慢报销", "处方中支持门慢统筹的药材才能享受医保报销", fragment.checkedChronicName, item.chronicCode, 3)
                    fragment.setInsuranceVisibility(0, 0, 0, 0, 0, 0, 0)
                } else {
                    fragment.updateInsuranceViews(fragment.insuranceType,"不使用医保","自费处方，患者不可使用医保支付，只能用现金支付" , fragment.checkedChronicName, "", 3)
                    fragment.setInsuranceVisibility(0, 0, 0, 0, 0, 8, 8)
                }
            }
            4 -> {
                if (item != null) {
                    fragment.setInsuranceVisibility(0, 0, 0, 8, 0, 0, 0)
                    fragment.updateInsuranceViews(fragment.insuranceType, "使用医保门慢报销", "处方中支持门慢统筹的药材才能享受医保报销", fragment.checkedChronicName, item.chronicCode, 4)
                } else {
                    // With no disease picked, type 4 reuses the type 2 texts and passes mode 2,
                    // not 4.
                    val tempContent = if (fragment.mNotUseInsurance) "不使用医保" else "使用普通门诊报销"
                    val tempHint = if (fragment.mNotUseInsurance) "自费处方，患者不可使用医保支付，只能用现金支付" else "本次处方支持使用普通门诊统筹，常见病用药也能享受医保报销"
                    fragment.setInsuranceVisibility(0, 0, 0, 8, 0, 8, 8)
                    fragment.updateInsuranceViews(fragment.insuranceType,tempContent, tempHint, "", "", 2)
                }
            }
        }
    }
}
