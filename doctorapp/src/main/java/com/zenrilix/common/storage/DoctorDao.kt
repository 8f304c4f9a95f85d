/*
 * Keeps the doctor's profile and clinic details as JSON in the doctor store. saveDoctorData merges
 * in the certification drafts of the profile stored before it writes, while
 * saveDoctorDataUpdateCache writes the drafts exactly as given. clear drops both entries.
 */
package com.zenrilix.common.storage

import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.doctor.DoctorData

/**
 * The logged-in doctor's profile as the server last sent it, with the drafts of the
 * certification pictures (the ...Cache fields) that the doctor has not submitted yet, and the
 * clinic settings.
 */
object DoctorDao {
    private const val KEY_DOCTOR = "doctorData"
    private const val KEY_CLINIC = "clinicDetail"

    private val store = Store(Constants.SP_DOCTOR)

    /** The stored profile, or an empty one before any was stored. */
    @JvmStatic
    fun getDoctorData(): DoctorData = store.getObject(KEY_DOCTOR, DoctorData::class.java) ?: DoctorData()

    /**
     * Stores a profile from the server; the drafts kept so far stay, and a profile without drafts
     * gets their empty per-user maps, into which the certification screen puts its drafts.
     */
    @JvmStatic
    fun saveDoctorData(data: DoctorData) {
        // The stored profile is read before the overwrite, so drafts saved earlier survive a
        // server profile that lacks them.
        val old = getDoctorData()
        // The incoming value wins, then the stored one, then an empty object. For example, a
        // server profile with no head portrait draft keeps the stored draft; if none is stored, it
        // gets an empty HeadPortraitData.
        data.headPortraitCache = data.headPortraitCache ?: old.headPortraitCache ?: DoctorData.HeadPortraitData()
        data.physicianLicenseCache = data.physicianLicenseCache ?: old.physicianLicenseCache ?: DoctorData.PhysicianLicenseData()
        data.physicianCertificateCache = data.physicianCertificateCache ?: old.physicianCertificateCache ?: DoctorData.PhysicianCertificateData()
        data.professionalTitleProveCache = data.professionalTitleProveCache ?: old.professionalTitleProveCache ?: DoctorData.ProfessionalTitleProveData()
        store.putObject(KEY_DOCTOR, data)
    }

    /** Stores the profile as it is, drafts included. */
    @JvmStatic
    fun saveDoctorDataUpdateCache(data: DoctorData) = store.putObject(KEY_DOCTOR, data)

    /**
     * Returns null when no clinic is stored or its JSON cannot be parsed; unlike the profile,
     * there is no empty default.
     */
    @JvmStatic
    fun getDoctorClinicData(): BasicResponse.ClinicDetail? =
        store.getObject(KEY_CLINIC, BasicResponse.ClinicDetail::class.java)

    @JvmStatic
    fun saveDoctorClinicData(data: BasicResponse.ClinicDetail?) = store.putObject(KEY_CLINIC, data)

    @JvmStatic
    fun clear() = store.clear()
}
