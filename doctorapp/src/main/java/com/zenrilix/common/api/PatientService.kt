package com.zenrilix.common.api

import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The patients' side of the server: consultations (enquiries). */
interface PatientService {
    @POST("patient/enquiry/info")
    suspend fun getEnquiryInfo(@Body req: BasicRequest.EnquiryInfo): BaseObjectResult<BasicResponse.EnquiryInfo>

    /** The patient's details with the state of their insurance. */
    @POST("patient/info")
    suspend fun getPatientInfo(@Body req: BasicRequest.PatientInfoReq): BaseObjectResult<BasicResponse.PatientInfo>
}
