/*
 * Tests two record screens against the mock server: condition notes for one month, whose month is
 * changed by dragging a wheel in a picker dialog, and treatment records grouped by month. When the
 * records screen is opened in send mode, it also posts the newest record to the chat. drag()
 * builds the touch gesture a finger would make on a wheel. param() reads one field from a
 * form-encoded body, so the tests can compare exact values.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talralin.ymz.R;
import com.talralin.ymz.db.im.XCChatModelDb;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.PickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.mockwebserver.RecordedRequest;

/** A patient's condition notes by month and treatment records. */
public class PatientRecordsTest extends ServerScreenTest {

    /** Drags a wheel by dy pixels as a finger would */
    private static void drag(PickerView wheel, float dy) {
        // The wheel is laid out at 200 by 250 so that the touch coordinates below fall inside it.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 200, 250);
        long t = SystemClock.uptimeMillis();
        // The gesture goes down at the centre (100, 125), moves by dy 50 ms later, and lifts at
        // the moved point 100 ms after the start. A negative dy moves the finger up.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 125, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 125 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 125 + dy, 0));
    }

    /** A form parameter of a request's body */
    private static String param(RecordedRequest r, String name) {
        // Fields are split on &, and the first one whose key matches exactly is returned with its
        // value still percent-encoded. The trailing "=" keeps, for example, "month" from matching
        // a longer key.
        for (String kv : body(r).split("&")) {
            if (kv.startsWith(name + "=")) {
                return kv.substring(name.length() + 1);
            }
        }
        // Null when the body has no field with that name.
        return null;
    }

    @Test
    public void notesShowForTheMonthAndAnotherMonthIsPicked() throws Exception {
        // Calendar.MONTH counts from 0, so 1 is added to get the month number the request carries.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        final SX_IllnessNotesActivity a = start(SX_IllnessNotesActivity.class, new Intent().putExtra("patientId", "1001"));
        RecordedRequest first = awaitRequest("/patientRecord/monthRemarkList");
        assertEquals("1001", param(first, "patientId"));
        assertEquals(String.valueOf(year), param(first, "year"));
        assertEquals(String.valueOf(month), param(first, "month"));
        final ListView list = (ListView) a.findViewById(R.id.sx_id_illness_notes_list);
        // One group of notes for the current month is expected.
        await("notes", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View group = row(list, 0);
        assertEquals("复诊：血压 150/95，头晕两周，睡眠差", ((TextView) group.findViewById(R.id.sx_id_illness_notes_content)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.xc_id_model_no_data).getVisibility());

        // a year earlier on the year wheel (newest first, so one item up); that month has no notes
        server.put("/patientRecord/monthRemarkList", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"monthRecods\":[]}]}");
        a.findViewById(R.id.sx_id_choose_date_rl).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // Dragging up by 50 pixels is expected to move the year wheel by one item, which is the
        // previous year because the newest year comes first.
        drag((PickerView) picker.findViewById(R.id.sx_id_year_pv), -50);
        picker.findViewById(R.id.sx_id_confirm).performClick();
        // The picked date is shown as the year, 年, the month and 月, for example the previous year
        // with the current month.
        assertEquals((year - 1) + "年" + month + "月", ((TextView) a.findViewById(R.id.sx_id_date_show)).getText().toString());
        // Waits until the latest notes request carries the previous year, since the request is
        // sent after the confirm tap.
        await("second request", () -> String.valueOf(year - 1).equals(param(server.last("/patientRecord/monthRemarkList"), "year")));
        assertEquals(String.valueOf(month), param(server.last("/patientRecord/monthRemarkList"), "month"));
        // The empty answer brings up the no-data view.
        await("no notes", () -> a.findViewById(R.id.xc_id_model_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void recordsShowByMonthAndTheFirstIsPostedToTheChat() throws Exception {
        // The stored user id, 1001, names the chat database the screen reads.
        UtilSP.putUserId("1001");
        XC_ChatModel last = new XC_ChatModel();
        last.setLastPlatform("2");
        // Stores a chat row whose lastPlatform is 2. The sent message is checked for that same
        // value, so it comes from this stored row.
        XCChatModelDb.getInstance(org.robolectric.RuntimeEnvironment.getApplication(), UtilSP.getIMDetailDbName("1001", "1001")).insert(last);
        XC_ChatModel chat = new XC_ChatModel();
        chat.getUserPatient().setPatientId("1001");
        chat.setType("1");
        final SX_MedicalRecordsActivity a = start(SX_MedicalRecordsActivity.class, new Intent()
                .putExtra("chat_params_model", chat)
                .putExtra(SX_MedicalRecordsActivity.COME_FROM_VIDEO_KEY, SX_MedicalRecordsActivity.TO_SEND_MEDICAL_RECORDMSG));
        RecordedRequest listed = awaitRequest("/patientRecord/remarkList");
        // The list request asks for page 1 and passes on the chat model's type of 1.
        assertTrue(body(listed), body(listed).contains("patientId=1001") && body(listed).contains("page=1") && body(listed).contains("type=1"));
        final ListView list = ((PullToRefreshListView) a.findViewById(R.id.sx_id_medical_records_list)).getRefreshableView();
        // The pull-to-refresh list can add header and footer views, so both are subtracted to
        // count the three record rows.
        await("records", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        TextView june = (TextView) row(list, 0).findViewById(R.id.sx_id_medical_records_month);
        assertEquals("2024年06月", june.getText().toString());
        // The month label appears only on the first record of each month: row 1 shares row 0's
        // month and hides its label, and row 2 starts a new month.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.sx_id_medical_records_month).getVisibility());
        assertEquals("2024年03月", ((TextView) row(list, 2).findViewById(R.id.sx_id_medical_records_month)).getText().toString());

        // opened to send: the newest record goes to the chat once
        RecordedRequest sent = awaitRequest("/chat/sendMessage");
        // The body is URL-decoded so that its JSON text can be matched directly.
        String message = URLDecoder.decode(body(sent), "UTF-8");
        assertTrue(message, message.contains("高血压二级，调整降压药剂量") && message.contains("\"lastPlatform\":\"2\""));
    }
}
