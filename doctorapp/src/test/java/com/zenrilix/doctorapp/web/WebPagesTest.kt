/*
 * Opens WebViewNewActivity and WebActivity through their own start helpers and checks what their
 * WebViews load. It also checks how they react to back, to bridge messages and to load errors.
 * startedBy builds each activity from the intent its helper actually queued, so that intent is
 * part of what is tested. The WebView client is driven by hand with the fake WebResourceRequest
 * and WebResourceError built at the end, since Robolectric loads no page.
 */
package com.zenrilix.doctorapp.web

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import com.zenrilix.common.network.Host
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.common.util.jswebview.WebViewInjector
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Server

/** The agreement page host (WebViewNewActivity) and the older system-WebView host (WebActivity). */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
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

    /** Starts what start/openWebActivity asked Android to start, from an activity of the app. */
    private inline fun <reified T : Activity> startedBy(launch: (Activity) -> Unit): T {
        // Any plain Activity will do as the context to start from.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(from)
        // This pops the intent the helper queued, which then drives T's setup.
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun agreementPageLoadsAndBackStepsThroughItsHistory() {
        val url = Host.getH5BaseUrl() + "agreement"
        val activity = startedBy<WebViewNewActivity> { WebViewNewActivity.start(it, url) }
        val web = shadowOf(activity.mBinding.X5WebView)
        // The agreement URL reaches the WebView unchanged, and JavaScript is enabled.
        assertEquals(url, web.lastLoadedUrl)
        assertTrue(activity.mBinding.X5WebView.settings.javaScriptEnabled)

        // Back steps through the page's history first and finishes the activity only when none is
        // left.
        web.setCanGoBack(true)
        activity.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)

        web.setCanGoBack(false)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun webActivityLoadsThePageWithTheBridgeAndShowsTheErrorPageWhenItFails() {
        // The saved token is added to the URL, so user_center/me is loaded as
        // user_center/me?token=t.
        UserDao.setToken("t")
        val url = Host.getH5BaseUrl() + "user_center/me?token=t"
        val activity = startedBy<WebActivity> { WebActivity.openWebActivity(it, Host.getH5BaseUrl() + "user_center/me") }
        val container = activity.findViewById<FrameLayout>(R.id.web_container)!!
        // The BridgeWebView is the first child of web_container, and the error page takes that
        // place when the page fails.
        val webView = container.getChildAt(0) as BridgeWebView
        val web = shadowOf(webView)
        assertEquals(url, web.lastLoadedUrl)
        // The WebView's own user agent gets " GlimWebview" appended.
        assertTrue(webView.settings.userAgentString.endsWith(" GlimWebview"))

        val bridge = web.getJavascriptInterface("FKSDKJsFramework") as WebViewInjector
        // Here callback sits at the top level of the message, not inside data, and the answer
        // still starts with result ok.
        bridge.postMessage(JSONObject().put("action", "getEnvironmentConfig").put("callback", "onEnv").toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(web.lastEvaluatedJavascript.startsWith("onEnv({\"result\":\"ok\""))

        // A picture of the page that fails leaves the page; the page itself failing shows the error page.
        web.webViewClient.onReceivedError(webView, request(Host.getH5BaseUrl() + "logo.png"), error())
        assertSame(webView, container.getChildAt(0))
        web.webViewClient.onReceivedError(webView, request(url), error())
        // The error page is recognised by its refresh button.
        assertNotNull(container.findViewById<View>(R.id.btn_refresh))

        // Refresh reloads the page; once it loads again it is shown instead of the error page.
        container.findViewById<View>(R.id.btn_refresh)!!.performClick()
        assertEquals(1, web.reloadInvocations)
        web.webViewClient.onPageStarted(webView, url, null)
        web.webViewClient.onPageFinished(webView, url)
        assertSame(webView, container.getChildAt(0))
    }

    /**
     * isForMainFrame is true even for the picture, so only the URL tells the two errors apart: the
     * page's own URL shows the error page and logo.png does not.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Subclasses WebResourceError to report a fixed connection-refused error.
     */
    private fun error() = object : WebResourceError() {
        override fun getErrorCode() = android.webkit.WebViewClient.ERROR_CONNECT
        override fun getDescription(): CharSequence = "net::ERR_CONNECTION_REFUSED"
    }
}
