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
        var chronicDiseases: MutableList<ChronicDisease> = mutableListOf()
        /** Insured; insured at a designated point (定点); insured for chronic outpatient diseases (门慢). */
        var insuranceFlag: Boolean = false
        var insuranceFixPointFlag: Boolean = false
        var chronicDiseasesFlag: Boolean = false
        /** The name of the patient's insurance, e.g. "医保". */
        var insuranceType: String? = null
    }

    class ChronicDisease {
        var chronicCode: String? = null
        var chronicName: String = ""
        var check: Boolean = false
    }

    /** The diagnoses found for what the doctor typed. */
    class DiagnosisByKey {
        var records: List<String> = emptyList()
    }

    /** A herb supplier with one dosage form it makes (1 slices 饮片, 2 granules 颗粒); type 30 is the premium supplier. */
    class SupplierAssociationDosageRsn {
        var chineseMedicineSupplierType: Int = 0
        var supplierName: String? = null
        var dosageType: Int = 1
        var dosageName: String? = null
        var content: String? = null
        var medicinalMaterialsContent: String? = null
    }

    /** The stock, price and insurance share of each herb of a herbal prescription, and how many days may still be given. */
    class HerbsStockRsp {
        var remainUsedDay: Int? = null
        var drugInfoList: List<HerbsStockDrug> = emptyList()
    }

    class HerbsStockDrug {
        var drugName: String? = null
        var stock: Double = 0.0
        var clinicPrice: Double = 0.0
        var platformCode: String? = null
        var specCode: String? = null
        var expectInsuReduceMoney: BigDecimal? = null
    }

    /** The lists the doctor's reminders are chosen from: when to take, ways of decoction, what to avoid. */
    class ChineseMedicineInfo {
        var medicationTimeList: List<DictItem> = emptyList()
        var decoctionTypeList: List<DictItem> = emptyList()
        var forbiddenList: List<DictItem> = emptyList()
    }

    class DictItem {
        var code: String? = null
        var name: String? = null
    }

    /** A sent herbal prescription as its detail shows it, with its audit, signatures and order. */
    class HerbsPrescriptionDetail {
        var orderNo: String = ""
        var patientId: Long? = null
        var patientName: String? = null
        var patientAge: Int? = null
        var patientGender: Int? = null
        var authenticationFlag: Boolean = false
        var createTime: String? = null
        var clinicalDiagnosis: String = ""
        var dialectic: String? = null
        var status: Int = 0
        var auditDrId: Long? = null
        var auditStatus: Int? = null
        var auditDesc: String? = null
        var auditDrName: String? = null
        /** When the audit ends, in epoch milliseconds. */
        var auditExpireTime: String? = null
        var drugList: MutableList<HerbsItemData>? = null
        var drugUsageDosage: DrugUsageDosage = DrugUsageDosage()
        var dosageType: Int = 1
        var doctorRemindInfo: com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription.DoctorRemind? = null
        var diagnosisFee: Double = 0.0
        var serviceFee: Double = 0.0
        var hideDetail: Int = 0
        var doctorName: String? = null
        var auditDeployment: String? = null
        var dispensing: String? = null
        var doctorSignature: String? = null
        var rxDoctorName: String? = null
        var rxDoctorSignature: String? = null
        var addCommonPrescription: Boolean = false
        var agreementRxNo: String? = null
        var chineseMedicineSupplierType: Int? = null
        var productOrderNo: String? = null
        var productOrderStatus: Int? = null
    }

    class DrugUsageDosage {
        var dosesCount: Int = 0
        var dosesPerDay: Int = 0
        var timesPerDose: Int = 0
        var usageType: Int = 0
        var wayDosageType: Int = 0
    }

    /** A saved herbal prescription (history or classic). */
    class HerbsPrescription {
        var prescriptionNo: Long? = null
        var dosageType: Int = 1
        var status: Int = 0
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
        /** Grams a dose. */
        var amount: Int? = null
        var decoctionType: String? = null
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
        var appropriateDosage: Boolean? = null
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
        var insuranceFlag: Boolean = false
        var chronicFlag: Boolean? = null
        var showLabel: List<ShowLabel>? = null
        var rxFlag: Boolean = false
        /** Whether the drug is among the doctor's common drugs. */
        var addedOftenUseMedicine: Boolean = false
        /** The row of a list the record was read from. */
        var position: Int = 0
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
