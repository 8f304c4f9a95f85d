package com.zenrilix.common.api

import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.entiry.BasicResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** Uploads of pictures (certificates, ID cards). */
interface UploadService {
    @Multipart
    @POST("file/upload")
    fun uploadImage(@Part file: MultipartBody.Part): Observable<BaseObjectResult<BasicResponse.UpLoadFile>>

    /** One picture with what it shows (desc), e.g. a side of the ID card or a page of the licence. */
    @Multipart
    @POST("file/upload")
    suspend fun upload(@Part file: MultipartBody.Part, @Part("desc") desc: RequestBody): BaseObjectResult<BasicResponse.UpLoadFile>
}
