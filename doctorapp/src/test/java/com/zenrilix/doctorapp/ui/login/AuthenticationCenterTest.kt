/*
 * Opens AuthenticationCenterActivity under Robolectric with the local Server's clinic answer. A
 * test that needs another answer replaces it with server.put. open waits for clinicInitData and
 * then drains the main looper, so the buttons reflect the answer before any check. tap drains the
 * looper again after each click, so the resulting toast or started activity is in place.
 */
package com.zenrilix.doctorapp.ui.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenrilix.common.idleUntil
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.ui.main.auth.RealNameAuthActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.Server
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AuthenticationCenterTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = Server().start().load(File("../stubs/data/doctorapp"))
        UserDao.saveLoginUser("d1001", "sig", "token-d1001", "13800000001")
    }

    @After
    fun tearDown() = server.stop()

    private fun open(): AuthenticationCenterActivity {
        val screen = Robolectric.buildActivity(AuthenticationCenterActivity::class.java, AuthenticationCenterActivity.newIntent(app)).setup().get()
        // the screen's buttons go by the clinic's answer
        idleUntil { screen.clinicInitData != null }
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun tap(screen: AuthenticationCenterActivity, id: Int) {
        screen.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCertifiedDoctorSeesTheMaskedCardAndGoesOnToTheClinicSetUp() {
        val screen = open()
        idleUntil { screen.findViewById<View>(R.id.ll_real_name_info)!!.visibility == View.VISIBLE }
        assertEquals("姓名：王明", screen.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        // The card number is shown masked, with the first six and last four digits kept.
        assertEquals("身份证号：110101********1234", screen.findViewById<TextView>(R.id.tv_card_number)!!.text.toString())
        assertEquals("认证完成", screen.findViewById<TextView>(R.id.tv_reauthentication)!!.text.toString())
        tap(screen, R.id.tv_goto_hospital)
        // With the real name complete, the clinic button opens the clinic set-up as the next
        // started activity.
        assertEquals(DoctorHospatialActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheRealNameTheLaterStepsAreRefusedAndTheRealNameOpens() {
        // An answer with authFaceStatus 0 shows the real-name button and makes the clinic step
        // refuse with a toast.
        server.put("/clinic/init", "{\"code\":200,\"msg\":\"\",\"authFaceStatus\":0,\"certificateState\":1,\"name\":\"王明\"}")
        val screen = open()
        idleUntil { screen.findViewById<View>(R.id.tv_goto_realname)!!.visibility == View.VISIBLE }
        tap(screen, R.id.tv_goto_hospital)
        assertEquals("通过医生资格认证后才能装修开业", ShadowToast.getTextOfLatestToast())
        tap(screen, R.id.tv_goto_realname)
        assertEquals(RealNameAuthActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theClinicButtonRefusesWhenTheClinicsAnswerFailed() {
        server.put("/clinic/init", "{\"code\":500,\"msg\":\"服务繁忙\"}")
        // open() is not used here because it waits for clinicInitData. This test waits instead for
        // the loading dialog to hide after the failed answer.
        val screen = Robolectric.buildActivity(AuthenticationCenterActivity::class.java, AuthenticationCenterActivity.newIntent(app)).setup().get()
        // the loading dialog goes when the failure comes back
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == false }
        tap(screen, R.id.tv_goto_hospital)
        // A failed clinic answer gives the same refusal as a missing real name.
        assertEquals("通过医生资格认证后才能装修开业", ShadowToast.getTextOfLatestToast())
    }
}
