/*
 * Tests the weekly sign-in screen. Opening it waits until the grid holds the seven days from the
 * server, then checks the points total, the streak text and each day's cell. Signing in for today
 * posts to /doctor/sign and starts the result screen once with the added points; when that
 * screen's result is passed back, the total counts up. A second sign-in on the same day only shows
 * a toast. Back closes the screen only after its panel has folded up.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The weekly sign-in: the week from the server, signing in for today, the result screen once a day. */
public class SignInTest extends ServerScreenTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * AT_MOST 800 lets the grid take its content height. Laying it out creates the day cells, and
     * while nothing is scrolled the child index i is the day index.
     */
    private static View day(RecyclerView grid, int i) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 480, grid.getMeasuredHeight());
        return grid.getChildAt(i);
    }

    private PF_SignInActivity open() throws Exception {
        final PF_SignInActivity a = start(PF_SignInActivity.class, new Intent());
        final RecyclerView grid = (RecyclerView) a.findViewById(R.id.pf_id_sign_in_content);
        // the week is asked for when the panel has slid down
        await("week", () -> grid.getAdapter().getItemCount() == 7);
        return a;
    }

    @Test
    public void signingInForTodayShowsTheResultOnceAndAddsThePoints() throws Exception {
        PF_SignInActivity a = open();
        RecyclerView grid = (RecyclerView) a.findViewById(R.id.pf_id_sign_in_content);
        assertEquals("120", text(a, R.id.pf_id_sign_in_sum_score));
        assertEquals("您已连续签到 3 天", text(a, R.id.pf_id_sign_in_add_score));
        // In the data files, day 0 is already signed and day 3 is today, so only today's cell
        // shows the arrow.
        View signed = day(grid, 0);
        assertEquals("07日", ((TextView) signed.findViewById(R.id.pf_id_item_sign_in_date)).getText().toString());
        assertEquals(View.VISIBLE, signed.findViewById(R.id.pf_id_item_sign_in_select).getVisibility());
        View today = day(grid, 3);
        assertEquals("今天", ((TextView) today.findViewById(R.id.pf_id_item_sign_in_date)).getText().toString());
        assertEquals(View.VISIBLE, today.findViewById(R.id.pf_id_item_sign_in_arrow).getVisibility());
        assertEquals(View.INVISIBLE, signed.findViewById(R.id.pf_id_item_sign_in_arrow).getVisibility());

        // a day already signed takes no tap
        signed.performClick();
        // Runs any work the tap posted before the check that no sign request was recorded.
        idle();
        assertNull(server.last("/doctor/sign"));

        day(grid, 3).performClick();
        assertEquals("date=2024-06-10&type=0", body(awaitRequest("/doctor/sign")));
        await("result screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(PF_SignInResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("5", result.getStringExtra("addScore"));
        assertEquals(PF_SignInResultActivity.MANUAL, result.getStringExtra(PF_SignInResultActivity.TAG));
        assertTrue(UtilSP.getSignToday().length() > 0);
        assertEquals(View.VISIBLE, day(grid, 3).findViewById(R.id.pf_id_item_sign_in_select).getVisibility());

        // the result screen shows the points, remembers today and closes on a tap
        PF_SignInResultActivity shown = start(PF_SignInResultActivity.class, result);
        assertEquals("+5", text(shown, R.id.pf_id_sign_in_result_score));
        assertTrue(GlobalConfigSP.getSignResultDialog().length() > 0);
        shown.findViewById(R.id.pf_id_sign_in_result_layout).performClick();
        assertTrue(shown.isFinishing());
        // Robolectric does not hand results between activities by itself, so the result code the
        // result screen set is passed back to the sign-in screen by hand.
        shadowOf(a).receiveResult(result, shadowOf(shown).getResultCode(), null);
        // 120 plus the 5 added points gives 125. await advances the clock so the count-up can
        // reach that value.
        await("points counted up", () -> "125".equals(text(a, R.id.pf_id_sign_in_sum_score)));
        assertEquals("签到成功，积分+5", text(a, R.id.pf_id_sign_in_add_score));

        // signing in again the same day: no result screen, the points go up in place
        PF_SignInActivity again = open();
        day((RecyclerView) again.findViewById(R.id.pf_id_sign_in_content), 3).performClick();
        await("toast", () -> "已签到成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void backFoldsThePanelUpBeforeClosing() throws Exception {
        PF_SignInActivity a = open();
        // Back does not finish at once. The panel's slide must run on the looper clock first,
        // which the await below advances.
        a.onBackPressed();
        assertTrue(!a.isFinishing());
        await("closed after the slide", () -> a.isFinishing());
    }
}
