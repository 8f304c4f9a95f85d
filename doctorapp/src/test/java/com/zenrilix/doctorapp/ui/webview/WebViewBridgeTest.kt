package com.zenrilix.doctorapp.ui.webview

import android.app.Application
import android.os.Looper
import com.zenrilix.common.network.Host
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.common.util.jswebview.WebViewInjector
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Server

/** A stand-in page in WebViewActivity calls the app through the injected bridge, as its JavaScript does. */
@RunWith(RobolectricTestRunner::class)
class WebViewBridgeTest {
    private lateinit var server: Server
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = Server().start()
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun open(path: String): WebViewActivity {
        val intent = WebViewActivity.newIntent(app, Host.getH5BaseUrl() + path, "")
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    private fun WebViewActivity.post(action: String, data: JSONObject) {
        val bridge = shadowOf(mWebView).getJavascriptInterface(WebViewInjector.JS_NAME) as WebViewInjector
        bridge.postMessage(JSONObject().put("action", action).put("data", data.put("callback", "onAnswer")).toString())
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun WebViewActivity.answer(): JSONObject {
        val js = shadowOf(mWebView).lastEvaluatedJavascript
        assertTrue(js, js.startsWith("onAnswer("))
        return JSONObject(js.substring("onAnswer(".length, js.length - 1))
    }

    @Test
    fun environmentConfigAnswersTheAppAndDeviceData() {
        UserDao.saveLoginUser("1001", "sig", "token-1", "13800000000")
        val activity = open("patient/detail?patientId=7")
        assertEquals(server.url() + "/h5/patient/detail?patientId=7", shadowOf(activity.mWebView).lastLoadedUrl)

        activity.post("getEnvironmentConfig", JSONObject())

        val answer = activity.answer()
        assertEquals("ok", answer.getString("result"))
        assertEquals("token-1", answer.getJSONObject("headerInfo").getString("accessToken"))
        assertEquals("1001", answer.getJSONObject("deviceInfo").getString("c_uid"))
    }
}
