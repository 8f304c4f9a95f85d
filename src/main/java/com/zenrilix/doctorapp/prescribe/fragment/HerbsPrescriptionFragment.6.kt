package com.zenrilix.doctorapp.prescribe.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.base.BaseNavFragment
import com.zenrilix.common.dw.PageEventConstants
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentPrescriptionChineseBinding
import com.zenrilix.doctorapp.prescribe.dialog.LookTipDialog
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import com.zenrilix.doctorapp.ui.dialog.LookHerbsStatisticsDialog
import com.zenrilix.doctorapp.ui.main.medicineprescription.WesternMedicinePrescriptionActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.dialog.SystemMaintenanceTipDialog
import com.zenrilix.doctorapp.ui.main.sl.servicesetting.DefaultFeeDialog
import com.zenrilix.doctorapp.ui.webview.WebViewActivity
import java.util.Calendar

/**
 * Prescribing screen for herbal prescriptions; UI input is copied field by field into
 * herbsPreInfo, which must be initialised before any listener fires.
 */
open class HerbsPrescriptionFragment : BaseNavFragment<HerbsPrescriptionViewModel, FragmentPrescriptionChineseBinding>() {

    var mNotUseInsurance = false  //是否不勾选医保
    private var patientBean: BasicResponse.PatientInfo? = null

    private var isAgreementRx: Boolean = false

    /**
     * Each flag stays false until the user taps its field, so text set by code (templates,
     * restored values) is not treated as user input by the watchers below.
     */
    private var isNum1lLister = false
    private var isNum2lLister = false
    private var isNum3lLister = false
    private var isDiagnosisLister = false
    private var isDialecticalLister = false
    private var isRefreshPoint = false  //刷新定点时

    private var popBus = 0
    private lateinit var dosesCount: String    //协定方处方修改处方时,存放原始剂量

    lateinit var herbsPreInfo: HerbsPrescription.HerbsPrescriptionInfo
    private lateinit var prescribingBus: PrescribingBus

    // 注册页面各控件的点击、触摸、选择及输入监听
    private fun initLister() {

        // Both checks are set by hand so exactly one of the two stays checked and matches
        // wayDosageType (1 or 2).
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

            override fun afterTextChanged(s: Editable?) {
                // The counter shows the current length against 10, e.g. four characters gives
                // "4/10"; every edit re-checks template completeness.
                val length = mBinding.etPreName.text.length
                mBinding.tvHosNameLength.text = "$length/10"
                herbsPreInfo.prescriptionName = mBinding.etPreName.text.toString()
                viewModel.checkTemplateIsComplete()
            }

        })

        mBinding.tvSwitchSupplier.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "更换")

            val action: HerbsPrescriptionFragmentDirections.ActionPrescriptionChineseFragmentToSupplierListFragment =
                HerbsPrescriptionFragmentDirections.actionPrescriptionChineseFragmentToSupplierListFragment(
                    herbsPreInfo.selectHerbs
                )
            findNavController().navigate(action)
        }



        // Only ACTION_UP arms the flag; returning false lets the EditText still handle the touch
        // for focus and cursor.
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

        mBinding.titleBar.leftView.setOnClickListener {
            activity?.finish()
        }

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

        mBinding.tvServiceFee.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "药事服务费-去设置")
            // Agreement prescriptions keep their fees fixed, so the fee dialog is never opened for
            // them.
            if (isAgreementRx) {
                ToastUtils.showShort("协定方医事服务费不允许修改")
                return@setOnClickListener
            }
            DefaultFeeDialog(mContext,"医事服务费") {
                calculateServiceFee()
            }.show()
        }

        mBinding.tvDiagnosisFee.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "诊金-去设置")
            if (isAgreementRx) {
                ToastUtils.showShort("协定方诊金不允许修改")
                return@setOnClickListener
            }
            DefaultFeeDialog(mContext,"诊金") {
                calculateDiagnosisFee()
            }.show()
        }

        mBinding.etNum1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogCUtils.d("总剂 s = $s")
                // Ignored until the user has touched the field, and while the field is empty.
                if (!isNum1lLister) return

                if (s.toString().isEmpty()) return

                val num1 = s.toString().toInt()
                // Clearing the text re-enters this method with an empty string, which returns at
                // the empty check above.
                if (num1 <= 0) {
                    ToastUtils.showShort("不能小于1")
                    mBinding.etNum1.setText("")
                    mBinding.etNum1.setSelection(0)
                    return
                }

                val num2 = mBinding.etNum2.text.toString()
                // Without a per-day value nothing is stored or recalculated; the total is picked
                // up once both fields are filled.
                if (num2.isEmpty()) return


                // Stored before the recalculations below run.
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


                // Only the day count is recalculated here; the fees are recalculated when the
                // total dose changes, not the daily dose.
                herbsPreInfo.dosesPerDay = num2
                calculateDays(num1.toInt(), num2)

            }

            override fun afterTextChanged(s: Editable?) {}
        })

        mBinding.etNum3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                LogCUtils.d("每剂分几次 s = $s")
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
                if (!isDiagnosisLister) return

                herbsPreInfo.clinicalDiagnosis = s.toString()
                viewModel.checkTemplateIsComplete()

                // Only the text after the last ';' is searched, e.g. "A;B" searches "B". A
                // trailing ';' leaves an empty keyword and no search is made.
                val keyWord = if (s.toString().contains(";")) {
                    s.toString().substring(s.toString().lastIndexOf(";") + 1)
                } else {
                    s.toString()
                }

                if (keyWord.isEmpty()) return

                // Marks which field started the search: 1 for diagnosis, 2 for the dialectical
                // field.
                popBus = 1
                viewModel.getStandardDiagnosis(keyWord, 1, 10)
            }

        })
        mBinding.etDialectical.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                LogCUtils.d("辨证 keyWord = $s")
                if (!isDialecticalLister) return

                herbsPreInfo.dialectic = s.toString()
                viewModel.checkTemplateIsComplete()

                // Same rule as the diagnosis field: only the text after the last ';' is used as
                // the keyword.
                val keyWord = if (s.toString().contains(";")) {
                    s.toString().substring(s.toString().lastIndexOf(";") + 1)
                } else {
                    s.toString()
                }

                if (keyWord.isEmpty()) return

                // 2 marks the dialectical field as the source of this search.
                popBus = 2
                viewModel.getStandardDiagnosis(keyWord, 1, 10)
            }

        })

        mBinding.tvClear.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "点击清空")
            clearPrescription()
        }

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
                // hideDetail is 0 when the detail is visible and 1 when it is hidden.
                R.id.rbVisible -> {
                    herbsPreInfo.hideDetail = 0
                }
                R.id.rbInvisible -> {
                    herbsPreInfo.hideDetail = 1
                }
            }
        }


        mBinding.tvAddHerbs.setOnClickListener {
            // For an agreement prescription this button clears the prescription instead of opening
            // the herb editor.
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
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "刷新定点")

            val patientId = viewModel.businessLiveData.value?.patientId
            // Nothing is sent when no patient id is loaded yet.
            patientId?.let {
                isRefreshPoint = true
                viewModel.refreshPoint(it.toString(), isRefreshPoint)
            }
        }

        mBinding.tvMyPrescription.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "我的处方库")
            findNavController().navigate(R.id.action_prescriptionChineseFragment_to_myPrescriptionListFragment)
        }

        mBinding.titleBar.rightView.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "西药处方")
            val patientId = viewModel.businessLiveData.value?.patientId
            patientId?.let {
                val resData = BasicRequest.WesternBusinessData()

                // The enum's ordinal is passed as the business code, so reordering PrescribingBus
                // changes the value sent.
                resData.business = PrescribingBus.SWITCH_PRESCRIBING.ordinal

                val intent = WesternMedicinePrescriptionActivity.newIntent(context, resData)
                startActivity(intent)
            }
        }


        herbsInEditPreAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivReTip) {
                LookTipDialog(mContext, 4).show()
            }
        }

        mBinding.includeBottomStats.tvComplete.setOnClickListener {
            // Only the analytics label differs: "保存" when editing, "完成" otherwise. Submission is
            // the same in both cases.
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
            // Calendar.THURSDAY is 5; with hour >= 22 this covers Thursday 22:00 to 23:59 in
            // device local time.
            val dayOWeek = calendar[Calendar.DAY_OF_WEEK] // 获取星期
            val hour = calendar[Calendar.HOUR_OF_DAY] // 时  12小时类型则是 Calendar.HOUR

            // The maintenance notice is shown only for an insured patient whose insurance is in
            // use; its callback continues to the same check as the else branch.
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

            LookHerbsStatisticsDialog(
                requireContext(),
                "完成",
                viewModel,
                mNotUseInsurance
            ) {
                // Runs when the statistics dialog calls back, so the total fee is fetched again.
                viewModel.getHerbsTotalFee()
            }.show()
        }

        //键盘监听
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            if (height > 0) {
                LogCUtils.d(TAG, "height > 0")
            } else {
                LogCUtils.d(TAG, "height > 0 else")
                // 这里写键盘隐藏的代码
                if (mBinding.etNum2.text.toString().trim().isEmpty()) {
                    mBinding.etNum2.setText("1")
                    mBinding.etNum2.setSelection(1)
                }
                // Agreement prescriptions accept only 30 or 60 doses; any other value is replaced
                // by the original dose kept in dosesCount.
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

}
