package com.talralin.ymz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlefen.view.EmojiKeyboard;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.XC_ChatDetailActivity;
import com.talralin.ymz.activity.XL_PaActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.util.SP.UtilSP;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.Collections;

import standin.Server;

/** The chat screen with its input bar and emoji keyboard, and the assistant's message screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatScreensTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = new Server().start();
        server.load(new File("../stubs/data/ymz"));
        UtilSP.putUserId("1001");
        UtilSP.putLogin(true);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private org.robolectric.android.controller.ActivityController<XC_ChatDetailActivity> chatController;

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
        GridView firstPage = (GridView) ((ViewPager) keyboard.getChildAt(0)).getChildAt(0);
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
        XL_PaActivity pa = Robolectric.buildActivity(XL_PaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XL_PaActivity.class).putExtra("pa", "")).setup().get();
        ListView list = pa.findViewById(R.id.xc_id_listview_plus_listview);
        for (int i = 0; i < 1500 && (list.getAdapter() == null || list.getAdapter().getCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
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
        assertTrue(com.talralin.ymz.activity.XD_ServiceChatActivity.isShowing);
        EditText input = chat.findViewById(R.id.tf_service_chat_et);
        TextView send = chat.findViewById(R.id.tf_service_chat_send_btn);
        input.setText("  ");
        assertEquals(chat.getResources().getColor(R.color.c_gray_999999), send.getCurrentTextColor());
        input.setText("请帮我开通服务");
        assertEquals(chat.getResources().getColor(R.color.c_red_e60044), send.getCurrentTextColor());
        send.performClick();
        assertEquals("", input.getText().toString());

        View voicePanel = chat.findViewById(R.id.tf_serivce_chat_recoder_rl);
        chat.findViewById(R.id.tf_service_chat_krecoder_iv).performClick();
        assertTrue(voicePanel.isShown());
        chat.findViewById(R.id.tf_service_chat_krecoder_iv).performClick();
        assertFalse(voicePanel.isShown());

        c.pause();
        assertFalse(com.talralin.ymz.activity.XD_ServiceChatActivity.isShowing);
    }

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

    private void serverTime(long now, String status) {
        server.put("/serverTimeAndStatus", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"sysTime\":\"" + now + "\",\"status\":\"" + status + "\"}]}");
    }

    @Test
    public void anOpenSessionShowsItsRemainingTimeAndATapOpensItsEndAnEndedOneStoresItsEndMessage() throws Exception {
        long now = 1700000000000L;
        com.talralin.ymz.util.SP.GlobalConfigSP.setSessionTimeOut("86400000");
        serverTime(now, "-1");
        XC_ChatDetailActivity chat = openSession("s7", now - 3600000L);
        com.talralin.ymz.view.TimeLayout time = chat.findViewById(R.id.xc_id_chat_time_layout);
        TextView left = time.findViewById(R.id.pf_id_move_time);
        for (int i = 0; i < 1500 && left.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(time.isShown());
        // 23 hours left, less the moments that the first tick comes after
        assertTrue(left.getText().toString(), left.getText().toString().matches("距离结束还剩\n2(3:00:00|2:59:5\\d)"));
        long t = android.os.SystemClock.uptimeMillis();
        time.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        time.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        Intent end = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.talralin.ymz.activity.SX_SessionEndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("s7", ((XC_ChatModel) end.getSerializableExtra("chat_params_model")).getSessionId());
        chatController.pause().stop().destroy();

        // an ended session: no time shown, its end message is stored at the end of its time
        serverTime(now, "1");
        chat = openSession("s8", now - 3600000L);
        com.talralin.ymz.db.im.XCChatModelDb db = com.talralin.ymz.db.im.XCChatModelDb.getInstance(
                RuntimeEnvironment.getApplication(), UtilSP.getIMDetailDbName("1001", "2002"));
        for (int i = 0; i < 1500 && db.querySessionEndMsg("s8") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(String.valueOf(now + 86400000L - 3600000L), db.querySessionEndMsg("s8").getMsgTime());
        assertFalse(((View) chat.findViewById(R.id.xc_id_chat_time_layout)).isShown());
        chatController.pause().stop().destroy();
    }
}
