/*
 * Shows a paged list of the doctor's past prescriptions and lets each row open its detail screen
 * or be toggled as a commonly used prescription. The refresh and load-more listeners set pageIndex
 * and call loadData, which asks the view model for that page. The historyPrescriptionLiveData
 * observer then fills the shared list, which the adapter reads directly. A toggle click stores the
 * row index in positionNo before calling the view model, and the remove and insert observers later
 * read positionNo to flip that row's flag, so the index must be set before the request goes out.
 */
package com.zenrilix.doctorapp.ui.main.sl

import android.app.AlertDialog
import android.content.Intent
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zenrilix.common.base.BaseFragment
import com.zenrilix.common.dw.PageEventConstants
import com.zenrilix.common.dw.PageEventManager
import com.zenrilix.common.log.LogCUtils
import com.zenrilix.common.network.entiry.prescription.herbs.UserPreMultipleData
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentManagerHistoryPerBinding
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionDetailActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.vm.PrescriptionManagerVM
import com.zenrilix.doctorapp.ui.main.sl.adapter.ManagerHistoryPreAdapter
import com.zenrilix.doctorapp.util.LengthListener
import com.zenrilix.doctorapp.util.ZsInputFilter

class ManagerHistoryPresFragment: BaseFragment<PrescriptionManagerVM, FragmentManagerHistoryPerBinding>() {

    private var usePreAdapter: ManagerHistoryPreAdapter? = null

    /**
     * pageIndex is 1-based, and totalPages is overwritten by each history response, so paging is
     * bounded by the last page the server reported.
     */
    private var pageSize = 10
    private var pageIndex = 1
    private var totalPages = 1

    /**
     * The adapter is built on this same list instance, so clearing or appending here only shows up
     * after notifyDataSetChanged.
     */
    private val prescriptionData = arrayListOf<UserPreMultipleData.RecordsDTO>()

    /**
     * Any child click overwrites this, and the remove and insert observers use it to find the row
     * whose flag to change.
     */
    private var positionNo = 0

    override fun initViews() {
        super.initViews()
        getMBinding()?.apply {
            refreshLayout.run {
                setRefreshHeader(ClassicsHeader(this@ManagerHistoryPresFragment.context))
                setRefreshFooter(ClassicsFooter(this@ManagerHistoryPresFragment.context))
                setOnRefreshListener {
                    // Resetting to page 1 makes the history observer clear the list instead of
                    // appending to it.
                    pageIndex = 1
                    loadData()
                    // The header closes after 100 ms whether or not the response has arrived yet.
                    finishRefresh(100)
                }
                setOnLoadMoreListener {
                    // For example, with totalPages 3, pageIndex 3 ends paging with no more data,
                    // while pageIndex 2 becomes 3 and loads.
                    if (pageIndex >= totalPages) {
                        finishLoadMoreWithNoMoreData()
                    } else {
                        pageIndex += 1
                        loadData()
                        finishLoadMore(100)
                    }
                }
            }

            rvPrescription.layoutManager = LinearLayoutManager(mContext)
            usePreAdapter = ManagerHistoryPreAdapter(context, prescriptionData)
            rvPrescription.adapter = usePreAdapter
            usePreAdapter?.apply {
                setOnItemChildClickListener { adapter, view, position ->
                    positionNo = position
                    when (view.id) {
                        R.id.tv_look ->{
                            // A drugType of 1 goes to the western detail screen and 2 to the herbs
                            // detail screen. Any other value does nothing.
                            when(prescriptionData[position].drugType){
                                1 -> {
                                    PageEventManager.getInstance()
                                        .onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_MANAGEMENT, "查看处方")
                                    WesternPrescriptionDetailActivity.newIntent(this@ManagerHistoryPresFragment.context, prescriptionData[position].orderNo, 1)
                                }
                                2 -> {
                                    PageEventManager.getInstance()
                                        .onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_MANAGEMENT, "查看中药处方")
                                    Intent(this@ManagerHistoryPresFragment.context, HerbsPrescriptionDetailActivity::class.java).apply {
                                        // The herbs screen takes the order number as a Long,
                                        // converted from orderNo, and is told to hide the
                                        // continuation option.
                                        putExtra("orderNo",prescriptionData[position].orderNo?.toLong())
                                        putExtra("isShowContinuationParty",false)
                                        requireContext().startActivity(this)
                                    }
                                }
                            }
                        }
                        R.id.tv_submit ->{
                            // A positive agreementRxNo marks the row as an agreement prescription,
                            // so a toast is shown and the click handler returns early. Null or
                            // values of zero or less fall through to the toggle.
                            prescriptionData[position].agreementRxNo.let {
                                if (it!=null && it>0){
                                    ToastUtils.showShort("协定方不支持设为常用")
                                    return@setOnItemChildClickListener
                                }
                            }
                            //设为常用处方
                            if (prescriptionData[position].isAddOftenUse){
                                //取消常用处方
                                getMViewModel().removeUsedPrescription(prescriptionData[position].orderNo,1)
                            }else{
                                //设为常用处方
                                PageEventManager.getInstance()
                                    .onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_MANAGEMENT, "设为常用处方")
                                // The row's clinical diagnosis is used as the default name in the
                                // dialog, and the user may edit it.
                                prescriptionData[position].clinicalDiagnosis.run {
                                    showDialog(position,this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // The page arrives asynchronously through historyPrescriptionLiveData rather than being
        // returned here.
        getMViewModel().getHistoryPrescription(pageIndex, pageSize)
    }
    override fun addObserve() {
        super.addObserve()
        getMViewModel().historyPrescriptionLiveData.observe(this){
            // totalPages is stored even when records is null. In that case the list is left
            // untouched.
            totalPages = it.totalPages
            it.records?.let { data->
                LogCUtils.d("historyPrescriptionLiveData data = $data")
                // Page 1 replaces the whole list, while later pages are appended in the order they
                // arrive.
                if(pageIndex == 1){
                    prescriptionData.clear()
                }
                prescriptionData.addAll(data)
                getMBinding()?.rvPrescription?.adapter?.notifyDataSetChanged()
            }
        }

        getMViewModel().removeHistoryPrescriptionLiveData.observe(this){
            // Only the row at positionNo is updated, but the whole list is redrawn.
            prescriptionData[positionNo].setAddOftenUse(false)
            getMBinding()?.rvPrescription?.adapter?.notifyDataSetChanged()
        }
        getMViewModel().insertHistoryLiveData.observe(this){
            prescriptionData[positionNo].setAddOftenUse(true)
            getMBinding()?.rvPrescription?.adapter?.notifyDataSetChanged()
        }
    }

    //常用处方弹窗
    private fun showDialog(position: Int, name: String){
        val view: View = LayoutInflater.from(context).inflate(R.layout.history_opinion_dialog_layout, null, false)
        val dialog = AlertDialog.Builder(context).setView(view)
            .create()
        val editText = view.findViewById<EditText>(R.id.et)!!
        // Both filters are given a limit of 20 for the prescription name.
        editText.filters = arrayOf<InputFilter>(ZsInputFilter(20, activity), LengthListener(20, activity))
        editText.setText(name)
        val textView = view.findViewById<TextView>(R.id.btn_agree_high_opion)!!
        val imageView = view.findViewById<ImageView>(R.id.img_ev)!!

        imageView.setOnClickListener { dialog.dismiss() }
        textView.setOnClickListener {
            // With empty text a toast is shown and the dialog stays open so the user can retry.
            if (editText.text.toString() == ""){
                ToastUtils.showShort("清输入处方名")
            }else{
                // This sets positionNo again so that the insert observer marks this dialog's row
                // even if another row was clicked meanwhile.
                positionNo = position
                val id = prescriptionData[position].orderNo
                val name = editText.text.toString()
                // orderNo is converted to Long before the insert request, and the dialog is
                // dismissed without waiting for the result.
                getMViewModel().insertPrescription(id.toLong(),name)
                dialog.dismiss()
            }
        }
        dialog.show()
    }

}
