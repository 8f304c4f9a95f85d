/*
 * Lets the doctor edit the diagnoses attached to a prescription's drugs. One mutable diagnosis
 * list is shared by the tag flow layout and the drug list adapter, and edits in either refresh the
 * other. After each change initUi recomputes isClick, which is true only when every drug still
 * matches a listed diagnosis. "Next" passes the list and that flag to callBack.onSuccess without
 * dismissing, while "save" passes the list to onClose and then dismisses.
 */
package com.zenrilix.doctorapp.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.zenrilix.common.api.OnLineInterface
import com.zenrilix.common.api.OnTowInterface
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.common.dw.PageEventConstants
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.network.entiry.prescription.CommitDrugData
import com.zenrilix.common.ui.flowlayout.FlowLayoutAdapter
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogPrescriptionBinding
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.DrugDiagnosisAdapter
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.FlowLayoutPrescriptionAdapter

class PrescriptionDialog(
    context: Context,
    listDis: List<String>,
    listRecordsBean: List<CommitDrugData.DataDTO.DrugInfoListDTO>,
    private val onLineInterface: OnLineInterface,
    private val callBack: OnTowInterface
) : BaseDialog<DialogPrescriptionBinding>(
    context,
    R.style.BaseDialog
) {

    /**
     * A mutable copy, so removals never touch the caller's list; the same instance goes to both
     * adapters so each sees the other's edits.
     */
    private var listDis: MutableList<String> = listDis.toMutableList()
    private var drugInfoList: List<CommitDrugData.DataDTO.DrugInfoListDTO> = listRecordsBean
    private var drugDiagnosisAdapter: DrugDiagnosisAdapter? = null
    private var isClick: Boolean = true

    override fun initViews() {
        super.initViews()

        var flowLayoutAdapter: FlowLayoutAdapter? = null
        // On tag deletion, the caller's onLineInterface is notified first, then the tag is removed
        // from the shared list by string value, and the drug list and isClick are refreshed.
        flowLayoutAdapter = FlowLayoutPrescriptionAdapter(listDis!!, object : OnLineInterface {
            override fun add(any: Any) {

            }

            override fun delete(any: Any) {
                onLineInterface.delete(any)
                listDis?.remove(any.toString())
                drugDiagnosisAdapter?.notifyDataSetChanged()
                initUi()
            }
        }, 1)

        mBinding.flowDiagnosis.setAdapter(flowLayoutAdapter!!)

        mBinding.rvDrugs.layoutManager = LinearLayoutManager(context)
        // Gets the shared diagnosis list and its own copy of the drugs; its add callback refreshes
        // the drug list, the tags and isClick.
        drugDiagnosisAdapter = DrugDiagnosisAdapter(
            listDis!!,
            drugInfoList.toMutableList(),
            object : OnLineInterface {
                override fun add(any: Any) {
                    drugDiagnosisAdapter?.notifyDataSetChanged()
                    initUi()
                    (flowLayoutAdapter as FlowLayoutPrescriptionAdapter).notifyChange()
                    initUi()
                }

                override fun delete(any: Any) {
                }
            })
        mBinding.rvDrugs.adapter = drugDiagnosisAdapter

        // Enlarges the close icon's touch area by 20 on each side.
        ClickUtils.expandClickArea(mBinding.ivClose, 20)
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        mBinding.btNext.setOnClickListener {
            LogUtils.d("1======" + listDis.toString() + ".toString()")
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_WESTERN_MEDICAL_PRESCRIPTION,"限制诊断-完成")
            callBack.onSuccess(listDis!!, isClick)
        }

        //仅保存
        mBinding.btSave.setOnClickListener {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_WESTERN_MEDICAL_PRESCRIPTION,"限制诊断-保存")
            LogUtils.d("2======" + listDis.toString() + ".toString()")
            callBack.onClose(listDis!!)
            dismiss()
        }
        initUi()
    }

    /**
     * Marks each drug true if any entry of its diagnosisNameList is in listDis; one false clears
     * isClick. Example: drugs A[x] and B[y, z] with listDis [x, z] gives true; removing z makes B
     * false, so isClick is false. An empty drug list leaves it true.
     */
    fun initUi() {
        isClick = true
        val booleans = BooleanArray(drugInfoList.size)
        for (d in 0 until drugInfoList.size) {
            booleans[d] = false
        }

        for (h in 0 until drugInfoList.size) {
            val list: List<String> = drugInfoList[h].diagnosisNameList
            for (item in list) {
                for (c in 0 until listDis.size) {
                    if (listDis[c] == item) {
                        booleans[h] = true
                    }
                }
            }
        }
        for (b in booleans.indices) {
            if (!booleans[b]) {
                isClick = false
            }
        }
    }

    /**
     * Centers the window at 90% of the screen width, keeping the current height, on a transparent
     * background.
     */
    override fun onStart() {
        super.onStart()
        window!!.apply {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.dialog_centre)
            //设置宽度
            val size = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(size)
            window!!.setLayout(
                size.widthPixels * 90 / 100,
                getWindow()!!.getAttributes().height
            )
            window!!.setBackgroundDrawable(ColorDrawable(0))
        }
    }

}
