/*
 * Checks the chat stores under Robolectric: XCChatModelDb holds one conversation's messages, and
 * JS_ChatListDB holds the doctor's list of conversations. Every message comes from one helper, so
 * doctor id, type and unique key are filled the same way each time. Most tests write through one
 * API and read back through another, such as the generic chat DAO, the session-end packer or the
 * list's own queries, to show that both see the same rows. Each test uses its own patient ids
 * (3003, 3004, 3005, 4001/4002), so rows in one test never answer for another.
 */
package com.talralin.ymz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sytetix.android.fw.general.db.XCDaoFactory;
import com.sytetix.android.fw.general.db.XCIDao;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.XCChatModelDb;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.imdb.XC_ChatsDBHelper;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilPackMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The rules of the chat stores: unread counts, the chat list's rows, session ends, trimming. */
@RunWith(RobolectricTestRunner.class)
public class ChatStoreTest {

    private Application app;

    @Before
    public void setUp() {
        // The signed-in user is set to "1001", the same id that message() writes as doctor and
        // that the store names are built from, so every lookup addresses the same stores.
        app = RuntimeEnvironment.getApplication();
        UtilSP.putUserId("1001");
    }

    /**
     * Builds a type "1" message between doctor "1001" and the given patient. The sender decides
     * the direction: "1" is counted as the patient's, "0" as the doctor's. The unique key is
     * computed last, after every field it might read has been set.
     */
    private static XC_ChatModel message(String patientId, String sender, String text, String time) {
        XC_ChatModel m = new XC_ChatModel();
        m.getUserPatient().setPatientId(patientId);
        m.getUserDoctor().setDoctorSelfId("1001");
        m.setSender(sender);
        m.setMsgType("1");
        m.setMessageText(text);
        m.setMsgTime(time);
        m.setMsgUnique(UtilPackMsg.getLocalChatMsgUnique(m));
        return m;
    }

    @Test
    public void theLatestMessageCarriesTheUnreadCountThatTheOldChatListReads() {
        // The detail store is named from doctor and patient, so this opens the conversation with
        // patient 3003 only.
        XCChatModelDb db = XCChatModelDb.getInstance(app, UtilSP.getIMDetailDbName("1001", "3003"));
        db.insert(message("3003", "1", "a", "1"));
        db.insert(message("3003", "1", "b", "2"));
        db.insert(message("3003", "0", "reply", "3"));
        // Two sender "1" messages followed by the doctor's reply leave the newest row carrying 2:
        // the reply is not counted, but it still becomes the last message.
        assertEquals("2", db.queryLastChatMessage().getUnReadMessageNum());
        assertEquals("reply", db.queryLastChatMessage().getMessageText());

        // the per-conversation DAO of the old chat list reads the same rows
        XCIDao<XC_ChatModel> dao = XCDaoFactory.getDaoInstanceForChat(app, XC_ChatsDBHelper.CHAT_RECODER_DAO_CLASS, "3003", "1001");
        assertEquals(3, dao.queryCount());
        // With three rows this page holds the single row the assertion reads, and that row carries
        // the same count "2" as the store's last message.
        XC_ChatModel latest = dao.queryPage(3, 1).get(0);
        assertEquals("2", latest.getUnReadMessageNum());
        latest.setUnReadMessageNum("0");
        // The update is keyed by msgUnique, so it changes that row in place; the next lines show
        // the store now reads 0 and still holds the same text, with no row added.
        dao.update(latest, latest.getMsgUnique());
        assertEquals("0", db.queryLastChatMessage().getUnReadMessageNum());
        assertEquals("reply", db.queryLastChatMessage().getMessageText());
    }

    @Test
    public void messagesAreFoundByIdAndRecommendIdAndTrimmedToTheNewest() {
        XCChatModelDb db = XCChatModelDb.getInstance(app, UtilSP.getIMDetailDbName("1001", "3004"));
        // A sender "0", type "16" message with a recommend id, a message id and an edu sub-model;
        // each lookup below finds it by a different key.
        XC_ChatModel recommend = message("3004", "0", "drugs", "1");
        recommend.setMsgType("16");
        recommend.setRecommandId("r9");
        recommend.setMessageId("m9");
        recommend.getChatModelEdu().setEduTitle("kept with the model");
        db.insert(recommend);
        assertEquals("drugs", db.queryByRecommandId("r9").getMessageText());
        // The edu title comes back from a lookup by message id, so the sub-model is stored with
        // the row and not rebuilt empty.
        assertEquals("kept with the model", db.queryByMessageId("m9").getChatModelEdu().getEduTitle());
        assertTrue(db.queryByMessageId("m9").isDoctorRecommandMedicineType());
        // Deleting by recommend id empties the conversation before the trim check, so the count
        // below counts only the loop's rows.
        db.deleteByRecomandId("r9");
        assertNull(db.queryByRecommandId("r9"));

        // Inserts MAX_MSG_NUM + 5 messages with rising times 0, 1, 2, and so on. checkChatMsgNum
        // then drops the five oldest, so m0 to m4 go and the first remaining row is "m5".
        for (int i = 0; i < XCChatModelDb.MAX_MSG_NUM + 5; i++) {
            db.insert(message("3004", "0", "m" + i, "" + i));
        }
        db.checkChatMsgNum();
        XCIDao<XC_ChatModel> dao = XCDaoFactory.getDaoInstanceForChat(app, XC_ChatsDBHelper.CHAT_RECODER_DAO_CLASS, "3004", "1001");
        assertEquals(XCChatModelDb.MAX_MSG_NUM, dao.queryCount());
        assertEquals("m5", dao.queryAll().get(0).getMessageText());
    }

    @Test
    public void aSessionEndsOnceAndItsChatListRowIsMarkedOver() {
        JS_ChatListDB list = JS_ChatListDB.getInstance(app, "1001");
        // A list row for a session "s5" still open (life cycle "0"), so the end message below has
        // a row to update.
        XC_ChatModel inSession = message("3005", "1", "hi", "100");
        inSession.setSessionId("s5");
        inSession.setSessionLifeCycle("0");
        list.insertNewChatInfo(inSession);

        XC_ChatModel end = UtilPackMsg.getSessionEndMsg(app, "1001", "3005", "s5", "100", "0", "200");
        // A second end for the same session, with end time 300, gets the same unique key and still
        // reports end time 200. The first recorded end is the one kept.
        XC_ChatModel again = UtilPackMsg.getSessionEndMsg(app, "1001", "3005", "s5", "100", "0", "300");
        assertEquals(end.getMsgUnique(), again.getMsgUnique());
        assertEquals("200", again.getSessionEndTime());
        XCChatModelDb db = XCChatModelDb.getInstance(app, UtilSP.getIMDetailDbName("1001", "3005"));
        // The end message was written into patient 3005's detail store, found by its session id.
        // An unknown session gives null.
        assertNotNull(db.querySessionEndModel("s5"));
        assertNull(db.querySessionEndMsg("other"));
        // Ending the session also rewrote the chat list row: life cycle "1" and the end time from
        // the first call.
        JS_ChatListModel row = list.getPatientInfo("3005");
        assertEquals("1", row.getSessionLifeCycle());
        assertEquals("200", row.getSessionEndTime());
    }

    @Test
    public void theChatListKeepsPatientPinAndMuteAcrossNewMessagesAndCountsOnlyOthersMessages() {
        JS_ChatListDB list = JS_ChatListDB.getInstance(app, "1001");
        XC_ChatModel a = new XC_ChatModel();
        a.getUserPatient().setPatientId("4001");
        a.getUserPatient().setPatientName("甲");
        a.getUserPatient().setPatientMemoName("老甲");
        XC_ChatModel b = new XC_ChatModel();
        b.getUserPatient().setPatientId("4002");
        b.getUserPatient().setPatientName("乙");
        // Bulk insert of two patients. 4001 has both a name and a memo name, and 4002 has a name
        // only.
        list.insertAllChatInfo(Arrays.asList(a, b));
        // The display name prefers the memo name when one is set.
        assertEquals("老甲", list.getPatientInfo("4001").getUserPatient().getPatientDisplayName());
        // An unknown patient gives a row whose patient id is empty, not null, so callers can read
        // it without a null check.
        assertEquals("", list.getPatientInfo("nobody").getUserPatient().getPatientId());

        JS_ChatListModel row = list.getPatientInfo("4001");
        // Pin (topSortTime) and mute (isShield "1") are saved together by one call, and only 4001
        // reads as muted afterwards.
        row.setTopSortTime("5000");
        row.setIsShield("1");
        list.setTopStatusOrSilentStatus(row);
        assertTrue(list.getPatientSilentStatus("4001"));
        assertFalse(list.getPatientSilentStatus("4002"));

        // Of 4001's four new messages, only the two with sender "1" add to its unread count. The
        // doctor's "0" and the "-1" hint do not, but the hint, being last, becomes the shown text.
        list.insertNewChatInfo(message("4001", "1", "one", "10"));
        list.insertNewChatInfo(message("4001", "1", "two", "11"));
        list.insertNewChatInfo(message("4002", "1", "three", "12"));
        list.insertNewChatInfo(message("4001", "0", "mine", "13"));
        list.insertNewChatInfo(message("4001", "-1", "hint", "14"));
        JS_ChatListModel after = list.getPatientInfo("4001");
        assertEquals("2", after.getUnReadMessageNum());
        assertEquals("hint", after.getMessageText());
        // New messages carry no patient name, pin or mute, yet the row keeps what was stored
        // before, so an incoming message updates the row without overwriting these fields.
        assertEquals("甲", after.getUserPatient().getPatientName());
        assertEquals("5000", after.getTopSortTime());
        assertEquals("1", after.getIsShield());

        // pinned rows first, then the newest message
        List<JS_ChatListModel> all = list.getAllRecord();
        // Here 4001 is both pinned and has the newer last message (14 against 12), so it comes
        // first either way.
        assertEquals("4001", all.get(0).getUserPatient().getPatientId());
        assertEquals("4002", all.get(1).getUserPatient().getPatientId());

        // Zeroing the unread count of one patient, removing one row, then clearing the whole list,
        // each checked through fresh reads.
        list.setUnReadMessageNum2Zero("4001");
        assertEquals("0", list.getPatientInfo("4001").getUnReadMessageNum());
        list.removeRecord(after);
        assertEquals(1, list.getAllRecord().size());
        list.removeAllRecord();
        assertTrue(list.getAllRecord().isEmpty());
    }
}
