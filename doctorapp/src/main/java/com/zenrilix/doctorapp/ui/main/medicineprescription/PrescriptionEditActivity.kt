/*
 * Hosts the prescription editing screen. initData copies the inquiry, prescription, patient and
 * drug-list extras from the launching Intent into nullable fields, and loadData asks the view
 * model for standard correspondence data.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription

import android.content.Context
import android.content.Intent
import com.zenrilix.common.base.BaseActivity
import com.zenrilix.doctorapp.databinding.ActivityPrescriptionEditBinding
import com.zenrilix.doctorapp.im.helper.bean.DrugPurchaseRequestData
import com.zenrilix.doctorapp.ui.main.medicineprescription.vm.PrescriptionEditVM

class PrescriptionEditActivity : BaseActivity<PrescriptionEditVM, ActivityPrescriptionEditBinding>() {

    private var inquiryNo:String? = null
    private var prescriptionNo:String? = null
    private var patientId:String? = null
    private var listDrug:List<DrugPurchaseRequestData>? = null


    override fun initData() {
        super.initData()
        inquiryNo = intent.getStringExtra("inquiryNo")
        prescriptionNo = intent.getStringExtra("prescriptionNo")
        patientId = intent.getStringExtra("patientId")
        // The key must match the one written by newIntent; the field stays null when the extra is
        // absent.
        listDrug = intent.getParcelableArrayListExtra("listDrug")
    }

    override fun initViews() {
        super.initViews()
    }

    override fun addObserve() {
        super.addObserve()

    }

    override fun loadData() {
        super.loadData()
        mViewModel.getCorrespondenceForStandard()
    }

    companion object {
        /**
         * Fills an Intent for WesternMedicinePrescriptionActivity with the patientId and listDrug
         * extras that initData reads.
         */
        fun newIntent(context: Context, patientId: String, listDrugs: List<DrugPurchaseRequestData>) {
            val intent = Intent(context, WesternMedicinePrescriptionActivity::class.java)
            intent.putExtra("patientId", patientId)
            // The unchecked cast requires the caller to pass an ArrayList at runtime; any other
            // List implementation throws ClassCastException here.
            intent.putExtra("listDrug", listDrugs as ArrayList<DrugPurchaseRequestData>)
        }
    }
}
