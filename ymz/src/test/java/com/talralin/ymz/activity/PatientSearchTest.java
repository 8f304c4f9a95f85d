/*
 * Drives the patient search screens under Robolectric against the server that ServerScreenTest
 * provides, with JSON replies registered per path before a screen starts. The search screen checks
 * the keyword, records it and hands it with the group id to the result screen. The result screen
 * posts the keyword to /patient/search and fills a list from the reply. The tests then read the
 * list rows, tap them and inspect the intents each screen starts. Waits poll until the
 * asynchronous reply has reached the views, because the rows or the empty state appear only after
 * the request returns.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.fragment.XCSearchRecordFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.util.UtilSP;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.RecordedRequest;

/** Patient search: the keyword box and history, the results with their empty state, adding results to a group. */
public class PatientSearchTest extends ServerScreenTest {

    /**
     * Two patients with gender "1" and "0". The first gives the male label checked on row 0, and
     * the second's id 1002 is the one the group add must carry once row 1 is marked.
     */
    private static final String TWO = "{\"code\":\"0\",\"msg\":\"\",\"data\":["
            + "{\"id\":\"1001\",\"name\":\"李明\",\"gender\":\"1\",\"age\":\"45岁\",\"patientIcon\":\"\"},"
            + "{\"id\":\"1002\",\"name\":\"刘芳\",\"gender\":\"0\",\"age\":\"32岁\",\"patientIcon\":\"\"}]}";

    @Test
    public void aKeywordOpensTheResultsAndNoMatchShowsTheEmptyState() throws Exception {
        // groupId 21 goes on the start intent so it can be followed through the result screen into
        // the addUser request.
        XC_PatientSearchActivity a = start(XC_PatientSearchActivity.class, new Intent().putExtra("groupId", "21"));
        // While the box is still empty, the search is refused with a toast and no screen is
        // started.
        a.findViewById(R.id.xc_id_title_search_button).performClick();
        assertEquals("搜索关键字不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        ((EditText) a.findViewById(R.id.xc_id_title_search_edittext)).setText("孙");
        a.findViewById(R.id.xc_id_title_search_button).performClick();
        // A non-empty keyword starts the result screen with the keyword and group id forwarded. It
        // also finishes the search screen and stores the keyword as the newest search record, at
        // index 0.
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(XC_PatientSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("孙", results.getStringExtra(XC_PatientSearchActivity.SEARCH_KEY));
        assertEquals("21", results.getStringExtra("groupId"));
        assertTrue(a.isFinishing());
        assertEquals("孙", XCSearchRecordFragment.getRecords().get(0).getKey_word());

        // The result screen is started from the very intent the search screen built, so the extras
        // it reads are the forwarded ones.
        final XC_PatientSearchResultActivity r = start(XC_PatientSearchResultActivity.class, results);
        RecordedRequest searched = awaitRequest("/patient/search");
        // The form body carries the keyword percent-encoded as UTF-8. The body is also the
        // assertion message, so a mismatch shows what was sent.
        assertTrue(body(searched), body(searched).contains("key=%E5%AD%99"));
        final View zero = r.findViewById(R.id.xc_id_listview_plus_zero_bg);
        // No reply is registered in this test, and the wait ends once the zero-data view is
        // visible, whose hint must be the no-match text.
        await("empty state", () -> zero.getVisibility() == View.VISIBLE);
        assertEquals("抱歉，没有此患者", ((TextView) zero.findViewById(R.id.xc_id_data_zero_hint_textview)).getText().toString());
    }

    @Test
    public void markedResultsAreAddedToTheGroup() throws Exception {
        // The reply is registered before the screen starts, because the wait below depends on the
        // search the screen makes as it comes up.
        server.put("/patient/search", TWO);
        final XC_PatientSearchResultActivity r = start(XC_PatientSearchResultActivity.class,
                new Intent().putExtra(XC_PatientSearchActivity.SEARCH_KEY, "李").putExtra("groupId", "21"));
        final ListView list = (ListView) r.findViewById(R.id.xc_id_listview_plus_listview);
        // Header views are subtracted so only data rows are counted: 2 for the two patients.
        await("two rows", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);
        assertEquals("男", ((TextView) row(list, 0).findViewById(R.id.xc_id_patient_gender)).getText().toString());
        // Tapping row 1's time view marks that patient, and the label changing to the added text
        // is how the mark shows.
        row(list, 1).findViewById(R.id.xc_id_patient_time).performClick();
        assertEquals("已添加", ((TextView) row(list, 1).findViewById(R.id.xc_id_patient_time)).getText().toString());
        // The title bar's right button sends the marked ids. Only 1002 was marked, so the body
        // holds patientIds=1002 with groupId=21, and the screen finishes once the reply arrives.
        r.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        RecordedRequest added = awaitRequest("/patientGroup/addUser");
        assertTrue(body(added), body(added).contains("patientIds=1002") && body(added).contains("groupId=21"));
        await("closed", () -> r.isFinishing());

        // a tapped row opens the chat with that patient
        XC_PatientSearchResultActivity again = start(XC_PatientSearchResultActivity.class,
                new Intent().putExtra(XC_PatientSearchActivity.SEARCH_KEY, "李"));
        // This start has no groupId, and here tapping row 0 itself opens the chat detail with
        // patient 1001's id and name.
        final ListView list2 = (ListView) again.findViewById(R.id.xc_id_listview_plus_listview);
        await("rows", () -> list2.getAdapter().getCount() - list2.getHeaderViewsCount() == 2);
        tapRow(list2, 0);
        Intent chat = shadowOf(again).getNextStartedActivity();
        assertEquals(XC_ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1001", chat.getStringExtra(XC_ChatDetailActivity.PATIENT_ID));
        assertEquals("李明", chat.getStringExtra(XC_ChatDetailActivity.PATIENT_NAME));
    }
    @Test
    public void theNewResultsHighlightTheKeywordAndOpenThePatient() throws Exception {
        // Patient 1001 carries a remark name, so the display line shows the remark and the real
        // name moves to the nickname line. Patient 1009 comes without any name.
        server.put("/patient/search", "{\"code\":\"0\",\"msg\":\"\",\"data\":["
                + "{\"id\":\"1001\",\"name\":\"李明\",\"remarkName\":\"老李\",\"gender\":\"1\",\"age\":\"45岁\"},"
                + "{\"id\":\"1009\",\"name\":\"\",\"remarkName\":\"\"}]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(DBActivity.BASE_PERMISSIONS);
        final YR_PatientSearchResultActivity r = start(YR_PatientSearchResultActivity.class,
                new Intent().putExtra(YR_PatientSearchActivity.SEARCH_KEY, "李"));
        // The keyword from the start intent becomes the title.
        assertEquals("李", ((TextView) r.findViewById(R.id.sx_id_title_center)).getText().toString());
        final ListView list = (ListView) r.findViewById(R.id.xc_id_listview_plus_listview);
        await("two rows", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 2);

        // the remark name leads; "李" is red in it and in the name line after "昵称："
        TextView display = (TextView) row(list, 0).findViewById(R.id.xy_id_patient_display_name);
        TextView name = (TextView) row(list, 0).findViewById(R.id.xy_id_patient_name);
        assertEquals("老李", display.getText().toString());
        assertEquals("昵称：李明", name.getText().toString());
        // spanStart gives the red span's offset: 1 in "老李", and 3 in "昵称：李明", just past the
        // three-character prefix.
        assertEquals(1, spanStart(display));
        assertEquals(3, spanStart(name));

        // a patient without a name only shows the notice
        tapRow(list, 1);
        // Tapping the nameless row only shows a dialog, so no intent is started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(r).getNextStartedActivity());

        tapRow(list, 0);
        Intent info = shadowOf(r).getNextStartedActivity();
        assertEquals(XL_PatientInfoAActivity.class.getName(), info.getComponent().getClassName());
        // The patient page receives the chat model as a serializable extra, holding the patient id
        // and the remark as memo name.
        XC_ChatModel model = (XC_ChatModel) info.getSerializableExtra(UtilSP.CHAT_PARAMS_MODEL);
        assertEquals("1001", model.getUserPatient().getPatientId());
        assertEquals("老李", model.getUserPatient().getPatientMemoName());
    }

    /** Where the red keyword starts in a text view, or -1 */
    private static int spanStart(TextView tv) {
        CharSequence text = tv.getText();
        if (!(text instanceof Spanned)) {
            return -1;
        }
        // Exactly one foreground span in the highlight colour counts. A plain string, no span,
        // several spans or another colour all give -1, so a missing highlight shows up as a wrong
        // offset.
        ForegroundColorSpan[] spans = ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class);
        return spans.length == 1 && spans[0].getForegroundColor() == Color.parseColor("#e2231a") ? ((Spanned) text).getSpanStart(spans[0]) : -1;
    }
}
