package com.zenrilix.doctorapp.prescribe.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.base.BaseNavFragment
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentPrescriptionChineseBinding
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import java.math.BigDecimal

class HerbsPrescriptionFragment :
    BaseNavFragment<HerbsPrescriptionViewModel, FragmentPrescriptionChineseBinding>() {

    private var getMedicineInfo = false
    lateinit var herbsPreInfo: HerbsPrescription.HerbsPrescriptionInfo
    private var isAgreementRx = false
    private var isComplete = false
    private var isDiagnosisLister = false
    private var isDialecticalLister = false
    private var isNum1lLister = false
    private var isNum2lLister = false
    private var isNum3lLister = false
    private var isRefreshPoint = false
    var isReimburseChange = false
    var mNotUseInsurance = false
    private var patientBean: BasicResponse.PatientInfo? = null
    private var prescribingBus: PrescribingBus? = null
    private var supplierList: MutableList<BasicResponse.SupplierAssociationDosageRsn> = mutableListOf()
    private var popBus = 0
    private var dosesCount: String? = null

    override fun addObserve() {
        super.addObserve()
        viewModel.standardLiveData.observe(this) {
            initDiagnosis()
        }
        viewModel.checkPreLiveData.observe(this) {
            LogCUtils.d("checkPreLiveData = $it")
            if (it) {
                mBinding.includeBottomStats.tvComplete.setBackgroundResource(R.drawable.bg_gradient_ff4d4d_fc7373_r20)
            } else {
                mBinding.includeBottomStats.tvComplete.setBackgroundResource(R.drawable.bg_cbced1_round_38)
            }
        }
        viewModel.refreshPointLiveData.observe(this) {
            // The toast depends on isRefreshPoint, but patient info is reloaded after every
            // refresh.
            if (isRefreshPoint)
                ToastUtils.showShort("更新定点成功")
            viewModel.businessLiveData.value?.patientId?.apply {
                viewModel.getPatientInfo(this.toString())
            }
        }

        viewModel.addOrUpdatePrescriptionLiveData.observe(this) {
            LogCUtils.d("updateUsedPrescriptionLiveData = $it")
            if (it) {
                ToastUtils.showShort("保存成功")
                // Closes the screen only on success; a false result leaves it open.
                activity?.finish()
            }
        }

        viewModel.supplierListIncContentLiveData.observe(this) {
            supplierList.clear()
            supplierList.addAll(it)
            // herbsPreInfo is lateinit, so this observer and the local list observers below throw
            // if they fire before herbsPrescriptionLiveData has assigned it.
            herbsPreInfo.supplierType?.let { type ->
                val findSupplier =
                    supplierList.find { i -> i.chineseMedicineSupplierType == type && i.dosageType == herbsPreInfo.dosageType }
                findSupplier?.let {
                    viewModel.selectSupplierLiveData.value = it
                }
            }?:{
                if (supplierList.size>0){
                    LogCUtils.d("supplierList[0] = ${supplierList[0]}")
                    viewModel.selectSupplierLiveData.value = supplierList[0]
                }
            }()
        }
        viewModel.selectSupplierLiveData.observe(this) { supplier ->
            LogCUtils.d("selectSupplierLiveData = $supplier")
            switchSupplier(supplier)
        }

        viewModel.updateDoctorInfoLiveData.observe(this) {
            LogCUtils.d("updateDoctorInfoLiveData = $it")
            it.apply {
                if (this) {
                    showSignTipDialog()
                }
            }
        }
        viewModel.localMedication.observe(this) { list ->
            LogCUtils.d("localMedication = $list")
            if (list.isEmpty()){
                // Shared by all three local lists, so getChineseMedicineInfo is requested at most
                // once however many of them arrive empty.
                if (!getMedicineInfo){
                    getMedicineInfo = true
                    viewModel.getChineseMedicineInfo()
                }
            }else {
                // Replaces the whole list and marks every entry unchecked, so earlier selections
                // are dropped.
                herbsPreInfo.doctorRemindInfo.medicationTimeList.let { arr ->
                    arr.clear()
                    list.forEach {
                        arr.add(
                            HerbsPrescription.MedicationTime(
                                it.name,
                                false
                            )
                        )

                    }
                }
                viewModel.doctorRemindLiveData.value = herbsPreInfo.doctorRemindInfo
            }

        }
        viewModel.localDeType.observe(this) { list ->
            LogCUtils.d("localDeType = $list")
            if (list.isEmpty()){
                if (!getMedicineInfo){
                    getMedicineInfo = true
                    viewModel.getChineseMedicineInfo()
                }
            }else {
                herbsPreInfo.doctorRemindInfo.decoctionTypeList.let { arr ->
                    arr.clear()
                    list.forEach {
                        arr.add(
                            HerbsPrescription.DeType(
                                it.code,
                                it.name,
                                false
                            )
                        )
                    }
                }
                viewModel.doctorRemindLiveData.value = herbsPreInfo.doctorRemindInfo
            }
        }

        viewModel.localForbidden.observe(this) { list ->
            LogCUtils.d("localForbidden = $list")
            if (list.isEmpty()){
                if (!getMedicineInfo){
                    getMedicineInfo = true
                    viewModel.getChineseMedicineInfo()
                }
            }else {
                herbsPreInfo.doctorRemindInfo.forbiddenList.let { arr ->
                    arr.clear()
                    list.forEach {
                        arr.add(
                            HerbsPrescription.Forbidden(
                                it.name,
                                false
                            )
                        )
                    }
                }
                viewModel.doctorRemindLiveData.value = herbsPreInfo.doctorRemindInfo
            }

        }
        viewModel.doctorRemindLiveData.observe(this) {
            LogCUtils.d("doctorRemindLiveData = $it")
            herbsPreInfo.doctorRemindInfo = it
            mBinding.etDoctorOrder.setText(viewModel.doctorRemind)
        }

        viewModel.lastHerbsPrescriptionLiveData.observe(this) { savePrescriptionStatus ->
            mBinding.llTopTips.visibility = View.GONE
            if (savePrescriptionStatus)
                mBinding.llTopTips.visibility = View.VISIBLE
        }

        viewModel.herbsPrescriptionLiveData.observe(this) {
            LogCUtils.d(" herbsPrescriptionLiveData = $it")
            isDiagnosisLister = false
            isDialecticalLister = false
            isNum1lLister = false
            isNum2lLister = false
            isNum3lLister = false
            val findSupplier =
                supplierList.find { i -> i.chineseMedicineSupplierType == it.supplierType && i.dosageType == it.dosageType }
            findSupplier?.let { supplier ->
                viewModel.selectSupplierLiveData.value = supplier
            }

            isAgreementRx = false
            // agreementRxNo being present, whatever its value, marks this as an agreement
            // prescription.
            it.agreementRxNo?.let {
                isAgreementRx = true
            }
            // The view model gets the new prescription before showPrescriptionDetails runs; the
            // fragment's own copy is assigned only afterwards.
            viewModel.herbsPreInfo = it
            showPrescriptionDetails()
            herbsPreInfo = it
            updatePrescriptionUI()
            // Skipped once the reimbursement choice has changed, while a patient info update
            // always reruns initReimburse.
            if (!isReimburseChange) {
                initReimburse()
            }
            initDiagnosis()
            viewModel.selectHerbsLiveData.value = it.selectHerbs
        }

        viewModel.diagnosisByKeyLiveData.observe(this) {
            LogCUtils.d("diagnosisByKeyLiveData = $it")
            // popBus 1 routes the results to the diagnosis popup, any other value to the
            // dialectical one.
            if (popBus == 1) {
                showDiagnosisPop(it)
            } else {
                showDialecticalPop(it)
            }
        }
        //处方草药数据被更新时
        viewModel.selectHerbsLiveData.observe(this) {
            LogCUtils.d("selectHerbsLiveData = $it")
            herbsPreInfo.selectHerbs = it
            viewModel.checkTemplateIsComplete()
            // 处方数量传入
            updateStatistics(it.herbsItem)
            showPrescriptionDetails()
            // 当没有数据显示时,不显示列表
            mBinding.rvHerbs.visibility = if (it.herbsItem.isEmpty()) View.GONE else View.VISIBLE
            getHerbsInEditPreAdapter().setList(it.herbsItem)
            // The stock check needs at least one herb.
            if (prescribingBus != PrescribingBus.EDIT_PRESCRIBING && it.herbsItem.size > 0) {
                viewModel.checkHerbsStock(herbsPreInfo)
            }
        }
        viewModel.checkHerbsStockLiveData.observe(this) {
            LogCUtils.d("checkHerbsStockLiveData = $it")
            LogCUtils.d("herbsPrescriptionInfo = $herbsPreInfo")
            // Edit mode ignores stock results, matching the selectHerbs observer, which never
            // requests them in that mode.
            if (prescribingBus == PrescribingBus.EDIT_PRESCRIBING) {
                return@observe
            }
            // A missing remainUsedDay counts as 0 before the days are recalculated.
            herbsPreInfo.remainUsedDay = it.remainUsedDay ?: 0
            calculateDays(herbsPreInfo.dosesCount, herbsPreInfo.dosesPerDay)
            it.drugInfoList.forEach { data ->
                val herbsItem =
                    herbsPreInfo.selectHerbs.herbsItem.find { herbs -> herbs.herbName == data.drugName }
                herbsItem?.apply {
                    stock = data.stock
                    // Built from text so the printed decimal digits are kept, e.g. "0.1" stays
                    // exactly 0.1.
                    clinicPrice = BigDecimal("${data.clinicPrice}")
                    platformCode = data.platformCode
                    specCode = data.specCode
                    expectInsuReduceMoney = data.expectInsuReduceMoney
                }
            }
            // Only in buy-medicine mode is the list redrawn with the new stock and price here.
            if (prescribingBus == PrescribingBus.BUY_MEDICINE) {
                getHerbsInEditPreAdapter().notifyDataSetChanged()
                updateStatistics(herbsPreInfo.selectHerbs.herbsItem)
                showPrescriptionDetails()
            }
            // One-shot flag, cleared before the stock check, so a stock failure needs a new
            // completion request before navigating again.
            if (isComplete) {
                isComplete = false
                val herbsItem = herbsPreInfo.selectHerbs.herbsItem.find {
                    // Stock must cover the weight for every dose, e.g. weight 10 with 7 doses
                    // needs 70, so a stock of 60 blocks it. Only the first short herb is reported.
                    it.stock < it.weight * herbsPreInfo.dosesCount
                }
                herbsItem?.apply {
                    ToastUtils.showLong("乘以剂量后,${this.herbName}库存不足")
                    // Returns from the observer, so navigation to the preview is skipped.
                    return@observe
                }
                // Copied just before navigating so the preview gets the current insurance choice.
                herbsPreInfo.notUseInsurance=mNotUseInsurance
                findNavController().navigate(
                    HerbsPrescriptionFragmentDirections.actionPrescriptionChineseFragmentToPreviewPreChineseFragment(
                        herbsPreInfo
                    )
                )
            }
        }

        viewModel.patientInfoLiveData.observe(this) {
            patientBean = it
            // Each field is written only if business data exists; missing names become empty
            // strings.
            viewModel.businessLiveData.value?.apply {
                this.patientName = it.realName ?: ""
            }
            viewModel.businessLiveData.value?.apply {
                this.patientNickName = it.nickName ?: ""
            }
            viewModel.businessLiveData.value?.apply {
                this.patientAge = it.age
            }
            viewModel.businessLiveData.value?.apply {
                this.patientSex = it.gender
            }
            viewModel.businessLiveData.value?.apply {
                this.authentication = it.authentication
            }
            updatePatientInfo(it)
            initReimburse()
            initDiagnosis()
            calculateDays(herbsPreInfo.dosesCount, herbsPreInfo.dosesPerDay)
        }
    }
}
