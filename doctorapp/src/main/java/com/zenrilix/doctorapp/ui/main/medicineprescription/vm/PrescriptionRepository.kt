/*
 * Maps each request of the western prescription form one to one onto the doctor API. Every
 * function is suspend and returns the API result unchanged, so callers run them in a coroutine and
 * handle errors themselves.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.vm

import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest

/** The requests of the western prescription form, each one call of the doctor's service. */
object PrescriptionRepository {
    /**
     * A getter rather than a stored value, so apiDoctor is looked up from the current
     * RetrofitManager instance on every call.
     */
    private val api get() = RetrofitManager.getInstance().apiDoctor()

    suspend fun getFrequencyDosage() = api.getFrequencyDosage()

    suspend fun getStandardDiagnosis(commonKeywords: String, pageIndex: Int, pageSize: Int) =
        api.getStandardDiagnosis(commonKeywords, pageIndex, pageSize)

    suspend fun getPatientInfo(patientId: String) = api.getPatientInfo(patientId)

    suspend fun drugCommit(drugCommit: BasicRequest.DrugCommit) = api.drugCommit(drugCommit)

    suspend fun getDrugCollocation(req: BasicRequest.DrugCollocationReq) = api.getDrugCollocation(req)

    suspend fun addDrugsDosage(req: BasicRequest.UsageReq) = api.addDrugsDosage(req)

    suspend fun deleteCustomDosage(req: BasicRequest.DeleteUsageReq) = api.deleteCustomDosage(req)

    suspend fun loadUsedPrescription(req: BasicRequest.PrescriptionNoReq) = api.loadUsedPrescription(req)

    suspend fun addOrUpdatePrescriptionTem(req: BasicRequest.PreTemplateReq) = api.addOrUpdatePrescriptionTem(req)

    suspend fun refreshPoint(patientId: String) = api.refreshPoint(patientId)

    suspend fun getPatientDiagnosis(req: BasicRequest.PatientHistoryDiagnosisReq) = api.getPatientDiagnosis(req)
}
