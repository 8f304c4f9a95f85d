/*
 * Exercises the clinic-slot list, which shows slots grouped by weekday from /workTime/timeList,
 * and the add screen, which takes a weekday and a begin and end time through picker dialogs and
 * posts them to /workTime/addCloudTime. The list hands each weekday's current slot count to the
 * add screen as an ItemLimit list extra. The add screen refuses a weekday at its limit, or an end
 * time not after the begin, before it sends anything. A successful add finishes with a WEEK result
 * extra, and passing that result back to the list makes it reload.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.model.ItemLimit;
import com.talralin.ymz.view.PickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

/** The clinic slots by weekday, and a new slot: weekday, begin and end, at most 6 a day. */
public class WorkTimesTest extends ServerScreenTest {

    /** The wheel turned to index, then let go (a tap on it hands its choice on). */
    private static void pick(Dialog dialog, int pickerId, int index) {
        PickerView picker = (PickerView) dialog.findViewById(pickerId);
        picker.setSelected(index);
        // Both events share one downTime t, so they form one gesture; the up comes 50 ms later at
        // the same point, which makes it a tap rather than a drag.
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Chooses the weekday (0 Sunday .. 6 Saturday) and the begin and end hours and minutes. */
    private static void choose(SX_AddNewOutofTimeActivity a, int weekday, int beginHour, int beginMinute, int endHour, int endMinute) {
        // The end-time click reuses the dialog captured for the begin time, so the add screen must
        // reopen that same dialog instance for both times.
        a.findViewById(R.id.sx_id_choose_date_rl).performClick();
        Dialog week = ShadowDialog.getLatestDialog();
        pick(week, R.id.sx_id_week_choose_pv, weekday);
        week.findViewById(R.id.sx_id_confirm_week_button).performClick();
        a.findViewById(R.id.sx_id_begin_time_rl).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        // The hour goes to sx_id_minute_pv and the minute to sx_id_second_pv; picker indexes equal
        // the values, so 8 and 30 give 08:30.
        pick(time, R.id.sx_id_minute_pv, beginHour);
        pick(time, R.id.sx_id_second_pv, beginMinute);
        time.findViewById(R.id.sx_id_confirm_button).performClick();
        a.findViewById(R.id.sx_id_end_time_rl).performClick();
        pick(time, R.id.sx_id_minute_pv, endHour);
        pick(time, R.id.sx_id_second_pv, endMinute);
        time.findViewById(R.id.sx_id_confirm_button).performClick();
        idle();
    }

    /**
     * One weekday's entry as the list passes it on: the weekday label and its current slot count.
     */
    private static ItemLimit limit(String week, int count) {
        ItemLimit l = new ItemLimit();
        l.setWeekIndex(week);
        l.setCount(count);
        return l;
    }

    @Test
    public void slotsAreListedAndANewOneIsSentAndReloaded() throws Exception {
        final SX_OutOfTimeActivity list = start(SX_OutOfTimeActivity.class, new Intent());
        final ListView weeks = (ListView) list.findViewById(R.id.sx_id_out_of_time_list);
        // Three weekday rows, each holding a grid of that day's slots.
        await("three weekdays", () -> weeks.getAdapter() != null && weeks.getAdapter().getCount() == 3);
        assertEquals("周一", ((TextView) row(weeks, 0).findViewById(R.id.sx_id_week_text)).getText().toString());
        GridView monday = (GridView) row(weeks, 0).findViewById(R.id.sx_id_date_show_gridview);
        assertEquals(2, monday.getAdapter().getCount());
        // Grid items are DbyOutofDate objects whose getDateShow gives begin-end as HH:mm-HH:mm.
        assertEquals("14:00-17:00", ((com.talralin.ymz.model.DbyOutofDate) monday.getAdapter().getItem(1)).getDateShow());

        // 新增 hands on the slots each weekday already has
        list.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        // The add screen is started for a result; its intent is reused both to start the add
        // screen and to deliver the result back to the list.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        ArrayList<ItemLimit> limits = addIntent.getParcelableArrayListExtra("ItemLimit");
        assertEquals(3, limits.size());
        assertEquals("周一", limits.get(0).getWeekIndex());
        assertEquals(2, limits.get(0).getCount());
        // Counts follow list order: the first weekday has 2 slots, matching the two grid items
        // above, and the third has 1.
        assertEquals(1, limits.get(2).getCount());

        SX_AddNewOutofTimeActivity add = start(SX_AddNewOutofTimeActivity.class, addIntent);
        // Weekday index 2 is Tuesday because the index runs from 0 for Sunday.
        choose(add, 2, 8, 30, 11, 0);
        assertEquals("周二", ((TextView) add.findViewById(R.id.sx_id_choose_date_show)).getText().toString());
        assertEquals("08:30", ((TextView) add.findViewById(R.id.sx_id_choose_begin_time_show)).getText().toString());
        assertEquals("11:00", ((TextView) add.findViewById(R.id.sx_id_choose_end_time_show)).getText().toString());
        add.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        String sent = body(awaitRequest("/workTime/addCloudTime"));
        // The body is form-encoded, so the colons in 08:30-11:00 arrive as %3A and weekIndex is
        // the number 2, not the label; the first argument is the message shown on failure.
        assertTrue(sent, sent.contains("weekIndex=2") && sent.contains("workTime=08%3A30-11%3A00") && sent.contains("doctorId=1001"));
        await("closed", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // back on the list the slots are asked for again
        Intent result = shadowOf(add).getResultIntent();
        assertEquals("周二", result.getStringExtra("WEEK"));
        // server.last would already find the first load's timeList request, so only a growth in
        // the request count shows a new one.
        int before = server.requests.size();
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), result);
        await("reloaded", () -> server.requests.size() > before && server.last("/workTime/timeList") != null);
    }

    @Test
    public void aFullDayAndAnEndNotAfterTheBeginAreRefused() throws Exception {
        // Tuesday already has 6 slots, the maximum, and Wednesday has 5, one short of it.
        ArrayList<ItemLimit> limits = new ArrayList<ItemLimit>();
        limits.add(limit("周二", 6));
        limits.add(limit("周三", 5));
        Intent intent = new Intent().putParcelableArrayListExtra("ItemLimit", limits);
        SX_AddNewOutofTimeActivity add = start(SX_AddNewOutofTimeActivity.class, intent);

        // Tuesday is refused with the limit toast even though 08:00-09:00 is a valid range.
        choose(add, 2, 8, 0, 9, 0);
        add.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        assertEquals("添加出诊时间已达上限", ShadowToast.getTextOfLatestToast());

        // Wednesday has room, but an end equal to the begin (09:30-09:30) is refused as a bad time
        // choice.
        choose(add, 3, 9, 30, 9, 30);
        add.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        assertEquals("时间选择有误，请重新选择", ShadowToast.getTextOfLatestToast());
        idle();
        // Neither refusal reaches the server.
        assertNull(server.last("/workTime/addCloudTime"));
    }
}
