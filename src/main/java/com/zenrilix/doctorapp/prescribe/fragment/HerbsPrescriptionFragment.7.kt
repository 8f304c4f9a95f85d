package com.zenrilix.doctorapp.prescribe.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.api.OnTowInterface
import com.zenrilix.common.base.BaseNavFragment
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.databinding.FragmentPrescriptionChineseBinding
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import com.zenrilix.doctorapp.ui.dialog.HerbsPaymentLimitsDialog

class HerbsPrescriptionFragment :
    BaseNavFragment<HerbsPrescriptionViewModel, FragmentPrescriptionChineseBinding>() {

    /**协定方*/
    private var isAgreementRx = false
    private var isResetPrescription = false

    /**不使用医保*/
    var mNotUseInsurance = false
    private var patientBean: BasicResponse.PatientInfo? = null
    lateinit var herbsPreInfo: HerbsPrescription.HerbsPrescriptionInfo
    private var prescribingBus: PrescribingBus? = null
    private var supplierList: List<BasicResponse.SupplierAssociationDosageRsn> = emptyList()
    private var insuChineseDrugDoctor = false

    /**中药参数初始化，更新UI*/
    private fun clearPrescription() {
        if (isAgreementRx) {
            isAgreementRx = false
            updateAgreementRxUI()
        }

        // An empty supplier list leaves the current supplier selection unchanged.
        supplierList.firstOrNull()?.let { selectSupplier ->
            LogCUtils.d("supplierList[0] = $selectSupplier")
            getViewModel().selectSupplierLiveData.value = selectSupplier
        }

        herbsPreInfo.selectHerbs.herbsItem.clear()

        val doctorRemindInfo = getViewModel().doctorRemindLiveData.value
        doctorRemindInfo?.let {
            it.replenish = ""

            it.medicationTimeList.forEach { timeInfo ->
                timeInfo.select = false
            }

            it.forbiddenList.forEach { forbiddenInfo ->
                forbiddenInfo.select = false
            }

            it.decoctionTypeList.forEach { typeInfo ->
                typeInfo.select = false
            }
        }

        //重置处方数据
        isResetPrescription = true
        val herbsPrescriptionInfo = HerbsPrescription.HerbsPrescriptionInfo()
        getViewModel().herbsPrescriptionLiveData.value = herbsPrescriptionInfo
        getMBinding().llTopTips.visibility = View.GONE
    }

    /**刷新每天处方，是否超30天提示*/
    internal fun calculateDays(num1: Int, num2: Int) {
        val days = getViewModel().getDays(num1, num2)
        getMBinding().tvDays.text = "${days}天"

        // In edit mode only the day count text updates; the tip views keep whatever visibility
        // they already had.
        if (prescribingBus == PrescribingBus.EDIT_PRESCRIBING) return
        getMBinding().tvDaysTips.visibility = View.GONE
        getMBinding().tvDaysTips2.visibility = View.GONE
        getMBinding().llBottomTips.visibility = View.GONE

        val insurance = patientBean?.insuranceFlag ?: false
        // Tips appear only for an insured patient, an insuChineseDrugDoctor doctor and insurance
        // in use; a null patient counts as uninsured.
        if (insurance && insuChineseDrugDoctor && !mNotUseInsurance) {
            // Over 30 days shows both this bottom tip and the 30-day tip.
            if (days > 7) {
                getMBinding().llBottomTips.visibility = View.VISIBLE
            }
            if (days > 30) {
                getMBinding().tvDaysTips.visibility = View.VISIBLE
                getMBinding().tvDaysTips.text = "超过30天"
            }
            // A remainUsedDay of -1 hides this tip; 0 still shows it.
            if (herbsPreInfo.remainUsedDay > -1) {
                getMBinding().tvDaysTips2.visibility = View.VISIBLE
                getMBinding().tvDaysTips2.text = "还能开${herbsPreInfo.remainUsedDay}天用量"
            }
        }
    }

    /**判断处方开方条件都满足，准备提交处方*/
    internal fun checkHerbsPrescription() {
        //辨病
        val clinicalDiagnosis = herbsPreInfo.clinicalDiagnosis.trim()
        if (clinicalDiagnosis.isEmpty()) {
            ToastUtils.showShort("请输入辨病")
            return
        }
        // The 50-character limit counts the trimmed text.
        if (clinicalDiagnosis.length > 50) {
            ToastUtils.showShort("辨病最多输入50个字")
            return
        }
        //辨证
        val dialectic = herbsPreInfo.dialectic.trim()
        if (dialectic.isEmpty()) {
            ToastUtils.showShort("请输入辨证")
            return
        }
        if (dialectic.length > 50) {
            ToastUtils.showShort("辨证最多输入50个字")
            return
        }
        //剂数
        val string = getMBinding().etNum1.text.toString().trim()
        if (string.isEmpty()) {
            ToastUtils.showShort("请输入剂数")
            return
        } else if (string.toInt() <= 0) {
            ToastUtils.showShort("剂数不能小于1")
            return
        }
        // An agreement prescription accepts only exactly 30 or 60 doses.
        if (isAgreementRx && string.toInt() != 30 && string.toInt() != 60) {
            ToastUtils.showShort("协定方只能填30或60剂")
            return
        }
        // Each value is stored as soon as it passes, so a later failed check leaves earlier fields
        // already updated.
        herbsPreInfo.dosesCount = string.toInt()
        //每日剂量
        val string1 = getMBinding().etNum2.text.toString().trim()
        if (string1.isEmpty()) {
            ToastUtils.showShort("请输入每日剂量")
            return
        } else if (string1.toInt() <= 0) {
            ToastUtils.showShort("每日剂量不能小于1")
            return
        }
        herbsPreInfo.dosesPerDay = string1.toInt()
        //每剂次数
        val string2 = getMBinding().etNum3.text.toString().trim()
        if (string2.isEmpty()) {
            ToastUtils.showShort("请输入每剂次数")
            return
        } else if (string2.toInt() <= 0) {
            ToastUtils.showShort("每剂次数不能小于1")
            return
        }
        herbsPreInfo.timesPerDose = string2.toInt()

        getViewModel().run {
            // The pay-limit dialog comes first: confirming moves on to the over-days check,
            // closing opens the herbs editor.
            if (checkPayLimit(herbsPreInfo.selectHerbs) && !mNotUseInsurance) {//超出医保支付限制
                HerbsPaymentLimitsDialog(requireContext(), herbsPreInfo.selectHerbs,object :OnTowInterface{
                    override fun onSuccess(any: Any, any2: Any) {
                        if (isOverOrBigDays) {
                            showOverNDaysDialog()
                        } else {
                            checkHerbsStock()
                        }
                    }

                    override fun onClose(any: Any) {
                        findNavController().navigate(HerbsPrescriptionFragmentDirections.actionPrescriptionChineseFragmentToEditHerbsFragment(herbsPreInfo.selectHerbs))
                    }
                }).show()
            } else if (isOverOrBigDays && !mNotUseInsurance) {//超过天数
                showOverNDaysDialog()
            } else {
                checkHerbsStock()
            }

        }
    }
}
