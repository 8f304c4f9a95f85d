/*
 * Launches WelcomeActivity as the launcher would and follows it to the screen it opens next. start
 * sets the answers the start-up requests get: welcome displayTime 2, config, gray flag, doctor
 * info and online state. Stored privacy consent (AppConfigManager) and login (UserDao) decide the
 * path. Without consent, AgreementDialog shows and no request is made. With consent and a token, a
 * countdown leads to MainActivity; without a token it leads to LoginActivity. Server answers of
 * 999 and of other error codes change the path as the last test shows.
 */
package com.zenrilix.doctorapp.ui.welcome

import android.os.Looper
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.bqf.login.LoginActivity
import com.zenrilix.common.idleUntil
import com.zenrilix.common.storage.AppConfig
import com.zenrilix.common.storage.AppConfigManager
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.constant.BuildEnvironment
import com.zenrilix.doctorapp.ui.main.MainActivity
import com.zenrilix.doctorapp.util.AgreementDialog
import com.zenrilix.doctorapp.util.QMUITouchableSpan
import com.zenrilix.doctorapp.web.WebViewNewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Server
import java.time.Duration

/** The app's start from its manifest: the privacy gate, the welcome page and where it leads. */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private lateinit var server: Server
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = Server().start()
        server.put("/app/welcome", """{"code":200,"data":{"displayTime":2}}""")
        server.put("/app/config", """{"code":200,"data":{"enableBuryingPoint":false}}""")
        server.put("/app/gray", """{"code":200,"data":false}""")
        server.put("/doctor/info", """{"code":200,"data":{"realName":"王明","certificateState":2}}""")
        server.put("/doctor/online", """{"code":200,"data":true}""")
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun launch(): WelcomeActivity {
        // Taking the launch intent from the package manager also checks that the manifest makes
        // WelcomeActivity the launcher entry.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(WelcomeActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the application's queue of started intents. Each call removes one, and it gives null
     * when none is queued.
     */
    private fun nextStarted(): String? = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun firstStartShowsThePrivacyDialogWhoseLinksOpenTheAgreementsAndDecliningCloses() {
        assertTrue(app is MyApplication)
        val activity = launch()
        val dialog = ShadowDialog.getLatestDialog() as AgreementDialog
        assertTrue(dialog.isShowing)
        assertEquals("温馨提示", dialog.findViewById<TextView>(R.id.tv_dialog_title)!!.text.toString())
        assertEquals("不同意", dialog.findViewById<TextView>(R.id.tv_dialog_no)!!.text.toString())

        val content = dialog.findViewById<TextView>(R.id.tv_dialog_content)!!
        val text = content.text as Spanned
        // The span is found at the first character of 《隐私政策》. Clicking it starts
        // WebViewNewActivity with the privacy policy URL as h5Url.
        val at = text.indexOf("《隐私政策》")
        text.getSpans(at, at + 1, QMUITouchableSpan::class.java).single().onClick(content)
        val policy = shadowOf(app).nextStartedActivity
        assertEquals(WebViewNewActivity::class.java.name, policy.component!!.className)
        assertEquals(BuildEnvironment.getPrivacyPolicy(), policy.getStringExtra("h5Url"))

        // 不同意 finishes the activity and leaves isAgreePrivacy false, and the server has received
        // no request.
        dialog.findViewById<View>(R.id.tv_dialog_no)!!.performClick()
        assertTrue(activity.isFinishing)
        assertFalse(AppConfigManager.getConfig().isAgreePrivacy)
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun agreeingWithASessionCountsDownAndOpensTheMainScreen() {
        UserDao.saveLoginUser("d1", "sig-d1", "token-d1", "13800000001")
        val activity = launch()
        // 同意 stores consent, and the welcome flow continues from there.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_ok)!!.performClick()
        assertTrue(AppConfigManager.getConfig().isAgreePrivacy)

        // displayTime 2 is raised to 3 seconds, and the countdown runs one more
        idleUntil { activity.mBinding.time.text.startsWith("跳过 ") }
        // So the label first reads 跳过 4s. The main screen is not open after 3.5 s of main-looper
        // time, but it is by 4.1 s.
        assertEquals("跳过 4s", activity.mBinding.time.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertNull(nextStarted())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(MainActivity::class.java.name, nextStarted())
        // Doctor info is fetched with the saved token in its accessToken header. The realName and
        // certificateState it returns are saved through DoctorDao.
        idleUntil { DoctorDao.getDoctorData().realName == "王明" }
        assertEquals(2, DoctorDao.getDoctorData().certificateState)
        assertEquals("token-d1", server.last("/doctor/info").getHeader("accessToken"))
    }

    @Test
    fun withoutASessionTheWelcomePageEndsAtTheLoginScreen() {
        // Consent is stored beforehand, so no dialog shows and the welcome request goes out at
        // once.
        AppConfigManager.edit(AppConfig(isAgreePrivacy = true))
        val activity = launch()
        assertNull(ShadowDialog.getLatestDialog())
        idleUntil { server.last("/app/welcome") != null && activity.mBinding.time.text.startsWith("跳过 ") }
        // Five seconds cover the countdown. With no token saved, it ends at LoginActivity and the
        // welcome screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(LoginActivity::class.java.name, nextStarted())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLoggedOutAnswerLogsOutAndOtherErrorsGoOnAtOnce() {
        AppConfigManager.edit(AppConfig(isAgreePrivacy = true))
        UserDao.saveLoginUser("d1", "sig-d1", "token-d1", "13800000001")
        // Code 999 is taken as logged out: the saved token is cleared and the login screen opens.
        server.put("/app/welcome", """{"code":999,"msg":"登录已失效"}""")
        launch()
        idleUntil { UserDao.getToken().isEmpty() }
        assertEquals(LoginActivity::class.java.name, nextStarted())

        UserDao.saveLoginUser("d1", "sig-d1", "token-d1", "13800000001")
        // Any other error, such as 500, goes on at once to MainActivity with no countdown. That is
        // why the test uses idleUntil and no idleFor.
        server.put("/app/welcome", """{"code":500,"msg":"服务繁忙"}""")
        launch()
        var next: String? = null
        // nextStarted removes the intent it reads, so its result is kept in next for the assert.
        idleUntil { next = nextStarted(); next != null }
        assertEquals(MainActivity::class.java.name, next)
    }
}
