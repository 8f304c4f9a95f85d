/*
 * Checks the patient detail screens against the mock server: the basic-information rows, the notes
 * tab with its stage list, and the photos tab with day rows and a full-screen viewer. It also
 * covers the new-patient list that clears the stored new-patient count and ids, and the page
 * variant that takes its patient from a chat model. The remaining tests cover the remark name
 * editor, which posts a new name and returns it to the "more" screen, or stays open when the
 * server refuses. The small text helpers read a TextView by id, either from a view or from an
 * activity's whole window. basic() searches the rows of the basic-information block for a label.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.fragment.XCViewPagerFragment3;
import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.R;
import com.talralin.ymz.maintab.XC_PatientFragment;
import com.talralin.ymz.util.UtilUser;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.util.UtilSP;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** A patient: basic information, photos and notes; the remark name edited from "more". */
public class PatientInfoTest extends ServerScreenTest {

    /**
     * Searches from the decor view, so ids anywhere in the window are found, including those in
     * the title bar.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Throws if the id is missing or the view is not a TextView, which makes a wrong layout fail
     * loudly.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The value shown beside a basic-information label */
    private static String basic(Activity a, String label) {
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.xl_id_basic_info_content);
        // Rows are scanned in order and the first row whose label matches wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (label.equals(text(rows.getChildAt(i), R.id.xl_id_basic_info_label))) {
                return text(rows.getChildAt(i), R.id.xl_id_basic_info_value);
            }
        }
        // Null means the label is absent or the rows are not filled yet, and the tests wait on
        // this to know when loading has finished.
        return null;
    }

    @Test
    public void thePatientPageShowsBasicInfoNotesAndPhotos() throws Exception {
        final XL_PatientInfoActivity a = start(XL_PatientInfoActivity.class,
                new Intent().putExtra("patientId", "1001").putExtra("name", "李明"));
        await("basic info", () -> basic(a, "性别") != null);
        // Basic information is requested with the patient id in the query string, not in a form
        // body.
        assertTrue(server.last("/patient/basicInfo").getRequestUrl().query().contains("patientId=1001"));
        assertEquals("男", basic(a, "性别"));
        assertEquals("已婚", basic(a, "婚姻状况"));
        assertEquals("175厘米", basic(a, "身高"));

        // notes: the first stage is shown; tapping the second stage shows its records
        a.findViewById(R.id.xl_patient_rb_item3).performClick();
        // the tab's first showing loads the stages twice (the page's start and its selection): a tap waits for both
        awaitAnswers("/remarkList", 2);
        // The stage list and the notes list share one list id, so each is looked up inside its own
        // container: index holds the stages and ll_note holds the notes.
        final ListView stages = (ListView) a.findViewById(R.id.index).findViewById(R.id.xc_id_listview_plus_listview);
        await("stages", () -> stages.getAdapter() != null && stages.getAdapter().getCount() - stages.getHeaderViewsCount() == 2);
        final ListView notes = (ListView) a.findViewById(R.id.ll_note).findViewById(R.id.xc_id_listview_plus_listview);
        // Before any tap, the notes of the first stage are already shown.
        assertEquals("血压 150/95，头晕两周", text(row(notes, 0), R.id.tv_child));
        tapRow(stages, 1);
        await("second stage's notes", () -> "体检发现血压偏高".equals(text(row(notes, 0), R.id.tv_child)));
        // The medicine block stays hidden on the notes tab.
        assertEquals(View.GONE, a.findViewById(R.id.ll_medicine).getVisibility());

        // photos: one row per day, each path joined to the server's baseUrl
        a.findViewById(R.id.xl_patient_rb_item2).performClick();
        RecordedRequest photos = awaitRequest("/imgUpload");
        // The first photo page asked for is page 0.
        assertTrue(photos.getRequestUrl().query().contains("page=0"));
        ListView photoDays = null;
        ViewGroup pager = (ViewGroup) a.findViewById(R.id.xl_id_patient_viewPager);
        // The pager's pages may each contain a list with the shared id. The photos page is the one
        // that has that list but no index container, since index marks the notes page.
        for (int i = 0; i < pager.getChildCount() && photoDays == null; i++) {
            View list = pager.getChildAt(i).findViewById(R.id.xc_id_listview_plus_listview);
            if (list != null && pager.getChildAt(i).findViewById(R.id.index) == null) {
                photoDays = (ListView) list;
            }
        }
        final ListView pd = photoDays;
        await("photo days", () -> pd.getAdapter().getCount() - pd.getHeaderViewsCount() == 2);
        assertEquals("2024-06-12", text(row(pd, 0), R.id.tv_time));
        GridView grid = (GridView) row(pd, 0).findViewById(R.id.gv);
        assertEquals(3, grid.getAdapter().getCount());
        // Adapter items are full URLs, made by putting the mock server's base URL in front of each
        // path from the answer.
        assertEquals(server.url() + "/img/1001-a.jpg", grid.getAdapter().getItem(0));
        // a tapped picture opens the full-screen pager over the page; a tap on it closes it
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, 400);
        grid.getChildAt(1).findViewById(R.id.iv).performClick();
        idle();
        // The tapped picture at index 1 opens the viewer fragment, found by its tag, and the
        // viewer opens at that same index.
        final XCViewPagerFragment3 viewer = (XCViewPagerFragment3) a.getSupportFragmentManager().findFragmentByTag("XCViewPagerFragment3");
        ViewPager photoPager = (ViewPager) viewer.getView().findViewById(R.id.xc_id_viewpager);
        assertEquals(1, photoPager.getCurrentItem());
        photoPager.getChildAt(0).performClick();
        idle();
        // A tap on a picture in the viewer removes the fragment again.
        assertFalse(viewer.isAdded());

        // the title's right text opens the chat with this patient
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(XC_ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the patient through its own PATIENT_ID key.
        assertEquals("1001", chat.getStringExtra(XC_ChatDetailActivity.PATIENT_ID));
    }

    @Test
    public void newPatientsAreListedAndTheStoredOnesCleared() throws Exception {
        // Seeds a stored count of 2 and the matching comma-separated ids, which the screen then
        // reads.
        XCApplication.base_sp.putInt(UtilUser.getNewPatientNumKey(), 2);
        XCApplication.base_sp.putString(UtilUser.getNewPatientIdsKey(), "1006,1007");
        // The POP_KEY extra becomes the title text.
        final XC_NewPatientActivity a = start(XC_NewPatientActivity.class, new Intent().putExtra(XC_PatientFragment.POP_KEY, "新患者"));
        assertEquals("新患者", text(a.findViewById(R.id.xc_id_model_titlebar), R.id.xc_id_titlebar_center_textview));
        RecordedRequest asked = awaitRequest("/newList");
        assertEquals("GET", asked.getMethod());
        // The stored ids travel in a GET query string with their comma left unescaped.
        assertTrue(asked.getRequestUrl().query(), asked.getRequestUrl().query().contains("patientIds=1006,1007"));
        final ListView list = (ListView) a.findViewById(R.id.xc_id_listview_plus_listview);
        await("two new patients", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        assertEquals("孙悦", text(row(list, 0), R.id.xc_id_patient_name));
        assertEquals("女", text(row(list, 0), R.id.xc_id_patient_gender));
        // The defaults of -1 and null would show through if nothing had been stored. Reading 0 and
        // an empty string therefore proves the screen wrote the cleared values after loading.
        assertEquals(0, XCApplication.base_sp.getInt(UtilUser.getNewPatientNumKey(), -1));
        assertEquals("", XCApplication.base_sp.getString(UtilUser.getNewPatientIdsKey(), null));

        tapRow(list, 1);
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(XL_PatientInfoActivity.class.getName(), info.getComponent().getClassName());
        // Row 1 opens the second new patient, 1007.
        assertEquals("1007", info.getStringExtra("patientId"));
    }

    @Test
    public void aPatientWithoutPhotosGetsTheEmptyHint() throws Exception {
        // An empty data array makes the photos tab show its empty state.
        server.put("/imgUpload", "{\"code\":\"0\",\"msg\":\"\",\"data\":[]}");
        final XL_PatientInfoActivity a = start(XL_PatientInfoActivity.class,
                new Intent().putExtra("patientId", "1001").putExtra("name", "李明"));
        a.findViewById(R.id.xl_patient_rb_item2).performClick();
        awaitAnswers("/imgUpload", 1);
        ViewGroup pager = (ViewGroup) a.findViewById(R.id.xl_id_patient_viewPager);
        View photos = null;
        // Searches the same way as the photo test; if several pages matched, the last match would
        // be kept.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.xc_id_listview_plus_listview) != null && pager.getChildAt(i).findViewById(R.id.index) == null) {
                photos = pager.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, photos.findViewById(R.id.xc_id_listview_plus_zero_bg).getVisibility());
        assertEquals("暂无上传图片!", text(photos, R.id.xc_id_data_zero_hint_textview));
        // With no photos, the empty background and hint are shown and the list is hidden.
        assertEquals(View.GONE, photos.findViewById(R.id.xc_id_listview_plus_listview).getVisibility());
    }

    @Test
    public void theNewPatientPageTakesThePatientFromAChatModel() throws Exception {
        XC_ChatModel model = new XC_ChatModel();
        // The patient's id and name come only from the chat model's user patient, not from plain
        // extras.
        model.getUserPatient().setPatientId("1001");
        model.getUserPatient().setPatientName("李明");
        final XL_PatientInfoAActivity a = start(XL_PatientInfoAActivity.class, new Intent().putExtra(UtilSP.CHAT_PARAMS_MODEL, model));
        await("basic info", () -> basic(a, "姓名") != null);
        assertTrue(server.last("/patient/basicInfo").getRequestUrl().query().contains("patientId=1001"));
        // The title shows the patient name taken from the model.
        assertEquals("李明", text(a.findViewById(R.id.xc_id_model_titlebar), R.id.xc_id_titlebar_center_textview));
    }

    @Test
    public void theRemarkNameIsEditedAndSaved() throws Exception {
        XL_PatientMoreActivity more = start(XL_PatientMoreActivity.class,
                new Intent().putExtra("patientId", "1001").putExtra("remarkName", "老李"));
        // The "more" screen shows the remark name passed in as an extra.
        assertEquals("老李", text(more, R.id.xl_patient_more_noteName));
        more.findViewById(R.id.xl_patientinfo_rl_note).performClick();
        // Tapping the note row starts the editor for a result, and the recorded intent carries the
        // current remark name.
        ShadowActivity.IntentForResult toEdit = shadowOf(more).getNextStartedActivityForResult();
        assertEquals(XL_PatientRemarkNameActivity.class.getName(), toEdit.intent.getComponent().getClassName());

        final XL_PatientRemarkNameActivity edit = start(XL_PatientRemarkNameActivity.class, toEdit.intent);
        EditText field = (EditText) edit.findViewById(R.id.xl_id_remark_name_edit);
        assertEquals("老李", field.getText().toString());
        field.setText("李叔");
        edit.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        RecordedRequest saved = awaitRequest("/patient/remarkName");
        // Both fields are form-encoded, so the new name is matched as percent escapes.
        assertTrue(body(saved), body(saved).contains("patientId=1001") && body(saved).contains("remarkName=%E6%9D%8E%E5%8F%94"));
        await("closed", () -> edit.isFinishing());
        // The editor returns RESULT_OK. Handing that result back makes the "more" screen show the
        // new name.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        shadowOf(more).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("李叔", text(more, R.id.xl_patient_more_noteName));
    }

    @Test
    public void aRefusedRemarkNameKeepsTheEditorOpen() throws Exception {
        // A non-zero code comes with a message that the screen is expected to show as a toast.
        server.put("/patient/remarkName", "{\"code\":\"2\",\"msg\":\"备注名已存在\",\"data\":[]}");
        final XL_PatientRemarkNameActivity edit = start(XL_PatientRemarkNameActivity.class,
                new Intent().putExtra("patientId", "1001").putExtra("remarkName", "老李"));
        edit.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        awaitRequest("/patient/remarkName");
        await("told", () -> "备注名已存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save leaves the editor open so the user can try another name.
        assertFalse(edit.isFinishing());
    }
}
