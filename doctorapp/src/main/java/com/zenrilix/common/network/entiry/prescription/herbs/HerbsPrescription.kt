package com.zenrilix.common.network.entiry.prescription.herbs

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.zenrilix.common.network.entiry.BasicResponse
import java.math.BigDecimal

/** The herbal prescription being written, and what it is written for. */
class HerbsPrescription {

    /** What the herbal prescription screen is opened for (the ordinal of PrescribingBus) and for whom. */
    class BusinessData : Parcelable {
        var business: Int = 0
        var patientId: Long? = null
        var inquiryNo: Long? = null
        var prescriptionNo: Long? = null
        var herbsItem: MutableList<HerbsItem>? = null
        var agreementRxNo: Long? = null
        var patientName: String? = null
        var patientNickName: String? = null
        var patientAge: Int? = null
        var patientSex: Int? = null
        var authentication: Boolean = false
        var enquiryInfo: BasicResponse.EnquiryInfo? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(Gson().toJson(this))
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<BusinessData> {
            override fun createFromParcel(parcel: Parcel): BusinessData =
                Gson().fromJson(parcel.readString(), BusinessData::class.java)

            override fun newArray(size: Int): Array<BusinessData?> = arrayOfNulls(size)
        }
    }

    /** The herbs chosen so far. */
    class SelectHerbs(var herbsItem: MutableList<HerbsItem> = mutableListOf())

    /** When to take the medicine (before or after meals ...), one choice of a list. */
    class MedicationTime(var name: String? = null, var check: Boolean = false)

    /** A way of decoction. */
    class DeType(var name: String? = null, var check: Boolean = false)

    /** What to avoid while taking the medicine. */
    class Forbidden(var name: String? = null, var check: Boolean = false)

    /** The doctor's reminders to the patient. */
    class DoctorRemind {
        var medicationTimeList: MutableList<MedicationTime> = mutableListOf()
        var deTypeList: MutableList<DeType> = mutableListOf()
        var forbiddenList: MutableList<Forbidden> = mutableListOf()
    }

    /** The form of the herbal prescription as the doctor fills it in. */
    class HerbsPrescriptionInfo {
        var clinicalDiagnosis: String? = null
        var dialectic: String? = null
        var dosesCount: Int = 0
        var dosesPerDay: Int = 0
        var timesPerDose: Int = 0
        var usageType: Int = 1
        var wayDosageType: Int = 1
        var dosageType: Int = 1
        var hideDetail: Int = 0
        var diagnosisFee: Double = 0.0
        var serviceFee: Double = 0.0
        var oneDoseDiagnosisFee: BigDecimal? = null
        var oneDoseServiceFee: BigDecimal? = null
        var selectHerbs: SelectHerbs = SelectHerbs()
        var doctorRemindInfo: DoctorRemind = DoctorRemind()
        var supplierType: Int = 10
        var supplierName: String? = ""
        var reimburseBusId: Int = 0
        var chronicDiseCode: String? = null
        var remainUsedDay: Int = 0
        var agreementRxNo: Long? = null
        var isAgreementRx: Boolean = false
        var notUseInsurance: Boolean = false
        var addOftenUse: Boolean = false
        var businessData: BusinessData = BusinessData()
        var prescriptionName: String? = null
        var buyDrugsRequireType: Int = 0
    }
}
