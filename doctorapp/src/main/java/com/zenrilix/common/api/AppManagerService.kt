package com.zenrilix.common.api

import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.entiry.patient.CheckAppUpdateBean
import io.reactivex.Observable
import retrofit2.http.GET

/** The app's own matters: versions. */
interface AppManagerService {
    @GET("app/version/latest")
    fun checkVersion(): Observable<BaseObjectResult<CheckAppUpdateBean>>
}
