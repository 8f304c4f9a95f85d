/*
 * Data classes carried between the herbal prescription screens. BusinessData, SelectHerbs and
 * HerbsPrescriptionInfo become Parcelable by writing themselves as one Gson JSON string and
 * reading it back, so every field Gson serialises travels with them, nested objects included.
 * HerbsPrescriptionInfo holds the whole form: the chosen herbs in selectHerbs, the reminders in
 * doctorRemindInfo and the screen's context in businessData. DoctorRemind.text joins the reminder
 * choices into one line.
 */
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
        var herbsItem: MutableList<HerbsItem> = mutableListOf()
        var agreementRxNo: Long? = null
        var patientName: String? = null
        var patientNickName: String? = null
        var patientAge: Int? = null
        var patientSex: Int? = null
        var authentication: Boolean = false
        var enquiryInfo: BasicResponse.EnquiryInfo? = null

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The whole object, herbsItem and enquiryInfo included, goes into the parcel as a
            // single JSON string. Only fields Gson sees are kept, so a property without a backing
            // field is not written.
            parcel.writeString(Gson().toJson(this))
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<BusinessData> {
            /**
             * Gson builds the object from that string through the no-argument constructor, so a
             * field missing from the JSON keeps its declared default.
             */
            override fun createFromParcel(parcel: Parcel): BusinessData =
                Gson().fromJson(parcel.readString(), BusinessData::class.java)

            override fun newArray(size: Int): Array<BusinessData?> = arrayOfNulls(size)
        }
    }

    /** The herbs chosen so far; handed between the screens as a navigation argument. */
    class SelectHerbs(var herbsItem: MutableList<HerbsItem> = mutableListOf()) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // This uses the same JSON round trip as BusinessData, so the receiver gets newly built
            // HerbsItem objects, not the sender's instances.
            parcel.writeString(Gson().toJson(this))
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SelectHerbs> {
            override fun createFromParcel(parcel: Parcel): SelectHerbs =
                Gson().fromJson(parcel.readString(), SelectHerbs::class.java)

            override fun newArray(size: Int): Array<SelectHerbs?> = arrayOfNulls(size)
        }
    }

    /** When to take the medicine (before or after meals ...), one choice of a list. */
    class MedicationTime(var name: String? = null, var select: Boolean = false) {
        /**
         * This is an alias of select with no backing field. Gson therefore writes and reads only
         * select, and setting check changes select.
         */
        var check: Boolean
            get() = select
            set(value) { select = value }
    }

    /** A way of decoction, by its code. */
    class DeType(var code: String? = null, var name: String? = null, var select: Boolean = false) {
        var check: Boolean
            get() = select
            set(value) { select = value }
    }

    /** What to avoid while taking the medicine. */
    class Forbidden(var name: String? = null, var select: Boolean = false) {
        var check: Boolean
            get() = select
            set(value) { select = value }
    }

    /** The doctor's reminders to the patient: the chosen entries of each list and a free text. */
    class DoctorRemind {
        var medicationTimeList: MutableList<MedicationTime> = mutableListOf()
        var decoctionTypeList: MutableList<DeType> = mutableListOf()
        /**
         * This is another name for decoctionTypeList, with no field of its own. Both names read
         * and replace the same list, and the JSON carries it only as decoctionTypeList.
         */
        var deTypeList: MutableList<DeType>
            get() = decoctionTypeList
            set(value) { decoctionTypeList = value }
        var forbiddenList: MutableList<Forbidden> = mutableListOf()
        var replenish: String = ""

        /** The reminders as one text, e.g. "饭后服用；先煎；忌辛辣；多喝水", the lists' chosen entries first. */
        fun text(): String = (medicationTimeList.filter { it.select }.map { it.name } +
                decoctionTypeList.filter { it.select }.map { it.name } +
                forbiddenList.filter { it.select }.map { it.name } + replenish)
            .filter { !it.isNullOrBlank() }.joinToString("；")
    }

    /** The form of the herbal prescription as the doctor fills it in; new forms start at 7 doses, 1 a day, each in 2 parts. */
    class HerbsPrescriptionInfo : Parcelable {
        var clinicalDiagnosis: String = ""
        var dialectic: String = ""
        var dosesCount: Int = 7
        var dosesPerDay: Int = 1
        var timesPerDose: Int = 2
        var usageType: Int = 1
        var wayDosageType: Int = 1
        var dosageType: Int = 1
        var hideDetail: Int = 0
        var diagnosisFee: Double = 0.0
        var serviceFee: Double = 0.0
        /**
         * The per-dose fees are nullable BigDecimals that sit beside the Double totals
         * diagnosisFee and serviceFee; nothing here keeps the two in step.
         */
        var oneDoseDiagnosisFee: BigDecimal? = null
        var oneDoseServiceFee: BigDecimal? = null
        var selectHerbs: SelectHerbs = SelectHerbs()
        var doctorRemindInfo: DoctorRemind = DoctorRemind()
        var supplierType: Int? = null
        var supplierName: String? = ""
        var reimburseBusId: Int = 0
        var chronicDiseCode: String? = null
        /** Days of supply the patient may still be given; -1 for no limit. */
        var remainUsedDay: Int = -1
        var agreementRxNo: Long? = null
        var isAgreementRx: Boolean = false
        var notUseInsurance: Boolean = false
        var addOftenUse: Boolean = false
        /**
         * This nested context goes into the same JSON string, so a parcelled form carries its
         * BusinessData and its chosen herbs along with it.
         */
        var businessData: BusinessData = BusinessData()
        var prescriptionName: String? = null
        var buyDrugsRequireType: Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(Gson().toJson(this))
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<HerbsPrescriptionInfo> {
            override fun createFromParcel(parcel: Parcel): HerbsPrescriptionInfo =
                Gson().fromJson(parcel.readString(), HerbsPrescriptionInfo::class.java)

            override fun newArray(size: Int): Array<HerbsPrescriptionInfo?> = arrayOfNulls(size)
        }
    }
}
