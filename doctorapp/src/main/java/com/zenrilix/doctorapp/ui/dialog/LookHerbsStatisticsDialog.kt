/*
 * Shows a full-width bottom dialog that summarizes an herbal prescription held in
 * HerbsPrescriptionViewModel. It lists the service fee, the diagnosis fee, the per-dose herb price
 * multiplied by the dose count, and the total. For insured patients it can also show an estimated
 * out-of-pocket amount. The init block fills in every computed value and sends an estimate request
 * whose response fills tvScore later. initData then wires the closing actions, and only the
 * title-labelled button reports success through onBasicInterface.
 */
package com.zenrilix.doctorapp.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.common.dw.PageEventConstants
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.network.BaseObjectObserver
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.PatientDao
import com.zenrilix.common.utils.FormatUtils
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogLookHerbsStatisticsBinding
import com.zenrilix.doctorapp.prescribe.dialog.LookTipDialog
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import java.math.BigDecimal

class LookHerbsStatisticsDialog(
    context: Context,
    title:String,
    viewModel: HerbsPrescriptionViewModel,
    notUseInsurance: Boolean,
    onBasicInterface: OnBasicInterface
) : BaseDialog<DialogLookHerbsStatisticsBinding>(
    context, R.style.BaseDialog,onBasicInterface) {

    init {
        val herbsPreInfo = viewModel.herbsPreInfo

        val patientInfo = viewModel.patientInfoLiveData.value

        // cl4 starts visible and is hidden whenever the stored doctor data has the sunshine flag
        // set.
        mBinding.cl4.visibility = View.VISIBLE
        if (DoctorDao.getDoctorData().sunshine) {
            mBinding.cl4.visibility = View.GONE
        }

        // The info icon logs a page event before opening LookTipDialog in mode 3.
        mBinding.tvTipIcon.setOnClickListener {
            PageEventManager.getInstance()
                .onEventMessage(PageEventConstants.PAGE_HERBS_PRE, "预估自费-ICON")
            LookTipDialog(mContext, 3).show()
        }

        val drugList = mutableListOf<BasicRequest.DrugInfo>()
        // If the herb list is empty, drugList stays empty and the estimate request is still sent.
        if (CollectionUtils.isNotEmpty(herbsPreInfo.selectHerbs.herbsItem)) {
            for (herbsItem in herbsPreInfo.selectHerbs.herbsItem) {
                val addItem =
                    BasicRequest.DrugInfo().apply {
                        // The count is the herb weight times the dose count. toLong drops any
                        // fractional part, so a fractional weight of 2.5 over 3 doses gives 7.5,
                        // sent as 7.
                        this.count = (herbsItem.weight * herbsPreInfo.dosesCount).toLong()
                        this.specCode = herbsItem.specCode
                    }
                drugList.add(addItem)
            }
        }

        val req =
            BasicRequest.EstimatePointReq().apply {
                // Both fees are truncated to whole units here, so 15.8 is sent as 15, while the
                // labels below show two decimals.
                this.diagnosisFee = herbsPreInfo.diagnosisFee.toLong()
                this.patientId = PatientDao.getEnquiryInfo().patientId
                this.drugInfoList = drugList
                this.serviceFee = herbsPreInfo.serviceFee.toLong()
            }
        // The request is asynchronous, so the dialog shows before the score arrives. On failure,
        // tvScore keeps its layout text.
        getEstimatedScore(req)

        mBinding.includeBottomStats.tvComplete.text = title

        mBinding.tvServiceFee.text = "￥" + String.format("%.2f", herbsPreInfo.serviceFee)

        mBinding.tvDiagnosisFee.text = "￥" + String.format("%.2f", herbsPreInfo.diagnosisFee)

        val singleDoseHerbsPrice = viewModel.getSingleDoseHerbsPrice(herbsPreInfo.selectHerbs.herbsItem)
        // The product is computed from the unformatted single-dose price, not from the
        // up-to-four-decimal value shown on the left. Only the product is formatted to two
        // decimals.
        mBinding.tvTotalCommodityFee.text =
            "¥${FormatUtils.formatBigDecimalMost4(singleDoseHerbsPrice)} x ${herbsPreInfo.dosesCount} = ￥${FormatUtils.formatBigDecimalMost2Round(singleDoseHerbsPrice.multiply(
                BigDecimal.valueOf(herbsPreInfo.dosesCount.toLong())))}"

        val totalPrice = viewModel.getTotalPrice(herbsPreInfo)
        mBinding.includeBottomStats.tvTotalPrice.text = "￥$totalPrice"

        // The estimate row stays hidden unless the insurance branch below reveals it.
        mBinding.clPreAmount.visibility = View.GONE

        val doctorData = DoctorDao.getDoctorData()
        // The estimate is shown only when three conditions all hold: the patient has insurance,
        // the doctor is flagged for insured Chinese drugs, and the caller has not opted out of
        // insurance.
        if (patientInfo?.insuranceFlag == true && doctorData.insuChineseDrugDoctor && !notUseInsurance) {
            val reimbursementAmount =
                viewModel.getReimbursementAmount(herbsPreInfo.reimburseBusId,herbsPreInfo.selectHerbs.herbsItem)

            // Building the BigDecimal from the string form keeps a Double such as 0.1 exactly 0.1,
            // rather than its binary expansion.
            val reimbursementAmountDecimal = BigDecimal(reimbursementAmount.toString())
            // Any parsing or formatting exception is caught and ignored, so the dialog still
            // opens.
            try {
                // For id 1 the estimate equals the total. For ids 2 to 4 it is the total minus the
                // per-dose reimbursement times the doses: 120 - 10.5 × 7 = 46.50. Any other id
                // leaves the row hidden.
                when (herbsPreInfo.reimburseBusId) {
                    1 -> {
                        mBinding.clPreAmount.visibility = View.VISIBLE
                        mBinding.tvPreAmount.text = "￥$totalPrice"
                    }
                    2, 3, 4 -> {
                        mBinding.clPreAmount.visibility = View.VISIBLE
                        mBinding.tvPreAmount.text = "￥${String.format("%.2f", BigDecimal(totalPrice).subtract(
                            reimbursementAmountDecimal.multiply(BigDecimal.valueOf(herbsPreInfo.dosesCount.toLong()))
                        ))}"
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    override fun initData() {
        super.initData()

        // Tapping the bottom bar closes the dialog without calling the success callback.
        mBinding.includeBottomStats.llBottomStats.setOnClickListener {
            dismiss()
        }

        mBinding.includeBottomStats.tvComplete.setOnClickListener(object :
            ClickUtils.OnDebouncingClickListener() {
            // The debounced listener means a rapid double tap reports success once. The dialog is
            // dismissed before the callback runs.
            override fun onDebouncingClick(v: View) {
                dismiss()

                onBasicInterface.onSuccess("")
            }
        })
    }

    companion object {
        const val TAG = "LookPrescriptionDetailsDialog"
    }

    private fun getEstimatedScore(estimatePointReq: BasicRequest.EstimatePointReq) {
        RetrofitManager.getInstance().apiDoctor().getEstimatedScore(estimatePointReq)
            .compose(NetworkScheduler.compose())
            .subscribe(object :
                BaseObjectObserver<BasicResponse.EstimatePointRsp>() {
                override fun onSuccess(data: BasicResponse.EstimatePointRsp) {
                    super.onSuccess(data)

                    // totalScore is shown exactly as the server returned it, with no formatting.
                    mBinding.tvScore.text = data.totalScore
                }

                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)

                }
            })

    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        // Bottom gravity plus full display width makes the dialog span the screen edge to edge.
        // Height stays at the window's existing attribute value.
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.dialog_centre)
        val dm = DisplayMetrics()
        window.windowManager.defaultDisplay.getMetrics(dm)
        window.setLayout(
            dm.widthPixels,
            window.attributes.height
        )
        window.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }
}
