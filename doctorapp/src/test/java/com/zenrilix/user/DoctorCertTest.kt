/*
 * Takes DoctorCertActivity through a first licence application: an avatar and the licence's head
 * page are chosen from the photo library, uploaded and then submitted. setUp saves a logged-in
 * doctor, grants the camera and image permissions and installs PhotoLibrary so pictures can be
 * picked. tap waits two seconds before every click so the app-wide one-second debounce lets it
 * through. choose then follows the dialog's 相册 entry and hands back a picture of one colour.
 * uploads picks the /file/upload requests out of everything the server received, and upload
 * answers come from the data folder loaded in setUp.
 */
package com.zenrilix.user

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenrilix.common.PhotoLibrary
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.ui.login.AuthenticationActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.Server
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DoctorCertTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = Server().start().load(File("../stubs/data/doctorapp"))
        UserDao.saveLoginUser("d1001", "sig", "token-d1001", "13800000001")
        DoctorDao.saveDoctorData(DoctorData(userId = "d1001", realName = "王明"))
        // Granted beforehand, so no permission prompt stands between a tap and the album.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        PhotoLibrary.install()
    }

    @After
    fun tearDown() {
        // The screen's taps are debounced for a second across the app: let that second pass for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        server.stop()
    }

    private fun tap(screen: Activity, id: Int) {
        // Idling 2 s first puts each tap outside the previous tap's one-second debounce. The idle
        // after the click runs whatever it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user taps a place, chooses the album in the sheet and picks a picture of the gallery. */
    private fun choose(screen: Activity, place: Int, color: Int) {
        tap(screen, place)
        val found = ArrayList<View>()
        // Finds the 相册 label in the latest dialog's window. first() fails if the dialog has no
        // such entry.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, "相册", View.FIND_VIEWS_WITH_TEXT)
        found.first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picture is made from the given colour, so the two choices differ: red for the avatar
        // and green for the head page.
        PhotoLibrary.choose(screen, PhotoLibrary.add(color))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun uploads() = server.requests.filter { Server.pathOf(it) == "/file/upload" }

    @Test
    fun theAvatarAndTheLicencesHeadPageAreUploadedThenSubmittedForReview() {
        val screen = Robolectric.buildActivity(DoctorCertActivity::class.java, AuthenticationActivity.newIntent(app)).setup().get()
        // A doctor who has not applied (certificateState 4) gets the licence's three slots to fill.
        idleUntil { screen.findViewById<View>(R.id.fl_head_page)!!.isShown }
        assertTrue(screen.findViewById<View>(R.id.fl_info_page)!!.isShown && screen.findViewById<View>(R.id.fl_reg_page)!!.isShown)
        // Next with nothing chosen shows both the avatar warning and the head page warning.
        tap(screen, R.id.bt_next)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvNotNull)!!.visibility)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tvHeadNotNull)!!.visibility)

        // The avatar goes through the edit screen, which keeps its square.
        choose(screen, R.id.iv_head, Color.RED)
        // The avatar goes out to EditImageActivity for a result. Confirming there and passing its
        // result code back to the screen is what starts the avatar's upload.
        val edit = shadowOf(screen).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(EditImageActivity::class.java, edit.intent).setup().get()
        editor.findViewById<View>(R.id.tvConfirm)!!.performClick()
        shadowOf(screen).receiveResult(edit.intent, shadowOf(editor).resultCode, null)
        // The first upload also hides the avatar warning.
        idleUntil { uploads().size == 1 && screen.findViewById<View>(R.id.tvNotNull)!!.visibility == View.GONE }

        choose(screen, R.id.fl_head_page, Color.GREEN)
        idleUntil { screen.findViewById<View>(R.id.tvHeadClickUpdate)!!.visibility == View.VISIBLE }
        // Each upload's multipart desc field is cut from the raw body: the text after name="desc"
        // and its blank line, up to the next CRLF. clone keeps the recorded body readable for the
        // later reads.
        assertEquals(listOf("用户头像", "医生职业证书头像页"), uploads().map { it.body.clone().readUtf8().substringAfter("name=\"desc\"").substringAfter("\r\n\r\n").substringBefore("\r\n") })

        tap(screen, R.id.bt_next)
        // Confirming sends /doctor/license/update and closes the screen, and the test waits for
        // both.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvConfirm)!!.performClick()
        idleUntil { server.last("/doctor/license/update") != null && screen.isFinishing }
        val sent = JSONObject(server.last("/doctor/license/update")!!.body.clone().readUtf8())
        // The avatar and the head page image both carry key file-2001, so the two uploads got the
        // same key back.
        assertEquals("file-2001", sent.getJSONObject("headPortrait").getString("key"))
        assertEquals("file-2001", sent.getJSONObject("physicianLicense").getJSONArray("images").getJSONObject(0).getString("key"))
        // On finishing, the screen also starts DoctorCertActivity again.
        assertEquals(DoctorCertActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
