package com.zenrilix.doctorapp.prescribe.fragment

import android.view.View
import com.zenrilix.common.base.BaseNavFragment
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.databinding.FragmentPrescriptionChineseBinding
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel

class HerbsPrescriptionFragment : BaseNavFragment<HerbsPrescriptionViewModel, FragmentPrescriptionChineseBinding>() {

    // 当前中药处方信息
    internal lateinit var herbsPreInfo: HerbsPrescription.HerbsPrescriptionInfo

    private var isResetPrescription = false //是否重置处方

    private fun updatePrescriptionUI() {
        LogCUtils.d("updatePrescriptionUI")

        mBinding.etPreName.setText(herbsPreInfo.prescriptionName)
        mBinding.tvTipContent.text = "已为您自动填写上次处方内容"
        // The default tip is kept unless the require type is 2 or 3.
        when (herbsPreInfo.buyDrugsRequireType) {
            2 -> mBinding.tvTipContent.text = "已为您自动填写患者选购的药品"
            3 -> mBinding.tvTipContent.text = "已为您自动填写患者申请的续方"
        }

        mBinding.etDiagnosis.setText(herbsPreInfo.clinicalDiagnosis)
        mBinding.etDialectical.setText(herbsPreInfo.dialectic)
        mBinding.etNum1.setText(herbsPreInfo.dosesCount.toString())
        mBinding.etNum2.setText(herbsPreInfo.dosesPerDay.toString())
        mBinding.etNum3.setText(herbsPreInfo.timesPerDose.toString())

        // Parses the text just written back out, so the day count matches the values the fields
        // show.
        calculateDays(
            mBinding.etNum1.text.toString().toInt(),
            mBinding.etNum2.text.toString().toInt()
        )

        when (herbsPreInfo.usageType) {
            1 -> mBinding.rbUsage1.isChecked = true
            2 -> mBinding.rbUsage2.isChecked = true
        }

        // Types 3 and 4 have no radio button of their own, so both are cleared. Any other value
        // leaves the previous selection in place.
        when (herbsPreInfo.wayDosageType) {
            1 -> {
                mBinding.rbJX1.isChecked = true
                mBinding.rbJX2.isChecked = false
            }
            2 -> {
                mBinding.rbJX2.isChecked = true
                mBinding.rbJX1.isChecked = false
            }
            3 -> {
                mBinding.rbJX1.isChecked = false
                mBinding.rbJX2.isChecked = false
            }
            4 -> {
                mBinding.rbJX1.isChecked = false
                mBinding.rbJX2.isChecked = false
            }
        }

        when (herbsPreInfo.hideDetail) {
            0 -> mBinding.rbVisible.isChecked = true
            1 -> mBinding.rbInvisible.isChecked = true
        }

        updateStatistics(herbsPreInfo.selectHerbs.herbsItem)

        showPrescriptionDetails()

        mBinding.etDoctorOrder.setText(viewModel.doctorRemind)
        // When the prescription is being reset, an unset fee shows "去设置" rather than "免费". A
        // positive fee always overrides this, and toInt() drops any fraction, so 12.5 shows as
        // "12元".
        mBinding.tvDiagnosisFee.text = (if (isResetPrescription) "去设置" else "免费")
        if (herbsPreInfo.diagnosisFee > 0) {
            mBinding.tvDiagnosisFee.text = "${herbsPreInfo.diagnosisFee.toInt()}元"
        }
        mBinding.tvServiceFee.text = (if (isResetPrescription) "去设置" else "免费")
        if (herbsPreInfo.serviceFee > 0) {
            mBinding.tvServiceFee.text = "${herbsPreInfo.serviceFee.toInt()}元"
        }

        updateAgreementRxUI()
    }

    private fun switchSupplier(supplier: BasicResponse.SupplierAssociationDosageRsn) {
        LogCUtils.d("supplier = $supplier")
        // Visibility is reset first because a later switch may differ from the one before. Type 30
        // and dosage type 2 then re-show the tips.
        mBinding.tvHerbsTips.visibility = View.GONE
        mBinding.clJX.visibility = View.VISIBLE
        mBinding.tvPharmacyTitle.text = supplier.dosageName + "·" + supplier.supplierName
        if (supplier.chineseMedicineSupplierType == 30) {
            mBinding.tvPharmacyTitle.text = supplier.supplierName + "·精品"
            mBinding.tvHerbsTips.visibility = View.VISIBLE
        }
        mBinding.tvSupplierContent.text = supplier.content
        mBinding.tvHerbsTitle.text = "药方"
        if (supplier.medicinalMaterialsContent != null) {
            mBinding.tvHerbsTitle.text = "药方" + supplier.medicinalMaterialsContent
        }

        // Dosage type 2 hides the clJX section and the per-herb type display.
        if (supplier.dosageType == 2) {
            mBinding.tvHerbsTips.visibility = View.VISIBLE
            mBinding.clJX.visibility = View.GONE
            herbsPreInfo.selectHerbs.herbsItem.forEach {
                it.showDeyType = false
            }
        } else {
            herbsPreInfo.selectHerbs.herbsItem.forEach {
                it.showDeyType = true
            }
        }

        // Rows are redrawn only after every item's showDeyType has been set.
        herbsInEditPreAdapter?.notifyDataSetChanged()
    }

}
