/*
 * Robolectric tests drive the app's push path from broker to notification. An MQTT broker started
 * through StandIns holds a retained notice, XC_PushService gets the login's push address as a
 * broadcast and connects, and XC_PushReceiver turns each pushed JSON into a notification that the
 * tests read back through the shadow NotificationManager. Other tests broadcast push intents
 * directly to check chat grouping, muting, the notice switch, the unlock start of XC_MqttService
 * and the single-login logout. setUp logs doctor 1001 in and empties the receiver's static chat
 * map; tearDown destroys whatever service or broker the test started.
 */
package com.talralin.ymz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.Waits;
import com.talralin.ymz.XC_MainActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.receiver.XC_PushReceiver;
import com.talralin.ymz.service.XC_MqttService;
import com.talralin.ymz.service.XC_PushService;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptConnectMessage;
import io.moquette.interception.messages.InterceptConnectionLostMessage;
import io.moquette.interception.messages.InterceptDisconnectMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import standin.StandIns;

/**
 * XC_PushReceiver's notifications, XC_PushService that brings them from the push server (the stand-in broker),
 * and the receiver that starts the MQTT service after a boot or unlock.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushReceiverTest {

    private Application app;
    private NotificationManager nm;
    /**
     * Held as Object because StandIns.start returns it that way; the network test casts it to a
     * moquette Server to add an interceptor. It stays null unless connectPushService ran.
     */
    private Object broker;
    /**
     * Null unless the test built the service, so tearDown destroys it only in that case.
     */
    private ServiceController<XC_PushService> pushService;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        UtilSP.putUserId("1001");
        UtilSP.putLogin(true);
        // mapChatNotice is static, so clearing it here keeps counts left by an earlier test from
        // adding to this test's chat counts.
        XC_PushReceiver.mapChatNotice.clear();
    }

    @After
    public void tearDown() throws Exception {
        if (pushService != null) {
            pushService.destroy();
        }
        if (broker != null) {
            StandIns.stop(broker);
        }
    }

    /** The push address of doctor 1001 as XC_MainActivity.sendMqttPushInfo hands it to XC_PushService after the login. */
    private Intent pushAddress(int port, String connectionTimeout) {
        // Nine extras carry the KEY_MQTT_PUSH prefix followed by a field name, and only doctorId
        // goes without it. The port and the connect timeout travel as strings.
        String key = XC_MainActivity.KEY_MQTT_PUSH;
        // setPackage confines the broadcast to this app's receivers, which is also the only way a
        // not-exported receiver can get it.
        return new Intent("com.talralin.ymz.PUSH_RECIEVE_USER_ID").setPackage(app.getPackageName())
                .putExtra("doctorId", "1001")
                .putExtra(key + "host", "127.0.0.1").putExtra(key + "port", String.valueOf(port))
                .putExtra(key + "connectionTimeout", connectionTimeout).putExtra(key + "keepAliveInterval", "60")
                .putExtra(key + "cleanSession", "true").putExtra(key + "sslProperties", "")
                .putExtra(key + "privateTopicName", "push/private/1001").putExtra(key + "publicTopicName", "push/public")
                .putExtra(key + "willTopicName", "push/will");
    }

    /** The push server holds a notice on the doctor's private topic; the push service gets the address and connects. */
    private void connectPushService() throws Exception {
        broker = StandIns.start("ymz");
        MqttClient server = new MqttClient(System.getProperty(StandIns.MQTT), "push-server", new MemoryPersistence());
        server.connect();
        // QoS 1 with retain set, so the broker keeps the notice and hands it to the push service
        // when that service subscribes later, after this publisher has left.
        server.publish("push/private/1001", "{\"aps\":{\"alert\":\"积分到账\"},\"linkUrl\":\"qlkJifenHistory\"}".getBytes("UTF-8"), 1, true);
        server.disconnect();
        // The service must exist before the address broadcast, so that its receiver for the
        // address is registered.
        pushService = Robolectric.buildService(XC_PushService.class).create();
        // The port comes from the system property the broker start leaves beside the broker URI;
        // "10" is the connect timeout.
        app.sendBroadcast(pushAddress(Integer.parseInt(System.getProperty(StandIns.MQTT + ".port")), "10"));
        // Connecting and delivery happen off the test thread, so the test polls until the
        // notification appears rather than asserting at once.
        Waits.until("the pushed notice", () -> shadowOf(nm).getNotification(XC_PushReceiver.APS_NOT_CHAT_ID) != null);
        assertEquals("积分到账", shadowOf(shadowOf(nm).getNotification(XC_PushReceiver.APS_NOT_CHAT_ID)).getContentText().toString());
    }

    @Test
    public void theLoginsPushAddressConnectsThePushServiceWhoseReceiverTakesItFromThisAppAlone() throws Exception {
        connectPushService();
        ShadowApplication.Wrapper addressReceiver = null;
        // If several receivers take the action, the last one wins; if none does, the flag check
        // below fails with a NullPointerException.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getIntentFilter().hasAction("com.talralin.ymz.PUSH_RECIEVE_USER_ID")) addressReceiver = w;
        }
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app can hand the service a push
        // address.
        assertTrue("registered not exported", (addressReceiver.flags & Context.RECEIVER_NOT_EXPORTED) != 0);
    }

    private void push(String json) throws Exception {
        // The JSON is parsed into the same XCJsonBean form the push service hands on, so the
        // receiver sees what it would get from the broker.
        XCJsonBean bean = XCJsonParse.getJsonParseData(json);
        app.sendBroadcast(new Intent(XC_PushReceiver.PUSH_INFO_ACTION).setPackage(app.getPackageName())
                .putExtra(XC_PushReceiver.PUSH_INFO_DETAIL, bean));
        // In PAUSED looper mode the broadcast waits in the main looper's queue, so it is delivered
        // only when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        // a second push within a second rings and vibrates no more, the notification still comes
        Thread.sleep(5);
    }

    private static String chatPush(String patientId, String alert) {
        // linkUrl is itself a JSON string escaped inside the outer JSON, with K "chatDetail" and V
        // "k_<patientId>_1". chatPush("2002", …) therefore gives V "k_2002_1", which the chat test
        // below finds as notification -2002.
        return "{\"aps\":{\"alert\":\"" + alert + "\"},\"linkUrl\":\"{\\\"K\\\":\\\"chatDetail\\\",\\\"V\\\":\\\"k_" + patientId + "_1\\\"}\"}";
    }

    @Test
    public void aNoticeOnThePrivateTopicGoesToThisAppsPushReceiverAlone() throws Exception {
        connectPushService();
        Intent handedOn = null;
        // The last PUSH_INFO_ACTION broadcast is the one the service handed on after the retained
        // notice arrived.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (XC_PushReceiver.PUSH_INFO_ACTION.equals(i.getAction())) handedOn = i;
        }
        // An explicit package means no other app's receiver can get the pushed notice.
        assertEquals(app.getPackageName(), handedOn.getPackage());
    }

    @Test
    public void afterTheNetworkDropsAndReturnsThePushServiceEndsItsOldConnectionAndKeepsTheNewOne() throws Exception {
        connectPushService();
        // how the push server sees the app's connections
        List<String> seen = new CopyOnWriteArrayList<>();
        ((io.moquette.broker.Server) broker).addInterceptHandler(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "push-connections";
            }

            @Override
            public void onConnect(InterceptConnectMessage msg) {
                seen.add("connect");
            }

            @Override
            public void onDisconnect(InterceptDisconnectMessage msg) {
                seen.add("disconnect");
            }

            @Override
            public void onConnectionLost(InterceptConnectionLostMessage msg) {
                seen.add("lost");
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                seen.add("subscribe " + msg.getTopicFilter());
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        });
        // A connectivity broadcast without network info stands for the network going down; the
        // next one carries a connected Wi-Fi NetworkInfo for its return.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        // The service has finished reconnecting once the private topic is subscribed again.
        Waits.until("the new connection's subscription", () -> seen.contains("subscribe push/private/1001"));

        // a notice pushed now arrives over the new connection, the only one made
        StandIns.publish(broker, "push/private/1001", "{\"aps\":{\"alert\":\"新的意见反馈\"},\"linkUrl\":\"qlkWeb_feedback.html\"}");
        Waits.until("the notice pushed after the network returned", () -> "新的意见反馈".equals(
                shadowOf(shadowOf(nm).getNotification(XC_PushReceiver.APS_NOT_CHAT_ID)).getContentText().toString()));
        // the old one was ended by the app, not dropped by the server for the new one's id
        List<String> connections = seen.stream().filter(e -> !e.startsWith("subscribe")).collect(Collectors.toList());
        assertEquals("disconnect", connections.get(0));
        assertEquals(1, connections.stream().filter("connect"::equals).count());
    }

    @Test
    public void anUnreachablePushServerHoldsUpNeitherTheLoginsAddressNorTheMainScreensStart() throws Exception {
        // a server whose queue of connections is full: a further one gets no answer until the 5 s the address allows are over
        try (ServerSocket unreachable = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket queued1 = new Socket(InetAddress.getLoopbackAddress(), unreachable.getLocalPort());
             Socket queued2 = new Socket(InetAddress.getLoopbackAddress(), unreachable.getLocalPort())) {
            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            pushService = Robolectric.buildService(XC_PushService.class).create();
            long begin = System.currentTimeMillis();
            // "5" is the connect timeout that the 5000 ms bound below is measured against.
            app.sendBroadcast(pushAddress(unreachable.getLocalPort(), "5"));
            Waits.idle();
            // the main screen's start
            pushService.withIntent(new Intent(app, XC_PushService.class).setAction(XC_PushService.ACTION_START)).startCommand(0, 2);
            Waits.idle();
            // The time covers only the two main-thread steps, the address broadcast and the start
            // command, not the connect attempt itself.
            long mainThreadHeld = System.currentTimeMillis() - begin;
            // the connect ends when the server has not answered in time, and a retry is set
            Waits.until("the retry of the connect", () -> shadowOf(alarms).getNextScheduledAlarm() != null);
            // Under 5000 ms shows that neither step waited for the unanswered connect.
            assertTrue("the main thread was held " + mainThreadHeld + " ms", mainThreadHeld < 5000);
        }
    }

    @Test
    public void chatPushesOfAPatientShareOneNotificationThatCountsThemAndOpensTheMainScreen() throws Exception {
        XC_ChatModel patient = new XC_ChatModel();
        patient.getUserPatient().setPatientId("2002");
        patient.getUserPatient().setPatientName("王五");
        // The memo name is set apart from the real name so the title check can tell which one the
        // receiver uses.
        patient.getUserPatient().setPatientMemoName("老王");
        // The patient must have a chat-list row for doctor 1001, where the receiver looks up the
        // name.
        JS_ChatListDB.getInstance(app, "1001").insertAllChatInfo(Collections.singletonList(patient));

        push(chatPush("2002", "在吗"));
        push(chatPush("2002", "医生您好"));
        // A chat notification's id is the patient id negated, so 2002 gives -2002 and each patient
        // keeps one notification.
        Notification n = shadowOf(nm).getNotification(-2002);
        assertEquals("老王", shadowOf(n).getContentTitle().toString());
        // After two pushes the text carries the count 2 followed by the latest alert, so the
        // second push updated the first notification instead of adding one.
        assertEquals("[ 2 条 ]      医生您好", shadowOf(n).getContentText().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(JS_MainActivity.class.getName(), open.getComponent().getClassName());
        // notificationType "1" is the extra the main screen gets when it is opened from a chat
        // notification.
        assertEquals("1", open.getStringExtra("notificationType"));

        // Clearing one patient's notice cancels that patient's notification by its negated id.
        XC_PushReceiver.clearNoticeByPatientId(app, "2002");
        assertNull(shadowOf(nm).getNotification(-2002));
    }

    @Test
    public void otherPushesReplaceOneNotificationAndAreDroppedWhenNoticesAreOffOrTheChatIsMuted() throws Exception {
        push("{\"aps\":{\"alert\":\"积分到账\"},\"linkUrl\":\"qlkJifenHistory\"}");
        push("{\"aps\":{\"alert\":\"新的意见反馈\"},\"linkUrl\":\"qlkWeb_feedback.html\"}");
        // Both non-chat pushes share APS_NOT_CHAT_ID, so the second replaced the first.
        assertEquals("新的意见反馈", shadowOf(shadowOf(nm).getNotification(XC_PushReceiver.APS_NOT_CHAT_ID)).getContentText().toString());
        assertEquals("ymz", shadowOf(shadowOf(nm).getNotification(XC_PushReceiver.APS_NOT_CHAT_ID)).getContentTitle().toString());

        // no link: nothing to open, no notification
        push("{\"aps\":{\"alert\":\"无链接\"}}");
        // Text unchanged means the push without linkUrl raised no notification.
        assertEquals("新的意见反馈", shadowOf(shadowOf(nm).getNotification(XC_PushReceiver.APS_NOT_CHAT_ID)).getContentText().toString());

        // a muted patient's chat pushes raise none
        XC_ChatModel patient = new XC_ChatModel();
        patient.getUserPatient().setPatientId("3003");
        JS_ChatListDB list = JS_ChatListDB.getInstance(app, "1001");
        list.insertAllChatInfo(Collections.singletonList(patient));
        JS_ChatListModel row = list.getPatientInfo("3003");
        row.setIsShield("1");
        // The shield flag only takes effect once the row is written back to the chat-list table.
        list.setTopStatusOrSilentStatus(row);
        push(chatPush("3003", "muted"));
        assertNull(shadowOf(nm).getNotification(-3003));

        GlobalConfigSP.setSendNotice(false);
        // Patient 4004 has no chat-list row; with notices switched off no notification comes
        // regardless.
        push(chatPush("4004", "off"));
        assertNull(shadowOf(nm).getNotification(-4004));
    }

    @Test
    public void anUnlockStartsTheMqttServiceOnlyWhenLoggedIn() {
        // The user is logged in from setUp, so this unlock should start the MQTT service.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(XC_MqttService.class.getName(), started.getComponent().getClassName());
        assertEquals(XC_MqttService.ACTION_START, started.getAction());

        UtilSP.putLogin(false);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        // After logout the same unlock starts nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aSingleLoginNoticeInTheBackgroundIsKeptForLaterAndLogsOut() {
        android.app.ActivityManager am = (android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.RunningAppProcessInfo process =
                new android.app.ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // IMPORTANCE_CACHED makes the app's only process look like it is in the background when
        // the single-login notice arrives.
        process.importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));

        app.sendBroadcast(new Intent("com.ymz.single.action").setPackage(app.getPackageName())
                .putExtra("single_login_msg", "{\"code\":\"0\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The notice is saved for later display, and the user is logged out at once.
        assertEquals(true, GlobalConfigSP.getSingleLoginState());
        assertEquals("{\"code\":\"0\"}", GlobalConfigSP.getSingleLoginMsg());
        assertEquals(false, UtilSP.isLogin());
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Intents without a component are skipped; every other started activity must not be
            // the single-login dialog, because the app is in the background.
            assertNull(next.getComponent() == null ? null
                    : next.getComponent().getClassName().contains("SingleLoginDialog") ? next : null);
        }
    }
}
