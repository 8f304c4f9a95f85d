package com.zenrilix.doctorapp.prescribe.fragment

import android.view.View
import com.zenrilix.common.base.BaseNavFragment
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.databinding.FragmentPrescriptionChineseBinding
import com.zenrilix.doctorapp.prescribe.view.HerbsDiagnosisView
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import com.zenrilix.doctorapp.ui.dialog.ReimburseType2Dialog

class HerbsPrescriptionFragment : BaseNavFragment<HerbsPrescriptionViewModel, FragmentPrescriptionChineseBinding>() {


    internal var dialogType = 0
    var reimburseBusId: Int = 0
    var chronicDiseaseList: List<BasicResponse.ChronicDisease>? = null //慢病列表
    internal var checkedChronicName: String? = null
    internal var mNotUseInsurance: Boolean = false            //不使用保险
    internal lateinit var herbsPreInfo: HerbsPrescription.HerbsPrescriptionInfo
    private var prescribingBus: PrescribingBus? = null
    private var patientBean: BasicResponse.PatientInfo? = null

    private var insuChineseDrugDoctor: Boolean = false  // 是否是 能使用医保的医生
    var insuranceType: String = ""

    //region 诊断view
    private fun initDiagnosis() {
        // The diagnosis view is swapped in only for a doctor who can use insurance. When editing,
        // the patient's insurance flag is not checked. Otherwise the patient must be known and
        // insured.
        if (((prescribingBus == PrescribingBus.EDIT_PRESCRIBING)
            && insuChineseDrugDoctor) || (
                    (prescribingBus != PrescribingBus.EDIT_PRESCRIBING)
                            && (patientBean != null)
                            && (patientBean!!.insuranceFlag)
                            && insuChineseDrugDoctor
                    )
        ) {
            mBinding.llDiagnosis.visibility = View.GONE
            mBinding.llDialectical.visibility = View.GONE
            // Clearing first keeps a repeated call from stacking a second HerbsDiagnosisView.
            mBinding.rlDiagnosis.removeAllViews()
            mBinding.rlDiagnosis.addView(
                HerbsDiagnosisView(requireContext(), requireActivity(), viewModel)
            )
        }

    }

    //endregion

    //region  保险信息
    private fun initReimburse() {
        patientBean?.let {
            // This is overwritten by the third argument of setInsuranceVisibility in every branch
            // below, so the branches decide the final visibility.
            mBinding.clReimbursementType.visibility = View.VISIBLE
            // A null or blank insurance type shows as "医保".
            insuranceType = it.insuranceType.takeUnless { it.isNullOrBlank() } ?: "医保"
            val (insuranceFlag, insuranceFixPointFlag, chronicDiseasesFlag) = Triple(
                it.insuranceFlag, it.insuranceFixPointFlag, it.chronicDiseasesFlag
            )
            chronicDiseaseList = it.chronicDiseases
            // The branch order matters only for reading. The four flag combinations are mutually
            // exclusive, and anything else, including a doctor without insurance rights, hides
            // every insurance view.
            when {
                (insuChineseDrugDoctor)
                        // 医保，未定点
                        && (insuranceFlag && !insuranceFixPointFlag && !chronicDiseasesFlag) -> {
                    setInsuranceVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE)
                    updateInsuranceViews(
                        insuranceType,
                        "使用医保个账报销",
                        "患者未定点，本次处方仅支持使用医保个账支付",
                        "",
                        "",
                        1
                    )
                    dialogType = 1
                    setupChronicSelect()
                }
                (insuChineseDrugDoctor)
                        // 医保,定点
                        && (insuranceFlag && insuranceFixPointFlag && !chronicDiseasesFlag) -> {
                    setInsuranceVisibility(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE)
                    updateInsuranceViews(
                        insuranceType,
                        "使用普通门诊报销",
                        "本次处方支持使用普通门诊统筹，常见病用药也能享受医保报销",
                        "",
                        "",
                        2
                    )
                    dialogType = 2
                    setupChronicSelect()
                }
                (insuChineseDrugDoctor)
                        // 医保，未定点，门慢
                        && (insuranceFlag && !insuranceFixPointFlag && chronicDiseasesFlag) -> {
                    setInsuranceVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE)

                    // With no stored code, node is "" and the first list entry becomes the
                    // selection. The code written to herbsPreInfo is still node.
                    val node = viewModel.herbsPrescriptionLiveData.value?.chronicDiseCode ?: ""
                    // For a null or empty list, checkedChronicName keeps whatever value it held
                    // before.
                    chronicDiseaseList?.takeIf { it.isNotEmpty() }?.let { list ->
                        val selectedChronic =
                            list.find { it.chronicCode == node }
                                ?: list[0]
                        checkedChronicName = selectedChronic.chronicName
                        list.forEach {
                            // Exactly one entry ends up checked, so the dialog opens with a single
                            // selection.
                            it.check = (it == selectedChronic)
                        }

                    }

                    updateInsuranceViews(
                        insuranceType,
                        "使用医保门慢报销",
                        "处方中支持门慢统筹的药材才能享受医保报销",
                        checkedChronicName,
                        node,
                        3
                    )
                    dialogType = 3
                    setupChronicSelect()
                }
                (insuChineseDrugDoctor)
                        // 医保 ,定点,支持门慢统筹
                        && (insuranceFlag && insuranceFixPointFlag && chronicDiseasesFlag) -> {
                    // A null or blank stored code falls through to the run block. A null
                    // chronicDiseaseList does the same, because the chain then yields null. An
                    // empty list or an unmatched code yields Unit instead, so no views or
                    // herbsPreInfo fields are updated.
                    viewModel.herbsPrescriptionLiveData.value?.chronicDiseCode
                        ?.takeIf { it.isNotBlank() }
                        ?.let { chronicCode ->
                            chronicDiseaseList?.let { list ->
                                if (list.isNotEmpty()) {
                                    list.find { it.chronicCode == chronicCode }?.let { selectedChronic ->
                                        checkedChronicName = selectedChronic.chronicName
                                        list.forEach { it.check = (it.chronicCode == chronicCode) }
                                        setInsuranceVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE)

                                        updateInsuranceViews(
                                            insuranceType,
                                            "使用医保门慢报销",
                                            "处方中支持门慢统筹的药材才能享受医保报销",
                                            checkedChronicName,
                                            chronicCode,
                                            4
                                        )
                                    }
                                }
                            }
                        }
                        ?: run {
                            // This fallback reuses ordinary outpatient reimbursement, type 2.
                            setInsuranceVisibility(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE)
                            updateInsuranceViews(
                                insuranceType,
                                "使用普通门诊报销",
                                "本次处方支持使用普通门诊统筹，常见病用药也能享受医保报销",
                                "",
                                "",
                                2
                            )
                        }
                    // dialogType is 4 even when the fallback above showed type 2.
                    dialogType = 4
                    setupChronicSelect()
                }

                else -> {
                    // dialogType and reimburseBusId are left at their previous values here.
                    setInsuranceVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)
                }
            }
        }
    }


    /**
     * 公共方法更新保险相关的视图绑定值和状态
     *
     * @param insuranceType     insuranceName
     * @param reimbursementText 报销类型
     * @param content           报销内容
     * @param chronicName       门慢名称
     * @param chronicCode       门慢CODE
     * @param reimbursementType 报销类型
     */
    internal fun updateInsuranceViews(
        insuranceType: String?,
        reimbursementText: String,
        content: String,
        chronicName: String?,
        chronicCode: String?,
        reimbursementType: Int
    ) {
        mBinding.apply {
            tvInsurance2.text = insuranceType
            tvReimbursementType.text = reimbursementText
            tvContent.text = content
            tvDiseaseType.text = chronicName
        }

        // herbsPreInfo is lateinit. Calling this before it is assigned throws
        // UninitializedPropertyAccessException.
        reimburseBusId = reimbursementType
        herbsPreInfo.reimburseBusId = reimbursementType
        herbsPreInfo.chronicDiseCode = chronicCode
    }

    /**
     * The arguments map one to one, in order, onto the seven views below. Every caller passes all
     * seven positionally.
     */
    internal fun setInsuranceVisibility(
        insurance1: Int,
        insurance2: Int,
        reimbursementType: Int,
        tvRefreshPoint: Int,
        tvChronicSelect: Int,
        tvText: Int,
        tvDiseaseType: Int
    ) {
        mBinding.tvInsurance1.visibility = insurance1
        mBinding.tvInsurance2.visibility = insurance2
        mBinding.clReimbursementType.visibility = reimbursementType
        mBinding.tvRefreshPoint.visibility = tvRefreshPoint
        mBinding.tvChronicSelect.visibility = tvChronicSelect
        mBinding.tvText.visibility = tvText
        mBinding.tvDiseaseType.visibility = tvDiseaseType
    }

    private fun setupChronicSelect() {
        // dialogType and mNotUseInsurance are read when the click happens, not when the listener
        // is set. A null chronicDiseaseList makes the click do nothing.
        mBinding.tvChronicSelect.setOnClickListener {
            chronicDiseaseList?.let {
                ReimburseType2Dialog(
                    requireContext(),
                    it,
                    dialogType,
                    mNotUseInsurance,
                    ChronicSelectCallBack(this@HerbsPrescriptionFragment)
                ).show()
            }
        }
    }

    private fun updatePatientInfo(patientBean: BasicResponse.PatientInfo) {
        with(mBinding) {
            // 隐藏两个布局
            llPatientInfo.visibility = View.GONE
            llPatientInfoNotRealName.visibility = View.GONE

            if (patientBean.authentication) {
                llPatientInfo.visibility = View.VISIBLE
                tvPatientName.text = patientBean.realName
                tvPatientAge.text = "${patientBean.age}岁"
                tvPatientSex.text = "女"
                // Only gender 1 shows "男". Every other value, including unknown ones, shows "女".
                if (patientBean.gender == 1) tvPatientSex.text = "男"
            } else {
                llPatientInfoNotRealName.visibility = View.VISIBLE
                tvPatientNameNotRealName.text = patientBean.nickName
            }
        }
    }


    //endregion

}
