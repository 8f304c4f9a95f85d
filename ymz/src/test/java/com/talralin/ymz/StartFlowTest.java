/*
 * Follows app start from SK_LoadActivity through the upgrade check in YR_UpgradeDialogActivity_v2
 * and the H5 step in PF_Html5UpdateActivity, ending on the login or main screen. Each next
 * activity is built from the intent the previous one started. next pops those intents from the
 * application's shadow in order and returns null when none is pending. check builds the upgrade
 * activity for a source and waits until it either finishes or shows a dialog, the two outcomes of
 * a version answer. Tests replace the /checkVersion answer with put to get result "1" (skippable)
 * or "2" (forced).
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.activity.PF_Html5UpdateActivity;
import com.talralin.ymz.activity.SK_LoadActivity;
import com.talralin.ymz.activity.SX_LoginActivityV2;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.upgrade.YR_UpgradeDialogActivity_v2;
import com.talralin.ymz.view.upgrade.YR_UpgradeDialogActivity_v2.UpgradeFrom;
import com.talralin.ymz.view.upgrade.YR_UpgradeDialog_V2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Server;

/**
 * The start: load screen, the upgrade check from LOAD, the H5 step, then the login screen or, when logged
 * in, the main tabs; and the upgrade check's answers (optional, skipped, forced).
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private Server server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // PermissionUtil's base permissions are granted before any screen is built, so the flow
        // runs with them already held.
        shadowOf(app).grantPermissions(YR_permissions());
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static String[] YR_permissions() {
        return com.talralin.ymz.util.permission.PermissionUtil.ALL_BASE_REQUEST_PERMISSION;
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The upgrade check started from the load screen, run until it goes on. */
    private YR_UpgradeDialogActivity_v2 check(UpgradeFrom from) throws Exception {
        Intent intent = new Intent(app, YR_UpgradeDialogActivity_v2.class).putExtra(YR_UpgradeDialogActivity_v2.FROM_ACTIVITY, from);
        final YR_UpgradeDialogActivity_v2 check = Robolectric.buildActivity(YR_UpgradeDialogActivity_v2.class, intent).setup().get();
        // The settle result is ignored; each caller asserts on isFinishing or on the dialog
        // itself.
        StandInServer.settle(() -> check.isFinishing() || ShadowDialog.getLatestDialog() != null);
        return check;
    }

    @Test
    public void loadScreenGoesThroughTheUpgradeCheckToLogin() throws Exception {
        // Logged out, so the H5 step is expected to lead to SX_LoginActivityV2.
        UtilSP.putLogin(false);
        Robolectric.buildActivity(SK_LoadActivity.class).setup();
        // Idling the looper for SPLASH_TIME fires the load screen's delayed start without waiting
        // in real time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(SK_LoadActivity.SPLASH_TIME));
        Intent toCheck = next();
        assertEquals(YR_UpgradeDialogActivity_v2.class.getName(), toCheck.getComponent().getClassName());
        assertEquals(UpgradeFrom.LOAD, toCheck.getSerializableExtra(YR_UpgradeDialogActivity_v2.FROM_ACTIVITY));

        YR_UpgradeDialogActivity_v2 check = check(UpgradeFrom.LOAD);
        // With the default answer the check finishes by itself after requesting /checkVersion.
        assertTrue("no new version: the check goes on", check.isFinishing());
        assertNotNull(server.last("/checkVersion"));
        Intent toH5 = next();
        assertEquals(PF_Html5UpdateActivity.class.getName(), toH5.getComponent().getClassName());
        // Building the H5 activity from its own intent runs its start logic, which starts the
        // login screen.
        Robolectric.buildActivity(PF_Html5UpdateActivity.class, toH5).setup();
        assertEquals(SX_LoginActivityV2.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void loggedInStartOpensTheMainTabs() throws Exception {
        UtilSP.putLogin(true);
        // TYPE_LOAD is the step reached from the load screen; when logged in, it starts
        // JS_MainActivity.
        Intent h5 = new Intent(app, PF_Html5UpdateActivity.class).putExtra(PF_Html5UpdateActivity.TYPE, PF_Html5UpdateActivity.TYPE_LOAD);
        Robolectric.buildActivity(PF_Html5UpdateActivity.class, h5).setup();
        assertEquals(JS_MainActivity.class.getName(), next().getComponent().getClassName());

        // asked for by the server (30989): the H5 step returns without going anywhere
        Intent asked = new Intent(app, PF_Html5UpdateActivity.class).putExtra(PF_Html5UpdateActivity.TYPE, PF_Html5UpdateActivity.TYPE_REQUEST);
        // With TYPE_REQUEST the activity finishes during setup and starts nothing.
        assertTrue(Robolectric.buildActivity(PF_Html5UpdateActivity.class, asked).setup().get().isFinishing());
        assertNull(next());
    }

    @Test
    public void optionalUpgradeCanBeSkippedAndIsNotOfferedAgain() throws Exception {
        // Result "1" with a version, size and prompt; the apk URL points at the local server.
        server.put("/checkVersion", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"result\":\"1\",\"url\":\"" + server.url()
                + "/ymz-3.6.0.apk\",\"prompt\":\"修复了若干问题\",\"lastVerNum\":\"3.6.0\",\"lastVerSize\":\"25M\"}]}");
        YR_UpgradeDialogActivity_v2 check = check(UpgradeFrom.LOAD);
        YR_UpgradeDialog_V2 dialog = (YR_UpgradeDialog_V2) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The version is shown behind a label and the prompt as the content; for this answer both
        // the cancel and the next-update buttons are visible.
        assertEquals("最新版本：3.6.0", ((TextView) dialog.findViewById(R.id.xc_id_dialog_query_version)).getText().toString());
        assertEquals("修复了若干问题", ((TextView) dialog.findViewById(R.id.xc_id_dialog_query_content)).getText().toString());
        assertEquals(View.VISIBLE, dialog.xc_id_dialog_query_cancel.getVisibility());
        assertEquals(View.VISIBLE, dialog.xc_id_dialog_next_update.getVisibility());

        dialog.xc_id_dialog_query_cancel.performClick();
        assertTrue(check.isFinishing());
        // Cancelling stores the skipped version under a key equal to the version itself, finishes
        // the check and moves on to the H5 step.
        assertEquals("3.6.0", UtilSP.getKeyValue("3.6.0"));
        assertEquals(PF_Html5UpdateActivity.class.getName(), next().getComponent().getClassName());

        // Reset so that a null latest dialog below proves the second check showed none.
        ShadowDialog.reset();
        assertTrue("a skipped version is not offered again from the load screen", check(UpgradeFrom.LOAD).isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedUpgradeHasNoWayOut() throws Exception {
        // Result "2" hides both ways out, and back on the dialog neither closes it nor finishes
        // the check.
        server.put("/checkVersion", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"result\":\"2\",\"url\":\"" + server.url()
                + "/ymz-4.0.0.apk\",\"prompt\":\"必须升级\",\"lastVerNum\":\"4.0.0\",\"lastVerSize\":\"30M\"}]}");
        YR_UpgradeDialogActivity_v2 check = check(UpgradeFrom.LOAD);
        YR_UpgradeDialog_V2 dialog = (YR_UpgradeDialog_V2) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.xc_id_dialog_query_cancel.getVisibility());
        assertEquals(View.GONE, dialog.xc_id_dialog_next_update.getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(check.isFinishing());
    }
}
