package com.zenrilix.doctorapp

import android.content.Context
import com.zenrilix.common.base.BaseApplication
import com.zenrilix.common.network.Host
import com.zenrilix.doctorapp.common.widget.browser.X5WebView

/**
 * The doctorapp's Application. The H5 pages lie under the server of the app's setting (Host):
 * homeUrl ends with "/", homeUrlNew does not, as their callers join paths to them.
 */
class MyApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        homeUrl = Host.getH5BaseUrl()
        homeUrlNew = homeUrl.trimEnd('/')
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
            private set

        @JvmField
        var homeUrl: String = ""

        @JvmField
        var homeUrlNew: String = ""

        /** The patient of the consultation that is open. */
        @JvmField
        var patientId: String? = null

        /** The H5 page that opened a chat from the web (ChatFragmentHandLer). */
        @JvmField
        var mWebView: X5WebView? = null

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
