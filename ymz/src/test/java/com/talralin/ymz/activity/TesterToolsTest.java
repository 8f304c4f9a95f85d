/*
 * Tests the tester's tools reached from a floating overlay button. FloatBtnService adds the button
 * as a window overlay: a tap opens the settings list in a new task, a drag only moves the button.
 * SystemSettingSecondActivity shows one tool per SHOW_TYPE extra: 1 clears chat caches, 2 switches
 * the server environment, 3 sends a hand-made request that the HTTP log then lists with its
 * detail. Other tests cover the stored-values screen, resetting local flags and the first-start
 * code, and a screen that inserts chat rows from several threads.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.db.HttpBeanDb;
import com.sytetix.android.fw.general.util.UtilFiles;
import com.talralin.ymz.R;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.service.FloatBtnService;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.UtilSP;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/** The tester's tools: the settings list, environment switch, hand-made requests and the HTTP log, caches, stored values, resets. */
public class TesterToolsTest extends ServerScreenTest {

    @After
    public void resetEnvironment() {
        // The chosen environment is kept in a file on external storage and in static settings.
        // Deleting the file before initDebug and initIsDev read the settings again gives the next
        // test the default address and the log turned off.
        new File(Environment.getExternalStorageDirectory(), XCConfig.ENVIRONMENT).delete();
        XCConfig.initDebug(false);
        AppConfig.initIsDev();
    }

    private SystemSettingSecondActivity second(int type) {
        // The type selects which tool the screen shows, the same int the settings list puts in its
        // intent.
        return start(SystemSettingSecondActivity.class, new Intent().putExtra(SystemSettingSecondActivity.SHOW_TYPE, type));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theOverlayButtonOpensTheSettingsWhoseRowsOpenEachTool() {
        ServiceController<FloatBtnService> service = Robolectric.buildService(FloatBtnService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        // The service adds its button through the window manager, and the shadow lists every view
        // added; the last one is taken as this service's button.
        List<View> overlays = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View button = overlays.get(overlays.size() - 1).findViewById(R.id.btn_float);
        button.performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SystemSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings are started from a service, with no activity to start from, so the intent
        // carries the new-task flag.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        service.destroy();

        SystemSettingActivity a = start(SystemSettingActivity.class, settings);
        a.findViewById(R.id.misc_id_http_list).performClick();
        assertEquals(HttpListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.misc_id_environment).performClick();
        Intent env = shadowOf(a).getNextStartedActivity();
        assertEquals(SystemSettingSecondActivity.class.getName(), env.getComponent().getClassName());
        // 2 is the environment tool, the same type that second(2) opens in the later tests.
        assertEquals(2, env.getIntExtra(SystemSettingSecondActivity.SHOW_TYPE, 0));
    }

    /** A touch on the button at (10, 10) of its own, the finger at raw (x, y) on the screen */
    private static void touch(View button, int action, float x, float y) {
        // obtain sets both the raw and local position to (x, y). offsetLocation then moves only
        // the local position to (10, 10). The button always sees a touch inside itself, while the
        // raw coordinates, which a drag follows, change from event to event.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        event.offsetLocation(10 - x, 10 - y);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingTheOverlayButtonMovesItWithoutOpeningTheSettings() {
        ServiceController<FloatBtnService> service = Robolectric.buildService(FloatBtnService.class).create();
        Application app = RuntimeEnvironment.getApplication();
        List<View> overlays = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        View button = overlays.get(overlays.size() - 1).findViewById(R.id.btn_float);
        // Moving the finger from (100, 100) to (300, 500) is a drag, so the up that follows opens
        // nothing.
        touch(button, MotionEvent.ACTION_DOWN, 100, 100);
        touch(button, MotionEvent.ACTION_MOVE, 300, 500);
        touch(button, MotionEvent.ACTION_UP, 300, 500);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // A down and up at the same raw point count as a tap, which opens the settings.
        touch(button, MotionEvent.ACTION_DOWN, 300, 500);
        touch(button, MotionEvent.ACTION_UP, 300, 500);
        idle();
        assertEquals(SystemSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        service.destroy();
    }

    @Test
    public void theEnvironmentSwitchPicksTheServerAndTurnsTheHttpLogOn() {
        // With the property cleared, initIsDev picks the default address on port 8080 and the HTTP
        // log stays off.
        System.clearProperty(AppConfig.SERVER_PROPERTY);
        AppConfig.initIsDev();
        assertEquals("http://127.0.0.1:8080", AppConfig.address);
        assertFalse(XCConfig.IS_OUTPUT);
        SystemSettingSecondActivity a = second(2);
        a.findViewById(R.id.btn_test).performClick();
        // The test environment changes the address, so URLs built by getUrl use port 8083, and the
        // log is turned on.
        assertEquals("切换成功：测试环境", text(a.getWindow().getDecorView(), R.id.tv_content));
        assertEquals("http://127.0.0.1:8083/workTime/timeList", AppConfig.getUrl(AppConfig.workTime_timeList));
        assertTrue(XCConfig.IS_OUTPUT);
        a.findViewById(R.id.btn_dev).performClick();
        assertEquals("http://127.0.0.1:8090", AppConfig.address);
        // Reset goes back from the dev address on 8090 to the default on 8080.
        a.findViewById(R.id.btn_reset).performClick();
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:8080", AppConfig.address);
    }

    @Test
    public void aHandMadeRequestIsSentAndTheHttpLogListsIt() throws Exception {
        // the test environment turns the log on; the stand-in's address (app.server) stays the host
        second(2).findViewById(R.id.btn_test).performClick();
        // Switching to the test environment turns the log on before the request, so the log screen
        // below has a row to list. The address stays the server's url.
        assertEquals(server.url(), AppConfig.address);

        final SystemSettingSecondActivity a = second(3);
        ((EditText) a.findViewById(R.id.et_request_url)).setText(server.url() + "/workTime/timeList");
        a.findViewById(R.id.rb_request_post).performClick();
        a.findViewById(R.id.btn_request_add_params).performClick();
        // Adding a parameter appends a row: its first field is the key and its second the value.
        // The key's trailing space is not in the body, which reads doctorId=1001.
        ViewGroup param = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ll_request_params)).getChildAt(0);
        ((EditText) param.getChildAt(0)).setText("doctorId ");
        ((EditText) param.getChildAt(1)).setText("1001");
        a.findViewById(R.id.btn_request).performClick();
        RecordedRequest sent = awaitRequest("/workTime/timeList");
        assertEquals("POST", sent.getMethod());
        assertEquals("doctorId=1001", body(sent));
        // The answer is shown formatted, with a space after each colon.
        await("answer shown", () -> text(a.getWindow().getDecorView(), R.id.tv_response_data).contains("\"work\": \"08:00-12:00;14:00-17:00\""));

        HttpListActivity log = start(HttpListActivity.class, new Intent());
        ListView list = (ListView) log.findViewById(R.id.lv_http_list);
        // Row 0 is the hand-made request, labelled with the class that sent it, its url and its
        // status code.
        View row = row(list, 0);
        assertEquals("SystemSettingSecondActivity", text(row, R.id.tv_className));
        assertEquals(server.url() + "/workTime/timeList", text(row, R.id.tv_url));
        assertEquals("code: 200", text(row, R.id.tv_code));
        tapRow(list, 0);
        // Tapping the row makes the log screen start the detail screen; that intent is taken from
        // the log screen and started by hand.
        HttpDetailActivity detail = start(HttpDetailActivity.class, shadowOf(log).getNextStartedActivity());
        View d = detail.getWindow().getDecorView();
        assertEquals("requestType:post", text(d, R.id.tv_requestType));
        assertTrue(text(d, R.id.tv_time_consuming).startsWith("耗时:"));
        assertEquals("params:doctorId=1001", text(d, R.id.tv_params));
        assertTrue(text(d, R.id.tv_data).contains("\"weekIndex\": \"1\""));

        // The title bar's second right button clears the log from the list and from HttpBeanDb.
        log.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, new HttpBeanDb(log).queryCount());
    }

    @Test
    public void chatCachesAreClearedAndAFailureLogIsShown() throws Exception {
        // createDirInAndroid gives the chat photo directory. A file placed there must be gone
        // after type 1's delete button.
        File photos = UtilFiles.createDirInAndroid(XCConfig.CHAT_PHOTO_DIR, RuntimeEnvironment.getApplication());
        File photo = new File(photos, "a.jpg");
        assertTrue(photo.createNewFile());
        second(1).findViewById(R.id.btn_del_photo).performClick();
        assertFalse(photo.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        // Started with a content extra, the screen shows that text, the way a failure log is
        // shown.
        SystemSettingSecondActivity log = start(SystemSettingSecondActivity.class, new Intent().putExtra("content", "chat_recoder 写入失败"));
        assertEquals("chat_recoder 写入失败", text(log.getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void storedValuesAreShown() {
        String info = text(start(SpInfoActivity.class, new Intent()).getWindow().getDecorView(), R.id.tv_sp_content);
        // Each stored value is on its own line, labelled, with the doctor id and token from the
        // base setup.
        assertTrue(info, info.contains("医生ID：1001\n") && info.contains("用户token：tk\n"));
    }

    @Test
    public void aLocalFlagIsResetAndTheFirstStartResetLogsOut() throws Exception {
        // The guide flag is cleared, and a start code and a login are stored, so each reset below
        // has a value to change.
        UtilSP.setMedicationsGuide(false);
        XCApplication.base_sp.putInt("startCode", 3);
        UtilSP.putLogin(true);
        ResetLocalDataActivity a = start(ResetLocalDataActivity.class, new Intent());
        RecyclerView rows = (RecyclerView) a.findViewById(R.id.content_rv);
        // Laid out so that the row views exist. Adapter position 3 is the medication guide flag
        // and position 0 the first-start reset.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);

        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.content_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用药详情引导", ((TextView) dialog.findViewById(R.id.sx_id_custom_text)).getText().toString());
        dialog.findViewById(R.id.sx_id_confirm_button).performClick();
        assertTrue(UtilSP.isMedicationsGuide());
        assertFalse(dialog.isShowing());

        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_tv).performClick();
        dialog.findViewById(R.id.sx_id_confirm_button).performClick();
        // Resetting the first start logs out: the logout request goes out, the start code returns
        // to 0 and the login is cleared.
        awaitRequest("/login/logout");
        assertEquals(0, XCApplication.base_sp.getInt("startCode", -1));
        assertFalse(UtilSP.isLogin());
    }

    @Test
    public void threadsEachInsertAChatRow() throws Exception {
        JS_TestActivity a = Robolectric.buildActivity(JS_TestActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editText_processFlag)).setText(" 3 ");
        a.findViewById(R.id.btn_insertInfo).performClick();
        final JS_ChatListDB db = JS_ChatListDB.getInstance(a, "0001");
        await("three rows", () -> db.getAllRecord().size() == 3);
    }
}
