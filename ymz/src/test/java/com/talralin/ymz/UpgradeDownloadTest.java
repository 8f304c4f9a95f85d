/*
 * Drives the app's upgrade flow against a test Server. The first test gives YR_UpgradeService a
 * DownLoadModel pointing at a served file. It polls through StandInServer.settle until an
 * ACTION_VIEW intent appears, then checks that intent's content URI and the file written under
 * external storage. The other two tests start XL_UpgradeDialogActivity against a served or failing
 * /checkVersion and expect the login screen next. Each test gets a fresh server and application in
 * setUp, and tearDown stops the server and empties FileProvider's static root cache so no test
 * sees another's folders.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.talralin.ymz.activity.SX_LoginActivityV2;
import com.talralin.ymz.service.YR_UpgradeService;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.upgrade.DownLoadModel;
import com.talralin.ymz.view.upgrade.XL_UpgradeDialog;
import com.talralin.ymz.view.upgrade.XL_UpgradeDialogActivity;
import com.talralin.ymz.view.upgrade.YR_UpgradeDialogActivity_v2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.Server;

/** The upgrade download: the APK from the server into the app's folder, then the installer through the FileProvider; the older upgrade screen. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDownloadTest {

    private Server server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // FileProvider keeps the roots of this test's folders in a static cache; later tests have their own
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is reached by reflection, so access checks are lifted before its static value is
        // fetched with get(null).
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Drains the started-activity queue in order and returns the first ACTION_VIEW intent. Every
     * intent it skips is consumed for good, and null means the queue ran dry, so settle can call
     * it again later.
     */
    private Intent installer() {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void downloadsTheApkAndAsksToInstallIt() throws Exception {
        // 2000 lines of 12 to 15 bytes each (10×12 + 90×13 + 900×14 + 1000×15 = 28,890 bytes), so
        // the saved file must match a body far longer than one line.
        StringBuilder apk = new StringBuilder();
        for (int i = 0; i < 2000; i++) {
            apk.append("apk-bytes-").append(i).append('\n');
        }
        server.put("/ymz-3.6.0.apk", apk.toString());
        DownLoadModel model = new DownLoadModel();
        model.setDownloadUrl(server.url() + "/ymz-3.6.0.apk");
        model.setVersion("3.6.0");
        model.setCancel(true);
        Intent start = new Intent(app, YR_UpgradeService.class).putExtra(YR_UpgradeDialogActivity_v2.DOWNLOAD_MODEL, model);
        // create() then startCommand(0, 1) runs the service's start path with no flags and start
        // id 1, as after a startService call.
        Robolectric.buildService(YR_UpgradeService.class, start).create().startCommand(0, 1);

        // A one-element array lets the lambda store the intent it found, since captured locals
        // must be effectively final.
        final Intent[] install = new Intent[1];
        assertTrue(StandInServer.settle(() -> (install[0] = installer()) != null));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The APK is offered through a content URI under the app's FileProvider authority, not a
        // file URI.
        assertEquals("content", install[0].getData().getScheme());
        assertEquals("com.talralin.ymz.provider", install[0].getData().getAuthority());
        // The download is expected under external storage, then S_CACHE_DIRECTORY, then apk/,
        // named after the URL's last segment.
        File saved = new File(Environment.getExternalStorageDirectory(), YR_UpgradeService.S_CACHE_DIRECTORY + "/apk/ymz-3.6.0.apk");
        assertEquals(apk.toString(), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        assertTrue(YR_UpgradeDialogActivity_v2.isDownloaded);
    }

    @Test
    public void olderUpgradeScreenAsksThenGoesOnToLogin() throws Exception {
        // Both UtilSP classes are set to logged-out, so the screen's next step is the login
        // screen.
        UtilSP.putLogin(false);
        com.talralin.ymz.util.UtilSP.putLogin(false);
        server.put("/checkVersion", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"result\":\"1\",\"url\":\"" + server.url()
                + "/ymz-3.6.0.apk\",\"prompt\":\"新功能\",\"lastVerNum\":\"3.6.0\",\"lastVerSize\":\"25M\"}]}");
        Intent intent = new Intent(app, XL_UpgradeDialogActivity.class).putExtra(XL_UpgradeDialogActivity.FLAG_FORCE_UPDATE_CODE, "30988");
        Robolectric.buildActivity(XL_UpgradeDialogActivity.class, intent).setup();
        // The check answer carries result 1, which must bring up XL_UpgradeDialog once the request
        // completes.
        assertTrue(StandInServer.settle(() -> ShadowDialog.getLatestDialog() instanceof XL_UpgradeDialog));
        XL_UpgradeDialog dialog = (XL_UpgradeDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.xc_id_dialog_query_cancle));
        dialog.findViewById(R.id.xc_id_dialog_query_cancle).performClick();
        // Intents without a component, which are implicit, are skipped until the explicit start of
        // the next screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(SX_LoginActivityV2.class.getName(), next.getComponent().getClassName());
        // Cancelling records the offered version under its own key, here 3.6.0 stored under 3.6.0.
        assertEquals("3.6.0", com.talralin.ymz.util.UtilSP.getKeyValue("3.6.0"));
        // it closes the load screen half a second later
        StandInServer.run(700);
    }

    @Test
    public void olderUpgradeScreenGoesOnToLoginWhenTheCheckFails() throws Exception {
        UtilSP.putLogin(false);
        com.talralin.ymz.util.UtilSP.putLogin(false);
        // The handler returns null for /checkVersion, making the version check fail; the screen
        // must still go on to login.
        server.handle("/checkVersion", r -> null);
        Intent intent = new Intent(app, XL_UpgradeDialogActivity.class).putExtra(XL_UpgradeDialogActivity.FLAG_FORCE_UPDATE_CODE, "30988");
        Robolectric.buildActivity(XL_UpgradeDialogActivity.class, intent).setup();
        final Intent[] next = new Intent[1];
        // Each settle round takes one started intent and stops at the first that carries a
        // component, which must be the login screen.
        assertTrue(StandInServer.settle(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null));
        assertEquals(SX_LoginActivityV2.class.getName(), next[0].getComponent().getClassName());
        // Running 700 ms lets the delayed close finish inside this test.
        StandInServer.run(700);
    }
}
