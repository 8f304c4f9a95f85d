/*
 * Applies a diagnosis fee picked from a list to the herbs prescription. The custom option opens a
 * number input dialog; any other pick is taken directly as an Int. Both paths store the fee, show
 * it and refresh the prescription details.
 */
package com.zenrilix.doctorapp.prescribe.fragment

import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.doctorapp.ui.main.sl.servicesetting.InputDefaultNumDialog

class DiagnosisFeeSelectListener(private val fragment: HerbsPrescriptionFragment) : OnBasicInterface {
    override fun onSuccess(text: Any) {
        if (text.toString() == "自定义") {
            InputDefaultNumDialog(fragment.mContext, "诊金设置", object : OnBasicInterface {
                override fun onSuccess(any: Any) {
                    // Zero or negative input stores 0.0 and shows 免费. For example, 30 stores 30.0
                    // and shows 30元.
                    fragment.herbsPreInfo.diagnosisFee = if ((any as Int) > 0) any.toDouble() else 0.0
                    fragment.mBinding.tvDiagnosisFee.text = if (any > 0) "${any}元" else "免费"
                    fragment.showPrescriptionDetails()
                }
            }).show()
        } else {
            // A non-custom pick must be an Int, or this cast throws ClassCastException.
            fragment.herbsPreInfo.diagnosisFee = if ((text as Int) > 0) text.toDouble() else 0.0
            fragment.mBinding.tvDiagnosisFee.text = if (text > 0) "${text}元" else "免费"
            fragment.showPrescriptionDetails()
        }
    }
}
