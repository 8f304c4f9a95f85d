package com.zenrilix.common.api

import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.entiry.BasicResponse
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/** Uploads of pictures (certificates, ID cards). */
interface UploadService {
    @Multipart
    @POST("file/upload")
    fun uploadImage(@Part file: MultipartBody.Part): Observable<BaseObjectResult<BasicResponse.UpLoadFile>>
}
