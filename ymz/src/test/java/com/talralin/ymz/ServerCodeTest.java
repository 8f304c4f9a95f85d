/*
 * Calls GeneralReqExceptionProcess.checkCode directly with result codes and messages, and checks
 * the outcome. It returns true only for "0" with a screen. "1" brings up a login-expired dialog
 * and "118" a suspension dialog. "30988" and "30989" start upgrade screens, and any other code
 * gives a toast or a callback. No server is started: an SK_SettingActivity serves as the calling
 * screen, and the started-activity queue is cleared afterwards so only intents caused by checkCode
 * are read. The dialog helper casts Robolectric's latest dialog to YR_CommonDialog, which exposes
 * the message view and the right-hand button.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.talralin.ymz.activity.LoginAndRegisterActivity;
import com.talralin.ymz.activity.PF_Html5UpdateActivity;
import com.talralin.ymz.activity.SK_SettingActivity;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.YR_CommonDialog;
import com.talralin.ymz.view.upgrade.YR_UpgradeDialogActivity_v2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The server's codes after a request (GeneralReqExceptionProcess): success, login again, suspended, upgrades, messages. */
@RunWith(RobolectricTestRunner.class)
public class ServerCodeTest {

    private Application app;
    private Activity screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The logout path needs a logged-in state to clear.
        UtilSP.putLogin(true);
        screen = Robolectric.buildActivity(SK_SettingActivity.class).setup().get();
        // Drops anything the setting screen started while it was being built.
        shadowOf(app).clearNextStartedActivities();
    }

    private YR_CommonDialog dialog() {
        return (YR_CommonDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void expiredLoginAsksThenLogsOutToTheLoginScreen() {
        assertTrue(GeneralReqExceptionProcess.checkCode(screen, "0", ""));
        // Any code other than "0" returns false; "1" also opens a dialog whose text is the
        // server's message.
        assertFalse(GeneralReqExceptionProcess.checkCode(screen, "1", "登录已失效，请重新登录"));
        YR_CommonDialog asked = dialog();
        assertTrue(asked.isShowing());
        assertEquals("登录已失效，请重新登录", asked.getContentTV().getText().toString());
        // Confirming clears the login flag, closes the dialog and starts LoginAndRegisterActivity.
        asked.tv_rightBtn.performClick();
        assertFalse(asked.isShowing());
        assertFalse(UtilSP.isLogin());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onTheLoginScreenTheDialogOnlyCloses() {
        Activity login = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        // When the caller is LoginAndRegisterActivity itself, confirming only closes the dialog:
        // the login flag stays set and nothing is started.
        GeneralReqExceptionProcess.checkCode(login, "1", "登录已失效");
        dialog().tv_rightBtn.performClick();
        assertTrue(UtilSP.isLogin());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void afterTheAskingScreenClosesTheNextScreenAsksAgain() {
        GeneralReqExceptionProcess.checkCode(screen, "1", "登录已失效");
        YR_CommonDialog first = dialog();
        screen.finish();
        Activity next = Robolectric.buildActivity(SK_SettingActivity.class).setup().get();
        GeneralReqExceptionProcess.checkCode(next, "1", "登录已失效");
        // After the first screen finishes, the next screen gets a new dialog that is showing, not
        // the old instance.
        assertNotSame(first, dialog());
        assertTrue(dialog().isShowing());
        dialog().tv_rightBtn.performClick();
    }

    @Test
    public void suspendedAccountShowsTheServicePhone() {
        GlobalConfigSP.setCustomerServPhone("4001234567");
        // The "xxx" in the message is replaced with the stored service phone, so "…客服xxx" with
        // "4001234567" becomes "…客服4001234567".
        GeneralReqExceptionProcess.checkCode(screen, "118", "账号已暂停使用，请联系客服xxx");
        String shown = dialog().getContentTV().getText().toString();
        assertEquals("账号已暂停使用，请联系客服4001234567", shown);
        dialog().tv_rightBtn.performClick();
    }

    @Test
    public void suspendedAccountWithoutAMessageStillAsks() {
        // A null message for "118" still returns false and shows the dialog.
        assertFalse(GeneralReqExceptionProcess.checkCode(screen, "118", null));
        assertTrue(dialog().isShowing());
        dialog().tv_rightBtn.performClick();
    }

    @Test
    public void upgradeCodesOpenTheUpgradeScreens() {
        // "30988" starts YR_UpgradeDialogActivity_v2 marked FORCE; "30989" starts
        // PF_Html5UpdateActivity with TYPE_REQUEST.
        assertFalse(GeneralReqExceptionProcess.checkCode(screen, "30988", ""));
        Intent force = shadowOf(app).getNextStartedActivity();
        assertEquals(YR_UpgradeDialogActivity_v2.class.getName(), force.getComponent().getClassName());
        assertEquals(YR_UpgradeDialogActivity_v2.UpgradeFrom.FORCE, force.getSerializableExtra(YR_UpgradeDialogActivity_v2.FROM_ACTIVITY));

        GeneralReqExceptionProcess.checkCode(screen, "30989", "");
        Intent h5 = shadowOf(app).getNextStartedActivity();
        assertEquals(PF_Html5UpdateActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(PF_Html5UpdateActivity.TYPE_REQUEST, h5.getIntExtra(PF_Html5UpdateActivity.TYPE, -1));
    }

    @Test
    public void otherCodesShowTheirMessage() {
        // Clearing earlier toasts lets the null check prove that a whitespace-only message shows
        // nothing, while "服务器繁忙" is shown as given.
        ShadowToast.reset();
        assertFalse(GeneralReqExceptionProcess.checkCode(screen, "500", " "));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(GeneralReqExceptionProcess.checkCode(screen, "500", "服务器繁忙"));
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        // With a null screen even "0" returns false.
        assertFalse(GeneralReqExceptionProcess.checkCode(null, "0", ""));

        // A one-slot array lets the lambda record the message that the callback overload hands it
        // instead of a toast.
        final String[] told = new String[1];
        GeneralReqExceptionProcess.checkCode(screen, "500", "余额不足", msg -> told[0] = msg);
        assertEquals("余额不足", told[0]);
    }
}
