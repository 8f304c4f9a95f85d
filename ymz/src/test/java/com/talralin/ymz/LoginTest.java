/*
 * Drives the login screens against a local Server and follows their effects in UtilSP, the shared
 * preferences and the started intents. Each test waits through StandInServer.settle for background
 * work, the public key fetch first. A wrong password gets an error toast and no login. The right
 * one stores the user, preloads patients into the per-user chat list and requests the IM signature
 * as the main tabs open. A malformed number is stopped before any request, and logout clears the
 * user and opens the login and register screen.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.activity.LoginAndRegisterActivity;
import com.talralin.ymz.activity.SK_SettingActivityV2;
import com.talralin.ymz.activity.SX_LoginActivity;
import com.talralin.ymz.activity.SX_LoginActivityV2;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.util.SP.UtilSP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import standin.Server;

/**
 * Login against the stand-in account service: public key, login key, the RSA-encrypted password, then the
 * patient preload and the IM signature before the main tabs; the older login opens the older main screen; the
 * settings' logout.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Server server;
    private Application app;
    /**
     * The latest started-activity intent seen by opened, kept across calls.
     */
    private Intent opened;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        UtilSP.putLogin(false);
        UtilSP.putPublicKey("");
        // Empties both places the two login screens keep the public key, so each test waits for a
        // fresh key from the server.
        XCApplication.base_sp.putString("publicKey", "");
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // the preloaded chat list lives in a per-user singleton that outlasts this test
        JS_ChatListDB.getInstance(app, "1001").removeAllRecord();
    }

    private void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private boolean opened(Class<?> cls) {
        // getNextStartedActivity consumes the intent, so a match is remembered in opened, and
        // later calls in a settle loop that find nothing still report it.
        Intent i = shadowOf(app).getNextStartedActivity();
        if (i != null && i.getComponent() != null) {
            opened = i;
        }
        // True only when the most recent started activity is of the given class.
        return opened != null && cls.getName().equals(opened.getComponent().getClassName());
    }

    @Test
    public void badPasswordIsReportedThenLoginOpensTheMainTabs() throws Exception {
        final SX_LoginActivityV2 login = Robolectric.buildActivity(SX_LoginActivityV2.class).setup().get();
        // The screen fetches the public key by itself after creation, and the test waits for it
        // before typing.
        assertTrue(StandInServer.settle(() -> !UtilSP.getPublicKey().isEmpty()));

        type(login, R.id.sx_l_login_user_edit, "13800000001");
        type(login, R.id.sx_l_login_pw_edit, "wrong1");
        login.findViewById(R.id.sx_l_login_button).performClick();
        // Waits until the latest toast is the expected error text; the login flag must stay off.
        assertTrue(StandInServer.settle(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(UtilSP.isLogin());
        String sent = server.last("/login/login").getBody().readString(StandardCharsets.UTF_8);
        assertFalse("the password travels encrypted", sent.contains("wrong1"));

        type(login, R.id.sx_l_login_pw_edit, "abc123");
        login.findViewById(R.id.sx_l_login_button).performClick();
        // The second attempt runs the whole chain, and settle ends only once JS_MainActivity has
        // been started.
        assertTrue(StandInServer.settle(() -> opened(JS_MainActivity.class)));
        assertEquals("fromLogin", opened.getStringExtra("fromPage"));
        assertTrue(UtilSP.isLogin());
        assertEquals("1001", UtilSP.getUserId());
        assertFalse(UtilSP.getUserToken().isEmpty());
        assertEquals("1", UtilSP.getAuthStatus());
        // the patients preloaded into the chat list: the followed one and the three letter groups' patients
        assertEquals("5", UtilSP.getPatientSum());
        assertNotNull(JS_ChatListDB.getInstance(app, "1001").getPatientInfo("2003"));
        // The signature request is awaited separately from the main tabs, and its user id carries
        // the dr_ prefix.
        assertTrue(StandInServer.settle(() -> server.last("/user/sig") != null));
        assertTrue(server.last("/user/sig").getBody().readString(StandardCharsets.UTF_8).contains("userId=dr_1001"));
    }

    @Test
    public void phoneNumberIsCheckedBeforeAnythingIsSent() throws Exception {
        SX_LoginActivityV2 login = Robolectric.buildActivity(SX_LoginActivityV2.class).setup().get();
        assertTrue(StandInServer.settle(() -> !UtilSP.getPublicKey().isEmpty()));
        // A five-digit number fails the local format check: the toast is there at once, without
        // settling, and no login key is requested.
        type(login, R.id.sx_l_login_user_edit, "12345");
        type(login, R.id.sx_l_login_pw_edit, "abc123");
        login.findViewById(R.id.sx_l_login_button).performClick();
        assertEquals("手机号格式不对，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/login/genLoginKey"));

        type(login, R.id.sx_l_login_user_edit, "13700000000");
        login.findViewById(R.id.sx_l_login_button).performClick();
        // A well-formed but unregistered number reaches the server, which refuses it before any
        // /login/login post.
        assertTrue("an unknown number is refused by the server",
                StandInServer.settle(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.last("/login/login"));
    }

    @Test
    public void olderLoginOpensTheOlderMainScreen() throws Exception {
        SX_LoginActivity login = Robolectric.buildActivity(SX_LoginActivity.class).setup().get();
        // The older screen keeps its public key in base_sp rather than in UtilSP.
        assertTrue(StandInServer.settle(() -> !XCApplication.base_sp.getString("publicKey", "").isEmpty()));
        type(login, R.id.sx_l_login_user_edit, "13800000001");
        type(login, R.id.sx_l_login_pw_edit, "abc123");
        login.findViewById(R.id.sx_l_login_button).performClick();
        assertTrue(StandInServer.settle(() -> opened(XC_MainActivity.class)));
        // Its login result is stored as doctorId and is_login in base_sp instead of UtilSP.
        assertEquals("1001", XCApplication.base_sp.getString("doctorId", ""));
        assertTrue(XCApplication.base_sp.getBoolean("is_login", false));
    }

    @Test
    public void settingsLogsOutToTheLoginScreen() throws Exception {
        UtilSP.putLogin(true);
        UtilSP.putUserId("1001");
        // Logged-in state, a user id and a QR URL are set directly, so logout has something to
        // clear.
        UtilSP.setSpreadPatientQrUrl("http://qr/1001.png");
        SK_SettingActivityV2 settings = Robolectric.buildActivity(SK_SettingActivityV2.class).setup().get();
        settings.findViewById(R.id.sk_id_setting_logout_btn).performClick();
        assertTrue(StandInServer.settle(() -> opened(LoginAndRegisterActivity.class)));
        // Logout finishes the settings screen as well as opening the login and register screen.
        assertTrue(settings.isFinishing());
        assertFalse(UtilSP.isLogin());
        assertEquals("", UtilSP.getUserId());
        assertEquals("", UtilSP.getSpreadPatientQrUrl());
        // The logout request to the server is awaited last, separately from the local state
        // already checked.
        assertTrue(StandInServer.settle(() -> server.last("/login/logout") != null));
    }
}
