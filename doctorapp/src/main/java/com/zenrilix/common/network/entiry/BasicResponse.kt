package com.zenrilix.common.network.entiry

import java.math.BigDecimal

/** The data of the server's answers, one nested class each. */
class BasicResponse {

    /** The patient of a consultation. */
    class PatientInfo {
        var patientId: String? = null
        var enquiryId: String? = null
        var realName: String? = null
        var nickName: String? = null
        var age: Int? = null
        var gender: Int? = null
        var authentication: Boolean = false
        var chronicDiseases: List<ChronicDisease>? = null
    }

    class ChronicDisease {
        var chronicCode: String? = null
        var chronicName: String? = null
        var check: Boolean = false
    }

    /** The diagnoses found for what the doctor typed. */
    class DiagnosisByKey {
        var records: List<String> = emptyList()
    }

    class SupplierAssociationDosageRsn

    /** A saved herbal prescription (history or classic). */
    class HerbsPrescription {
        var prescriptionName: String? = null
        var isSelect: Boolean = false
        var drugList: List<HerbsItemData> = emptyList()
        var patientName: String? = null
        var clinicalDiagnosis: String? = null
        var dialectic: String? = null
        var createTime: String? = null
    }

    class HerbsItemData {
        var spuName: String? = null
        var amount: Any? = null
    }

    /** One drug of a saved prescription as the prescription editor shows it. */
    class PreDrug {
        var spuName: String? = null
        var commonName: String? = null
        var specCode: String? = null
        var platformCode: String? = null
        var imgUrl: String? = null
        var clinicPrice: Float = 0f
        var usageFrequency: String? = null
        var usageDosage: Float? = null
        var usageTimeAndMethod: String? = null
        var sku: String? = null
        var description: String? = null
        var amount: Int = 0
    }

    class PreDetailRsp {
        var status: Int = 0
        var caseId: String? = null
    }

    class PreRecordRsp

    /** A label shown before a drug's name, at position 1 or 2, in style 3 or the default. */
    class ShowLabel {
        var name: String? = null
        var position: Int = 0
        var style: Int = 0
    }

    class EstimatePointRsp {
        var totalScore: String? = null
    }

    /** The doctor's clinic settings and fees. */
    class ClinicDetail {
        var familyDoctorService: Boolean? = null
        /** The fee of a consultation (the diagnosis fee of a prescription), in yuan. */
        var registrationFee: String? = null
    }

    /** The open consultation (enquiry). */
    class EnquiryInfo : java.io.Serializable {
        var status: Int = 0
        var orderNo: String? = null
        var patientId: String? = null
        var realName: String? = null
        var authentication: Boolean = false
    }

    /** The picture and link of the welcome screen, and how many seconds it shows. */
    class WelcomeData {
        var title: String? = null
        var imageUrl: String? = null
        var linkUrl: String? = null
        var displayTime: Long = 0
    }

    /** The app's settings that the server decides: whether burying points are collected. */
    class AppSetting {
        var enableBuryingPoint: Boolean = false
    }

    /** A file the server stored: its id and URL. */
    class UpLoadFile {
        var fileId: String? = null
        var url: String? = null
    }

    /** A drug of the doctor's drug lists. */
    class Record {
        var spuName: String? = null
        var spuCode: String? = null
        var specCode: String? = null
        var sku: String? = null
        var platformCode: String? = null
        var imgUrl: String? = null
        var number: Int = 0
        var stock: Int = 0
        var stockEnough: Boolean = false
        var clinicPrice: Double = 0.0
        var lowPrice: Double = 0.0
        var highPrice: Double = 0.0
        var recomPrice: Double = 0.0
        var commission: String? = null
        var adjustIntervalPrice: String? = null
        var earnings: String? = null
        var amountPerSku: Int = 0
        var restrictionsCaption: String? = null
        /** The chronic diseases the drug is covered for, as one text. */
        var chronicDiseases: String? = null
        var usageTimeAndMethod: String? = null
        var usageFrequency: String? = null
        var usageDosage: Double? = null
        var description: String? = null
        var fullCnt: Int? = null
        var reductionCnt: Int? = null
        var openLongRxDosage: Boolean? = null
        var appropriateDosage: Boolean? = null
        var chineseMedicineSupplierType: Int? = null
    }

    class DrugCollocation

    class HistoryDiagnosticRsp

    class PatientDiagnosis

    /** A patient as the patient lists and groups show them. */
    open class PatientInfoForGroup {
        var patientId: String? = null
        var patientName: String? = null
        var patientMobile: String? = null
        var headPortrait: String? = null
        var patientNote: String? = null
    }

    class UsedPrescriptionRsp {
        var prescriptionNo: String? = null
        var prescriptionName: String? = null
        var clinicalDiagnosis: String? = null
        var drugListItem: List<PreDrug>? = null
    }
}
