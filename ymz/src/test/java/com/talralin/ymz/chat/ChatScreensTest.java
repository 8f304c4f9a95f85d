/*
 * Exercises the chat screens under Robolectric with a paused main looper: the patient chat
 * XC_ChatDetailActivity with its emoji keyboard, sending, session timer and end, recorder and
 * recommend buttons; the assistant message list XL_PaActivity; and the assistant chat
 * XD_ServiceChatActivity together with the me tab's unread bubble in JS_MainActivity. Patient
 * messages arrive through the same broadcast XC_MqttService sends to XC_ChatReceiver, HTTP goes to
 * a local Server loaded with stub data, and assistant traffic goes through the hyphenate chat
 * manager, whose sends are read back from the EMChatManager log tag. Tests wait by idling the
 * looper in loops or with Waits.until, and read what a screen shows by rendering its adapter rows
 * with getView. Statics shared between tests are reset in setUp or by destroying the activity.
 */
package com.talralin.ymz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlefen.view.EmojiKeyboard;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.talralin.ymz.R;
import com.talralin.ymz.Waits;
import com.talralin.ymz.activity.XC_ChatDetailActivity;
import com.talralin.ymz.activity.XL_PaActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.service.XC_MqttService;
import com.talralin.ymz.util.SP.UtilSP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Collections;

import standin.Server;

/** The chat screen with its messages, input bar and emoji keyboard, and the assistant's message screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatScreensTest {

    /**
     * Serves the stub responses and records each request, so tests can count sends and read
     * request bodies.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = new Server().start();
        // Loads every canned response from the stub data directory, resolved against the test's
        // working directory.
        server.load(new File("../stubs/data/ymz"));
        // the chats' files lie under APP_ROOT, which the first test of the run sets: each test here has its own
        Waits.clearStatic(com.sytetix.android.fw.general.application.XCConfig.class, "APP_ROOT");
        UtilSP.putUserId("1001");
        UtilSP.putLogin(true);
        com.talralin.ymz.activity.XD_ServiceChatActivity.isShowing = false; // as an earlier test may have left it
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Kept so a test can take the open chat through pause, stop and destroy; openChat, openSession
     * and openChatOf1002 each replace it.
     */
    private org.robolectric.android.controller.ActivityController<XC_ChatDetailActivity> chatController;

    /**
     * Inserts patient 2002 with a name into doctor 1001's chat list before launching, so the title
     * bar can show that name; the looper is idled once to run what setup posted.
     */
    private XC_ChatDetailActivity openChat() {
        XC_ChatModel patient = new XC_ChatModel();
        patient.getUserPatient().setPatientId("2002");
        patient.getUserPatient().setPatientName("王五");
        JS_ChatListDB.getInstance(RuntimeEnvironment.getApplication(), "1001").insertAllChatInfo(Collections.singletonList(patient));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XC_ChatDetailActivity.class)
                .putExtra(XC_ChatDetailActivity.PATIENT_ID, "2002");
        chatController = Robolectric.buildActivity(XC_ChatDetailActivity.class, intent).setup();
        XC_ChatDetailActivity chat = chatController.get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    @Test
    public void emojiKeyboardPutsAnEmojiIntoTheInputAndItsKeyDeletesIt() {
        XC_ChatDetailActivity chat = openChat();
        // Opening a chat marks its patient as the one being chatted with.
        assertEquals("2002", XC_ChatDetailActivity.recoder_which_patient_id);
        assertTrue(((TextView) chat.findViewById(R.id.xc_id_titlebar_center_textview)).getText().toString().contains("王五"));

        EmojiKeyboard keyboard = chat.findViewById(R.id.chat_emoji);
        assertFalse(keyboard.isShown());
        chat.findViewById(R.id.emoji_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(keyboard.isShown());

        EditText input = chat.findViewById(R.id.xc_id_chat_bottom_edittext_input);
        input.setText("好");
        input.setSelection(1);
        // The keyboard's first child is a ViewPager whose first child is the grid of the first
        // emoji page.
        GridView firstPage = (GridView) ((ViewPager) keyboard.getChildAt(0)).getChildAt(0);
        // Cell 0 inserts its code at the cursor, which sits at 1 after the first character, so the
        // text gains /e01 and one ImageSpan starting at offset 1 draws it.
        firstPage.performItemClick(null, 0, 0);
        assertEquals("好/e01", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        assertEquals(1, ((Spanned) input.getText()).getSpanStart(input.getText().getSpans(0, input.length(), ImageSpan.class)[0]));

        // the last cell of a page is the delete key: it removes the whole emoji
        firstPage.performItemClick(null, firstPage.getAdapter().getCount() - 1, 0);
        assertEquals("好", input.getText().toString());

        // leaving the chat: incoming messages of that patient count as unread again
        chatController.pause().stop().destroy();
        assertEquals("", XC_ChatDetailActivity.recoder_which_patient_id);
    }

    @Test
    public void assistantScreenListsItsMessagesOldestFirst() {
        // The "pa" extra is present but empty; the list is filled from the server's stub data.
        XL_PaActivity pa = Robolectric.buildActivity(XL_PaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XL_PaActivity.class).putExtra("pa", "")).setup().get();
        ListView list = pa.findViewById(R.id.xc_id_listview_plus_listview);
        // The adapter may still be null while loading, so the loop waits for one to exist with at
        // least two rows, idling and sleeping up to 1500 times.
        for (int i = 0; i < 1500 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // The adapter includes the header views, so the first message row sits at the header
        // count; that row holding the greeting shows the oldest message comes first.
        int header = list.getHeaderViewsCount();
        View first = list.getAdapter().getView(header, null, list);
        assertEquals("您好，我是您的医生助理", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("4000000000", ((TextView) pa.findViewById(R.id.xl_pa_tv_phone)).getText().toString());
    }

    @Test
    public void assistantChatInputSendsItsTextAndTogglesTheVoicePanel() {
        org.robolectric.android.controller.ActivityController<com.talralin.ymz.activity.XD_ServiceChatActivity> c =
                Robolectric.buildActivity(com.talralin.ymz.activity.XD_ServiceChatActivity.class).setup();
        com.talralin.ymz.activity.XD_ServiceChatActivity chat = c.get();
        // isShowing is true while the assistant chat is resumed and goes false on pause, which the
        // end of this test checks.
        assertTrue(com.talralin.ymz.activity.XD_ServiceChatActivity.isShowing);
        EditText input = chat.findViewById(R.id.tf_service_chat_et);
        TextView send = chat.findViewById(R.id.tf_service_chat_send_btn);
        // Whitespace only counts as empty and leaves the send button gray; real text turns it red,
        // and sending clears the input.
        input.setText("  ");
        assertEquals(chat.getResources().getColor(R.color.c_gray_999999), send.getCurrentTextColor());
        input.setText("请帮我开通服务");
        assertEquals(chat.getResources().getColor(R.color.c_red_e60044), send.getCurrentTextColor());
        send.performClick();
        assertEquals("", input.getText().toString());

        View voicePanel = chat.findViewById(R.id.tf_serivce_chat_recoder_rl);
        // The same icon toggles the voice panel: the first click shows it and the second hides it.
        chat.findViewById(R.id.tf_service_chat_krecoder_iv).performClick();
        assertTrue(voicePanel.isShown());
        chat.findViewById(R.id.tf_service_chat_krecoder_iv).performClick();
        assertFalse(voicePanel.isShown());

        c.pause();
        assertFalse(com.talralin.ymz.activity.XD_ServiceChatActivity.isShowing);
    }

    @Test
    public void assistantMessagesCountOnTheMeTabWhileItsChatIsClosedAndShowThereWithTheDoctorsTexts() throws Exception {
        // receiveText injects an incoming text as if the assistant account had sent it.
        com.hyphenate.chat.EMChatManager hx = com.hyphenate.chat.EMClient.getInstance().chatManager();
        String assistant = com.talralin.ymz.util.qlkserivce.QlkServiceConstant.DEFAULT_COSTOMER_ACCOUNT;
        com.talralin.ymz.JS_MainActivity main = Robolectric.buildActivity(com.talralin.ymz.JS_MainActivity.class).setup().get();
        main.findViewById(R.id.xc_id_tab_item4).performClick();
        Waits.until("the me tab", () -> main.findViewById(R.id.tf_id_service_num_tv) != null);
        TextView bubble = main.findViewById(R.id.tf_id_service_num_tv);
        // The bubble starts hidden because no assistant message has arrived yet.
        assertFalse(bubble.isShown());
        // the stand-in, which the sandbox keeps, holds a listener of each test's application: the number is not checked
        hx.receiveText(assistant, "您的资料已审核通过");
        Waits.until("the me tab's assistant bubble", bubble::isShown);
        // An assistant message is stored in the chat list under the key "serviceId".
        assertEquals("您的资料已审核通过", JS_ChatListDB.getInstance(main, "1001").getPatientInfo("serviceId").getMessageText());

        main.findViewById(R.id.tf_dector_assistant_rl).performClick();
        // The intent the me tab started is replayed to build the assistant chat, so it gets
        // whatever extras the main screen adds.
        Intent open = shadowOf(main).getNextStartedActivity();
        com.talralin.ymz.activity.XD_ServiceChatActivity chat =
                Robolectric.buildActivity(com.talralin.ymz.activity.XD_ServiceChatActivity.class, open).setup().get();
        ListView rows = chat.findViewById(R.id.xd_id_service_chat_listview);
        ((EditText) chat.findViewById(R.id.tf_service_chat_et)).setText("请帮我开通视频问诊");
        chat.findViewById(R.id.tf_service_chat_send_btn).performClick();
        hx.receiveText(assistant, "已为您开通");
        // Checks the last three rows: the earlier assistant text on the left, the doctor's sent
        // text on the right and the new reply on the left; n >= 3 comes first so no index goes
        // below zero.
        Waits.until("the doctor's text on the right, the assistant's on the left", () -> {
            int n = rows.getAdapter().getCount();
            return n >= 3 && "您的资料已审核通过".equals(rowText(rows, n - 3, R.id.xc_id_adapter_left_content_text))
                    && "请帮我开通视频问诊".equals(rowText(rows, n - 2, R.id.xc_id_adapter_right_content_text))
                    && "已为您开通".equals(rowText(rows, n - 1, R.id.xc_id_adapter_left_content_text));
        });
        // Opening the assistant chat resets the assistant's unread count to 0, although the reply
        // arrived while it was open.
        assertEquals(0, UtilSP.getDoctorAsstantNum());
    }

    /**
     * Renders the row afresh and returns null when its layout lacks the given id, that is, when
     * the row is on the other side, so a wait keeps polling instead of throwing.
     */
    private static String rowText(ListView rows, int row, int id) {
        TextView text = rows.getAdapter().getView(row, null, rows).findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Launches the chat with a full model through CHAT_PARAMS_MODEL; its session id and begin time
     * decide what the session timer shows and when the session ends.
     */
    private XC_ChatDetailActivity openSession(String sessionId, long begin) {
        XC_ChatModel session = new XC_ChatModel();
        session.getUserPatient().setPatientId("2002");
        session.getUserDoctor().setDoctorSelfId("1001");
        session.setSessionId(sessionId);
        session.setSessionBeginTime(String.valueOf(begin));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XC_ChatDetailActivity.class)
                .putExtra(XC_ChatDetailActivity.CHAT_PARAMS_MODEL, session);
        chatController = Robolectric.buildActivity(XC_ChatDetailActivity.class, intent).setup();
        return chatController.get();
    }

    /**
     * Sets what the server reports as its clock and the session's status; this test opens a
     * session with "-1" and ends one with "1".
     */
    private void serverTime(long now, String status) {
        server.put("/serverTimeAndStatus", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"sysTime\":\"" + now + "\",\"status\":\"" + status + "\"}]}");
    }

    @Test
    public void anOpenSessionShowsItsRemainingTimeAndATapOpensItsEndAnEndedOneStoresAndShowsItsEndMessage() throws Exception {
        long now = 1700000000000L;
        // A 24 hour timeout, 86400000 ms, with the session begun an hour before the server time,
        // leaves 23 hours.
        com.talralin.ymz.util.SP.GlobalConfigSP.setSessionTimeOut("86400000");
        serverTime(now, "-1");
        XC_ChatDetailActivity chat = openSession("s7", now - 3600000L);
        com.talralin.ymz.view.TimeLayout time = chat.findViewById(R.id.xc_id_chat_time_layout);
        TextView left = time.findViewById(R.id.pf_id_move_time);
        // The remaining time is filled in on a later tick, so the loop idles until its text is not
        // empty.
        for (int i = 0; i < 1500 && left.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(time.isShown());
        // 23 hours left, less the moments that the first tick comes after
        assertTrue(left.getText().toString(), left.getText().toString().matches("距离结束还剩\n2(3:00:00|2:59:5\\d)"));
        // A down and an up at the same point 50 ms apart make a tap on the time layout.
        long t = android.os.SystemClock.uptimeMillis();
        time.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        time.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        Intent end = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.talralin.ymz.activity.SX_SessionEndActivity.class.getName(), end.getComponent().getClassName());
        // The end screen receives the same session model, so it knows which session to end.
        assertEquals("s7", ((XC_ChatModel) end.getSerializableExtra("chat_params_model")).getSessionId());
        chatController.pause().stop().destroy();

        // an ended session: no time shown, its end message is stored at the end of its time
        serverTime(now, "1");
        chat = openSession("s8", now - 3600000L);
        // The end message goes into the conversation database of doctor 1001 and patient 2002.
        com.talralin.ymz.db.im.XCChatModelDb db = com.talralin.ymz.db.im.XCChatModelDb.getInstance(
                RuntimeEnvironment.getApplication(), UtilSP.getIMDetailDbName("1001", "2002"));
        // The ended session's end message is stored after the status reply, so the loop polls for
        // it.
        for (int i = 0; i < 1500 && db.querySessionEndMsg("s8") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The end time is begin plus timeout: (now - 3600000) + 86400000 = now + 82800000.
        assertEquals(String.valueOf(now + 86400000L - 3600000L), db.querySessionEndMsg("s8").getMsgTime());
        assertFalse(((View) chat.findViewById(R.id.xc_id_chat_time_layout)).isShown());
        // The lambda needs a variable that is not reassigned, and chat was reassigned above.
        XC_ChatDetailActivity ended = chat;
        // The ended conversation's only row is its end message.
        Waits.until("the end shown in the chat", () -> rows(ended).equals("本次咨询结束|"));
        chatController.pause().stop().destroy();
    }

    /** A chat message from patient 1002, as XC_MqttService hands it to XC_ChatReceiver */
    private static void receive(String id, String text) {
        // A message from patient 1002 to doctor 1001 in session s1; id and text are spliced in
        // unescaped, so callers pass no quotes or backslashes.
        String json = "{\"id\":\"" + id + "\",\"type\":1,\"content\":\"" + text + "\",\"sendTime\":\"1700000000000\",\"relation\":\"0\","
                + "\"from\":{\"id\":\"1002\"},\"to\":{\"id\":\"1001\"},\"session\":{\"sessionId\":\"s1\",\"beginTime\":\"1700000000000\"}}";
        XCJsonBean bean = XCJsonParse.getJsonParseData(json);
        bean.setString(XC_MqttService.ORIGIN_MQTT_MSG_JSON, json);
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.ymz.chat.action").setPackage(app.getPackageName()).putExtra("chat_info_receiver", bean));
    }

    /** The texts of the chat's rows, each row's texts joined */
    private static String rows(XC_ChatDetailActivity chat) {
        // Each row's TextView texts are joined depth first and each row ends with '|', so one row
        // showing "A" gives "A|" and an empty list gives "".
        ListView list = chat.findViewById(R.id.xc_id_chat_listview);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), shown);
            shown.append('|');
        }
        return shown.toString();
    }

    /**
     * Only TextViews add text; ViewGroups are walked in child order and any other view adds
     * nothing.
     */
    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Opens the chat by patient and doctor id without adding a chat list row, so it shows only
     * what is already stored for 1002.
     */
    private XC_ChatDetailActivity openChatOf1002() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XC_ChatDetailActivity.class)
                .putExtra(XC_ChatDetailActivity.PATIENT_ID, "1002").putExtra(XC_ChatDetailActivity.DOCTOR_SELF_ID, "1001");
        chatController = Robolectric.buildActivity(XC_ChatDetailActivity.class, intent).setup();
        return chatController.get();
    }

    @Test
    public void chatShowsItsConversationSendsATypedTextButNoBlankAndShowsWhatArrives() throws Exception {
        // The message must be stored before the chat opens, so the chat loads it from the
        // database.
        receive("m1", "医生您好");
        JS_ChatListDB chats = JS_ChatListDB.getInstance(RuntimeEnvironment.getApplication(), "1001");
        Waits.until("the message stored", () -> "医生您好".equals(chats.getChatStatus("1002").getMessageText()));

        XC_ChatDetailActivity chat = openChatOf1002();
        assertEquals("医生您好|", rows(chat));

        EditText input = chat.findViewById(R.id.xc_id_chat_bottom_edittext_input);
        View send = chat.findViewById(R.id.xc_id_chat_right_send_button);
        // The blank input sends nothing; only the real text makes a /chat/sendMessage request,
        // which the count of 1 checks.
        input.setText("   ");
        send.performClick();
        input.setText("请按时服药");
        send.performClick();
        Waits.until("the sent text shown", () -> rows(chat).equals("医生您好|请按时服药|"));
        assertEquals("", input.getText().toString());
        assertEquals(1, server.requests.stream().filter(r -> "/chat/sendMessage".equals(Server.pathOf(r))).count());
        // The body is form-encoded as message= followed by the URL-encoded JSON; reading from a
        // clone leaves the recorded body unread.
        String message = URLDecoder.decode(server.last("/chat/sendMessage").getBody().clone().readUtf8().replaceFirst("^message=", ""), "UTF-8");
        assertTrue(message, message.contains("\"content\":\"请按时服药\"") && message.contains("\"to\":{\"id\":\"1002\"}"));
        // Sending also updates the chat list row's last message.
        assertEquals("请按时服药", chats.getChatStatus("1002").getMessageText());

        receive("m2", "好的，谢谢");
        Waits.until("the arriving message shown", () -> rows(chat).equals("医生您好|请按时服药|好的，谢谢|"));
        chatController.pause().stop().destroy();

        // opened again: the stored conversation in its order
        assertEquals("医生您好|请按时服药|好的，谢谢|", rows(openChatOf1002()));
    }

    @Test
    public void recordButtonOpensTheRecorderAndRecommendOpensTheScreenOfThePatientsLatestRecord() throws Exception {
        XC_ChatDetailActivity chat = openChatOf1002();
        View recorder = chat.findViewById(R.id.xc_id_chat_bottom_recoder_layout);
        chat.findViewById(R.id.xc_d_chat_bottom_recoder_imageview).performClick();
        Waits.until("the recorder shown", recorder::isShown);
        // The recorder button shows itself as selected while the recorder is open.
        assertTrue(chat.findViewById(R.id.xc_d_chat_bottom_recoder_imageview).isSelected());

        chat.findViewById(R.id.xc_d_chat_bottom_recommand_imageview).performClick();
        // a doctor new to recommending is shown the explanation first, with the record and its caseType
        // (the recorder's permission request, which names no screen, may come first)
        Intent[] next = {null};
        // Skips started intents without a component, such as the permission request, until one
        // names a screen; the array lets the lambda keep the intent it found.
        Waits.until("the record's screen opened", () -> (next[0] = shadowOf(chat).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(com.talralin.ymz.activity.YM_ExplainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("4", next[0].getStringExtra("caseType"));
        assertEquals("1002", ((com.talralin.ymz.model.record.DrRecordVOBean) next[0].getSerializableExtra("drRecordVOBean")).getPatientId());
        // The latest record is fetched with the patient id in the request body.
        assertTrue(server.last("/record/latelyMedicalRecord").getBody().clone().readUtf8().contains("patientId=1002"));
    }

    @Test
    public void assistantChatSendsAnAlbumPictureAndARecordedVoice() throws Exception {
        com.talralin.ymz.activity.XD_ServiceChatActivity chat =
                Robolectric.buildActivity(com.talralin.ymz.activity.XD_ServiceChatActivity.class).setup().get();
        chat.findViewById(R.id.tf_service_chat_photo_iv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // The photo icon asks for a picture with ACTION_PICK, and its result is delivered by hand
        // below.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes a real 8 by 8 PNG to the cache directory, so the returned file URI points at a
        // decodable image.
        File image = File.createTempFile("album", ".png", chat.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Waits.until("the picture sent", () -> sentToAssistant().contains("example_service: image:"));

        // Recording needs external storage, so the shadow reports it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        View voice = chat.findViewById(R.id.tf_serivce_chat_recoder_btn);
        long t = SystemClock.uptimeMillis();
        voice.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the looper clock 3 seconds while the button is held makes the recording last 3
        // seconds, which the send log and the row show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        voice.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // (?s) lets .* span the newlines between log messages.
        Waits.until("the voice sent", () -> sentToAssistant().matches("(?s).*example_service: voice:.*\\.amr,3s.*"));
        ListView rows = chat.findViewById(R.id.xd_id_service_chat_listview);
        int n = rows.getAdapter().getCount();
        // The picture row comes second to last and the voice row last.
        assertTrue(rows.getAdapter().getView(n - 2, null, rows).findViewById(R.id.xd_id_service_chat_image) != null);
        assertEquals("语音 3″", rowText(rows, n - 1, R.id.xd_id_service_chat_voice));
    }

    /**
     * Joins the messages logged under the EMChatManager tag, one per line, which is where the
     * assistant chat's sends can be read.
     */
    private static String sentToAssistant() {
        StringBuilder sent = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EMChatManager")) {
            sent.append(item.msg).append('\n');
        }
        return sent.toString();
    }
}
