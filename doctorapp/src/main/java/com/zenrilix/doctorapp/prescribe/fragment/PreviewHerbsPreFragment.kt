/*
 * Shows a read-only preview of a Chinese herbal prescription passed in through the navigation
 * arguments, and sends it when the doctor confirms. initData replaces herbsPrescriptionInfo with
 * the argument and fills the patient, diagnosis, dosage, fee and herb-grid views from it. The
 * checkbox writes back into that same object, so its flag travels with the send. Both the bottom
 * button and the detail dialog's confirm callback call sendHerbsPrescription, which shows a
 * loading dialog and asks the view model to send. The observer registered in addObserve closes
 * that dialog and opens the chat with the patient when a send result arrives.
 */
package com.zenrilix.doctorapp.prescribe.fragment

import android.graphics.Color
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.base.BaseFragment
import com.zenrilix.common.dialog.LoadingDialog
import com.zenrilix.common.dw.PageEventConstants
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentPreviewPreChineseBinding
import com.zenrilix.doctorapp.prescribe.adapter.HerbsPreviewAdapter
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import com.zenrilix.doctorapp.ui.chat.ChatNewActivity
import com.zenrilix.doctorapp.ui.dialog.LookHerbsStatisticsDialog
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

class PreviewHerbsPreFragment : BaseFragment<HerbsPrescriptionViewModel, FragmentPreviewPreChineseBinding>() {

    /**
     * Scoped to the prescription_chinese navigation graph, so this instance is shared with other
     * fragments in that graph. doctorRemind and the total price are read from it rather than from
     * the argument.
     */
    private val viewModel: HerbsPrescriptionViewModel by navGraphViewModels(R.id.prescription_chinese)

    /**
     * Holds an empty placeholder until initData replaces it. The click listeners set in initViews
     * read this property when clicked, so they act on the replaced object.
     */
    private var herbsPrescriptionInfo =
        HerbsPrescription.HerbsPrescriptionInfo()


    override fun initViews() {
        super.initViews()
        mBinding.titleBar.leftView.setOnClickListener {
            findNavController().navigateUp()
        }

        mBinding.includeBottomStats.tvComplete.text = "发送处方"
        // The debouncing listener drops rapid repeated taps, so one tap starts one send.
        mBinding.includeBottomStats.tvComplete.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View?) {
                PageEventManager.getInstance()
                    .onEventMessage(PageEventConstants.PAGE_HERBS_PREVIEW, "发送处方")
                sendHerbsPrescription()
            }

        })

        mBinding.cbUsefulPrescription.setOnCheckedChangeListener { compoundButton, b ->
            LogCUtils.d("isChecked = " + b)
            // Writes the checked state straight into the prescription object, so whichever send
            // path runs next includes the flag.
            herbsPrescriptionInfo.addOftenUse = b
        }
        mBinding.includeBottomStats.tvShowDetail.setOnClickListener {
            PageEventManager.getInstance()
                .onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "查看明细")
            // The dialog gets the view model and the insurance flag. Its confirm callback runs the
            // same send path as the bottom button.
            LookHerbsStatisticsDialog(requireContext(),
                "发送处方",
                viewModel,
                herbsPrescriptionInfo.notUseInsurance,
                OnBasicInterface { sendHerbsPrescription() }
            ).show()
        }
    }


    override fun onResume() {
        super.onResume()
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_HERBS_PREVIEW)
    }

    override fun onStop() {
        super.onStop()
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_HERBS_PREVIEW)
    }

    override fun initData() {
        super.initData()
        val prescription = PreviewHerbsPreFragmentArgs.fromBundle(requireArguments())
            .herbsPrescription
        // Because the field itself is replaced, every later read uses the argument object,
        // including the send and the chat target.
        herbsPrescriptionInfo = prescription
        val authentication = herbsPrescriptionInfo.businessData.authentication
        // Both patient blocks are hidden first and then one is shown depending on authentication.
        // Authenticated patients show name, age and sex; others show only the nickname.
        mBinding.llPatientInfo.visibility = View.GONE
        mBinding.llPatientInfoNotRealName.visibility = View.GONE
        mBinding.llUsefulPrescription.visibility = View.VISIBLE
        // Agreement prescriptions hide the often-used option, so the checkbox is not offered for
        // them.
        if (herbsPrescriptionInfo.isAgreementRx) { // 协定方不显示常用方
            mBinding.llUsefulPrescription.visibility = View.GONE
        }
        if (authentication) {
            mBinding.llPatientInfo.visibility = View.VISIBLE
            mBinding.tvPatientName.text =
                herbsPrescriptionInfo.businessData.patientName
            mBinding.tvPatientAge.text = herbsPrescriptionInfo.businessData.patientAge.toString()
            // Defaults to female and switches to male only when patientSex equals 1, so any other
            // value shows female.
            mBinding.tvPatientSex.text = "女"
            if (herbsPrescriptionInfo.businessData.patientSex == 1) {
                mBinding.tvPatientSex.text = "男"
            }
        } else {
            mBinding.llPatientInfoNotRealName.visibility = View.VISIBLE
            mBinding.tvPatientNameNotRealName.text =
                herbsPrescriptionInfo.businessData.patientNickName
        }
        mBinding.tvDiagnosis.text = herbsPrescriptionInfo.clinicalDiagnosis
        mBinding.tvDialectical.text = herbsPrescriptionInfo.dialectic
        mBinding.tvHerbsCont.text =
            SpanUtils().append("共" + herbsPrescriptionInfo.selectHerbs.herbsItem.size + "味药")
                .create()
        // Each setForegroundColor colours the span appended just before it, so only the three
        // counts are red. For example, 7, 1 and 2 give 共7剂，每日1剂，每剂分2次用.
        mBinding.tvDosage.text =
            SpanUtils().append("共").append(herbsPrescriptionInfo.dosesCount.toString())
                .setForegroundColor(
                    Color.parseColor("#FF4D4D")
                ).append("剂，每日").append(herbsPrescriptionInfo.dosesPerDay.toString())
                .setForegroundColor(
                    Color.parseColor("#FF4D4D")
                ).append("剂，每剂分")
                .append(herbsPrescriptionInfo.timesPerDose.toString()).setForegroundColor(
                    Color.parseColor("#FF4D4D")
                ).append("次用").create()
        // Usage types other than 1 and 2 leave the label empty.
        mBinding.tvUsage.text = when (herbsPrescriptionInfo.usageType) {
            1 -> {
                "内服"
            }
            2 -> {
                "外用"
            }
            else -> {
                ""
            }
        }
        mBinding.tvDoctorRemark.text = viewModel.doctorRemind
        // The fee shows 免费 only when it is exactly 0.0. Other values are truncated by toInt, so
        // 12.8 shows as 12元.
        mBinding.tvDiagnosisFee.text = if (herbsPrescriptionInfo.diagnosisFee == 0.0) "免费"
        else herbsPrescriptionInfo.diagnosisFee.toInt().toString() + "元"
        mBinding.tvServiceFee.text = if (herbsPrescriptionInfo.serviceFee == 0.0) "免费"
        else herbsPrescriptionInfo.serviceFee.toInt().toString() + "元"
        // Only a hideDetail of 0 shows 支持; every other value shows 不支持.
        mBinding.tvPatientVisible.text = if (herbsPrescriptionInfo.hideDetail == 0) "支持"
        else "不支持"

        // The make-type row is visible by default and hidden only for granules. For dosage types
        // other than 1 or 2, neither branch runs, so the row and tvDosageName are not updated
        // here.
        mBinding.llMakeType.visibility = View.VISIBLE
        when (herbsPrescriptionInfo.dosageType) {
            //颗粒
            2 -> {
                //方式不显示
                mBinding.llMakeType.visibility = View.GONE
                mBinding.tvDosageName.text = "中药颗粒"
            }
            //中药饮片
            1 -> {
                mBinding.tvDosageName.text = "中药饮片"
                // An unknown wayDosageType leaves the make-type label empty.
                mBinding.tvMakeType.text = when (herbsPrescriptionInfo.wayDosageType) {
                    1 -> "自煎"
                    2 -> "代煎"
                    3 -> "代煎膏剂"
                    4 -> "代煎丸剂"
                    else -> {
                        ""
                    }
                }
            }
        }
        showPrescriptionDetails(herbsPrescriptionInfo)

        // Two-column grid over the same herbsItem list whose size is shown in tvHerbsCont.
        mBinding.rvHerbs.layoutManager = GridLayoutManager(context, 2)
        mBinding.rvHerbs.adapter = HerbsPreviewAdapter(herbsPrescriptionInfo.selectHerbs.herbsItem)
    }

    private fun showPrescriptionDetails(herbsPrescriptionInfo: HerbsPrescription.HerbsPrescriptionInfo) {
        // The total comes from the view model's calculation over the whole prescription, not from
        // the fee fields shown above.
        mBinding.includeBottomStats.tvTotalPrice.text = "￥" + viewModel.getTotalPrice(
            herbsPrescriptionInfo
        )
    }

    override fun addObserve() {
        super.addObserve()
        // The delivered value is ignored. The chat target is built from the patient id and name in
        // the current prescription.
        viewModel.sendHerbsPrescriptionLiveData.observe(viewLifecycleOwner, {
            LoadingDialog.dismissLoading()
            ToastUtils.showShort("发送处方成功")
            val chatInfo = ChatInfo()
            chatInfo.type = 1
            chatInfo.id = herbsPrescriptionInfo.businessData.patientId.toString()
            chatInfo.chatName = herbsPrescriptionInfo.businessData.patientName
            requireContext().startActivity(
                ChatNewActivity.newIntent(
                    requireContext(),
                    chatInfo
                )
            )
        })
    }

    /**
     * 发送处方
     */
    internal fun sendHerbsPrescription() {
        // The loading dialog is closed by the observer in addObserve when the view model posts a
        // send result.
        LoadingDialog.showLoading(context, "处方发送中...")
        viewModel.sendHerbsPrescription(herbsPrescriptionInfo)
    }
}
