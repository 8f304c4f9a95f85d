/*
 * Tests the chat list's row menu, the swipe row adapter, the follow-up and template dialogs and
 * the addressee chips, all hosted on one chat detail screen for patient 2002. setUp starts a local
 * HTTP server with canned responses and stores the doctor's id, token and name in preferences. It
 * also inserts the patient into doctor 1001's chat list database before building the host, because
 * the screen and the dialogs read that row. The looper is paused, so until drives the main looper
 * by hand while it polls a condition, which lets server replies posted to the main thread arrive.
 * The server stops after every test.
 */
package com.talralin.ymz.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.activity.XC_ChatDetailActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.PatientGroupBean;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.AddresseeTextShowView;
import com.talralin.ymz.view.SK_ChatListDialog;
import com.talralin.ymz.view.SwipeLayout.SwipeRecyclerViewAdapter;
import com.talralin.ymz.view.XC_VisitDialog;
import com.talralin.ymz.view.YY_TemplateDetailDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Server;

/** The chat list's row menu and rows, the follow-up dialogs and the addressee chips, on a chat screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatDialogsTest {

    private Server server;
    private XC_ChatDetailActivity host;
    /**
     * The per-doctor chat list database that the dialogs and the adapter read; tests assert
     * against it directly.
     */
    private JS_ChatListDB list;

    @Before
    public void setUp() throws Exception {
        server = new Server().start();
        // Canned responses are read from a path relative to the working directory.
        server.load(new File("../stubs/data/ymz"));
        // The user id names the chat list database opened below; the user name is what the
        // template dialog later shows in tv_name.
        UtilSP.putUserId("1001");
        UtilSP.putUserToken("token-1");
        UtilSP.setUserName("李医生");
        list = JS_ChatListDB.getInstance(RuntimeEnvironment.getApplication(), "1001");
        XC_ChatModel patient = new XC_ChatModel();
        patient.getUserPatient().setPatientId("2002");
        patient.getUserPatient().setPatientName("王五");
        patient.getUserPatient().setPatientGender("1");
        patient.getUserPatient().setPatientAge("45");
        list.insertAllChatInfo(Arrays.asList(patient));
        // setup runs the activity through to resumed, so dialogs have a live window to attach to;
        // the PATIENT_ID extra selects the patient inserted above.
        host = Robolectric.buildActivity(XC_ChatDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                XC_ChatDetailActivity.class).putExtra(XC_ChatDetailActivity.PATIENT_ID, "2002")).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Up to 1500 rounds of idling the paused main looper, checking and sleeping 10 ms, so about 15
     * seconds plus idle time pass before failing with the label; the sleep lets network threads
     * progress and the idle delivers what they posted.
     */
    private void until(String what, BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    @Test
    public void theRowMenuPinsAndMutesThroughTheServerAndDeletes() throws Exception {
        SK_ChatListDialog menu = new SK_ChatListDialog(host);
        // The menu is shown for the row read fresh from the database, so its labels reflect the
        // last stored change.
        menu.showDialog(list.getPatientInfo("2002"));
        TextView top = menu.findViewById(R.id.sk_id_chat_list_top_tv);
        assertEquals("置顶", top.getText().toString());
        top.performClick();
        // Pinning closes the menu at once and stores a top sort time other than 0 locally, with no
        // wait.
        assertFalse(menu.isShowing());
        assertFalse("0".equals(list.getPatientInfo("2002").getTopSortTime()));

        menu.showDialog(list.getPatientInfo("2002"));
        // Showing the menu again flips the same TextView to the unpin label, so the menu reuses
        // its views across shows.
        assertEquals("取消置顶", top.getText().toString());
        menu.findViewById(R.id.sk_id_chat_list_trouble_free).performClick();
        // Muting waits on the server: the silent status turns true only after /shield/set, whose
        // form body names the patient as shieldId.
        until("muted", () -> list.getPatientSilentStatus("2002"));
        assertTrue(server.last("/shield/set").getBody().readUtf8().contains("shieldId=2002"));

        menu.showDialog(list.getPatientInfo("2002"));
        menu.findViewById(R.id.sk_id_chat_list_delete).performClick();
        // Delete removes the only row, which leaves the chat list empty.
        assertTrue(list.getAllRecord().isEmpty());
    }

    @Test
    public void theHomeListRowsShowNameUnreadAndMuteAndHandTheirActionsOn() {
        XC_ChatModel m = new XC_ChatModel();
        m.getUserPatient().setPatientId("2002");
        m.getUserDoctor().setDoctorSelfId("1001");
        // Sender 1 marks a message from the patient; storing it through insertNewChatInfo updates
        // the list row and counts it as one unread.
        m.setSender("1");
        m.setMsgType("1");
        m.setMessageText("复诊时间到了吗");
        m.setMsgTime("1700000000000");
        list.insertNewChatInfo(m);
        JS_ChatListModel row = list.getPatientInfo("2002");
        // A shield flag of 1, written with setTopStatusOrSilentStatus, makes the row show the mute
        // icon.
        row.setIsShield("1");
        list.setTopStatusOrSilentStatus(row);

        final List<String> actions = new ArrayList<>();
        SwipeRecyclerViewAdapter adapter = new SwipeRecyclerViewAdapter(host, 0, 0, list.getAllRecord());
        // One header view makes position 0 the header and position 1 the patient row, so
        // getItemCount gives 2.
        adapter.addHeadView(new View(host));
        adapter.setHomeChatListActionProcess(new SwipeRecyclerViewAdapter.HomeChatListActionProcess() {
            public void contentLayoutActionProcess(View view, JS_ChatListModel message) { actions.add("open " + message.getUserPatient().getPatientId()); }
            public void topBtnActionProcess(View view, JS_ChatListModel message) { actions.add("top"); }
            public void noDisturbingBtnActionProcess(View view, JS_ChatListModel message) { actions.add("mute"); }
            public void deleteBtnActionProcess(View view, JS_ChatListModel message) { actions.add("delete"); }
        });
        RecyclerView recycler = new RecyclerView(host);
        recycler.setLayoutManager(new LinearLayoutManager(host));
        recycler.setAdapter(adapter);
        ((FrameLayout) host.findViewById(R.id.xc_id_model_content)).addView(recycler);
        // Pending main-looper work is run first; the explicit 480 by 800 measure and layout then
        // make findViewByPosition return a bound row.
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 800);

        assertEquals(2, adapter.getItemCount());
        View item = recycler.getLayoutManager().findViewByPosition(1);
        assertEquals("王五", ((TextView) item.findViewById(R.id.tv_patientName)).getText().toString());
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_noReadNumber)).getText().toString());
        assertEquals("复诊时间到了吗", ((TextView) item.findViewById(R.id.tv_lastChatMsg)).getText().toString());
        assertTrue(item.findViewById(R.id.iv_chatTroubleFree).getVisibility() == View.VISIBLE);
        // The swipe buttons are clicked directly without a swipe, and each must reach its own
        // callback method.
        item.findViewById(R.id.tv_topBtn).performClick();
        item.findViewById(R.id.tv_deleteBtn).performClick();
        assertTrue(actions.contains("top"));
        assertTrue(actions.contains("delete"));
    }

    @Test
    public void theFollowUpDialogsShowWhatTheServerSent() throws Exception {
        XC_VisitDialog visit = new XC_VisitDialog(host);
        // show takes the follow-up id and the patient id, and the dialog appears only after the
        // server answers, hence the wait.
        visit.show("v1", "2002");
        until("visit dialog", visit::isShowing);
        assertEquals("SF20231115001", ((TextView) visit.findViewById(R.id.sk_id_pdetail_serialNum)).getText().toString());
        assertEquals("王五", ((TextView) visit.findViewById(R.id.tv_prescription_name)).getText().toString());
        assertEquals("男", ((TextView) visit.findViewById(R.id.sk_id_pdetail_sex)).getText().toString());
        ExpandableListView questions = visit.findViewById(R.id.visit_list);
        // Of the two question groups the first has two children and the second none, so an empty
        // child list must be handled.
        assertEquals(2, questions.getExpandableListAdapter().getGroupCount());
        assertEquals(2, questions.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(0, questions.getExpandableListAdapter().getChildrenCount(1));
        // The back arrow dismisses the dialog.
        visit.findViewById(R.id.iv_prescription_back).performClick();
        assertFalse(visit.isShowing());

        YY_TemplateDetailDialog template = new YY_TemplateDetailDialog(host);
        template.show("t1");
        until("template dialog", template::isShowing);
        // the default template's name reads as the follow-up form's
        assertEquals("患者用药随访表", ((TextView) template.findViewById(R.id.tv_temp_name)).getText().toString());
        // tv_name matches the user name stored in setUp.
        assertEquals("李医生", ((TextView) template.findViewById(R.id.tv_name)).getText().toString());
        ExpandableListView items = template.findViewById(R.id.lv_listView);
        assertEquals(2, items.getExpandableListAdapter().getGroupCount());
        // The first of two item groups holds three entries.
        assertEquals(3, items.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void addresseeChipsStartWithTheirKindAndEndInDotsWhenTheyDoNotFit() {
        LinearLayout row = new LinearLayout(host);
        // The row gets an exact 160 by 40 measure before it is filled, and the five names are
        // expected not to fit in that width.
        row.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        List<PatientGroupBean> groups = new ArrayList<>();
        for (String name : new String[]{"高血压", "糖尿病患者组", "复诊患者", "随访中", "新患者"}) {
            PatientGroupBean g = new PatientGroupBean();
            g.setGroupName(name);
            groups.add(g);
        }
        // The last argument is 3; the first child must be the kind label and the last the dots
        // chip.
        AddresseeTextShowView.settingAddresseeTextShow(host, groups, row, 3);
        assertEquals("除去", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("···", ((TextView) row.getChildAt(row.getChildCount() - 1)).getText().toString());
        // Five names plus the leading label would make six children, so fewer proves that some
        // names were left out.
        assertTrue(row.getChildCount() < groups.size() + 1);
        assertNotNull(row.getChildAt(1));
    }
}
