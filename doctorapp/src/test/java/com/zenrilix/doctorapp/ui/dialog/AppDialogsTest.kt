/*
 * Shows AgreeLoginDialog and MajorDialog over a HistoryMessageActivity opened as a plain host,
 * with the local Server answering the dialogs' requests. The terms test follows the dialog's link
 * spans and buttons and records what the consent callback receives. The withdrawn-app tests set
 * the package manager's state before show, and the dialog picks its text and action from that
 * state.
 */
package com.zenrilix.doctorapp.ui.dialog

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.zenrilix.common.idleUntil
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.im.history.HistoryMessageActivity
import com.zenrilix.doctorapp.prescribe.HerbsScreens.toast
import com.zenrilix.doctorapp.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.Server
import java.io.File

/**
 * The dialogs that nothing in the app shows yet, shown as their callers would: the terms dialog before a
 * login (its links open the pages, OK reports the consent) and the withdrawn-app dialog (opens the ymz app
 * when it is installed, else downloads its update through DownloadManager).
 */
@RunWith(RobolectricTestRunner::class)
class AppDialogsTest {
    private lateinit var server: Server

    @Before
    fun start() {
        server = Server().start().load(File("../stubs/data/doctorapp"))
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * The activity is the host for the dialogs and the context whose started activities are
     * checked.
     */
    private fun host() = Robolectric.buildActivity(HistoryMessageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), HistoryMessageActivity::class.java).putExtra("fromId", "1001")).setup().get()

    @Test
    fun theTermsDialogOpensItsLinksAndReportsConsentOnlyOnOk() {
        val activity = host()
        val consents = mutableListOf<Any?>()
        val dialog = AgreeLoginDialog(activity) { consents.add(it) }
        dialog.show()
        val content = dialog.findViewById<TextView>(R.id.tv_content)!!
        // The content's clickable spans are its links. There are exactly two, and the second opens
        // the privacy page.
        val links = (content.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        links[1].onClick(content)
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("url")!!.endsWith("agreement/privacy"))

        // No closes the dialog without calling back. The same dialog is then shown again, and OK
        // calls back once with an empty string before closing.
        dialog.findViewById<TextView>(R.id.tv_no)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(consents.isEmpty())
        dialog.show()
        dialog.findViewById<TextView>(R.id.tv_ok)!!.performClick()
        assertEquals(listOf<Any?>(""), consents)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theWithdrawnAppDialogDownloadsTheYmzAppWhenNeitherItNorTheMarketIsInstalled() {
        val activity = host()
        // the version the installed app has
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).versionName = "1.0.0"
        val dialog = MajorDialog(activity) { }
        dialog.show()
        assertEquals("下载安装包", dialog.findViewById<TextView>(R.id.tv_confirm)!!.text.toString())
        dialog.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        // By the time the dialog has closed, the latest-version request has been made and the
        // download queued.
        idleUntil { !dialog.isShowing }
        assertTrue(server.last("/app/version/latest") != null)
        assertEquals("应用正在下载...", toast())
        val downloads = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download id is stored in SPStaticUtils under downloadId, which is how the queued
        // request is found in the DownloadManager shadow.
        val request = shadowOf(downloads).getRequest(com.blankj.utilcode.util.SPStaticUtils.getLong("downloadId"))
        assertTrue(shadowOf(request).uri.toString().endsWith("/app/files/doctor.apk"))
    }

    @Test
    fun theWithdrawnAppDialogOffersTheYmzAppWhenItIsInstalled() {
        val activity = host()
        // A bare PackageInfo carrying just that package name is enough for the dialog to offer a
        // jump instead of the download.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.talralin.ymz" })
        val dialog = MajorDialog(activity) { }
        dialog.show()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_confirm)!!.text.toString().startsWith("跳转"))
        assertTrue(dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString().contains("检测到您已经安装了"))
    }
}
