package com.zenrilix.doctorapp.prescribe.fragment

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.base.BaseNavFragment
import com.zenrilix.common.dialog.TextListPopupWindows
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentPrescriptionChineseBinding
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import java.math.BigDecimal

open class HerbsPrescriptionFragment : BaseNavFragment<HerbsPrescriptionViewModel, FragmentPrescriptionChineseBinding>() {

    private var isResetPrescription = false

    lateinit var herbsPreInfo: HerbsPrescription.HerbsPrescriptionInfo
    private var isAgreementRx: Boolean = false
    private var dosesCount: String? = null

    private var pop: TextListPopupWindows? = null // 不使用懒加载初始化

    private fun showDiagnosisPop(records: BasicResponse.DiagnosisByKey) {
        // Both pickers share this one field, so any open list is dismissed before a new one takes
        // its place. On empty records the method returns after the dismissal and shows nothing.
        if (pop?.isShowing == true) {
            pop?.dismiss()
        }
        if (records.records.isEmpty()) return

        pop = TextListPopupWindows(requireContext(), records, object : OnBasicInterface {
            override fun onSuccess(t: Any) {
                // 替换最后一个分号之后的内容为所选项
                val input = mBinding.etDiagnosis.text.toString()
                // Only the text after the last semicolon is replaced by the chosen item. For
                // example, "A;B;xy" plus "C" gives "A;B;C;", and text with no semicolon is
                // replaced whole.
                val lastSeparatorIndex = input.lastIndexOf(";")
                val updatedInput = if (lastSeparatorIndex != -1) {
                    input.substring(0, lastSeparatorIndex + 1)
                } else {
                    ""
                }
                val newInput = "$updatedInput$t;"
                mBinding.etDiagnosis.setText(newInput)
                // This puts the caret after the appended separator, ready for the next entry.
                mBinding.etDiagnosis.setSelection(newInput.length)


                // The model is updated directly because the edit text is set from code here.
                herbsPreInfo.clinicalDiagnosis = newInput

            }

        })

        pop!!.showAsDropDown(
            mBinding.etDiagnosis, 0, 0, Gravity.START
        )
    }

    private fun showDialecticalPop(records: BasicResponse.DiagnosisByKey) {
        if (pop?.isShowing == true) {
            pop?.dismiss()
        }
        if (records.records.isEmpty()) return
        pop = TextListPopupWindows(requireContext(), records, object : OnBasicInterface {
            override fun onSuccess(t: Any) {
                val input = mBinding.etDialectical.text.toString()
                val lastSeparatorIndex = input.lastIndexOf(";")
                val updatedInput = if (lastSeparatorIndex != -1) {
                    input.substring(0, lastSeparatorIndex + 1)
                } else {
                    ""
                }
                val newInput = "$updatedInput$t;"
                mBinding.etDialectical.setText(newInput)
                mBinding.etDialectical.setSelection(newInput.length)
                herbsPreInfo.dialectic = newInput
            }

        })

        pop!!.showAsDropDown(
            mBinding.etDialectical, 0, 0, Gravity.START
        )
    }


    /** 协议方 诊断费 */
    private fun calculateDiagnosisFee() = herbsPreInfo.run {
        oneDoseDiagnosisFee?.let {
            //总诊断费 = 剂数*每剂诊断费
            mBinding.tvDiagnosisFee.text = "${it.multiply(BigDecimal(dosesCount))}元"
            // The label shows the exact BigDecimal, while the model keeps a Double.
            herbsPreInfo.diagnosisFee = it.multiply(BigDecimal(dosesCount)).toDouble()
        }
    }

    private fun calculateServiceFee() = herbsPreInfo.run {
        oneDoseServiceFee?.let {
            //服务费（元）=每剂服务费单价*剂量
            mBinding.tvServiceFee.text = "${it.multiply(BigDecimal(dosesCount))}元"
            herbsPreInfo.serviceFee = it.multiply(BigDecimal(dosesCount)).toDouble()
        }
    }

    private fun updateAgreementRxUI() {
        // Defaults for the ordinary prescription are set first, and the agreement branch then
        // overrides them. Switching back therefore restores this state.
        mBinding.tvAddHerbs.text = "编辑药材"
        mBinding.tvHerbsTips.text = "*颗粒剂请按饮片药量开出，药房将自动转换"
        mBinding.tvSwitchSupplier.visibility = View.VISIBLE
        mBinding.clAgreementRxJX.visibility = View.GONE

        mBinding.rbJX1.setBackgroundResource(R.drawable.rg_selector_herbs_usage_bg_color)
        mBinding.rbJX2.setBackgroundResource(R.drawable.rg_selector_herbs_usage_bg_color)
        mBinding.rbJX1.setTextColor(
            ContextCompat.getColorStateList(requireContext(), R.color.color_selector)
        )
        mBinding.rbJX2.setTextColor(
            ContextCompat.getColorStateList(requireContext(), R.color.color_selector)
        )

        mBinding.rbJX1.isEnabled = true
        mBinding.rbJX2.isEnabled = true
        //诊断费、服务费未设置时的提示
        val feeHint = if (isResetPrescription) "去设置" else "免费"
        // The fee is truncated for display, so 17.5 shows as "17元". A zero or negative fee shows
        // the hint instead.
        mBinding.tvDiagnosisFee.text =
            if (herbsPreInfo.diagnosisFee > 0) "${herbsPreInfo.diagnosisFee.toInt()}元" else feeHint
        mBinding.tvServiceFee.text =
            if (herbsPreInfo.serviceFee > 0) "${herbsPreInfo.serviceFee.toInt()}元" else feeHint
        if (isAgreementRx) {
            // This must be set before the fee calculations below, which parse it with
            // BigDecimal(String).
            dosesCount = herbsPreInfo.dosesCount.toString()
            mBinding.tvAddHerbs.text = "切换回普通中药处方"
            mBinding.tvHerbsTips.text = "*提示：协定方不支持编辑药材"
            mBinding.tvHerbsTips.visibility = View.VISIBLE
            mBinding.tvSwitchSupplier.visibility = View.GONE
            mBinding.clAgreementRxJX.visibility = View.VISIBLE
            mBinding.rbJX1.setBackgroundResource(R.drawable.bg_d8d9dc_r15)
            mBinding.rbJX2.setBackgroundResource(R.drawable.bg_d8d9dc_r15)
            mBinding.rbJX1.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )
            mBinding.rbJX2.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.white
                )
            )

            //协定方 rbJX1、rbJX2 不可选
            mBinding.rbJX1.isEnabled = false
            mBinding.rbJX2.isEnabled = false
            //协定方 诊断费、服务费
            calculateDiagnosisFee()
            calculateServiceFee()
            // Only 3 and 4 restyle rbJX3 and rbJX4. Any other value leaves their previous style.
            when (herbsPreInfo.wayDosageType) {
                3 -> {
                    mBinding.rbJX3.setBackgroundResource(R.drawable.bg_c44544_r15)
                    mBinding.rbJX3.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                    mBinding.rbJX4.setBackgroundResource(R.drawable.bg_d8d9dc_r15)
                    mBinding.rbJX4.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                }
                4 -> {
                    mBinding.rbJX4.setBackgroundResource(R.drawable.bg_c44544_r15)
                    mBinding.rbJX4.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                    mBinding.rbJX3.setBackgroundResource(R.drawable.bg_d8d9dc_r15)
                    mBinding.rbJX3.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.white
                        )
                    )
                }
            }
        }
    }

}
