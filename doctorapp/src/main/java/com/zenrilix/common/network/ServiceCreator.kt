/*
 * Builds one OkHttp client and one Retrofit on first use, and the create functions turn the
 * service interfaces into proxies on that Retrofit. Each outgoing request then passes through
 * serverInterceptor, which points it at the server Host gives at that moment and adds the stored
 * access token. Responses are parsed with Gson and returned as RxJava 2 types.
 */
package com.zenrilix.common.network

import com.zenrilix.common.api.AppManagerService
import com.zenrilix.common.api.DoctorService
import com.zenrilix.common.api.DwService
import com.zenrilix.common.api.MoshiService
import com.zenrilix.common.api.PatientService
import com.zenrilix.common.api.UploadService
import com.zenrilix.common.storage.UserDao
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Every request goes to the server of the setting (Host.getBaseUrl), read when the request is
 * made, and carries the doctor's access token.
 */
private val serverInterceptor = Interceptor { chain ->
    val request = chain.request()
    // The server is read per request, so a changed app.server property applies without rebuilding
    // retrofit.
    val server = Host.getBaseUrl().toHttpUrl()
    // Only the scheme, host and port are swapped, so the path keeps the prefix of the base URL
    // that retrofit took when it was first built.
    val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
    val builder = request.newBuilder().url(url)
    val token = UserDao.getToken()
    // header() replaces any accessToken header already on the request, and with no stored token
    // the request goes out without one.
    if (token.isNotEmpty()) builder.header("accessToken", token)
    chain.proceed(builder.build())
}

private val okHttpClient: OkHttpClient by lazy {
    // Connect attempts give up after 15 s and each read after 30 s.
    OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(serverInterceptor)
        .build()
}

/**
 * Built once, so Host.getBaseUrl() is read here only for the path base; the interceptor replaces
 * the host on each request.
 */
private val retrofit: Retrofit by lazy {
    Retrofit.Builder()
        .baseUrl(Host.getBaseUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}

/**
 * Each call makes a new proxy over the same retrofit and client.
 */
fun createDoctorService(): DoctorService = retrofit.create(DoctorService::class.java)

fun createPatientService(): PatientService = retrofit.create(PatientService::class.java)

fun createAppManagerService(): AppManagerService = retrofit.create(AppManagerService::class.java)

fun createUploadService(): UploadService = retrofit.create(UploadService::class.java)

fun createDwService(): DwService = retrofit.create(DwService::class.java)

fun createMoshiService(): MoshiService = retrofit.create(MoshiService::class.java)
