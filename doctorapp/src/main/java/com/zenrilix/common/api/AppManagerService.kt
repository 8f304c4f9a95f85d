package com.zenrilix.common.api

import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.network.entiry.patient.CheckAppUpdateBean
import com.zenrilix.common.network.entiry.BasicResponse
import io.reactivex.Observable
import retrofit2.http.GET

/** The app's own matters: versions, the welcome screen, settings and the gray release. */
interface AppManagerService {
    @GET("app/version/latest")
    fun checkVersion(): Observable<BaseObjectResult<CheckAppUpdateBean>>

    @GET("app/welcome")
    suspend fun getWelcomeData(): BaseObjectResult<BasicResponse.WelcomeData>

    @GET("app/config")
    suspend fun getConfig(): BaseObjectResult<BasicResponse.AppSetting>

    /** Whether the doctor takes part in the gray (trial) release. */
    @GET("app/gray")
    suspend fun getGray(): BaseObjectResult<Boolean>
}
