package com.zenrilix.doctorapp.prescribe.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.fragment.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.base.BaseNavFragment
import com.zenrilix.common.dialog.TextListPopupWindows
import com.zenrilix.common.dw.PageEventConstants
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.BasicResponse.ChronicDisease
import com.zenrilix.common.network.entiry.BasicResponse.PatientInfo
import com.zenrilix.common.network.entiry.BasicResponse.SupplierAssociationDosageRsn
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription.BusinessData
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription.HerbsPrescriptionInfo
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.PatientDao
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentPrescriptionChineseBinding
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionActivity
import com.zenrilix.doctorapp.prescribe.adapter.HerbsInEditPrescriptionAdapter
import com.zenrilix.doctorapp.prescribe.dialog.BasicTitleTipDialog
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel

class HerbsPrescriptionFragment : BaseNavFragment<HerbsPrescriptionViewModel, FragmentPrescriptionChineseBinding>() {

    /**
     * Scoped to the prescription_chinese navigation graph, so every fragment in that graph shares
     * this view model and its herbsPreInfo.
     */
    private val viewModel: HerbsPrescriptionViewModel by navGraphViewModels(R.id.prescription_chinese) { defaultViewModelProviderFactory }

    private var patientBean: PatientInfo? = null

    /**
     * Built on first use from the herb list in herbsPreInfo and the current prescribingBus, so it
     * must not be touched before onCreate has set both.
     */
    private val herbsInEditPreAdapter: HerbsInEditPrescriptionAdapter by lazy { HerbsInEditPrescriptionAdapter(herbsPreInfo.selectHerbs.herbsItem,viewModel,prescribingBus) }

    private var prescribingBus = PrescribingBus.NORMAL

    private var supplierList: MutableList<SupplierAssociationDosageRsn> = mutableListOf()

    private var pop: TextListPopupWindows? = null
    private var popBus = 1
    lateinit var herbsPreInfo: HerbsPrescriptionInfo
    private var dosesCount = ""

    internal var checkedChronicName = ""

    private lateinit var chronicDiseaseList: MutableList<ChronicDisease>
    private var insuranceType = ""
    private var insuChineseDrugDoctor: Boolean = DoctorDao.getDoctorData().insuChineseDrugDoctor
    private var getMedicineInfo = false

    private var isDialecticalLister: Boolean = false
    private var isRefreshPoint = false
    private var isDiagnosisLister: Boolean = false
    internal var mNotUseInsurance = false
    private var isNum1lLister: Boolean = false
    private var isNum2lLister: Boolean = false
    private var isNum3lLister: Boolean = false
    private var isComplete = false
    private var isResetPrescription = false
    private var reimburseBusId = 0

    internal var dialogType = 1

    private var isAgreementRx = false // 是否为服药治疗协议处方
    internal var isReimburseChange = false // 是否切换医保单位

    fun setSoftInputMode(mode: Int) {
        requireActivity().window.setSoftInputMode(mode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Take the shared prescription object first. The lateinit field and the lazy adapter both
        // depend on it.
        herbsPreInfo = viewModel.herbsPreInfo

        // Clear the stored herbs data before this screen loads its own.
        PatientDao.removeHerbsData()
        //获取禁忌数据
        viewModel.queryForbidden()
        viewModel.queryMeTime()
        viewModel.queryDeType()

        //获取供货商列表
        viewModel.getSupplierListIncContent()
        arguments?.let {
            val data: BusinessData? = it.getParcelable("busData")
            if (data != null) {
                LogCUtils.d("busData = $data")
                viewModel.businessLiveData.value = data
                // data.business is used as an ordinal of PrescribingBus. A value outside that
                // range throws.
                prescribingBus = PrescribingBus.values()[data.business]
                when (prescribingBus) {
                    PrescribingBus.NORMAL, PrescribingBus.RECIPE_PRESCRIBING, PrescribingBus.SWITCH_PRESCRIBING -> {
                        //开方逻辑
                        viewModel.refreshPoint(
                            data.patientId.toString(),
                            isRefreshPoint
                        ) // 刷新积分
                        viewModel.getPatientInfo(data.patientId.toString()) // 获取用户信息
                        // 根据问诊单获取上一张处方
                        viewModel.getLastHerbsPre(
                            data.inquiryNo,
                            data.prescriptionNo,
                            data.patientId
                        )
                    }
                    PrescribingBus.BUY_MEDICINE -> {
                        //买渠道逻辑
                        LogCUtils.d("BUY_MEDICINE data = ${data.herbsItem}")
                        viewModel.refreshPoint(
                            data.patientId.toString(),
                            isRefreshPoint
                        ) // 刷新积分
                        viewModel.getPatientInfo(data.patientId.toString()) // 获取用户信息
                        // With an agreement number, the prescription is loaded by that number.
                        // Otherwise the herbs come straight from busData.
                        if (data.agreementRxNo != null) {
                            viewModel.getLastHerbsPre(
                                data.inquiryNo,
                                data.prescriptionNo,
                                data.patientId,
                                null,
                                data.agreementRxNo
                            )
                        } else {
                            // Replace the contents of the existing list instead of assigning a new
                            // one, so the adapter, which holds this same list, sees the change.
                            herbsPreInfo.selectHerbs.herbsItem.clear()
                            herbsPreInfo.selectHerbs.herbsItem.addAll(data.herbsItem)
                            // Post the selection so its observers refresh.
                            viewModel.selectHerbsLiveData.value = herbsPreInfo.selectHerbs
                        }
                    }
                    PrescribingBus.EDIT_PRESCRIBING -> {
                        LogCUtils.d("EDIT_PRESCRIBING data = $data")
                        // With no prescription number, no template is loaded and the form stays
                        // empty.
                        data.prescriptionNo?.let { prescriptionNo ->
                            viewModel.loadUsedPrescription(prescriptionNo)
                        }
                    }
                    else -> {}

                }
            }
        }

    }

    override fun init() {
        super.init()
        LogCUtils.d("HerbsPrescriptionFragment", "111init")

        HerbsPrescriptionActivity.setShouldHideKeyboard(true)

        //初始化诊断的lister
        isDiagnosisLister = false
        // The listener flags start as false here and are cleared again in onResume.
        isDialecticalLister = false
        isNum1lLister = false
        isNum2lLister = false
        isNum3lLister = false
    }

    override fun initViews() {
        super.initViews()
        LogCUtils.d("HerbsPrescriptionFragment", "111initViews")

        mBinding?.apply {

            titleBar.rightView.visibility = View.VISIBLE

            titleBar.setTitle("中药处方")
            titleBar.setRightTitle("西药处方")
            llPatientModule.visibility = View.VISIBLE
            clPreNameModule.visibility = View.GONE
            tvMyPrescription.visibility = View.VISIBLE
            llBottomTips.visibility = View.GONE
            // All seven insurance views start hidden.
            setInsuranceVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)

            // prescribingBus is read as it was set from the arguments in onCreate.
            when (prescribingBus) {
                PrescribingBus.SWITCH_PRESCRIBING -> {
                    titleBar.rightView.visibility = View.GONE
                }
                // Template editing has no patient, so patient, scheme and tip views are hidden,
                // and a name field is shown instead.
                PrescribingBus.EDIT_PRESCRIBING -> {
                    titleBar.setTitle("中药处方模板")
                    titleBar.rightView.visibility = View.GONE
                    llPatientModule.visibility = View.GONE
                    clPreNameModule.visibility = View.VISIBLE
                    includeBottomStats.tvShowDetail.visibility = View.GONE
                    includeBottomStats.tvComplete.text = "保存"
                    llSchemeSetting.visibility = View.GONE
                    llTopTips.visibility = View.GONE
                    tvMyPrescription.visibility = View.GONE
                    tvDaysTips.visibility = View.GONE
                    tvDaysTips2.visibility = View.GONE
                    initDiagnosis()
                    SpanUtils.with(tvPreName)
                        .append("处方模板名称 ")
                        .append("*").setForegroundColor(Color.parseColor("#FF4D4D"))
                        .create()
                }
                else -> {}
            }


            initLister()
        }

        updatePrescriptionUI()
    }

    /**
     * The page statistics event started here is ended in onStop.
     */
    override fun onResume() {
        super.onResume()
        LogCUtils.d("HerbsPrescriptionFragment", "onResume")
        viewModel.updateDoctorInfo()

        //设置统计事件
        PageEventManager.getInstance()
            .onPageStart(PageEventConstants.PAGE_HERBS_PRE)

        //键盘弹出时平移页面
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        //初始化诊断的lister
        isDiagnosisLister = false
        // The listener flags return to false each time the page is resumed.
        isDialecticalLister = false
        isNum1lLister = false
        isNum2lLister = false
        isNum3lLister = false
    }

    override fun onStop() {
        super.onStop()
        //统计事件结束
        PageEventManager.getInstance()
            .onPageEnd(PageEventConstants.PAGE_HERBS_PRE)
    }

    override fun initData() {
        super.initData()

        mBinding?.apply {
            rvHerbs.layoutManager = LinearLayoutManager(requireContext())
            // This is the first access of the lazy adapter, which creates it.
            rvHerbs.adapter = herbsInEditPreAdapter
        }
    }


    /**
     * 显示签名提示弹框
     */
    private fun showSignTipDialog() {
        val flag = DoctorDao.getDoctorData().doctorSignatureFlag
        // A null flag shows nothing. Only an explicit false shows dialog type 3, and confirming it
        // closes the host activity.
        if (flag != null && !flag) { //设置了无医生签名权限
            BasicTitleTipDialog(
                requireContext(),
                3,
                object : OnBasicInterface {
                    override fun onSuccess(any: Any) {
                        //返回上一页
                        this@HerbsPrescriptionFragment.activity?.finish()
                    }
                }
            ).show()
        }
    }

    /**
     * 更新统计组件
     */
    private fun updateStatistics(herbsItemList: MutableList<HerbsItem>) {
        // Sum the per-dose weights. For example, herbs of 10, 15 and 5 give "共 3 味，单剂 30g".
        var weight = 0
        herbsItemList.forEach {
            weight += it.weight
        }
        SpanUtils.with(mBinding?.tvStatistics)
            .append("共  " + herbsItemList.size + "  味，")
            .append("单剂 " + weight + "g")
            .create()
    }

}
