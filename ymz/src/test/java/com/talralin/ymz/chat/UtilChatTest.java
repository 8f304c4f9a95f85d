/*
 * Covers two parts of UtilChat. First, launchChatDetail, started from XL_PaActivity, asks the
 * server for the patient's newest chat record and opens XC_ChatDetailActivity with a model built
 * from it. Second, getChatViewType, which picks a row kind from sender, type and a few sub-fields.
 * Each test starts a Server loaded from ../stubs/data/ymz and stops it afterwards.
 */
package com.talralin.ymz.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talralin.ymz.activity.XC_ChatDetailActivity;
import com.talralin.ymz.activity.XL_PaActivity;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilChat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;

import standin.Server;

/** UtilChat: opening a patient's chat with the latest session, and the chat row kind of each message. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UtilChatTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = new Server().start();
        server.load(new File("../stubs/data/ymz"));
        UtilSP.putUserId("1001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aPatientsChatOpensWithTheLatestSession() throws Exception {
        XL_PaActivity from = Robolectric.buildActivity(XL_PaActivity.class).setup().get();
        // The lookup answers on another thread, so the chat screen starts only after a reply comes
        // back.
        UtilChat.launchChatDetail(from, "2002", null);
        Intent chat = null;
        // Up to 1500 rounds of idling the looper and sleeping 10 ms, roughly 15 s of real time,
        // give the reply thread time to post back. Started activities that are not the chat screen
        // are skipped.
        for (int i = 0; i < 1500 && chat == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && XC_ChatDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                chat = next;
            }
            Thread.sleep(10);
        }
        XC_ChatModel params = (XC_ChatModel) chat.getSerializableExtra(XC_ChatDetailActivity.CHAT_PARAMS_MODEL);
        assertEquals("2002", params.getUserPatient().getPatientId());
        assertEquals("1001", params.getUserDoctor().getDoctorSelfId());
        // Session id, pay mode and life cycle are read from the reply loaded into the server.
        assertEquals("s1", params.getSessionId());
        assertEquals("1", params.getPayMode());
        // an end time of "0": the session is still open
        assertEquals("0", params.getSessionLifeCycle());
        // only the latest session is asked for
        String asked = server.last("/chatRecordList").getBody().readUtf8();
        org.junit.Assert.assertTrue(asked, asked.contains("patientId=2002") && asked.contains("pageNo=1") && asked.contains("pageSize=1"));
    }

    /**
     * A bare message with only sender and type set, which is all the simple row kinds depend on.
     */
    private static XC_ChatModel message(String sender, String type) {
        XC_ChatModel m = new XC_ChatModel();
        m.setSender(sender);
        m.setMsgType(type);
        return m;
    }

    @Test
    public void eachMessageGetsTheRowOfItsSenderAndType() {
        // The same type "1" gives a doctor row for sender "0", a patient row for "1", and
        // UI_SYSTEM_MEDICIEN_TIME_LIMIT for sender "8". An unknown type "77" falls back to
        // UI_DEFAULT.
        assertEquals(UtilChat.UI_DOCTOR_TEXT, UtilChat.getChatViewType(message("0", "1")));
        assertEquals(UtilChat.UI_PATIENT_TEXT, UtilChat.getChatViewType(message("1", "1")));
        assertEquals(UtilChat.UI_PATIENT_PHOTO, UtilChat.getChatViewType(message("1", "2")));
        assertEquals(UtilChat.UI_DOCTOR_MEDICINE_RECOMMAND, UtilChat.getChatViewType(message("0", "16")));
        assertEquals(UtilChat.UI_SYSTEM_MEDICIEN_TIME_LIMIT, UtilChat.getChatViewType(message("8", "1")));
        assertEquals(UtilChat.UI_DEFAULT, UtilChat.getChatViewType(message("1", "77")));
        // For type "8192" the scale sub-model decides the row: questionnaire by default, self test
        // once its scaleType is "1".
        XC_ChatModel scale = message("1", "8192");
        assertEquals(UtilChat.UI_PAIENT_SCALE_QUESITIONARY, UtilChat.getChatViewType(scale));
        scale.getChatModelScale().setScaleType("1");
        assertEquals(UtilChat.UI_PAIENT_SCALE_SELF_TEST, UtilChat.getChatViewType(scale));
        // a withdrawn message, and a session end, are system rows
        XC_ChatModel withdrawn = message("1", "1");
        // A cancel flag of "1" makes even a plain patient text a system row.
        withdrawn.setCancelFlag("1");
        assertEquals(UtilChat.UI_SYSTEM, UtilChat.getChatViewType(withdrawn));
        assertEquals(UtilChat.UI_SYSTEM, UtilChat.getChatViewType(message("-1", "-1002")));
    }
}
