package com.zenrilix.common.network

import com.zenrilix.common.api.AppManagerService
import com.zenrilix.common.api.DoctorService
import com.zenrilix.common.api.DwService
import com.zenrilix.common.api.MoshiService
import com.zenrilix.common.api.PatientService
import com.zenrilix.common.api.UploadService

/**
 * Holds one instance of each API service for the whole process. Each instance is built by its
 * create function on first access and then reused. The default synchronized lazy mode means
 * concurrent first calls still build only one instance. The api accessors return these instances,
 * and getInstance returns the object itself for Java callers.
 */
object RetrofitManager {

    private val doctorService: DoctorService by lazy {
        createDoctorService()
    }
    private val patientService: PatientService by lazy {
        createPatientService()
    }
    private val appManagerService: AppManagerService by lazy {
        createAppManagerService()
    }
    private val uploadService: UploadService by lazy {
        createUploadService()
    }
    private val dwService: DwService by lazy {
        createDwService()
    }
    /**
     * Only this service is public as a property rather than through an accessor.
     */
    val moshiService: MoshiService by lazy {
        createMoshiService()
    }

    fun apiDoctor(): DoctorService = doctorService

    fun apiPatient(): PatientService = patientService

    fun apiAppManager(): AppManagerService = appManagerService

    fun apiUploadManager(): UploadService = uploadService

    fun apiDw(): DwService = dwService

    fun getInstance(): RetrofitManager = this

}
