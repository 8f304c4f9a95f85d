/*
 * Keeps the open consultation's enquiry and patient details as JSON in the patient store, and
 * readers get empty objects rather than null.
 */
package com.zenrilix.common.storage

import com.zenrilix.common.network.entiry.BasicResponse

/**
 * The patient whose consultation is open: the enquiry (order, status, real name) and the
 * patient's details, and the herbal prescription being drafted for them.
 */
object PatientDao {
    private const val KEY_ENQUIRY = "enquiryInfo"
    private const val KEY_PATIENT = "patientInfo"
    /**
     * Removing the herbal draft leaves the enquiry and patient entries in place.
     */
    private const val KEY_HERBS = "herbsData"

    private val store = Store(Constants.SP_PATIENT)

    /** The open enquiry, or an empty one when none is stored. */
    @JvmStatic
    fun getEnquiryInfo(): BasicResponse.EnquiryInfo =
        store.getObject(KEY_ENQUIRY, BasicResponse.EnquiryInfo::class.java) ?: BasicResponse.EnquiryInfo()

    /**
     * Saving null deletes the entry, because SharedPreferences treats a null string as removal.
     * After that, getEnquiryInfo returns an empty EnquiryInfo.
     */
    @JvmStatic
    fun saveEnquiryInfo(info: BasicResponse.EnquiryInfo?) = store.putObject(KEY_ENQUIRY, info)

    @JvmStatic
    fun getPatientInfo(): BasicResponse.PatientInfo =
        store.getObject(KEY_PATIENT, BasicResponse.PatientInfo::class.java) ?: BasicResponse.PatientInfo()

    @JvmStatic
    fun savePatientInfo(info: BasicResponse.PatientInfo?) = store.putObject(KEY_PATIENT, info)

    /** Drops the herbal prescription drafted for the patient. */
    @JvmStatic
    fun removeHerbsData() = store.remove(KEY_HERBS)
}
