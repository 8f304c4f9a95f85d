/*
 * Drives WithdrawalAuthActivity through photographing both sides of the ID card and submitting
 * them to the local Server. Setup stores the login user and a doctor whose real name the screen
 * shows masked. It also grants the camera and media permissions and installs PhotoLibrary, whose
 * takePhoto answers the picker's camera request. photograph walks the choice sheet, the picker
 * activity and the camera in the order the app opens them.
 */
package com.zenrilix.doctorapp.ui.main.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.zenrilix.common.PhotoLibrary
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.R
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
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import standin.Server
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RealNameAuthTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = Server().start().load(File("../stubs/data/doctorapp"))
        UserDao.saveLoginUser("d1001", "sig", "token-d1001", "13800000001")
        DoctorDao.saveDoctorData(DoctorData(userId = "d1001", realName = "王明"))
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
        // The two seconds pass before the click, so a tap right after an earlier one is not
        // dropped by the debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user taps a side, chooses the camera in the sheet and takes the picture. */
    private fun photograph(screen: Activity, side: Int) {
        tap(screen, side)
        val sheet = ShadowDialog.getLatestDialog()
        (sheet.window!!.decorView.findViewWithText("拍照")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Built from the intent the screen just started, the picker receives the extras the app
        // chose.
        val picker = Robolectric.buildActivity(PictureSelectorTransparentActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        // On a device the app's own files lie under /data/user/0/<package>, and from Android 10 on the
        // picker keeps a compressed picture only from such a place: its cache is put where a device has it.
        ReflectionHelpers.setField(picker.get().baseContext, "mCacheDir", File(app.dataDir, "data/user/0/cache").apply { mkdirs() })
        // The picker is ready once it has started the camera for a result. Only then can a photo
        // be taken and handed back.
        idleUntil { shadowOf(picker.get()).peekNextStartedActivityForResult() != null }
        PhotoLibrary.takePhoto(picker.get(), Color.BLUE)
        idleUntil { picker.get().isFinishing }
        // The finished picker is taken through pause, stop and destroy by hand, because the
        // controller does not move its lifecycle on its own.
        picker.pause().stop().destroy()
    }

    private fun View.findViewWithText(text: String): View {
        val found = ArrayList<View>()
        findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.first()
    }

    /** The text of the last toast (the app's toasts are drawn in a view of their own). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { v ->
        val found = ArrayList<View>()
        // Only views whose text contains this character are found, so a toast without it reads as
        // an empty string.
        v.findViewsWithText(found, "请", View.FIND_VIEWS_WITH_TEXT)
        found.joinToString("") { (it as TextView).text }
    }

    /**
     * Counts every request to the submit path, whatever the answer was.
     */
    private fun submitted() = server.requests.filter { Server.pathOf(it) == "/doctor/auth/realName" }

    @Test
    fun theWithdrawalVerificationsSidesUploadedThenSubmittedShowTheSuccessPage() {
        // As the page's toWithdrawAuth opens it: the ID card steps with busId 0.
        val screen = Robolectric.buildActivity(WithdrawalAuthActivity::class.java, Intent(app, WithdrawalAuthActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("提现认证", screen.findViewById<TextView>(R.id.title_bar_title)!!.text.toString())
        assertEquals("确保证件清晰完整、属于*明本人", screen.findViewById<TextView>(R.id.tvText1)!!.text.toString())
        tap(screen, R.id.tvConfirm)
        // Confirming with no photo is refused with a toast, and the count below shows that nothing
        // is sent.
        assertEquals("请上传身份证人像面照片", toast())
        photograph(screen, R.id.ivFaceIDCard)
        idleUntil { screen.findViewById<View>(R.id.tvUpdateFace)!!.visibility == View.VISIBLE }

        tap(screen, R.id.tvConfirm)
        assertEquals("请上传身份证国徽面照片", toast())
        assertEquals(0, submitted().size)

        photograph(screen, R.id.ivGHIDCard)
        idleUntil { screen.findViewById<View>(R.id.tvUpdateGh)!!.visibility == View.VISIBLE }
        // The server first refuses the card: its reason is shown and the upload page stays.
        server.put("/doctor/auth/realName", "{\"code\":200,\"msg\":\"\",\"data\":\"身份证已过期\"}")
        tap(screen, R.id.tvConfirm)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tvContent) != null }
        assertEquals("身份证已过期", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent)!!.text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm)!!.performClick()
        // No card number view means the success page has not appeared.
        assertEquals(null, screen.findViewById<View>(R.id.tvIdCardNo))

        // Reloading the data directory restores the normal submit answer before the second try.
        server.load(File("../stubs/data/doctorapp"))
        tap(screen, R.id.tvConfirm)
        idleUntil { screen.findViewById<View>(R.id.tvIdCardNo) != null }
        val body = submitted().last().body.clone().readUtf8()
        // Both sides go in one request as keys 1 and 2. The body is cloned so that reading it
        // leaves the record intact.
        assertTrue(body, body.contains("\"key\":\"1\"") && body.contains("\"key\":\"2\""))
        assertEquals("*明", screen.findViewById<TextView>(R.id.tvName)!!.text.toString())
        assertEquals("11************1234", screen.findViewById<TextView>(R.id.tvIdCardNo)!!.text.toString())
    }
}
