/*
 * Gives each prescription test a running server loaded from stubs/data/doctorapp, a saved login,
 * and helpers that open screens and read back requests, the draft and toasts. Every activity
 * opened through open() is recorded so that stopServer can tear them down before the server stops.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.prescription.AddDrugsNewData
import com.zenrilix.common.network.entiry.prescription.RecordsBean
import com.zenrilix.common.storage.UserDao
import org.junit.After
import org.junit.Before
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.Server
import java.io.File

/** The stand-in server with the data of stubs/data/doctorapp, a logged-in doctor, and the screens a test opens. */
abstract class PrescriptionTestBase {
    protected lateinit var server: Server
    /**
     * Controllers in the order the screens were opened.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        // The login is saved here, before any test opens a screen.
        server = Server().start().load(File("../stubs/data/doctorapp"))
        UserDao.saveLoginUser("d1001", "sig", "token-1", "13800000001")
    }

    @After
    fun stopServer() {
        // Reverse order, so a screen opened later is destroyed before the one it came from.
        opened.reversed().forEach { it.pause().stop().destroy() }
        server.stop()
    }

    protected fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup().also { opened.add(it) }.get()

    protected fun data(path: String): String = File("../stubs/data/doctorapp/$path.json").readText()

    /** The body of the last request to path, or null when none was made. */
    protected fun sent(path: String): String? = server.last(path)?.body?.clone()?.readUtf8()

    /** The patient's draft as the stand-in's answer to the pharmacy makes it (two drugs). */
    protected fun draftFromServer(patientId: String = "1001") {
        // Only the data field of the stored answer is read.
        val answer = Gson().fromJson(data("prescription/drugs/add"), Envelope::class.java).data
        // Saves the answer the way the pharmacy does after a passed check.
        RecordHelper.getInstance().updateDrugListInfo(patientId, answer)
    }

    protected fun draft(patientId: String = "1001"): List<RecordsBean> =
        LitePal.where("patientId = ?", patientId).find(RecordsBean::class.java)

    protected fun RecyclerView.row(position: Int): View {
        // A row not yet bound has no view holder, so this waits until it is laid out.
        idleUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The text of the last toast: a plain one, or blankj's, whose view holds it as android:id/message. */
    protected fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private class Envelope(val data: AddDrugsNewData)
}
