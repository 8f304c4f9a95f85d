/*
 * Runs registration and password reset the way the login screen launches them, through
 * SX_RegisterActivityV2's steps (phone, SMS code, form) against the local Server, then confirms
 * that the new account or password works. setUp clears the stored publicKey and login flag.
 * fromLogin waits until the login screen has stored a new key before following a link. Started
 * screens are read from the application's shadow through opened, which remembers the last intent
 * that had a component. Each next activity is then built from that intent, so it receives the
 * extras its caller set.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.fragment.XCWebViewFragment;
import com.talralin.ymz.activity.SX_LoginActivity;
import com.talralin.ymz.activity.SX_LoginActivityV2;
import com.talralin.ymz.activity.SX_RegisterActivityV2;
import com.talralin.ymz.activity.SX_RegistrationAgreementActivity;
import com.talralin.ymz.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import standin.Server;

/**
 * Registration and password reset from the login screen: phone, the SMS code, the password (and the
 * agreement for a registration), then a login with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private Server server;
    private Application app;
    /**
     * The last started intent that had a component. It is kept across calls, so polling inside
     * settle still matches after the queue has been drained, and it is handed to buildActivity to
     * open the next screen.
     */
    private Intent opened;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // An empty key lets fromLogin detect when the login screen has stored a fresh one.
        XCApplication.base_sp.putString("publicKey", "");
        // Both tests start logged out; the registration test asserts that the flag ends up true.
        XCApplication.base_sp.putBoolean("is_login", false);
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean opened(Class<?> cls) {
        // Each call pops one intent; a null or component-less intent leaves opened unchanged.
        Intent i = shadowOf(app).getNextStartedActivity();
        if (i != null && i.getComponent() != null) {
            opened = i;
        }
        // Compares class names, so the result is also true when the matching intent was popped on
        // an earlier call.
        return opened != null && cls.getName().equals(opened.getComponent().getClassName());
    }

    /** The login screen's register (flags 0) or forgotten-password (flags 1) link, opened as it opens it. */
    private SX_RegisterActivityV2 fromLogin(int link) throws Exception {
        SX_LoginActivityV2 login = Robolectric.buildActivity(SX_LoginActivityV2.class).setup().get();
        assertTrue(StandInServer.settle(() -> !XCApplication.base_sp.getString("publicKey", "").isEmpty()));
        click(login, link);
        assertTrue(opened(SX_RegisterActivityV2.class));
        // The intent built by the login link carries the flag that selects register or reset mode,
        // so it must be passed through unchanged.
        return Robolectric.buildActivity(SX_RegisterActivityV2.class, opened).setup().get();
    }

    @Test
    public void registrationRunsToTheMainScreen() throws Exception {
        final SX_RegisterActivityV2 reg = fromLogin(R.id.sx_l_login_register);
        type(reg, R.id.sx_l_register_phone_edit, "13900000002");
        click(reg, R.id.sx_l_get_verification_code_button);
        // The code step becomes visible only after the send-code request has been answered.
        assertTrue(StandInServer.settle(() -> shown(reg, R.id.sx_d_verification_code_rl)));
        assertEquals("13900000002", ((TextView) reg.findViewById(R.id.sx_l_show_phone_number)).getText().toString());

        type(reg, R.id.sx_l_verification_code_edit, "111111");
        click(reg, R.id.sx_l_next_button);
        // the refusal is in when its wait dialog has closed
        assertTrue(StandInServer.settle(() -> server.last("/login/validateRegist") != null && shadowOf(Looper.getMainLooper()).isIdle()
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        // The wait above guarantees the refused answer has been handled, so the code step still
        // showing means the wrong code did not advance the flow.
        assertTrue("a wrong code keeps the code step", shown(reg, R.id.sx_d_verification_code_rl));

        // "246810" is the code the loaded data accepts; the form that follows has the username
        // prefilled with the phone number.
        type(reg, R.id.sx_l_verification_code_edit, "246810");
        click(reg, R.id.sx_l_next_button);
        assertTrue(StandInServer.settle(() -> shown(reg, R.id.sx_d_doctor_register_rl)));
        assertEquals("13900000002", ((TextView) reg.findViewById(R.id.sx_l_register_username_edit)).getText().toString());

        type(reg, R.id.sx_l_register_pw_edit, "pass99");
        // Registering before accepting the agreement only raises a toast that names the agreement,
        // and the null check below shows no regist request was sent.
        click(reg, R.id.sx_l_register_button);
        assertTrue("the agreement must be accepted first",
                StandInServer.settle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("注册协议")));
        assertNull(server.last("/login/regist"));

        // Tapping the agreement control accepts it, so the second tap on register sends the
        // request.
        click(reg, R.id.sx_l_agreement_for_registration);
        click(reg, R.id.sx_l_register_button);
        // A successful registration stores is_login and the doctorId from the answer, then opens
        // XC_MainActivity.
        assertTrue(StandInServer.settle(() -> opened(XC_MainActivity.class)));
        assertTrue(XCApplication.base_sp.getBoolean("is_login", false));
        assertEquals("1002", XCApplication.base_sp.getString("doctorId", ""));
        // The request body is form-encoded, so the phone number appears as phoneNum=13900000002.
        assertTrue(server.last("/login/regist").getBody().readString(StandardCharsets.UTF_8).contains("phoneNum=13900000002"));
    }

    @Test
    public void forgottenPasswordIsResetThenWorks() throws Exception {
        // Through the forgotten-password link, the form reached after the code step is
        // sx_d_doctor_forget_rl instead of the registration form.
        final SX_RegisterActivityV2 withKey = fromLogin(R.id.sx_l_login_forget);
        type(withKey, R.id.sx_l_register_phone_edit, "13800000001");
        click(withKey, R.id.sx_l_get_verification_code_button);
        assertTrue(StandInServer.settle(() -> shown(withKey, R.id.sx_d_verification_code_rl)));
        type(withKey, R.id.sx_l_verification_code_edit, "246810");
        click(withKey, R.id.sx_l_next_button);
        assertTrue(StandInServer.settle(() -> shown(withKey, R.id.sx_d_doctor_forget_rl)));

        type(withKey, R.id.sx_l_forget_pw_edit, "newpw1");
        type(withKey, R.id.sx_l_again_forget_pw_edit, "newpw2");
        click(withKey, R.id.sx_l_over_set_button);
        // The toast is read straight after the click with no settle, so the mismatch check runs
        // synchronously on the screen.
        assertEquals("两次密码输入不同，请检查后重试", ShadowToast.getTextOfLatestToast());

        type(withKey, R.id.sx_l_again_forget_pw_edit, "newpw1");
        click(withKey, R.id.sx_l_over_set_button);
        // A finished reset opens the older SX_LoginActivity, whose intent is reused below.
        assertTrue(StandInServer.settle(() -> opened(SX_LoginActivity.class)));

        SX_LoginActivity login = Robolectric.buildActivity(SX_LoginActivity.class, opened).setup().get();
        type(login, R.id.sx_l_login_user_edit, "13800000001");
        type(login, R.id.sx_l_login_pw_edit, "newpw1");
        click(login, R.id.sx_l_login_button);
        // Reaching XC_MainActivity with the new password shows that the server kept the reset.
        assertTrue("the new password logs in", StandInServer.settle(() -> opened(XC_MainActivity.class)));
    }

    @Test
    public void agreementShowsTheServiceContract() {
        SX_RegistrationAgreementActivity agreement = Robolectric.buildActivity(SX_RegistrationAgreementActivity.class).setup().get();
        XCWebViewFragment web = (XCWebViewFragment) agreement.getSupportFragmentManager().findFragmentById(R.id.sx_id_show_registration);
        // The contract URL is built on AppConfig.address plus a fixed path, and the fragment is
        // looked up by its container id.
        assertEquals(AppConfig.address + "/workspace/php/doctor/doctor-service-contract.html", web.getUrl());
        assertEquals("注册协议", ((TextView) agreement.findViewById(R.id.xc_id_titlebar_center_textview)).getText().toString());
    }
}
