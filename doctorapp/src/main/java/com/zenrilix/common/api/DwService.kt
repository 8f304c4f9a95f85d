package com.zenrilix.common.api

import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.entiry.BasicRequest
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** The records of page visits and taps (burying points). */
interface DwService {
    @POST("dw/page")
    fun pageRecord(@Body record: BasicRequest.PageRecord): Observable<BaseObjectResult<Any>>

    @POST("dw/event")
    fun eventRecord(@Body record: BasicRequest.EventRecord): Observable<BaseObjectResult<Any>>
}
