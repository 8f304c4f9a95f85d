/*
 * Carries one western prescription: the patient, diagnoses, status, audit, signatures and an
 * optional medication-suggestion review, with its drugs two levels down in drugs.drugList. Every
 * class here is Serializable, so the whole tree goes through Java serialization, and a field of a
 * non-Serializable type would throw NotSerializableException when written. clinicalDiagnosis joins
 * diagnoses with "|". Kotlin's split("|") turns "A|B" into [A, B], while Java's String.split
 * treats | as a regex and splits between every character.
 */
package com.zenrilix.common.network.entiry.prescription

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A western prescription as the server describes it: the whole answer of the detail request
 * (code, msg, data), or the data alone (the last prescription of a patient).
 */
class LastPrescriptionDetailData : Serializable {
    var code: Int = 0
    var msg: String? = null
    var data: DataBean? = null

    class DataBean : Serializable {
        var orderNo: String? = null
        var prescriptionNo: String? = null
        var prescriptionName: String? = null
        var patientId: String? = null
        var patientName: String? = null
        /** 1 male, 2 female. */
        var patientGender: Int = 0
        /**
         * 0 both when unset and for a sent age of 0.
         */
        var patientAge: Int = 0
        @SerializedName("authenticationFlag")
        var isAuthenticationFlag: Boolean = false
        /** The diagnoses joined with "|". */
        var clinicalDiagnosis: String? = null
        var createTime: String? = null
        /** 0 and others to be used, 10 ordered, 20 bought, 30 expired, 40 void. */
        var status: Int = 0
        var productOrderNo: String? = null
        var productOrderStatus: Int = 0
        var doctorName: String? = null
        var doctorSignature: String? = null
        var rxDoctorName: String? = null
        var rxDoctorSignature: String? = null
        var dispensing: String? = null
        var auditDeployment: String? = null
        var diagnosisFee: Int = 0
        @SerializedName("addCommonPrescription")
        var isAddCommonPrescription: Boolean = false
        /** The doctor who audits the prescription (0 for none), the audit's state, reason and deadline. */
        var auditDrId: Long = 0
        var auditDrName: String? = null
        /** 0 waiting, 1 passed, 2 refused. */
        var auditStatus: Int = 0
        var auditDesc: String? = null
        /** The audit's deadline in epoch milliseconds. */
        var auditExpireTime: String? = null
        @SerializedName("medicationSuggestion")
        var isMedicationSuggestion: Boolean = false
        /** For a medication suggestion: 0 not issued yet, 1 issued, 2 refused (with the reason). */
        var openRxAuditStatus: Int = 0
        var openRxAuditDesc: String? = null
        /**
         * Two nullable levels, so a drug is reached as data?.drugs?.drugList, where any of the
         * three may be null.
         */
        var drugs: DrugsBean? = null

        class DrugsBean : Serializable {
            var drugList: List<DrugListBean>? = null

            class DrugListBean : Serializable {
                /**
                 * The count is called amount here and number in Record and RecordsBean.
                 */
                var amount: Int = 0
                var spuName: String? = null
                var commonName: String? = null
                var specCode: String? = null
                var spuCode: String? = null
                var platformCode: String? = null
                var sku: String? = null
                var imgUrl: String? = null
                var stock: Int = 0
                @SerializedName("stockEnough")
                var isStockEnough: Boolean = false
                var clinicPrice: Double = 0.0
                var lowPrice: Double = 0.0
                var highPrice: Double = 0.0
                var recomPrice: Double = 0.0
                var commission: String? = null
                var adjustIntervalPrice: String? = null
                var earnings: String? = null
                var amountPerSku: Int = 0
                /**
                 * A Float? here, a Double? in AddDrugsNewData and a String in RecordsBean.
                 */
                var usageDosage: Float? = null
                var usageFrequency: String? = null
                var usageTimeAndMethod: String? = null
                var description: String? = null
                var restrictionsCaption: String? = null
                var chronicNames: List<String>? = null
                /**
                 * fullCnt may be null, while reductionCnt reads 0 when not sent.
                 */
                var fullCnt: Int? = null
                var reductionCnt: Int = 0
                @SerializedName("openLongRxDosage")
                var isOpenLongRxDosage: Boolean = false
                @SerializedName("appropriateDosage")
                var isAppropriateDosage: Boolean = false
                /**
                 * 0 when unset, and in that case never the premium type 30.
                 */
                var chineseMedicineSupplierType: Int = 0
            }
        }
    }
}
