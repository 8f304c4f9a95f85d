package com.talralin.ymz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.R;
import com.talralin.ymz.Waits;
import com.talralin.ymz.activity.PF_SingleLoginDialogActivity;
import com.talralin.ymz.activity.XC_ChatListActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.XCChatModelDb;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.XC_MqttChatAddressModel;
import com.talralin.ymz.parse.Parse2MqttChatAddressModel;
import com.talralin.ymz.service.XC_MqttService;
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

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.Server;
import standin.StandIns;

/**
 * The chat path as the app joins it: the main screen's XC_MqttProcess fetches the chat address from the
 * stand-in server, starts XC_MqttService, which connects to the stand-in broker; a chat message and a
 * push notice published there reach the receivers, are stored and listed, and raise the notification.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatMqttTest {

    static final String DOCTOR = "1001";
    static final String PATIENT = "2002";

    private Server server;
    private Object broker;
    private Application app;
    private ServiceController<XC_MqttService> service;
    private MqttClient publisher;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        broker = StandIns.start("ymz");
        server = new Server().start();
        server.load(new File("../stubs/data/ymz"));
        UtilSP.putUserId(DOCTOR);
        UtilSP.putUserToken("token-1");
        UtilSP.putLogin(true);
        // the patient list that the login stores in the chat list
        XC_ChatModel patient = new XC_ChatModel();
        patient.getUserPatient().setPatientId(PATIENT);
        patient.getUserPatient().setPatientName("王五");
        JS_ChatListDB.getInstance(app, DOCTOR).insertAllChatInfo(java.util.Collections.singletonList(patient));
    }

    @After
    public void tearDown() throws Exception {
        if (service != null) {
            service.get().stopMqtt(false);
        }
        if (publisher != null && publisher.isConnected()) {
            publisher.disconnect();
        }
        StandIns.stop(broker);
        server.stop();
    }

    /** Runs the main looper, and the services the app starts, until done holds. */
    private void until(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                // one instance per service, as Android keeps it
                if (XC_MqttService.class.getName().equals(next.getComponent().getClassName())) {
                    if (service == null) {
                        service = Robolectric.buildService(XC_MqttService.class, next).create();
                    }
                    service.withIntent(next).startCommand(0, 1);
                }
            }
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Logs in, opens the main screen with the network up and waits until the service is online. */
    private BlockingQueue<String> connect() throws Exception {
        publisher = new MqttClient(System.getProperty(StandIns.MQTT), "test-publisher", new MemoryPersistence());
        publisher.connect();
        BlockingQueue<String> status = new ArrayBlockingQueue<>(10);
        publisher.subscribe("ymz/status", 1, (t, m) -> status.offer(new String(m.getPayload(), "UTF-8")));
        // Android hands a new receiver of the connectivity broadcast its last (sticky) value
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Robolectric.buildActivity(JS_MainActivity.class).setup();
        until("online status", () -> !status.isEmpty());
        return status;
    }

    private void publish(String topic, String json) throws Exception {
        publisher.publish(topic, json.getBytes("UTF-8"), 1, false);
    }

    static String chatMessage(String id, String text, long time) {
        return "{\"id\":\"" + id + "\",\"type\":1,\"content\":\"" + text + "\",\"sendTime\":\"" + time + "\",\"relation\":\"0\","
                + "\"from\":{\"id\":\"" + PATIENT + "\"},\"to\":{\"id\":\"" + DOCTOR + "\"},"
                + "\"session\":{\"sessionId\":\"s1\",\"payType\":\"0\",\"consultPayType\":\"0\",\"beginTime\":\"" + time + "\",\"endTime\":\"0\"}}";
    }

    @Test
    public void chatMessageIsStoredListedWithItsUnreadCountAndThePushRaisesTheNotification() throws Exception {
        String online = connect().take();
        assertEquals("{\"i\":\"dr_" + DOCTOR + "\",\"c\":0,\"t\":0}", online);
        assertNotNull(server.last("/pushToken"));

        publish("ymz/chat/" + DOCTOR, chatMessage("m1", "你好，医生", 1700000000000L));
        XCChatModelDb detail = XCChatModelDb.getInstance(app, UtilSP.getIMDetailDbName(DOCTOR, PATIENT));
        until("stored message", () -> detail.queryLastChatMessage() != null);
        XC_ChatModel stored = detail.queryLastChatMessage();
        assertEquals("你好，医生", stored.getMessageText());
        assertEquals("1", stored.getSender());
        assertEquals("s1", stored.getSessionId());
        until("chat list row", () -> "1".equals(JS_ChatListDB.getInstance(app, DOCTOR).getPatientInfo(PATIENT).getUnReadMessageNum()));

        // the chat list screen over the patients the patient tab stored
        XCApplication.base_sp.putString("contacts_list", "{\"code\":\"0\",\"data\":[{\"voList\":[{\"id\":\"" + PATIENT + "\"}]}]}");
        XC_ChatListActivity list = Robolectric.buildActivity(XC_ChatListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = list.findViewById(R.id.xc_id_listview_plus_listview);
        assertEquals(1, lv.getAdapter().getCount() - lv.getHeaderViewsCount());
        android.view.View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("王五", ((TextView) row.findViewById(R.id.item_tv_name)).getText().toString());
        assertEquals("你好，医生", ((TextView) row.findViewById(R.id.item_tv_content)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.item_tv_chat_number)).getText().toString());
        assertEquals(1, XCApplication.base_sp.getInt(com.talralin.ymz.util.UtilUser.getUnReadMessageNumKey(), 0));

        publish("ymz/chat/" + DOCTOR, "{\"aps\":{\"alert\":\"您有新消息\"},\"linkUrl\":\"{\\\"K\\\":\\\"chatDetail\\\",\\\"V\\\":\\\"k_" + PATIENT + "_1\\\"}\"}");
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // a chat push has the patient's negated id
        until("notification", () -> shadowOf(nm).getNotification(-Integer.parseInt(PATIENT)) != null);
        Notification n = shadowOf(nm).getNotification(-Integer.parseInt(PATIENT));
        assertEquals("王五", shadowOf(n).getContentTitle().toString());
        assertEquals("您有新消息", shadowOf(n).getContentText().toString());
    }

    @Test
    public void aSecondLoginWithTheSameClientIdLeadsToTheDeviceCheckAndTheSingleLoginDialog() throws Exception {
        connect().take();
        server.put("/check/device", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"logout\":true,"
                + "\"loginTime\":\"2023-11-15 10:00\",\"model\":\"Pixel 8\",\"loginAddr\":\"北京\"}]}");
        // the same doctor logs in on another device: the broker drops this one (reason 32109)
        MqttClient other = new MqttClient(System.getProperty(StandIns.MQTT), "dr_" + DOCTOR, new MemoryPersistence());
        other.connect();
        try {
            until("single login notice", () -> shadowOf(app).getBroadcastIntents().stream()
                    .anyMatch(i -> "com.ymz.single.action".equals(i.getAction())));
        } finally {
            // the app's reconnection with the same id may have dropped this client already
            if (other.isConnected()) other.disconnectForcibly(0, 0);
        }
        Intent single = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.ymz.single.action".equals(i.getAction())) single = i;
        }
        com.talralin.ymz.model.CheckLoginDevice device = (com.talralin.ymz.model.CheckLoginDevice) single.getSerializableExtra("single_login");
        assertEquals("Pixel 8", device.getModel());
        assertTrue(single.getStringExtra("single_login_msg").contains("北京"));
        // the check that led to the notice carried the doctor (later reconnections may check again)
        assertTrue(server.requests.stream().anyMatch(r -> "/check/device".equals(Server.pathOf(r))
                && r.getBody().clone().readUtf8().contains("doctorId=" + DOCTOR)));

        // the single-login receiver, with the app in front, shows the dialog screen
        Intent dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null
                        && PF_SingleLoginDialogActivity.class.getName().equals(next.getComponent().getClassName())) dialog = next;
            }
            Thread.sleep(10);
        }
        assertNotNull(dialog);
        PF_SingleLoginDialogActivity screen = Robolectric.buildActivity(PF_SingleLoginDialogActivity.class, dialog).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.pf_id_single_login_content)).getText().toString().contains("Pixel 8"));
        // re-login: logged out, the MQTT service told to stop, back to the start
        screen.findViewById(R.id.pf_id_single_login_relogin).performClick();
        assertFalse(UtilSP.isLogin());
        assertEquals("", UtilSP.getUserId());
        Intent stop = null;
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (XC_MqttService.ACTION_STOP.equals(next.getAction())) stop = next;
        }
        assertNotNull(stop);
        boolean toStart = false;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            toStart |= next.getComponent() != null
                    && com.talralin.ymz.activity.SK_LoadActivity.class.getName().equals(next.getComponent().getClassName());
        }
        assertTrue(toStart);
    }

    @Test
    public void anUnreachableChatServerHoldsUpNeitherTheLoginsAddressNorTheNetworksReturn() throws Exception {
        // a server whose queue of connections is full: a further one gets no answer until the 5 s the address allows are over
        try (ServerSocket unreachable = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket queued1 = new Socket(InetAddress.getLoopbackAddress(), unreachable.getLocalPort());
             Socket queued2 = new Socket(InetAddress.getLoopbackAddress(), unreachable.getLocalPort())) {
            // the chat address of the login's answer, as the main screen hands it to the service
            XC_MqttChatAddressModel address = Parse2MqttChatAddressModel.parse(XCJsonParse.getJsonParseData(
                    "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"host\":\"127.0.0.1\",\"port\":\"" + unreachable.getLocalPort() + "\","
                    + "\"cleanSession\":\"true\",\"connectionTimeout\":\"5\",\"keepAliveInterval\":\"60\",\"statusTopicName\":\"ymz/status\","
                    + "\"willTopicName\":\"ymz/will\",\"qos\":\"1\",\"retained\":\"false\",\"msgTopicName\":\"ymz/chat/\","
                    + "\"publicTopicName\":\"ymz/chat/public\",\"publicPushTopicName\":\"ymz/push/public\",\"privatePushTopicName\":\"ymz/push/\"}]}"));
            service = Robolectric.buildService(XC_MqttService.class).create();
            long begin = System.currentTimeMillis();
            service.withIntent(new Intent(app, XC_MqttService.class).setAction(XC_MqttService.ACTION_START)
                    .putExtra(XC_MqttChatAddressModel.KEY_MQTT_ADDRESS_MODEL, address)).startCommand(0, 1);
            // the network returns
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            // a connect waits for the server's answer up to the client's time to wait, 1 s, and two are asked: the main thread waits for none
            long mainThreadHeld = System.currentTimeMillis() - begin;
            // the connect ends when the server has not answered in time, and a retry is set
            Field mainHandler = XC_MqttService.class.getDeclaredField("handler");
            mainHandler.setAccessible(true);
            Handler handler = (Handler) mainHandler.get(null);
            Waits.until("the retry of the connect", () -> handler.hasCallbacks(service.get().reconnectMqttRunnable));
            assertTrue("the main thread was held " + mainThreadHeld + " ms", mainThreadHeld < 1500);
        }
    }
}
