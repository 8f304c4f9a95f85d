/*
 * Drives XC_PushReceiver by broadcasting push intents that carry a parsed JSON bean, running the
 * paused main looper, and then reading the NotificationManager shadow. Chat pushes for a patient
 * land on notification id minus the patient id, with a per-patient count. Every other linked push
 * shares APS_NOT_CHAT_ID. setUp logs user 1001 in and empties the receiver's static mapChatNotice,
 * which would otherwise carry counts from one test into the next. The same broadcast path also
 * covers the unlock broadcast that starts XC_MqttService and the single-login notice.
 */
package com.talralin.ymz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.receiver.XC_PushReceiver;
import com.talralin.ymz.service.XC_MqttService;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;

/** XC_PushReceiver's notifications, and the receiver that starts the MQTT service after a boot or unlock. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushReceiverTest {

    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        UtilSP.putUserId("1001");
        UtilSP.putLogin(true);
        // mapChatNotice is static, so without this clear an earlier test's pushes would raise the
        // "[ n 条 ]" counts seen here.
        XC_PushReceiver.mapChatNotice.clear();
    }

    /**
     * The bean goes into the intent as an extra. In paused looper mode the receiver runs only when
     * the main looper is idled, so each push is fully handled before this returns.
     */
    private void push(String json) throws Exception {
        XCJsonBean bean = XCJsonParse.getJsonParseData(json);
        app.sendBroadcast(new Intent(XC_PushReceiver.PUSH_INFO_ACTION).setPackage(app.getPackageName())
                .putExtra(XC_PushReceiver.PUSH_INFO_DETAIL, bean));
        shadowOf(Looper.getMainLooper()).idle();
        // a second push within a second rings and vibrates no more, the notification still comes
        Thread.sleep(5);
    }

    /**
     * Builds a push whose linkUrl is itself a JSON string, escaped inside the outer one, with K
     * "chatDetail" and V "k_<patientId>_1". For example, chatPush("2002", "在吗") carries V
     * "k_2002_1", and the notification then lands on id -2002.
     */
    private static String chatPush(String patientId, String alert) {
        return "{\"aps\":{\"alert\":\"" + alert + "\"},\"linkUrl\":\"{\\\"K\\\":\\\"chatDetail\\\",\\\"V\\\":\\\"k_" + patientId + "_1\\\"}\"}";
    }

    @Test
    public void chatPushesOfAPatientShareOneNotificationThatCountsThemAndOpensTheMainScreen() throws Exception {
        // The patient is put into the chat list with a memo name, which becomes the notification
        // title.
        XC_ChatModel patient = new XC_ChatModel();
        patient.getUserPatient().setPatientId("2002");
        patient.getUserPatient().setPatientName("王五");
        patient.getUserPatient().setPatientMemoName("老王");
        JS_ChatListDB.getInstance(app, "1001").insertAllChatInfo(Collections.singletonList(patient));

        push(chatPush("2002", "在吗"));
        push(chatPush("2002", "医生您好"));
        Notification n = shadowOf(nm).getNotification(-2002);
        assertEquals("老王", shadowOf(n).getContentTitle().toString());
        // Two pushes for one patient give one notification whose text is the count of both
        // followed by the latest alert.
        assertEquals("[ 2 条 ]      医生您好", shadowOf(n).getContentText().toString());
        // Tapping opens the main screen with notificationType "1", not the chat screen directly.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(JS_MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("notificationType"));

        // Clearing by patient id cancels that patient's notification.
        XC_PushReceiver.clearNoticeByPatientId(app, "2002");
        assertNull(shadowOf(nm).getNotification(-2002));
    }

    @Test
    public void otherPushesReplaceOneNotificationAndAreDroppedWhenNoticesAreOffOrTheChatIsMuted() throws Exception {
        // Two unrelated non-chat pushes replace each other under one id. The text is the latest
        // alert and the title is the fixed "ymz".
        push("{\"aps\":{\"alert\":\"积分到账\"},\"linkUrl\":\"qlkJifenHistory\"}");
        push("{\"aps\":{\"alert\":\"新的意见反馈\"},\"linkUrl\":\"qlkWeb_feedback.html\"}");
        assertEquals("新的意见反馈", shadowOf(shadowOf(nm).getNotification(XC_PushReceiver.APS_NOT_CHAT_ID)).getContentText().toString());
        assertEquals("ymz", shadowOf(shadowOf(nm).getNotification(XC_PushReceiver.APS_NOT_CHAT_ID)).getContentTitle().toString());

        // no link: nothing to open, no notification
        push("{\"aps\":{\"alert\":\"无链接\"}}");
        assertEquals("新的意见反馈", shadowOf(shadowOf(nm).getNotification(XC_PushReceiver.APS_NOT_CHAT_ID)).getContentText().toString());

        // a muted patient's chat pushes raise none
        XC_ChatModel patient = new XC_ChatModel();
        // Muting goes through the same list call as in the store tests; with isShield "1" the
        // patient's chat push raises nothing.
        patient.getUserPatient().setPatientId("3003");
        JS_ChatListDB list = JS_ChatListDB.getInstance(app, "1001");
        list.insertAllChatInfo(Collections.singletonList(patient));
        JS_ChatListModel row = list.getPatientInfo("3003");
        row.setIsShield("1");
        list.setTopStatusOrSilentStatus(row);
        push(chatPush("3003", "muted"));
        assertNull(shadowOf(nm).getNotification(-3003));

        // Patient 4004 is not in the list and not muted, so only the switched-off notice setting
        // keeps its push from raising a notification.
        GlobalConfigSP.setSendNotice(false);
        push(chatPush("4004", "off"));
        assertNull(shadowOf(nm).getNotification(-4004));
    }

    @Test
    public void anUnlockStartsTheMqttServiceOnlyWhenLoggedIn() {
        // Unlocking the device while logged in starts XC_MqttService with ACTION_START. After
        // logout the same broadcast starts nothing.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(XC_MqttService.class.getName(), started.getComponent().getClassName());
        assertEquals(XC_MqttService.ACTION_START, started.getAction());

        UtilSP.putLogin(false);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aSingleLoginNoticeInTheBackgroundIsKeptForLaterAndLogsOut() {
        // One app process marked IMPORTANCE_CACHED makes the app look like it is in the background
        // to the receiver.
        android.app.ActivityManager am = (android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.RunningAppProcessInfo process =
                new android.app.ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));

        // The single-login broadcast stores its state and message in GlobalConfigSP and logs out,
        // for the app to show later.
        app.sendBroadcast(new Intent("com.ymz.single.action").setPackage(app.getPackageName())
                .putExtra("single_login_msg", "{\"code\":\"0\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, GlobalConfigSP.getSingleLoginState());
        assertEquals("{\"code\":\"0\"}", GlobalConfigSP.getSingleLoginMsg());
        assertEquals(false, UtilSP.isLogin());
        Intent next;
        // Drains every started activity and fails if any of them is a SingleLoginDialog, since in
        // the background no dialog is opened.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertNull(next.getComponent() == null ? null
                    : next.getComponent().getClassName().contains("SingleLoginDialog") ? next : null);
        }
    }
}
