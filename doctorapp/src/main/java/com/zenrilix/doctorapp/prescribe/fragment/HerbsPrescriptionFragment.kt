/*
 * Drives the form on which a doctor writes a Chinese herbal prescription for a patient, or edits a
 * saved prescription template when the business is EDIT_PRESCRIBING. The fragment and the screens
 * of its navigation graph share one HerbsPrescriptionViewModel, and herbsPreInfo is the draft that
 * every field, listener and observer reads and writes. onCreate reads the passed BusinessData and
 * starts the loads, and initViews and initLister shape and wire the form. addObserve turns each
 * result into draft fields and view state. Pressing complete validates the draft and may show
 * insurance dialogs; it ends either in a template save or in a stock check whose result opens the
 * preview.
 */
package com.zenrilix.doctorapp.prescribe.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.api.OnTowInterface
import com.zenrilix.common.base.BaseNavFragment
import com.zenrilix.common.dialog.TextListPopupWindows
import com.zenrilix.common.dw.PageEventConstants
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.BasicResponse.ChronicDisease
import com.zenrilix.common.network.entiry.BasicResponse.PatientInfo
import com.zenrilix.common.network.entiry.BasicResponse.SupplierAssociationDosageRsn
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription.BusinessData
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription.HerbsPrescriptionInfo
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.PatientDao
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentPrescriptionChineseBinding
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionActivity
import com.zenrilix.doctorapp.prescribe.adapter.HerbsInEditPrescriptionAdapter
import com.zenrilix.doctorapp.prescribe.dialog.BasicTitleTipDialog
import com.zenrilix.doctorapp.prescribe.dialog.LookTipDialog
import com.zenrilix.doctorapp.prescribe.view.HerbsDiagnosisView
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import com.zenrilix.doctorapp.ui.dialog.HerbsOverNDaysDialog
import com.zenrilix.doctorapp.ui.dialog.HerbsPaymentLimitsDialog
import com.zenrilix.doctorapp.ui.dialog.LookHerbsStatisticsDialog
import com.zenrilix.doctorapp.ui.dialog.ReimburseType2Dialog
import com.zenrilix.doctorapp.ui.main.medicineprescription.WesternMedicinePrescriptionActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.dialog.SystemMaintenanceTipDialog
import com.zenrilix.doctorapp.ui.main.sl.servicesetting.DefaultFeeDialog
import com.zenrilix.doctorapp.ui.webview.WebViewActivity
import java.math.BigDecimal
import java.util.Calendar

class HerbsPrescriptionFragment : BaseNavFragment<HerbsPrescriptionViewModel, FragmentPrescriptionChineseBinding>() {

    /**
     * Scoped to the navigation graph prescription_chinese, so the instance outlives this
     * fragment's view while that graph stays on the back stack, and any destination of the graph
     * that requests it the same way gets this same object.
     */
    private val viewModel: HerbsPrescriptionViewModel by navGraphViewModels(R.id.prescription_chinese) { defaultViewModelProviderFactory }

    /**
     * Set only by the patientInfoLiveData observer. onCreate starts no patient load for templates,
     * so here it stays null, and the insurance, days and maintenance checks then treat the patient
     * as uninsured.
     */
    private var patientBean: PatientInfo? = null

    /**
     * Created on first access with the herbs list the draft holds at that moment, and with
     * prescribingBus as it is then, so the business must already be set by onCreate; after
     * herbsPreInfo is replaced, new lists reach the adapter through setList in the herbs observer.
     */
    private val herbsInEditPreAdapter: HerbsInEditPrescriptionAdapter by lazy { HerbsInEditPrescriptionAdapter(herbsPreInfo.selectHerbs.herbsItem,viewModel,prescribingBus) }

    /**
     * Chosen from BusinessData.business in onCreate; it stays NORMAL when no arguments or no
     * busData were passed.
     */
    private var prescribingBus = PrescribingBus.NORMAL

    /**
     * Filled from supplierListIncContentLiveData. A loaded prescription is matched against it by
     * supplierType and dosageType, and its first entry is the fallback choice.
     */
    private var supplierList: MutableList<SupplierAssociationDosageRsn> = mutableListOf()

    /**
     * Holds at most one shown suggestion list, shared by the diagnosis and dialectical fields;
     * each search result dismisses the shown one and builds a new TextListPopupWindows.
     */
    private var pop: TextListPopupWindows? = null // 不使用懒加载初始化
    /**
     * Set to 1 by the diagnosis watcher and to 2 by the dialectical watcher just before searching.
     * Both fields use getStandardDiagnosis and the one diagnosisByKeyLiveData, so the observer
     * sends the result to whichever field searched last.
     */
    private var popBus = 1
    /**
     * The draft being edited. It is taken from the view model in onCreate, and the prescription
     * observer later sets the view model's reference first and this one after, so both point at
     * the same object.
     */
    lateinit var herbsPreInfo: HerbsPrescriptionInfo
    /**
     * Snapshot of the agreement prescription's dose count, taken in updateAgreementRxUI and
     * written back into etNum1 by the keyboard-hide handler. Inside calculateDiagnosisFee and
     * calculateServiceFee the name dosesCount resolves to herbsPreInfo.dosesCount, not to this
     * field.
     */
    private var dosesCount = ""    //协定方处方修改处方时,存放原始剂量

    /**
     * Name of the chronic disease picked in initReimburse and shown in tvDiseaseType; it keeps its
     * last value when the patient's list is empty.
     */
    internal var checkedChronicName = ""

    /**
     * Assigned from the patient in initReimburse. setupChronicSelect is called only from
     * initReimburse after this assignment, so the lateinit is set before the selector's click can
     * read it.
     */
    private lateinit var chronicDiseaseList: MutableList<ChronicDisease> //慢病列表
    /**
     * Insurance name shown in tvInsurance2; a null or blank value from the patient becomes "医保".
     */
    internal var insuranceType = ""
    /**
     * Read once when the fragment is built and not read again here, so a later change in DoctorDao
     * only shows up in a new fragment.
     */
    private var insuChineseDrugDoctor: Boolean = DoctorDao.getDoctorData().insuChineseDrugDoctor  // 是否是 能使用医保的医生
    /**
     * Shared by the three local list observers, so getChineseMedicineInfo is requested at most
     * once per fragment even when medication times, decoction types and forbidden items all arrive
     * empty.
     */
    private var getMedicineInfo = false

    /**
     * Touch-armed gates for the text watchers. A flag turns true only on ACTION_UP over its field,
     * and init, onResume and each new prescription reset all five. Text set by code in
     * updatePrescriptionUI therefore starts no search, fee recalculation or draft write until the
     * user taps the field again.
     */
    private var isDialecticalLister: Boolean = false
    /**
     * False for the automatic refreshPoint calls in onCreate. The refresh-point button sets it
     * true, and the result observer shows its success toast only then.
     */
    private var isRefreshPoint = false  //刷新定点时
    private var isDiagnosisLister: Boolean = false
    /**
     * Also passed into the reimbursement and statistics dialogs, and copied into
     * herbsPreInfo.notUseInsurance just before the preview. When true, the pay-limit, over-days,
     * maintenance and day-tip checks are skipped.
     */
    internal var mNotUseInsurance = false  //是否不勾选医保
    private var isNum1lLister: Boolean = false
    private var isNum2lLister: Boolean = false
    private var isNum3lLister: Boolean = false
    /**
     * Set by checkHerbsStock right before its stock request and consumed by the next
     * checkHerbsStockLiveData result, which then checks stock against the dose count and opens the
     * preview. Results that arrive while it is false only update stock and prices.
     */
    private var isComplete = false
    /**
     * Set by clearPrescription; once true, an unset diagnosis or service fee is labelled "去设置"
     * instead of "免费".
     */
    private var isResetPrescription = false
    /**
     * Mirrors the reimbursement type (1 to 4) last written by updateInsuranceViews, the same value
     * stored in herbsPreInfo.reimburseBusId.
     */
    private var reimburseBusId = 0

    /**
     * Picked by initReimburse from the patient's insurance flags (1 to 4) and handed to
     * ReimburseType2Dialog when the chronic selector is tapped. In the fixed-point chronic case it
     * stays 4 even when the form falls back to reimbursement type 2.
     */
    internal var dialogType = 1

    private var isAgreementRx = false // 是否为服药治疗协议处方
    /**
     * When true, a new prescription from herbsPrescriptionLiveData does not rerun initReimburse,
     * so the reimbursement rows are not rebuilt from the patient's flags.
     */
    internal var isReimburseChange = false // 是否切换医保单位

    /**
     * Changes the host activity's window, so the mode stays in force for every screen of that
     * activity until something sets another one.
     */
    fun setSoftInputMode(mode: Int) {
        requireActivity().window.setSoftInputMode(mode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads the lateinit herbsPreInfo. When the graph-scoped view
        // model already exists, this is the draft it already holds rather than a fresh one.
        herbsPreInfo = viewModel.herbsPreInfo

        PatientDao.removeHerbsData()
        //获取禁忌数据
        viewModel.queryForbidden()
        viewModel.queryMeTime()
        viewModel.queryDeType()

        //获取供货商列表
        viewModel.getSupplierListIncContent()
        // Arguments may be missing or lack "busData"; then nothing is loaded, the business stays
        // NORMAL and the form shows the view model's current draft.
        arguments?.let {
            val data: BusinessData? = it.getParcelable("busData")
            if (data != null) {
                LogCUtils.d("busData = $data")
                viewModel.businessLiveData.value = data
                // business is read as an ordinal of PrescribingBus, the same encoding the switch
                // to the western form sends with SWITCH_PRESCRIBING.ordinal; a number outside the
                // enum's range makes this index throw.
                prescribingBus = PrescribingBus.values()[data.business]
                when (prescribingBus) {
                    // For a new prescription the patient's fixed point is refreshed with
                    // isRefreshPoint still false, so the refresh result shows no toast and only
                    // reloads the patient. The patient is also loaded directly, and the last
                    // herbal prescription for the inquiry is requested to prefill the form.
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
                    // A patient's purchase. With an agreementRxNo, that agreement prescription is
                    // loaded the way a previous one is; otherwise the herbs the patient picked are
                    // copied into the draft.
                    PrescribingBus.BUY_MEDICINE -> {
                        //买渠道逻辑
                        LogCUtils.d("BUY_MEDICINE data = ${data.herbsItem}")
                        viewModel.refreshPoint(
                            data.patientId.toString(),
                            isRefreshPoint
                        ) // 刷新积分
                        viewModel.getPatientInfo(data.patientId.toString()) // 获取用户信息
                        if (data.agreementRxNo != null) {
                            viewModel.getLastHerbsPre(
                                data.inquiryNo,
                                data.prescriptionNo,
                                data.patientId,
                                null,
                                data.agreementRxNo
                            )
                        } else {
                            // Cleared and refilled in place rather than replaced. Publishing
                            // selectHerbsLiveData runs the herbs observer once addObserve
                            // registers it, because LiveData hands its latest value to a new
                            // observer.
                            herbsPreInfo.selectHerbs.herbsItem.clear()
                            herbsPreInfo.selectHerbs.herbsItem.addAll(data.herbsItem)
                            viewModel.selectHerbsLiveData.value = herbsPreInfo.selectHerbs
                        }
                    }
                    PrescribingBus.EDIT_PRESCRIBING -> {
                        LogCUtils.d("EDIT_PRESCRIBING data = $data")
                        // Template editing loads the saved prescription by number; without a
                        // number nothing is loaded and the template starts from the current draft.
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

        HerbsPrescriptionActivity.isShouldHideKeyboard = true

        //初始化诊断的lister
        isDiagnosisLister = false
        isDialecticalLister = false
        isNum1lLister = false
        isNum2lLister = false
        isNum3lLister = false
    }

    override fun initViews() {
        super.initViews()
        LogCUtils.d("HerbsPrescriptionFragment", "111initViews")

        mBinding?.apply {

            // The default layout is for a new prescription, and the when below overrides it per
            // business. The insurance rows start hidden, and only initReimburse shows them once a
            // patient is known.
            titleBar.rightView.visibility = View.VISIBLE

            titleBar.setTitle("中药处方")
            titleBar.setRightTitle("西药处方")
            llPatientModule.visibility = View.VISIBLE
            clPreNameModule.visibility = View.GONE
            tvMyPrescription.visibility = View.VISIBLE
            llBottomTips.visibility = View.GONE
            setInsuranceVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)

            when (prescribingBus) {
                // A form reached by switching from the western prescription hides its own switch
                // to the western form.
                PrescribingBus.SWITCH_PRESCRIBING -> {
                    titleBar.rightView.visibility = View.GONE
                }
                // Template editing turns the form into a template editor: a template title, a name
                // field, "保存" on the complete button, and no patient, scheme, tips or
                // prescription-library parts. initDiagnosis runs here because for templates the
                // diagnosis view does not wait for a patient.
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
                    // The red asterisk marks the template name as required; etPreName's watcher
                    // counts its length against 10.
                    SpanUtils.with(tvPreName)
                        .append("处方模板名称 ")
                        .append("*").setForegroundColor(Color.parseColor("#FF4D4D"))
                        .create()
                }
                else -> {}
            }


            initLister()
        }

        // Fills every field from the draft as it is now. onCreate's requests answer later through
        // herbsPrescriptionLiveData, which calls this again with the loaded prescription.
        updatePrescriptionUI()
    }

    override fun onResume() {
        super.onResume()
        LogCUtils.d("HerbsPrescriptionFragment", "onResume")
        // Its answer reaches updateDoctorInfoLiveData, where true opens the signature-permission
        // dialog. The page event started below is ended in onStop.
        viewModel.updateDoctorInfo()

        //设置统计事件
        PageEventManager.getInstance()
            .onPageStart(PageEventConstants.PAGE_HERBS_PRE)

        //键盘弹出时平移页面
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        //初始化诊断的lister
        isDiagnosisLister = false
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
            rvHerbs.adapter = herbsInEditPreAdapter
        }
    }


    /**
     * 显示签名提示弹框
     */
    private fun showSignTipDialog() {
        // Only an explicit false shows the dialog; a null flag shows nothing. The dialog's confirm
        // finishes the whole activity, not just this fragment.
        val flag = DoctorDao.getDoctorData().doctorSignatureFlag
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
        // Sums the per-dose weight of all herbs in whole grams. Herbs of 10 g, 12 g and 6 g give
        // "共  3  味，单剂 28g", and an empty list shows 0 herbs and 0g.
        var weight = 0
        herbsItemList.forEach {
            weight += it.weight
        }
        SpanUtils.with(mBinding?.tvStatistics)
            .append("共  " + herbsItemList.size + "  味，")
            .append("单剂 " + weight + "g")
            .create()
    }

    private fun showDiagnosisPop(records: BasicResponse.DiagnosisByKey) {
        // Any shown list closes first, so an empty result, which returns just below, leaves no
        // stale suggestions on screen.
        if (pop?.isShowing == true) {
            pop?.dismiss()
        }
        if (records.records.isEmpty()) return

        pop = TextListPopupWindows(requireContext(), records, object : OnBasicInterface {
            // Keeps every finished entry up to the last ';' and replaces the part being typed with
            // the picked text plus ';'. For example, "感冒;咳" with "咳嗽" picked becomes "感冒;咳嗽;". The
            // trailing ';' leaves an empty keyword, so the watcher that fires on setText starts no
            // new search.
            override fun onSuccess(t: Any) {
                // 替换最后一个分号之后的内容为所选项
                val input = mBinding.etDiagnosis.text.toString()
                val lastSeparatorIndex = input.lastIndexOf(";")
                val updatedInput = if (lastSeparatorIndex != -1) {
                    input.substring(0, lastSeparatorIndex + 1)
                } else {
                    ""
                }
                val newInput = "$updatedInput$t;"
                mBinding.etDiagnosis.setText(newInput)
                mBinding.etDiagnosis.setSelection(newInput.length)


                // Written here as well because the watcher copies the text into the draft only
                // while its touch gate is armed.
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
        // Same replacement rule as the diagnosis list, applied to the dialectical field and to
        // herbsPreInfo.dialectic.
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
        // Inside run the receiver is herbsPreInfo, so dosesCount here is herbsPreInfo.dosesCount,
        // not the fragment's string field. The total is the per-dose fee times the dose count:
        // 2.50 per dose and 30 doses show "75.00元" and store 75.0. With no per-dose fee nothing
        // changes.
        oneDoseDiagnosisFee?.let {
            //总诊断费 = 剂数*每剂诊断费
            mBinding.tvDiagnosisFee.text = "${it.multiply(BigDecimal(dosesCount))}元"
            herbsPreInfo.diagnosisFee = it.multiply(BigDecimal(dosesCount)).toDouble()
        }
    }

    private fun calculateServiceFee() = herbsPreInfo.run {
        // Same rule for the service fee: 1.5 per dose and 60 doses show "90.0元" and store 90.0.
        oneDoseServiceFee?.let {
            //服务费（元）=每剂服务费单价*剂量
            mBinding.tvServiceFee.text = "${it.multiply(BigDecimal(dosesCount))}元"
            herbsPreInfo.serviceFee = it.multiply(BigDecimal(dosesCount)).toDouble()
        }
    }

    /**
     * Sets the normal-prescription state first and applies the agreement overrides after it. After
     * isAgreementRx turns false, a call therefore restores the add-herbs label, the tips, the
     * supplier switch and the rbJX1/rbJX2 look and state.
     */
    private fun updateAgreementRxUI() {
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
        // Stored fees show as whole yuan, truncated, so 75.5 shows "75元"; a fee of zero or less
        // shows the placeholder chosen above.
        mBinding.tvDiagnosisFee.text =
            if (herbsPreInfo.diagnosisFee > 0) "${herbsPreInfo.diagnosisFee.toInt()}元" else feeHint
        mBinding.tvServiceFee.text =
            if (herbsPreInfo.serviceFee > 0) "${herbsPreInfo.serviceFee.toInt()}元" else feeHint
        if (isAgreementRx) {
            // Snapshot of the agreement's dose count for the keyboard-hide check. An agreement
            // prescription's dosage form can't be changed, so rbJX1 and rbJX2 are greyed and
            // disabled, and both fees are recomputed from the per-dose prices.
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
            // Only types 3 and 4 restyle rbJX3 and rbJX4: the chosen one gets the highlighted
            // background and the other the grey one. Any other value leaves both as they were.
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

    private fun updatePrescriptionUI() {
        LogCUtils.d("updatePrescriptionUI")

        // Copies the draft into the views. The prescription observer resets the touch gates before
        // calling this, so these setText calls don't feed the watchers back into the draft.
        mBinding.etPreName.setText(herbsPreInfo.prescriptionName)
        // The default tip is for a prefilled last prescription; buyDrugsRequireType 2 and 3
        // replace it. The tip row itself is shown only by lastHerbsPrescriptionLiveData.
        mBinding.tvTipContent.text = "已为您自动填写上次处方内容"
        when (herbsPreInfo.buyDrugsRequireType) {
            2 -> mBinding.tvTipContent.text = "已为您自动填写患者选购的药品"
            3 -> mBinding.tvTipContent.text = "已为您自动填写患者申请的续方"
        }

        mBinding.etDiagnosis.setText(herbsPreInfo.clinicalDiagnosis)
        mBinding.etDialectical.setText(herbsPreInfo.dialectic)
        mBinding.etNum1.setText(herbsPreInfo.dosesCount.toString())
        mBinding.etNum2.setText(herbsPreInfo.dosesPerDay.toString())
        mBinding.etNum3.setText(herbsPreInfo.timesPerDose.toString())

        // Reads back the counts just written into the fields, so it gets the draft's ints, for
        // example 7 doses and 1 per day.
        calculateDays(
            mBinding.etNum1.text.toString().toInt(),
            mBinding.etNum2.text.toString().toInt()
        )

        when (herbsPreInfo.usageType) {
            1 -> mBinding.rbUsage1.isChecked = true
            2 -> mBinding.rbUsage2.isChecked = true
        }

        // Types 3 and 4 leave both rbJX1 and rbJX2 unchecked, and updateAgreementRxUI styles them.
        // Any other value leaves the buttons as they were.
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

        // hideDetail 0 checks rbVisible and 1 checks rbInvisible; checkHerbsStock reads the choice
        // again from the checked button's label before submitting.
        when (herbsPreInfo.hideDetail) {
            0 -> mBinding.rbVisible.isChecked = true
            1 -> mBinding.rbInvisible.isChecked = true
        }

        updateStatistics(herbsPreInfo.selectHerbs.herbsItem)

        showPrescriptionDetails()

        // Each fee label gets the placeholder first, then the whole-yuan value if a fee is set.
        // updateAgreementRxUI runs last, so agreement prescriptions end with their computed fees
        // and locked controls.
        mBinding.etDoctorOrder.setText(viewModel.doctorRemind)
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
        // The title reads "dosageName·supplierName" normally and "supplierName·精品" for supplier
        // type 30. tvHerbsTips appears for type 30 or dosage type 2, with the text last set by
        // updateAgreementRxUI.
        LogCUtils.d("supplier = $supplier")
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

        // For dosage type 2 the dosage-form group clJX is hidden and every herb gets showDeyType
        // false; for any other dosage type every herb gets true. The adapter then redraws so the
        // rows follow the flag.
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

        herbsInEditPreAdapter?.notifyDataSetChanged()
    }

    override fun addObserve() {
        super.addObserve()
        // These observers are bound to the fragment's own lifecycle, not to its view's.
        viewModel.standardLiveData.observe(this) {
            initDiagnosis()
        }
        // Only the complete button's look changes; its click runs the full checks either way.
        viewModel.checkPreLiveData.observe(this) {
            LogCUtils.d("checkPreLiveData = $it")
            if (it) {
                mBinding.includeBottomStats.tvComplete.setBackgroundResource(R.drawable.bg_gradient_ff4d4d_fc7373_r20)
            } else {
                mBinding.includeBottomStats.tvComplete.setBackgroundResource(R.drawable.bg_cbced1_round_38)
            }
        }
        // After a fixed-point refresh the patient is reloaded, and the patient observer redoes the
        // header, reimbursement, diagnosis view and day tips.
        viewModel.refreshPointLiveData.observe(this) {
            if (isRefreshPoint)
                ToastUtils.showShort("更新定点成功")
            viewModel.businessLiveData.value?.patientId?.apply {
                viewModel.getPatientInfo(this.toString())
            }
        }

        // A true result after a template save shows a toast and closes the activity; false does
        // nothing.
        viewModel.addOrUpdatePrescriptionLiveData.observe(this) {
            LogCUtils.d("updateUsedPrescriptionLiveData = $it")
            if (it) {
                ToastUtils.showShort("保存成功")
                activity?.finish()
            }
        }

        // Replaces the list. If the draft names a supplier type, the entry with that type and the
        // draft's dosageType becomes the selection.
        viewModel.supplierListIncContentLiveData.observe(this) {
            supplierList.clear()
            supplierList.addAll(it)
            herbsPreInfo.supplierType?.let { type ->
                val findSupplier =
                    supplierList.find { i -> i.chineseMedicineSupplierType == type && i.dosageType == herbsPreInfo.dosageType }
                findSupplier?.let {
                    viewModel.selectSupplierLiveData.value = it
                }
            }?:{
                // Runs when supplierType is null and also when no entry matches, because the let
                // above then yields null. With an empty list nothing is selected.
                if (supplierList.size>0){
                    LogCUtils.d("supplierList[0] = ${supplierList[0]}")
                    viewModel.selectSupplierLiveData.value = supplierList[0]
                }
            }()
        }
        viewModel.selectSupplierLiveData.observe(this) { supplier ->
            LogCUtils.d("selectSupplierLiveData = $supplier")
            // switchSupplier restyles the supplier header and the herbs' dosage display for each
            // new selection.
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
        // The lists are taken into the form also while another page of the prescription shows (the
        // reminders' page waits for them there), so they are observed for as long as the activity.
        viewModel.localMedication.observe(requireActivity()) { list ->
            LogCUtils.d("localMedication = $list")
            // An empty list asks for getChineseMedicineInfo once (see getMedicineInfo). A
            // non-empty one rebuilds medicationTimeList with every entry unselected and
            // republishes the reminder info.
            if (list.isEmpty()){
                if (!getMedicineInfo){
                    getMedicineInfo = true
                    viewModel.getChineseMedicineInfo()
                }
            }else {
                // Rebuilding clears any choice the doctor had made in this list; the entries take
                // the names exactly as they arrive.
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
        viewModel.localDeType.observe(requireActivity()) { list ->
            LogCUtils.d("localDeType = $list")
            // Same handling for decoction types, whose entries keep both code and name.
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

        viewModel.localForbidden.observe(requireActivity()) { list ->
            LogCUtils.d("localForbidden = $list")
            // Same handling for forbidden items.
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
        // The reminder info from the view model replaces the draft's, and the order field shows
        // viewModel.doctorRemind, the text the view model exposes for it.
        viewModel.doctorRemindLiveData.observe(this) {
            LogCUtils.d("doctorRemindLiveData = $it")
            herbsPreInfo.doctorRemindInfo = it
            mBinding.etDoctorOrder.setText(viewModel.doctorRemind)
        }

        // The prefill tip row is shown only when the result is true.
        viewModel.lastHerbsPrescriptionLiveData.observe(this) { savePrescriptionStatus ->
            mBinding.llTopTips.visibility = View.GONE
            if (savePrescriptionStatus)
                mBinding.llTopTips.visibility = View.VISIBLE
        }

        viewModel.herbsPrescriptionLiveData.observe(this) {
            LogCUtils.d(" herbsPrescriptionLiveData = $it")
            // A whole prescription arrived, for example a previous one, a template or the blank
            // one from clearPrescription. The gates are reset first so the setText calls in
            // updatePrescriptionUI don't write back or search.
            isDiagnosisLister = false
            isDialecticalLister = false
            isNum1lLister = false
            isNum2lLister = false
            isNum3lLister = false
            // The supplier must match on both type and dosage type; with no match the current
            // selection stays.
            val findSupplier =
                supplierList.find { i -> i.chineseMedicineSupplierType == it.supplierType && i.dosageType == it.dosageType }
            findSupplier?.let { supplier ->
                viewModel.selectSupplierLiveData.value = supplier
            }

            // A prescription counts as an agreement prescription exactly when its agreementRxNo is
            // non-null.
            isAgreementRx = false
            it.agreementRxNo?.let {
                isAgreementRx = true
            }
            // The view model's reference is set first and this fragment's after it, so both point
            // at the new object before the UI reads it.
            viewModel.herbsPreInfo = it
            showPrescriptionDetails()
            herbsPreInfo = it
            updatePrescriptionUI()
            if (!isReimburseChange) {
                initReimburse()
            }
            initDiagnosis()
            // Republishing the herbs runs the herbs observer, which updates statistics, the list
            // and, outside templates, the stock check.
            viewModel.selectHerbsLiveData.value = it.selectHerbs
        }

        viewModel.diagnosisByKeyLiveData.observe(this) {
            LogCUtils.d("diagnosisByKeyLiveData = $it")
            // popBus tells which field searched last.
            if (popBus == 1) {
                showDiagnosisPop(it)
            } else {
                showDialecticalPop(it)
            }
        }
        //处方草药数据被更新时
        viewModel.selectHerbsLiveData.observe(this) {
            LogCUtils.d("selectHerbsLiveData = $it")
            // Herb changes replace the draft's herbs and rerun the template completeness check;
            // the list is hidden while it is empty.
            herbsPreInfo.selectHerbs = it
            viewModel.checkTemplateIsComplete()
            // 处方数量传入
            updateStatistics(it.herbsItem)
            showPrescriptionDetails()
            // 当没有数据显示时,不显示列表
            mBinding.rvHerbs.visibility = if (it.herbsItem.isEmpty()) View.GONE else View.VISIBLE
            herbsInEditPreAdapter.setList(it.herbsItem)
            // Stock is not checked for templates or for empty lists; the answer comes back through
            // checkHerbsStockLiveData.
            if (prescribingBus != PrescribingBus.EDIT_PRESCRIBING && it.herbsItem.size > 0) {
                viewModel.checkHerbsStock(herbsPreInfo)
            }
        }
        viewModel.checkHerbsStockLiveData.observe(this) {
            LogCUtils.d("checkHerbsStockLiveData = $it")
            LogCUtils.d("herbsPrescriptionInfo = $herbsPreInfo")
            // Templates ignore stock results.
            if (prescribingBus == PrescribingBus.EDIT_PRESCRIBING) {
                return@observe
            }
            // A missing remainUsedDay becomes 0, which calculateDays shows as "还能开0天用量" for an
            // insured patient.
            herbsPreInfo.remainUsedDay = it.remainUsedDay ?: 0
            calculateDays(herbsPreInfo.dosesCount, herbsPreInfo.dosesPerDay)
            // Results are matched to herbs by name. The first herb with that name takes the stock,
            // price and codes, and herbs missing from the result keep their old values.
            it.drugInfoList.forEach { data ->
                val herbsItem =
                    herbsPreInfo.selectHerbs.herbsItem.find { herbs -> herbs.herbName == data.drugName }
                herbsItem?.apply {
                    stock = data.stock
                    // Going through the string keeps the decimal as printed: if clinicPrice is a
                    // Double 0.1, BigDecimal("0.1") is exactly 0.1, whereas BigDecimal(0.1) would
                    // carry binary error.
                    clinicPrice = BigDecimal("${data.clinicPrice}")
                    platformCode = data.platformCode
                    specCode = data.specCode
                    expectInsuReduceMoney = data.expectInsuReduceMoney
                }
            }
            // Only purchase forms redraw the list, statistics and total here; other businesses get
            // these from the herbs observer.
            if (prescribingBus == PrescribingBus.BUY_MEDICINE) {
                herbsInEditPreAdapter.notifyDataSetChanged()
                updateStatistics(herbsPreInfo.selectHerbs.herbsItem)
                showPrescriptionDetails()
            }
            // Only a request started from the complete button gets past this check. The flag is
            // consumed first, so a later result does not open the preview again.
            if (isComplete) {
                isComplete = false
                // Each herb needs weight times doses in stock: 10 g and 7 doses need 70, so a
                // stock of 60 stops with a toast naming the herb and the preview does not open.
                val herbsItem = herbsPreInfo.selectHerbs.herbsItem.find {
                    it.stock < it.weight * herbsPreInfo.dosesCount
                }
                herbsItem?.apply {
                    ToastUtils.showLong("乘以剂量后,${this.herbName}库存不足")
                    return@observe
                }
                // The insurance opt-out is copied into the draft just before the draft is handed
                // to the preview as its argument.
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
            // The patient's names, age, gender and authentication are copied into the shared
            // business data; with no business data nothing is copied.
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
            // Header, reimbursement, diagnosis view and day tips are redone here because each of
            // them reads patientBean.
            updatePatientInfo(it)
            initReimburse()
            initDiagnosis()
            calculateDays(herbsPreInfo.dosesCount, herbsPreInfo.dosesPerDay)
        }
    }

    //region 诊断view
    private fun initDiagnosis() {
        // The structured diagnosis view replaces the two plain fields when the doctor may use
        // insurance and either a template is being edited or the patient is insured.
        // removeAllViews runs first, so there is only one such view even though several observers
        // call this.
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
            mBinding.rlDiagnosis.removeAllViews()
            mBinding.rlDiagnosis.addView(
                HerbsDiagnosisView(requireContext(), requireActivity(), viewModel)
            )
        }

    }

    //endregion

    //region  保险信息
    private fun initReimburse() {
        // Nothing happens until a patient is loaded, and the insurance cases apply only to a
        // doctor allowed insurance. (insured, not fixed, no chronic) gives type 1, (insured,
        // fixed, no chronic) type 2, (insured, not fixed, chronic) type 3 and (insured, fixed,
        // chronic) type 4; anything else hides the insurance rows.
        patientBean?.let {
            mBinding.clReimbursementType.visibility = View.VISIBLE
            insuranceType = it.insuranceType.takeUnless { it.isNullOrBlank() } ?: "医保"
            val (insuranceFlag, insuranceFixPointFlag, chronicDiseasesFlag) = Triple(
                it.insuranceFlag, it.insuranceFixPointFlag, it.chronicDiseasesFlag
            )
            chronicDiseaseList = it.chronicDiseases
            when {
                (insuChineseDrugDoctor)
                        // 医保，未定点
                        && (insuranceFlag && !insuranceFixPointFlag && !chronicDiseasesFlag) -> {
                    // The visibility arguments follow setInsuranceVisibility's order:
                    // tvInsurance1, tvInsurance2, reimbursement row, refresh point, chronic
                    // selector, tvText, disease type. Here the refresh-point button shows because
                    // the patient has no fixed point.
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
                    // Fixed point without chronic cover: the same rows as type 1, but the
                    // refresh-point button is hidden.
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
                    // selection. The code written to herbsPreInfo is the selected entry's code.
                    var node = viewModel.herbsPrescriptionLiveData.value?.chronicDiseCode ?: ""
                    // Example: with codes A and B and stored code B, B is checked and "B" is
                    // written. With the stored code empty or unknown, A is checked and "A" is
                    // written. With an empty list, the stored code and the last checkedChronicName
                    // are used as they are.
                    chronicDiseaseList?.takeIf { it.isNotEmpty() }?.let { list ->
                        val selectedChronic =
                            list.find { it.chronicCode == node }
                                ?: list[0]
                        checkedChronicName = selectedChronic.chronicName
                        node = selectedChronic.chronicCode ?: node
                        list.forEach {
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
                    // empty list or an unmatched code also yields null and reaches the run block.
                    viewModel.herbsPrescriptionLiveData.value?.chronicDiseCode
                        ?.takeIf { it.isNotBlank() }
                        ?.let { chronicCode ->
                            chronicDiseaseList?.let { list ->
                                if (list.isNotEmpty()) {
                                    // When the stored code matches, only that entry is checked and
                                    // type 4 is written with the disease row shown. The let then
                                    // yields Unit, so the run block below is skipped.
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
                                } else null
                            }
                        }
                        ?: run {
                            // The fallback shows the ordinary outpatient text, writes type 2 with
                            // an empty code and hides the disease row; the refresh-point button
                            // stays hidden in both branches.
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
                    // dialogType is 4 in both outcomes, so the chronic dialog opens with 4 even
                    // after the fallback to type 2.
                    dialogType = 4
                    setupChronicSelect()
                }

                else -> {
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
        // Changes both the views and the draft: reimburseBusId and chronicDiseCode travel with the
        // draft into the preview, and the non-chronic types write an empty code.
        mBinding.apply {
            tvInsurance2.text = insuranceType
            tvReimbursementType.text = reimbursementText
            tvContent.text = content
            tvDiseaseType.text = chronicName
        }

        reimburseBusId = reimbursementType
        herbsPreInfo.reimburseBusId = reimbursementType
        herbsPreInfo.chronicDiseCode = chronicCode
    }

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
        // The listener is replaced on each initReimburse call and reads the list, dialogType and
        // opt-out when tapped; the choice comes back through ChronicSelectCallBack bound to this
        // fragment.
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

            // Authenticated patients show their real name, age and sex, where gender 1 shows "男"
            // and any other value "女"; other patients show only their nickname.
            if (patientBean.authentication) {
                llPatientInfo.visibility = View.VISIBLE
                tvPatientName.text = patientBean.realName
                tvPatientAge.text = "${patientBean.age}岁"
                tvPatientSex.text = "女"
                if (patientBean.gender == 1) tvPatientSex.text = "男"
            } else {
                llPatientInfoNotRealName.visibility = View.VISIBLE
                tvPatientNameNotRealName.text = patientBean.nickName
            }
        }
    }


    //endregion

    // 注册页面各控件的点击、触摸、选择及输入监听
    private fun initLister() {

        // rbJX1 and rbJX2 are kept exclusive by hand and write wayDosageType 1 or 2. For agreement
        // prescriptions they are disabled, so these clicks don't fire.
        mBinding.rbJX1.setOnClickListener {
            mBinding.rbJX1.isChecked = true
            mBinding.rbJX2.isChecked = false
            herbsPreInfo.wayDosageType = 1
        }

        mBinding.rbJX2.setOnClickListener {
            mBinding.rbJX1.isChecked = false
            mBinding.rbJX2.isChecked = true
            herbsPreInfo.wayDosageType = 2
        }

        mBinding.etPreName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the count as "n/10", keeps the name in the draft and reruns the view model's
            // completeness check.
            override fun afterTextChanged(s: Editable?) {
                val length = mBinding.etPreName.text.length
                mBinding.tvHosNameLength.text = "$length/10"
                herbsPreInfo.prescriptionName = mBinding.etPreName.text.toString()
                viewModel.checkTemplateIsComplete()
            }

        })

        // The supplier list receives the current herbs as its argument.
        mBinding.tvSwitchSupplier.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "更换")

            val action: HerbsPrescriptionFragmentDirections.ActionPrescriptionChineseFragmentToSupplierListFragment =
                HerbsPrescriptionFragmentDirections.actionPrescriptionChineseFragmentToSupplierListFragment(
                    herbsPreInfo.selectHerbs
                )
            findNavController().navigate(action)
        }



        // Returning false lets the EditText handle the touch as usual (focus, cursor, keyboard);
        // the listener only arms the gate when the finger lifts.
        mBinding.etDiagnosis.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                isDiagnosisLister = true
            }
            false
        }

        mBinding.etDialectical.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                isDialecticalLister = true
            }
            false
        }

        mBinding.etNum1.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                isNum1lLister = true
            }
            false
        }

        mBinding.etNum2.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                isNum2lLister = true
            }
            false
        }

        mBinding.etNum3.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                isNum3lLister = true
            }
            false
        }

        // Back closes the whole activity instead of popping only this fragment.
        mBinding.titleBar.leftView.setOnClickListener {
            activity?.finish()
        }

        // Opens the patient's detail page in WebViewActivity, with the patient id taken from the
        // business data.
        mBinding.llPatientTitle.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "患者信息")
            val patientId = viewModel.businessLiveData.value?.patientId
            LogCUtils.d("跳转患者详情 patientId = $patientId")
            val url: String = MyApplication.homeUrlNew + "/patient/detail?patientId=$patientId&isMyPatientPush=true"
            startActivity(WebViewActivity.newIntent(context, url, ""))
        }

        mBinding.ivServiceFeeIcon.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "药事服务费-ICON")
            LookTipDialog(mContext, 1).show()
        }

        mBinding.tvIsVisibleIcon.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "是否可见-ICON")
            LookTipDialog(mContext, 2).show()
        }

        // Agreement prescriptions refuse fee edits with a toast. Otherwise DefaultFeeDialog's
        // choice comes back through ServiceFeeSelectListener, which is bound to this fragment.
        mBinding.tvServiceFee.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "药事服务费-去设置")
            if (isAgreementRx) {
                ToastUtils.showShort("协定方医事服务费不允许修改")
                return@setOnClickListener
            }
            DefaultFeeDialog(mContext,"医事服务费", ServiceFeeSelectListener(this)).show()
        }

        // Same for the diagnosis fee, through DiagnosisFeeSelectListener.
        mBinding.tvDiagnosisFee.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "诊金-去设置")
            if (isAgreementRx) {
                ToastUtils.showShort("协定方诊金不允许修改")
                return@setOnClickListener
            }
            DefaultFeeDialog(mContext,"诊金", DiagnosisFeeSelectListener(this)).show()
        }

        mBinding.etNum1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogCUtils.d("总剂 s = $s")
                // Changes are ignored until the user touches the field. Clearing a bad value below
                // fires this again with "", which the empty check stops.
                if (!isNum1lLister) return

                if (s.toString().isEmpty()) return

                val num1 = s.toString().toInt()
                // 0 is refused: a toast, the field is emptied and the draft keeps its count.
                if (num1 <= 0) {
                    ToastUtils.showShort("不能小于1")
                    mBinding.etNum1.setText("")
                    mBinding.etNum1.setSelection(0)
                    return
                }

                // The per-day count is needed too, because the days come from getDays(doses, per
                // day); while it is empty nothing is stored.
                val num2 = mBinding.etNum2.text.toString()
                if (num2.isEmpty()) return


                // The fees follow the new count through herbsPreInfo.run, so a per-dose fee of 3
                // and 14 doses give 42; the days and the total are then refreshed.
                herbsPreInfo.dosesCount = num1

                calculateDiagnosisFee()
                calculateServiceFee()   //剂量改变,重新计算医事服务费

                calculateDays(num1, num2.toInt())
                showPrescriptionDetails()


            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding.etNum2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogCUtils.d("每日剂量 s = $s")
                // Same guards for the per-day count, which stores dosesPerDay and refreshes only
                // the days; fees and total don't depend on it.
                if (!isNum2lLister) return

                if (s.toString().isEmpty()) return

                val num2 = s.toString().toInt()
                if (num2 <= 0) {
                    ToastUtils.showShort("不能小于1")
                    mBinding.etNum2.setText("")
                    mBinding.etNum2.setSelection(0)
                    return
                }
                val num1 = mBinding.etNum1.text.toString()
                if (num1.isEmpty()) return


                herbsPreInfo.dosesPerDay = num2
                calculateDays(num1.toInt(), num2)

            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding.etNum3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogCUtils.d("每剂分几次 s = $s")
                // Times per dose is only stored; nothing is recomputed from it.
                if (!isNum3lLister) return

                if (s.toString().isEmpty()) return

                val num3 = s.toString().toInt()
                if (num3 <= 0) {
                    ToastUtils.showShort("不能小于1")
                    mBinding.etNum3.setText("")
                    mBinding.etNum3.setSelection(0)
                    return
                }


                herbsPreInfo.timesPerDose = num3
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding.etDiagnosis.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                LogCUtils.d("etDiagnosis = $s")

                LogCUtils.d("isDiagnosisLister = $isDiagnosisLister")
                // The whole text becomes the diagnosis, and the keyword is the part after the last
                // ';'. "感冒;咳" searches "咳" and "感冒;" searches nothing. Each armed keystroke sends
                // a new search.
                if (!isDiagnosisLister) return

                herbsPreInfo.clinicalDiagnosis = s.toString()
                viewModel.checkTemplateIsComplete()

                val keyWord = if (s.toString().contains(";")) {
                    s.toString().substring(s.toString().lastIndexOf(";") + 1)
                } else {
                    s.toString()
                }

                if (keyWord.isEmpty()) return

                popBus = 1
                viewModel.getStandardDiagnosis(keyWord, 1, 10)
            }

        })
        mBinding.etDialectical.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                LogCUtils.d("辨证 keyWord = $s")
                // Same rules for the dialectical field, with popBus set to 2.
                if (!isDialecticalLister) return

                herbsPreInfo.dialectic = s.toString()
                viewModel.checkTemplateIsComplete()

                val keyWord = if (s.toString().contains(";")) {
                    s.toString().substring(s.toString().lastIndexOf(";") + 1)
                } else {
                    s.toString()
                }

                if (keyWord.isEmpty()) return

                popBus = 2
                viewModel.getStandardDiagnosis(keyWord, 1, 10)
            }

        })

        mBinding.tvClear.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "点击清空")
            clearPrescription()
        }

        // usageType follows the checked id; checkHerbsStock derives it again from the button's
        // label before submitting.
        mBinding.rgUsage.setOnCheckedChangeListener { _, checkedId ->
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "用法")
            when (checkedId) {
                R.id.rbUsage1 -> {
                    herbsPreInfo.usageType = 1
                }
                R.id.rbUsage2 -> {
                    herbsPreInfo.usageType = 2
                }
            }
        }

        mBinding.rgIsVisible.setOnCheckedChangeListener { _, checkedId ->
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "是否可见")
            when (checkedId) {
                R.id.rbVisible -> {
                    herbsPreInfo.hideDetail = 0
                }
                R.id.rbInvisible -> {
                    herbsPreInfo.hideDetail = 1
                }
            }
        }


        // For an agreement prescription this button reads "切换回普通中药处方" and clears the form back to
        // a normal prescription; otherwise it opens the herb editor with the current herbs.
        mBinding.tvAddHerbs.setOnClickListener {
            if (isAgreementRx) {
                clearPrescription()
            } else {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "编辑药材")

                val action: HerbsPrescriptionFragmentDirections.ActionPrescriptionChineseFragmentToEditHerbsFragment =
                    HerbsPrescriptionFragmentDirections.actionPrescriptionChineseFragmentToEditHerbsFragment(
                        herbsPreInfo.selectHerbs
                    )
                findNavController().navigate(action)
            }
        }

        mBinding.etDoctorOrder.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "医嘱")
            findNavController().navigate(R.id.action_prescriptionChineseFragment_to_doctorOrderFragment)
        }

        //刷新定点
        mBinding.tvRefreshPoint.setOnClickListener {
            // Works only with a known patient id; the flag makes the result observer show its
            // toast.
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "刷新定点")

            val patientId = viewModel.businessLiveData.value?.patientId
            patientId?.let {
                isRefreshPoint = true
                viewModel.refreshPoint(it.toString(), isRefreshPoint)
            }
        }

        mBinding.tvMyPrescription.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "我的处方库")
            findNavController().navigate(R.id.action_prescriptionChineseFragment_to_myPrescriptionListFragment)
        }

        // Opens the western form with SWITCH_PRESCRIBING for the same patient; without a patient
        // id nothing happens.
        mBinding.titleBar.rightView.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "西药处方")
            val patientId = viewModel.businessLiveData.value?.patientId
            patientId?.let {
                val resData = BasicRequest.WesternBusinessData()

                resData.business = PrescribingBus.SWITCH_PRESCRIBING.ordinal
                resData.patientId = it.toString()

                val intent = WesternMedicinePrescriptionActivity.newIntent(context, resData)
                startActivity(intent)
            }
        }


        herbsInEditPreAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivReTip) {
                // The tip icon in a herb row opens the tip dialog with type 4.
                LookTipDialog(mContext, 4).show()
            }
        }

        mBinding.includeBottomStats.tvComplete.setOnClickListener {
            when (prescribingBus) {
                PrescribingBus.EDIT_PRESCRIBING -> {
                    PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "保存")
                }
                else -> {
                    PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "完成")
                }
            }

            //    判断星期四，22点以后
            val calendar = Calendar.getInstance()
            // DAY_OF_WEEK counts from Sunday as 1, so 5 is Thursday. On Thursday at 22:30, an
            // insured patient who uses insurance gets the maintenance dialog, and its callback
            // goes on to the checks. At 21:59, or with the opt-out, the checks run at once.
            val dayOWeek = calendar[Calendar.DAY_OF_WEEK] // 获取星期
            val hour = calendar[Calendar.HOUR_OF_DAY] // 时  12小时类型则是 Calendar.HOUR

            if (patientBean != null && patientBean!!.insuranceFlag && !mNotUseInsurance && dayOWeek == 5 && hour >= 22) {

                SystemMaintenanceTipDialog(requireContext()) {
                    checkHerbsPrescription()
                }.show()
            } else {
                checkHerbsPrescription()
            }
        }

        mBinding.includeBottomStats.tvShowDetail.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "查看明细")

            // The statistics dialog gets the view model and the opt-out, and its callback asks the
            // view model for getHerbsTotalFee.
            LookHerbsStatisticsDialog(
                requireContext(),
                "完成",
                viewModel,
                mNotUseInsurance
            ) {
                viewModel.getHerbsTotalFee()
            }.show()
        }

        //键盘监听
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            if (height > 0) {
                LogCUtils.d(TAG, "height > 0")
            } else {
                // When the keyboard hides, an empty per-day field becomes "1". For agreements, a
                // dose count other than 30 or 60 is replaced by the snapshot: typing 45 stores 45
                // through the watcher, then hiding the keyboard puts "30" back, and the armed
                // watcher writes 30 and recomputes fees. The listener sits on the activity, so it
                // fires for any screen there.
                LogCUtils.d(TAG, "height > 0 else")
                // 这里写键盘隐藏的代码
                if (mBinding.etNum2.text.toString().trim().isEmpty()) {
                    mBinding.etNum2.setText("1")
                    mBinding.etNum2.setSelection(1)
                }
                if (isAgreementRx && herbsPreInfo.dosesCount != 30 && herbsPreInfo.dosesCount != 60) {
                    if (dosesCount.isNotEmpty()) {
                        ToastUtils.showShort("协定方只能填30或60剂")

                        mBinding.etNum1.setText(dosesCount)
                        mBinding.etNum1.setSelection(dosesCount.length)
                    }
                }

            }
        }


    }

    /**中药参数初始化，更新UI*/
    private fun clearPrescription() {
        // Leaves agreement mode first, so the layout reverts before the blank draft arrives.
        if (isAgreementRx) {
            isAgreementRx = false
            updateAgreementRxUI()
        }

        // The first loaded supplier becomes the selection; with no suppliers loaded the current
        // one stays.
        supplierList.firstOrNull()?.let { selectSupplier ->
            LogCUtils.d("supplierList[0] = $selectSupplier")
            viewModel.selectSupplierLiveData.value = selectSupplier
        }

        herbsPreInfo.selectHerbs.herbsItem.clear()

        // The extra note and every selection in the reminder info held by the view model are
        // reset.
        val doctorRemindInfo = viewModel.doctorRemindLiveData.value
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
        // The blank draft goes through herbsPrescriptionLiveData, so the observer rebuilds the
        // whole form from defaults, the same way it does for a loaded prescription.
        val herbsPrescriptionInfo = HerbsPrescription.HerbsPrescriptionInfo()
        viewModel.herbsPrescriptionLiveData.value = herbsPrescriptionInfo
        getMBinding().llTopTips.visibility = View.GONE
    }

    /**刷新每天处方，是否超30天提示*/
    internal fun calculateDays(num1: Int, num2: Int) {
        // The days come from the view model's getDays, and templates get only the day count.
        // Otherwise the tips start hidden and show only for an insured patient, an insurance
        // doctor and no opt-out: over 7 days the bottom tip, over 30 "超过30天", and for
        // remainUsedDay of 0 or more the remaining-days tip. So 35 days with 5 remaining show all
        // three.
        val days = viewModel.getDays(num1, num2)
        getMBinding().tvDays.text = "${days}天"

        if (prescribingBus == PrescribingBus.EDIT_PRESCRIBING) return
        getMBinding().tvDaysTips.visibility = View.GONE
        getMBinding().tvDaysTips2.visibility = View.GONE
        getMBinding().llBottomTips.visibility = View.GONE

        val insurance = patientBean?.insuranceFlag ?: false
        if (insurance && insuChineseDrugDoctor && !mNotUseInsurance) {
            if (days > 7) {
                getMBinding().llBottomTips.visibility = View.VISIBLE
            }
            if (days > 30) {
                getMBinding().tvDaysTips.visibility = View.VISIBLE
                getMBinding().tvDaysTips.text = "超过30天"
            }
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
        // The checks run in order and stop at the first failure with a toast. Diagnosis and
        // dialectical text come from the draft, not the fields, and each must be 1 to 50
        // characters after trimming. Dose count, per-day count and times per dose come from the
        // fields and must be at least 1. Each count that passes is written into the draft.
        if (clinicalDiagnosis.isEmpty()) {
            ToastUtils.showShort("请输入辨病")
            return
        }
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
        val dosesCountText = getMBinding().etNum1.text.toString().trim()
        if (dosesCountText.isEmpty()) {
            ToastUtils.showShort("请输入剂数")
            return
        } else if (dosesCountText.toInt() <= 0) {
            ToastUtils.showShort("剂数不能小于1")
            return
        }
        // Agreement prescriptions accept only 30 or 60 doses.
        if (isAgreementRx && dosesCountText.toInt() != 30 && dosesCountText.toInt() != 60) {
            ToastUtils.showShort("协定方只能填30或60剂")
            return
        }
        herbsPreInfo.dosesCount = dosesCountText.toInt()
        //每日剂量
        val dosesPerDayText = getMBinding().etNum2.text.toString().trim()
        if (dosesPerDayText.isEmpty()) {
            ToastUtils.showShort("请输入每日剂量")
            return
        } else if (dosesPerDayText.toInt() <= 0) {
            ToastUtils.showShort("每日剂量不能小于1")
            return
        }
        herbsPreInfo.dosesPerDay = dosesPerDayText.toInt()
        //每剂次数
        val timesPerDoseText = getMBinding().etNum3.text.toString().trim()
        if (timesPerDoseText.isEmpty()) {
            ToastUtils.showShort("请输入每剂次数")
            return
        } else if (timesPerDoseText.toInt() <= 0) {
            ToastUtils.showShort("每剂次数不能小于1")
            return
        }
        herbsPreInfo.timesPerDose = timesPerDoseText.toInt()

        viewModel.run {
            // While insurance is in use, a pay-limit breach opens HerbsPaymentLimitsDialog. Going
            // on leads to the over-days dialog when isOverOrBigDays holds, otherwise to the stock
            // step, and closing opens the herb editor. Without a breach, isOverOrBigDays with
            // insurance opens the over-days dialog; otherwise the stock step runs at once.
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

    private fun checkHerbsStock(){
        //校验当前的处方库存

        if (mBinding.rgUsage.checkedRadioButtonId != -1) {
            // usageType is taken again from the checked button's label: "内服" gives 1 and "外用"
            // gives 2, and any other label keeps the stored value.
            val radioButton = mBinding.rgUsage.findViewById<RadioButton>(mBinding.rgUsage.checkedRadioButtonId)!!
            val selectedText = radioButton.text.toString().trim()
            if (selectedText == "内服") {
                herbsPreInfo.usageType = 1
            } else if (selectedText == "外用") {
                herbsPreInfo.usageType = 2
            }
        }

        when(prescribingBus){
            PrescribingBus.EDIT_PRESCRIBING-> {
                // Templates are saved here with no stock check; a successful save closes the
                // activity through addOrUpdatePrescriptionLiveData.
                viewModel.addOrUpdatePrescriptionTem(herbsPreInfo)
            }
            else->{

                if (mBinding.rgIsVisible.checkedRadioButtonId != -1) {
                    val radioButton = mBinding.rgIsVisible.findViewById<RadioButton>(mBinding.rgIsVisible.checkedRadioButtonId)!!
                    val selectedText = radioButton.text.toString().trim()
                    // The visibility choice comes from the label: "支持" gives 0 and any other label
                    // 1.
                    herbsPreInfo.hideDetail = if (selectedText == "支持") 0 else 1
                }

                try {
                    val diagnosisFeeText = mBinding.tvDiagnosisFee.text.toString().trim()
                    if (diagnosisFeeText != "去设置" && diagnosisFeeText != "免费") {
                        val cleanDiagnosisFee = diagnosisFeeText.substring(diagnosisFeeText.length - 1)
                        herbsPreInfo.diagnosisFee = cleanDiagnosisFee.toDouble()
                    }

                    val serviceFeeText = mBinding.tvServiceFee.text.toString().trim()
                    if (serviceFeeText != "去设置" && serviceFeeText != "免费") {
                        val cleanServiceFee = serviceFeeText.substring(serviceFeeText.length - 1)
                        herbsPreInfo.serviceFee = cleanServiceFee.toDouble()
                    }
                } catch (e: Exception) {

                }

                // Business data, dosage type, supplier type and supplier name are copied from the
                // view model, with defaults when missing (a new BusinessData, 1, 10 and "").
                // Dosage type 2 forces wayDosageType to 0, matching the dosage-form group that
                // switchSupplier hides for that type.
                herbsPreInfo.businessData=viewModel.businessLiveData.value?:HerbsPrescription.BusinessData()
                herbsPreInfo.dosageType=viewModel.selectSupplierLiveData.value?.dosageType?:1
                herbsPreInfo.supplierType=viewModel.selectSupplierLiveData.value?.chineseMedicineSupplierType?:10
                herbsPreInfo.supplierName=viewModel.selectSupplierLiveData.value?.supplierName?:""
                if(herbsPreInfo.dosageType==2){
                    herbsPreInfo.wayDosageType=0
                }
                herbsPreInfo.isAgreementRx = isAgreementRx

                // isComplete is raised right before the request, so its result goes on to the
                // preview (see the stock observer).
                isComplete=true
                viewModel.checkHerbsStock(herbsPreInfo)
            }
        }


    }
    private fun showOverNDaysDialog(){
        var onTowInterface = object : OnTowInterface {
            // Going on runs the stock step; closing scrolls the form toward the usage section.
            override fun onSuccess(any: Any, any2: Any) {
                checkHerbsStock()
            }

            override fun onClose(any: Any) {
                //获取usageModule 的 y 值，
                //获取nestedScrollView的y值
                val mLayout = IntArray(2)
                // The section's on-screen y is compared with the scroll offset, and when the
                // offset is smaller a smooth scroll to y plus height is posted. With y 900, height
                // 300 and scrollY 200, it scrolls to 1200.
                mBinding.llUsageModule.getLocationOnScreen(mLayout)
                val mLayoutHeight = mBinding.llUsageModule.height

                if(mBinding.nestedScrollView.scrollY < mLayout[1]){
                    mBinding.nestedScrollView.post {
                        mBinding.nestedScrollView.smoothScrollTo(0, mLayout[1] + mLayoutHeight)
                    }
                }            }
        }
        HerbsOverNDaysDialog(requireContext(), herbsPreInfo,onTowInterface).show()
    }


    fun showPrescriptionDetails(){
        // The total comes from the view model's getTotalPrice for the current draft, shown after
        // "￥".
        mBinding.includeBottomStats.tvTotalPrice.text="￥${viewModel.getTotalPrice(herbsPreInfo)}"
    }

}
