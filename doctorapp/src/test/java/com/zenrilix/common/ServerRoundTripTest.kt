/*
 * Runs app requests end to end against a Server that is started fresh before each test and stopped
 * after it. Its answers are set per path with put(), and the requests it received are read back
 * with last(). One test goes through the Rx observer chain into DoctorDao and the other through
 * launchOnlyResult, so both what the app stored and what the server saw can be checked.
 */
package com.zenrilix.common

import com.zenrilix.common.base.BaseApplication
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.BaseObjectObserver
import com.zenrilix.common.network.Host
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.UserDao
import com.zenrilix.common.temp.ResponseThrowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.Server

/** A Retrofit call of the app reaches the stand-in server named by the setting, and the app reads its answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ServerRoundTripTest {
    private lateinit var server: Server

    @Before
    fun start() {
        server = Server().start()
    }

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun doctorInfoFromTheServerIsStoredAsTheProfile() {
        // The app's base url must already point at this server, or every later step would miss it.
        assertTrue(Host.getBaseUrl().startsWith(server.url()))
        server.put("/doctor/info", """{"code":200,"msg":"","data":{"realName":"王医生","certificateState":2,"userId":"1001"}}""")
        // The token set here is the value the request's accessToken header must carry.
        UserDao.setToken("token-1")
        var done = false
        RetrofitManager.getInstance().apiDoctor().getDoctorInfo()
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObjectObserver<DoctorData>() {
                override fun onSuccess(data: DoctorData) {
                    DoctorDao.saveDoctorData(data)
                    done = true
                }

                override fun onFail(code: Int, msg: String) {
                    // done is also set on failure so the wait ends; the profile assertions then
                    // report the failure.
                    done = true
                }
            })
        idleUntil { done }

        assertEquals("王医生", DoctorDao.getDoctorData().realName)
        assertEquals(2, DoctorDao.getDoctorData().certificateState)
        assertEquals("token-1", server.last("/doctor/info").getHeader("accessToken"))
    }

    @Test
    fun code999FromTheServerReachesTheViewModelsErrorPath() {
        server.put("/patient/enquiry/info", """{"code":999,"msg":"登录已失效","data":null}""")
        var error: ResponseThrowable? = null
        val job = BaseViewModel().launchOnlyResult({
            // The request body is serialized from EnquiryInfo, so its enquiryId appears as JSON at
            // the server.
            RetrofitManager.apiPatient().getEnquiryInfo(BasicRequest.EnquiryInfo("E9"))
        }, {}, { error = it }, isShowDialog = false)
        idleUntil { job.isCompleted }

        // A 999 envelope arrives as an error that keeps the server's own code and message.
        assertEquals(999, error!!.code)
        assertEquals("登录已失效", error!!.errMsg)
        assertTrue(server.last("/patient/enquiry/info").body.readUtf8().contains("\"enquiryId\":\"E9\""))
    }
}
