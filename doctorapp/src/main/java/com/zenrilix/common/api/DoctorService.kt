package com.zenrilix.common.api

import com.zenrilix.common.network.BaseListResult
import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.network.entiry.doctor.HomeConversationBean
import com.zenrilix.common.network.entiry.prescription.AddDrugsNewData
import com.zenrilix.common.network.entiry.prescription.ChronicDisease
import com.zenrilix.common.network.entiry.prescription.CommitDrugData
import com.zenrilix.common.network.entiry.prescription.DoctorStandardData
import com.zenrilix.common.network.entiry.prescription.FrequencyDosageData
import com.zenrilix.common.network.entiry.prescription.LastPrescriptionDetailData
import com.zenrilix.common.network.entiry.prescription.PatientBean
import com.zenrilix.common.network.entiry.prescription.PopDuageData
import com.zenrilix.common.network.entiry.prescription.PopUsageData
import com.zenrilix.common.network.entiry.prescription.RecommendDiagnosisData
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.common.network.entiry.prescription.herbs.UserPreMultipleData
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The doctor's side of the server: profile, prescriptions, drugs. */
interface DoctorService {
    @GET("doctor/info")
    fun getDoctorInfo(): Observable<BaseObjectResult<DoctorData>>

    /** The doctor's clinic settings: fees and services. */
    @GET("clinic/detail")
    fun getClinicDetail(): Observable<BaseObjectResult<BasicResponse.ClinicDetail>>

    @POST("doctor/online")
    fun notifyOnline(): Observable<BaseObjectResult<Any>>

    @POST("prescription/pre/detail")
    fun getPreDetail(@Body param: BasicRequest.PreParam): Observable<BaseObjectResult<BasicResponse.PreDetailRsp>>

    @POST("prescription/herbs/estimate")
    fun getEstimatedScore(@Body req: BasicRequest.EstimatePointReq): Observable<BaseObjectResult<BasicResponse.EstimatePointRsp>>

    @POST("prescription/drugs/add")
    fun addDrugs(@Body req: BasicRequest.AddDrugs): Observable<BaseObjectResult<AddDrugsNewData>>

    @GET("prescription/chronic/list")
    fun getChronicDisease(): Observable<BaseListResult<ChronicDisease.DataBean>>

    @GET("prescription/usage/timeMethod")
    fun getUsageTimeMethod(): Observable<BaseListResult<PopDuageData.DataBean>>

    @GET("prescription/usage/frequency")
    fun getUsageFrequency(): Observable<BaseListResult<PopUsageData.DataBean>>

    @POST("prescription/usage/custom")
    fun getDrugsCustomDosage(@Body req: BasicRequest.UsageReq): Observable<BaseListResult<PopUsageData.DataBean>>

    @POST("prescription/drug/simpleRecord")
    fun getSimpleRecord(@Body req: BasicRequest.SpecCode): Observable<BaseListResult<String>>

    @POST("prescription/audit")
    fun auditGeneralDrPrescription(@Body req: BasicRequest.AuditGeneralDrPrescriptionReq): Observable<BaseObjectResult<Boolean>>

    @POST("im/conversation/group")
    fun convertGroupConversation(@Body req: HomeConversationBean.DataDTO): Observable<BaseObjectResult<HomeConversationBean.DataDTO>>

    @POST("prescription/last")
    suspend fun getLastPrescription(@Body req: BasicRequest.LastPrescription): BaseObjectResult<LastPrescriptionDetailData.DataBean>

    @POST("prescription/diagnosis/recommend")
    suspend fun getRecommendDiagnosis(@Body req: BasicRequest.RecommendDiagnosis): BaseObjectResult<RecommendDiagnosisData.DataBean>

    // the herbal (TCM) prescription

    @POST("prescription/herbs/diagnosis")
    suspend fun getHerbsDiagnosis(@Body req: BasicRequest.KeyWordReq): BaseObjectResult<BasicResponse.DiagnosisByKey>

    @POST("prescription/herbs/search")
    suspend fun searchHerbs(@Body req: BasicRequest.KeyWordReq): BaseObjectResult<List<HerbsItem>>

    @GET("prescription/herbs/suppliers")
    suspend fun getSupplierListIncContent(): BaseObjectResult<List<BasicResponse.SupplierAssociationDosageRsn>>

    @GET("prescription/herbs/dictionary")
    suspend fun getChineseMedicineInfo(): BaseObjectResult<BasicResponse.ChineseMedicineInfo>

    @POST("prescription/herbs/last")
    suspend fun getLastHerbsPrescription(@Body req: BasicRequest.LastPrescription): BaseObjectResult<HerbsPrescription.HerbsPrescriptionInfo>

    @POST("prescription/herbs/stock")
    suspend fun checkHerbsStock(@Body req: HerbsPrescription.HerbsPrescriptionInfo): BaseObjectResult<BasicResponse.HerbsStockRsp>

    @POST("prescription/herbs/send")
    suspend fun sendHerbsPrescription(@Body req: HerbsPrescription.HerbsPrescriptionInfo): BaseObjectResult<String>

    @POST("prescription/herbs/template/list")
    suspend fun getHerbsTemplates(@Body req: BasicRequest.KeyWordReq): BaseObjectResult<List<BasicResponse.HerbsPrescription>>

    @POST("prescription/herbs/history")
    suspend fun getHerbsHistory(@Body req: BasicRequest.KeyWordReq): BaseObjectResult<List<BasicResponse.HerbsPrescription>>

    @POST("prescription/herbs/template/detail")
    suspend fun getHerbsTemplate(@Body req: BasicRequest.PrescriptionNoReq): BaseObjectResult<HerbsPrescription.HerbsPrescriptionInfo>

    @POST("prescription/herbs/template/save")
    suspend fun saveHerbsTemplate(@Body req: HerbsPrescription.HerbsPrescriptionInfo): BaseObjectResult<Any>

    @POST("prescription/herbs/template/insert")
    suspend fun insertHerbsTemplate(@Body req: BasicRequest.PreTemplateReq): BaseObjectResult<Any>

    @POST("prescription/herbs/detail")
    suspend fun getHerbsPrescriptionDetail(@Body req: BasicRequest.PrescriptionNoReq): BaseObjectResult<BasicResponse.HerbsPrescriptionDetail>

    @POST("prescription/herbs/invalid")
    suspend fun invalidHerbsPrescription(@Body req: BasicRequest.PrescriptionNoReq): BaseObjectResult<Any>

    // The western prescription form (PrescriptionRepository).
    @GET("prescription/usage/frequencyDosage")
    suspend fun getFrequencyDosage(): BaseObjectResult<FrequencyDosageData.DataBean>

    @GET("prescription/diagnosis/standard")
    suspend fun getStandardDiagnosis(
        @Query("commonKeywords") commonKeywords: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseObjectResult<DoctorStandardData.DataBean>

    @GET("prescription/patient/info")
    suspend fun getPatientInfo(@Query("patientId") patientId: String): BaseObjectResult<PatientBean.DataBean>

    @POST("prescription/commit")
    suspend fun drugCommit(@Body req: BasicRequest.DrugCommit): BaseObjectResult<CommitDrugData.DataDTO?>

    @POST("prescription/drug/collocation")
    suspend fun getDrugCollocation(@Body req: BasicRequest.DrugCollocationReq): BaseObjectResult<BasicResponse.DrugCollocation>

    @POST("prescription/usage/custom/add")
    suspend fun addDrugsDosage(@Body req: BasicRequest.UsageReq): BaseObjectResult<Any>

    @POST("prescription/usage/custom/delete")
    suspend fun deleteCustomDosage(@Body req: BasicRequest.DeleteUsageReq): BaseObjectResult<Any>

    @POST("prescription/used/detail")
    suspend fun loadUsedPrescription(@Body req: BasicRequest.PrescriptionNoReq): BaseObjectResult<BasicResponse.UsedPrescriptionRsp>

    @POST("prescription/template/save")
    suspend fun addOrUpdatePrescriptionTem(@Body req: BasicRequest.PreTemplateReq): BaseObjectResult<Boolean>

    @POST("prescription/point/refresh")
    suspend fun refreshPoint(@Query("patientId") patientId: String): BaseObjectResult<Any>

    @POST("prescription/patient/diagnosis")
    suspend fun getPatientDiagnosis(@Body req: BasicRequest.PatientHistoryDiagnosisReq): BaseObjectResult<BasicResponse.PatientDiagnosis?>

    // Prescription management (PrescriptionManagerVM): the western and herbal history, set or unset as common.
    @POST("prescription/manager/history")
    suspend fun getHistoryPrescription(@Body req: BasicRequest.KeyWordReq): BaseObjectResult<UserPreMultipleData>

    @POST("prescription/manager/used/remove")
    suspend fun removeUsedPrescription(@Body req: BasicRequest.UsedPrescriptionReq): BaseObjectResult<Any>

    @POST("prescription/manager/used/insert")
    suspend fun insertUsedPrescription(@Body req: BasicRequest.UsedPrescriptionReq): BaseObjectResult<Any>
}
