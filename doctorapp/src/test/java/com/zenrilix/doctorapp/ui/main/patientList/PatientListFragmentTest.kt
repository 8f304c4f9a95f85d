/*
 * Drives MainActivity against a local Server that answers the patient-list and new-flag paths,
 * then checks the rows the list binds, the index tags kept in MyApplication and the activities a
 * row or button starts. start() logs a doctor in and stores the doctor data before any screen
 * opens, so every test reads those values unless it overwrites them first. A test may also replace
 * a path's answer with server.put before calling open(). open() waits until the list has bound
 * rows and the new-flag request has been seen, so later assertions never race the first load.
 * stop() shuts the Server down after each test.
 */
package com.zenrilix.doctorapp.ui.main.patientList

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.storage.AppConfigManager
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.PatientGroupListActivity
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.ui.main.MainActivity
import com.zenrilix.doctorapp.ui.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.Server

/** The main screen's patient list, from the server's answer to what its rows and buttons open. */
@RunWith(RobolectricTestRunner::class)
class PatientListFragmentTest {
    /**
     * Recreated in start() for every test, so an answer put by one test never reaches the next.
     */
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = Server().start()
        // The token saved here is the one the list request must carry, checked later as its
        // accessToken header.
        UserDao.saveLoginUser("d1", "sig-d1", "token-d1", "13800000001")
        // certificateState 2 lets row taps through to the patient page; the uncertified test
        // overwrites it with 1 before opening the screen.
        DoctorDao.saveDoctorData(DoctorData(certificateState = 2, realName = "王明"))
        server.put("/doctor/patient/newFlag", """{"code":200,"data":true}""")
        // Three groups holding four patients: p1 has a note, authentication and coupon auto-send;
        // p2 is not authenticated and has fee "0"; p3's name is latin and p4's starts with a
        // digit. The index assertion expects one tag per patient in list order, so it depends on
        // exactly these four names.
        server.put("/doctor/patient/list", """{"code":200,"data":[
            {"patients":[{"patientId":"p1","patientName":"安然","patientNote":"高血压","authentication":true,"registrationFee":"20","couponAutoSendEnabled":true}]},
            {"patients":[{"patientId":"p2","patientName":"陈静","authentication":false,"registrationFee":"0"},{"patientId":"p3","patientName":"zoe","authentication":true,"registrationFee":"5"}]},
            {"patients":[{"patientId":"p4","patientName":"3号床","authentication":true,"registrationFee":"5"}]}]}""")
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun open(): MainActivity {
        // setup() takes the activity through create, start and resume, which is what lets the
        // fragment send its requests.
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv)!!
        // Waiting for the new-flag request as well as the rows keeps the dot check in the first
        // test from running before the flag was even asked for.
        idleUntil { rv.adapter != null && rv.childCount > 0 && server.last("/doctor/patient/newFlag") != null }
        return activity
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out, so the !! fails the test
     * for a position that is off screen.
     */
    private fun row(activity: MainActivity, position: Int): View =
        activity.findViewById<RecyclerView>(R.id.rv)!!.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun showsTheServersPatientsUnderTheirInitialsAndARowOpensThePatientsPage() {
        val activity = open()
        // The list request must carry the logged-in user's token from start() as its accessToken
        // header.
        assertEquals("token-d1", server.last("/doctor/patient/list").getHeader("accessToken"))
        val first = row(activity, 0)
        assertEquals("安然", first.findViewById<TextView>(R.id.tvPatientName)!!.text.toString())
        // The note is shown inside brackets after a leading space, and the fee is the server's
        // string with 元 appended.
        assertEquals(" (高血压)", first.findViewById<TextView>(R.id.tvPatientNote)!!.text.toString())
        assertEquals("20元", first.findViewById<TextView>(R.id.tv_consultationFee)!!.text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.ll_quan)!!.visibility)
        val second = row(activity, 1)
        // p2's authentication is false, so its name view is hidden and the 未实名 label shows
        // instead; with no coupon auto-send its ll_quan becomes INVISIBLE, not GONE.
        assertEquals(View.GONE, second.findViewById<View>(R.id.tvPatientName)!!.visibility)
        assertEquals("未实名", second.findViewById<TextView>(R.id.tvPatient_wsm)!!.text.toString())
        assertEquals(View.INVISIBLE, second.findViewById<View>(R.id.ll_quan)!!.visibility)
        // the new-patients flag of the server lights the dot
        idleUntil { activity.findViewById<View>(R.id.view_dot_2)!!.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.view_dot_2)!!.visibility)
        // the index: pinyin initials of Chinese names, latin names upper-cased, the rest under #
        assertEquals(listOf("A", "C", "Z", "#"), MyApplication.instance.getmDatas()!!.map { it.tag })

        // An authenticated row tapped by a doctor with certificateState 2 starts WebViewActivity
        // with the detail URL built from homeUrlNew and the row's patientId.
        first.performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(MyApplication.homeUrlNew + "/patient/detail?patientId=p1", page.getStringExtra("url"))

        // The group button starts PatientGroupListActivity directly, with no certification check
        // in between.
        activity.findViewById<View>(R.id.tv_patient_group)!!.performClick()
        assertEquals(PatientGroupListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun anUncertifiedDoctorIsStoppedAndAddingPatientsClearsItsDot() {
        // Overwrites the state 2 saved in start(), and does so before open(), so the fragment
        // reads the uncertified state.
        DoctorDao.saveDoctorData(DoctorData(certificateState = 1))
        val activity = open()
        row(activity, 0).performClick()
        // A null nextStartedActivity proves that the tap started nothing; the refusal shows only
        // as the toast.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("请先完成执业认证", ShadowToast.getTextOfLatestToast())

        // view_dot_1 starts out VISIBLE. Tapping fl_add starts ShareActivity and hides the dot,
        // and the hidden state is kept in AppConfigManager as isShowNewFunctionDot false.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.view_dot_1)!!.visibility)
        activity.findViewById<View>(R.id.fl_add)!!.performClick()
        assertEquals(ShareActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.view_dot_1)!!.visibility)
        assertFalse(AppConfigManager.getConfig().isShowNewFunctionDot)
    }

    @Test
    fun aFailedListShowsTheServersMessage() {
        // Replaces the list answer from start() with a code-500 reply whose msg is the text the
        // toast must show.
        server.put("/doctor/patient/list", """{"code":500,"msg":"服务繁忙"}""")
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.newIntent(app)).setup()
        // Waits for any toast, because no row ever appears that open() could wait on.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("服务繁忙", ShadowToast.getTextOfLatestToast())
        // A failed load leaves MyApplication's patient data null rather than an empty list.
        assertNull(MyApplication.instance.getmDatas())
    }
}
