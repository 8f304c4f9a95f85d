/*
 * Broadcasts parsed JSON beans on the chat action straight to XC_ChatReceiver and checks what each
 * message leaves behind: preferences, chat databases, the MQTT log, follow-up broadcasts and
 * requests to a local Server. Each test runs with doctor 1001 logged in and a server that answers
 * the home info request with an empty data list. The receiver works asynchronously, so each check
 * first polls until a broadcast, stored row or request appears. The notices sent carry "c":"1"
 * with "t" values 1, 2, 4, 7 and 8; one test sends a chat message instead.
 */
package com.talralin.ymz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.talralin.ymz.activity.XC_ChatDetailActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.XCChatModelDb;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.db.mqttlog.MqttLogDb;
import com.talralin.ymz.model.SystemMessageBean;
import com.talralin.ymz.service.XC_MqttService;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.SystemMessageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Server;

/** XC_ChatReceiver's branches for the notices and chat messages that the MQTT service hands on. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatReceiverTest {

    private Application app;
    private Server server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new Server().start();
        // Answers the home info request that the doctor status notice leads to.
        server.put("/index/baseInfo", "{\"code\":\"0\",\"msg\":\"\",\"data\":[]}");
        // The detail database names and the log file picked for upload below are derived from this
        // id.
        UtilSP.putUserId("1001");
        UtilSP.putLogin(true);
    }

    @After
    public void tearDown() throws Exception {
        // The static marks whose chat is open; clearing it keeps the unread test's patient from
        // affecting later tests.
        XC_ChatDetailActivity.recoder_which_patient_id = "";
        server.stop();
    }

    /** As XC_MqttService hands on a message that has no "aps". */
    private void receive(String json) {
        // Keeps the raw text next to the parsed fields, as the service hands a message on.
        XCJsonBean bean = XCJsonParse.getJsonParseData(json);
        bean.setString(XC_MqttService.ORIGIN_MQTT_MSG_JSON, json);
        // setPackage limits delivery to this app's receivers.
        app.sendBroadcast(new Intent("com.ymz.chat.action").setPackage(app.getPackageName()).putExtra("chat_info_receiver", bean));
    }

    /**
     * Unlike ChatMqttTest's version, this only idles the main looper and starts no services; 1500
     * rounds of 10 ms allow about 15 s plus idle time.
     */
    private void until(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * The "i" field carries the inner object as a JSON string, so quotes are escaped: {"a":"b"}
     * becomes "{\"a\":\"b\"}".
     */
    private static String quote(String json) {
        return "\"" + json.replace("\"", "\\\"") + "\"";
    }

    @Test
    public void aPublicNoticeBecomesASystemMessageAndTheNoticeRowOfTheChatList() throws Exception {
        receive("{\"c\":\"1\",\"t\":\"2\",\"from\":{\"id\":\"0\"},\"i\":" + quote(
                "{\"title\":\"平台公告\",\"content\":\"新功能上线\",\"time\":\"1700000000000\",\"topic\":\"5\",\"linkUrl\":\"http://x/n\"}") + "}");
        // handed on last, after it is stored
        until("system message broadcast", () -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "systemMessage".equals(i.getAction())));
        // The stored entry's getTitle gives the notice's content and getNoticeType its topic; the
        // chat list's "noticeId" row is named by the notice's title, and the log holds the raw
        // message.
        assertTrue(UtilSP.isNoticeDot());
        List<SystemMessageBean> notices = SystemMessageUtil.getSystemMessageList(UtilSP.getSystemMessage());
        assertEquals(1, notices.size());
        assertEquals("新功能上线", notices.get(0).getTitle());
        assertEquals("5", notices.get(0).getNoticeType());
        assertEquals("平台公告", JS_ChatListDB.getInstance(app, "1001").getPatientInfo("noticeId").getUserPatient().getPatientName());
        assertTrue(MqttLogDb.getInstance(app).queryLogString().contains("新功能上线"));
    }

    @Test
    public void newPatientsAreAddedToTheStoredIdsAndCount() throws Exception {
        // Emptying the ids first keeps ids from earlier runs from prefixing the expected
        // "3001,3002".
        UtilSP.putNewPatientIds("");
        receive("{\"c\":\"1\",\"t\":\"1\",\"i\":\"3001\",\"from\":{\"id\":\"3001\"}}");
        receive("{\"c\":\"1\",\"t\":\"1\",\"i\":\"3002\",\"from\":{\"id\":\"3002\"}}");
        // Waiting for both broadcasts ensures the second update is done; the ids are then joined
        // by commas in arrival order and counted one each.
        until("two new patients handed on", () -> shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "new_patient_action".equals(i.getAction())).count() == 2);
        assertEquals(2, UtilSP.getNewPatientNum());
        assertEquals("3001,3002", UtilSP.getNewPatientIds());
    }

    @Test
    public void aSessionEndNoticeStoresTheEndMessageOfThatConversation() throws Exception {
        receive("{\"c\":\"1\",\"t\":\"4\",\"i\":" + quote(
                "{\"relation\":\"0\",\"fromId\":\"3003\",\"toId\":\"1001\",\"sessionId\":\"s3\",\"beginTime\":\"100\",\"endTime\":\"900\"}") + "}");
        XCChatModelDb db = XCChatModelDb.getInstance(app, UtilSP.getIMDetailDbName("1001", "3003"));
        // The end message lands in the detail database named for doctor 1001 and patient 3003, the
        // body's toId and fromId.
        until("session end message", () -> db.querySessionEndMsg("s3") != null);
        XC_ChatModel end = db.querySessionEndMsg("s3");
        // The end message takes the session's endTime as its time, with type -1002.
        assertEquals("900", end.getMsgTime());
        assertEquals("-1002", end.getMsgType());
    }

    @Test
    public void aMessageOfThePatientBeingChattedWithIsNotCountedUnread() throws Exception {
        XC_ChatDetailActivity.recoder_which_patient_id = "3004";
        // Reuses ChatMqttTest's message with patient 2002 swapped for 3004.
        receive(ChatMqttTest.chatMessage("m4", "在吗", 1700000000000L).replace(ChatMqttTest.PATIENT, "3004"));
        XCChatModelDb db = XCChatModelDb.getInstance(app, UtilSP.getIMDetailDbName("1001", "3004"));
        // the receiver hands the message on once it is stored and counted
        until("handed on", () -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "chat_detail_action".equals(i.getAction())));
        assertEquals("在吗", db.queryLastChatMessage().getMessageText());
        // The message is stored, but because that patient's chat is open the unread count stays
        // "0".
        assertEquals("0", JS_ChatListDB.getInstance(app, "1001").getPatientInfo("3004").getUnReadMessageNum());
        // Keeps the last matching broadcast, in case several were sent.
        Intent detail = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("chat_detail_action".equals(i.getAction())) detail = i;
        }
        assertNotNull(detail);
        assertEquals("在吗", ((XC_ChatModel) detail.getSerializableExtra("chat_detail_model")).getMessageText());
    }

    @Test
    public void aLogUploadNoticeSendsTheAssistantChatLogOfTheDoctorLoggedInNow() throws Exception {
        // the assistant chat logs the app kept on this phone for doctor 1001 and for doctor 1002
        Files.write(new File(app.getFilesDir(), "1001_doctor_asstant_chat.txt").toPath(), "chat of 1001\n".getBytes(StandardCharsets.UTF_8));
        // One log file per doctor, named by id, so the upload shows which file was picked.
        Files.write(new File(app.getFilesDir(), "1002_doctor_asstant_chat.txt").toPath(), "chat of 1002\n".getBytes(StandardCharsets.UTF_8));
        String notice = "{\"c\":\"1\",\"t\":\"8\",\"from\":{\"id\":\"0\"},\"i\":" + quote("{\"email\":[\"log@example.com\"],\"type\":\"2\"}") + "}";
        receive(notice);
        until("the log upload", () -> server.last("/analyse/logUpload") != null);
        // The form-encoded body is URL-decoded before looking for the doctorId and logData fields;
        // clone() reads a copy of the body.
        String sent = URLDecoder.decode(server.last("/analyse/logUpload").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("doctorId=1001") && sent.contains("logData=chat of 1001"));

        // doctor 1002 logs in, the app still running
        UtilSP.putUserId("1002");
        receive(notice);
        // Counts requests because last() alone would still return the first upload.
        until("the second log upload", () -> server.requests.stream().filter(r -> "/analyse/logUpload".equals(Server.pathOf(r))).count() == 2);
        sent = URLDecoder.decode(server.last("/analyse/logUpload").getBody().clone().readUtf8(), "UTF-8");
        assertTrue(sent, sent.contains("doctorId=1002") && sent.contains("logData=chat of 1002"));
    }

    @Test
    public void aDoctorStatusNoticeStoresTheStatusAndReloadsTheHomeInfo() throws Exception {
        // The "i" value 2 becomes the stored doctor status.
        receive("{\"c\":\"1\",\"t\":\"7\",\"i\":\"2\"}");
        until("home info request", () -> server.last("/index/baseInfo") != null);
        assertEquals("2", UtilSP.getDoctorStatus());
    }
}
