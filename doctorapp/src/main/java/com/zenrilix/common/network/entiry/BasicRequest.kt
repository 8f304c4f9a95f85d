package com.zenrilix.common.network.entiry

import com.zenrilix.common.network.entiry.prescription.RecordsBean

/** The bodies of the app's requests, one nested class each. */
class BasicRequest {

    /** A stored picture: its file key and its URLs. */
    data class Image @JvmOverloads constructor(
        var key: String? = "",
        var originalImgUrl: String? = "",
        var thumbnailImgUrl: String? = ""
    )

    class PhysicianLicense @JvmOverloads constructor(var images: MutableList<Image> = mutableListOf())

    class ProfessionalTitleProve @JvmOverloads constructor(var images: MutableList<Image> = mutableListOf())

    /** The certification a doctor submits: avatar, licence pages and title proof. */
    class UpdateLicense @JvmOverloads constructor(
        var headPortrait: Image = Image(),
        var physicianLicense: PhysicianLicense = PhysicianLicense(),
        var professionalTitleProve: ProfessionalTitleProve = ProfessionalTitleProve()
    )

    /** Both sides of an ID card. */
    class IdCardImage @JvmOverloads constructor(var images: MutableList<Image> = mutableListOf())

    /** What a western prescription screen is opened for. */
    class WesternBusinessData @JvmOverloads constructor(
        var business: Int = 0,
        var patientId: String? = null,
        var drugList: List<Any>? = null,
        var prePrescriptionNo: Long? = null,
        var prescriptionNo: String? = null,
        var inquiryNo: String? = null,
        var loginPatientId: String? = null,
        var enquiryInfo: BasicResponse.EnquiryInfo? = null
    ) : java.io.Serializable

    class PreParam @JvmOverloads constructor(var param: String? = null)

    /** One drug put on a prescription: how many, by spec code. */
    class Drugs @JvmOverloads constructor(var number: String? = null, var specCode: String? = null)

    class AddDrugs @JvmOverloads constructor(
        var drugList: List<Drugs> = emptyList(),
        var doctorId: String? = null,
        var patientId: String? = null
    )

    class EnquiryInfo @JvmOverloads constructor(var enquiryId: String? = null)

    class LastPrescription @JvmOverloads constructor(
        var inquiryNo: Long? = null,
        var prescriptionNo: Long? = null,
        var patientId: Long? = null,
        var prePrescriptionNo: Long? = null,
        var agreementRxNo: Long? = null
    )

    class RecommendDiagnosis @JvmOverloads constructor(var patientId: Long? = null)

    class UsageReq @JvmOverloads constructor(var type: Int = 0, var content: String? = null)

    class SpecCode @JvmOverloads constructor(var specCode: String? = null)

    class AuditGeneralDrPrescriptionReq @JvmOverloads constructor(
        var param1: String? = null,
        var param2: Int? = null,
        var param3: String? = null
    )

    /** One drug of a score estimate: how much of it, by spec code. */
    class DrugInfo @JvmOverloads constructor(var count: Long = 0, var specCode: String? = null)

    class EstimatePointReq @JvmOverloads constructor(
        var patientId: String? = null,
        var diagnosisFee: Long = 0,
        var serviceFee: Long = 0,
        var drugInfoList: List<DrugInfo> = emptyList()
    )

    /** A western prescription submitted: for whom, its drugs with their usage, its diagnoses ("|"-joined). */
    class DrugCommit @JvmOverloads constructor(
        var patientId: String? = null,
        var drugList: List<RecordsBean>? = null,
        var clinicalDiagnosis: String? = null,
        var business: Int = 0,
        var inquiryNo: String? = null,
        var prescriptionNo: String? = null
    )

    class DrugItem @JvmOverloads constructor(
        var number: Int = 0,
        var spuName: String? = null,
        var platformCode: String? = null,
        var specCode: String? = null,
        var description: String? = null,
        var img: String? = null,
        var usageDosage: Any? = null,
        var usageFrequency: String? = null,
        var usageTimeAndMethod: String? = null
    )

    class DeleteUsageReq @JvmOverloads constructor(var usageIds: MutableList<Long> = mutableListOf())

    class DrugCollocationReq @JvmOverloads constructor(var specCodeList: MutableList<String> = mutableListOf())

    class PatientHistoryDiagnosisReq @JvmOverloads constructor(var patientId: String? = null)

    class PreTemplateReq @JvmOverloads constructor(
        var drugType: Int = 1,
        var drugList: List<DrugItem>? = null,
        var prescriptionName: String? = null,
        var clinicalDiagnosis: String? = null,
        var prescriptionNo: Long? = null,
        var usageType: Int? = null,
        var dosageType: Int? = null,
        var dosesCount: Int? = null
    )

    class PrescriptionNoReq @JvmOverloads constructor(var prescriptionNo: Long? = null)

    /** A prescription set as common (with its name) or unset (with its drug type). */
    class UsedPrescriptionReq @JvmOverloads constructor(
        var prescriptionNo: String? = null,
        var prescriptionName: String? = null,
        var drugType: Int? = null
    )

    /** A search by keyword, one page of it. */
    class KeyWordReq @JvmOverloads constructor(var keyWord: String? = null, var pageIndex: Int = 1, var pageSize: Int = 10)

    class PatientInfoReq @JvmOverloads constructor(var patientId: String? = null)

    /** A visit of a page (burying point): who, which page, from when to when. */
    class PageRecord @JvmOverloads constructor(
        var userId: String? = null,
        var page: String? = null,
        var startTime: Long = 0,
        var endTime: Long = 0,
        var duration: Long = 0
    )

    /** A tap on a page (burying point). */
    class EventRecord @JvmOverloads constructor(
        var userId: String? = null,
        var page: String? = null,
        var event: String? = null,
        var time: Long = 0
    )
}
