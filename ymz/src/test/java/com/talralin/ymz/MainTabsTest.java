/*
 * Drives the logged-in main screens through Robolectric against the local Server that
 * StandInServer starts, and checks what each bottom tab renders once the app's HTTP answers
 * arrive. setUp stores a user id, token and login flag. It also marks both first-use guides as
 * done, so the guide images do not cover the tabs; the guide test clears its own flag before
 * building the activity. Most checks poll with StandInServer.settle, because answers reach the UI
 * only as the main looper runs. The shows helpers walk the content view tree for visible text, so
 * a fragment hidden behind another tab never matches.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.activity.XL_PatientInfoActivity;
import com.talralin.ymz.maintab.XC_HomeFragment;
import com.talralin.ymz.maintab.XC_MedicineFragment;
import com.talralin.ymz.maintab.XC_MyFragment;
import com.talralin.ymz.maintab.XC_PatientFragment;
import com.talralin.ymz.maintab.YY_MyFragmentV2;
import com.talralin.ymz.util.SP.UtilSP;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Server;

/**
 * The main tabs after login: what each tab shows from the stand-in, the "me" tab of the newer and the
 * older main screen, the count bubbles, the cached work times and the first-use guide.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * One server per test, started in setUp and stopped in tearDown, so a route changed with put
     * in one test does not reach the next.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UtilSP.putUserId("1001");
        UtilSP.putUserToken("t1001");
        UtilSP.putLogin(true);
        // "1" is the value the guide test reads back after its guide finishes, so setting it here
        // keeps the overlay off in every other test.
        XCApplication.base_sp.putString("isguided_main", "1");
        XCApplication.base_sp.putString("isguided_my", "1");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Whether some shown text view under the screen's content says text. */
    private static boolean shows(Activity a, String text) {
        // Searches only under xc_id_model_content, so text in title bars or other views outside
        // that container is never matched.
        return shows(a.findViewById(R.id.xc_id_model_content), text);
    }

    private static boolean shows(View v, String text) {
        // isShown is false when the view or any ancestor is not visible, so a hidden tab's whole
        // subtree is pruned here.
        if (v == null || !v.isShown()) {
            return false;
        }
        // Matches the full text exactly, not a substring: "已添加常用药  5" only matches with both
        // spaces.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // Depth-first over the children; it returns on the first match and false when nothing
        // below matches.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(Activity a, int id) {
        // Casts without a check, so id must name a TextView in the current layout or this throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsWhatTheServerServes() throws Exception {
        final JS_MainActivity main = Robolectric.buildActivity(JS_MainActivity.class).setup().get();
        // Only the first home value is waited for; the rest are read at once, on the assumption
        // that the same answer sets them.
        assertTrue(StandInServer.settle(() -> "3550".equals(text(main, R.id.xl_index_points))));
        assertEquals("120", text(main, R.id.xl_index_points_new_income));
        assertEquals("86", text(main, R.id.xl_index_fansi_tv));
        // For the loaded data the fans bubble is shown, while the praise bubble is INVISIBLE
        // rather than GONE, so it keeps its space.
        assertEquals(View.VISIBLE, main.findViewById(R.id.xl_index_fansi_tv_number).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.xl_index_praise_tv_number).getVisibility());

        main.findViewById(R.id.xc_id_tab_item2).performClick();
        // All three names must be visible at once, which holds only after the patient list has
        // been rendered into the patient fragment.
        assertTrue(StandInServer.settle(() -> shows(main, "李明") && shows(main, "刘芳") && shows(main, "王强")));
        assertNotNull(main.getFragmentByTag(XC_PatientFragment.class.getSimpleName()));

        main.findViewById(R.id.xc_id_tab_item3).performClick();
        assertTrue(StandInServer.settle(() -> shows(main, "奥美拉唑肠溶胶囊")));
        assertTrue(shows(main, "已添加常用药  5"));
        // isVisible shows that the medicine fragment is the one on top, not merely added.
        assertTrue(main.getFragmentByTag(XC_MedicineFragment.class.getSimpleName()).isVisible());

        main.findViewById(R.id.xc_id_tab_item4).performClick();
        assertTrue(StandInServer.settle(() -> shows(main, "陈医生")));
        assertTrue(shows(main, "主任医师"));
        assertTrue(shows(main, "备案审核中"));
        // JS_MainActivity's fourth tab holds YY_MyFragmentV2; the next assertion checks that the
        // older XC_MyFragment is never added to it.
        assertNotNull("the newer main screen's me tab", main.getFragmentByTag(YY_MyFragmentV2.class.getSimpleName()));
        assertNull(main.getFragmentByTag(XC_MyFragment.class.getSimpleName()));
        // Switching tabs hides the home fragment instead of removing it, so its tag is still found
        // but it reports not visible.
        assertTrue(!main.getFragmentByTag(XC_HomeFragment.class.getSimpleName()).isVisible());
    }

    @Test
    public void aPatientTappedInALetterGroupOpensThatPatient() throws Exception {
        final JS_MainActivity main = Robolectric.buildActivity(JS_MainActivity.class).setup().get();
        main.findViewById(R.id.xc_id_tab_item2).performClick();
        assertTrue(StandInServer.settle(() -> shows(main, "刘芳")));
        // the L group: 李明, 刘芳
        GridView grid = main.findViewById(R.id.xc_id_fragment_search_content_gridview);
        // Position 1 is the second cell of the first group. The shows check confirms the order
        // still holds before the click is made.
        View cell = grid.getChildAt(1);
        assertTrue(shows(cell, "刘芳"));
        // The item id comes from the adapter, so the listener receives the same arguments as it
        // would from a real tap.
        grid.performItemClick(cell, 1, grid.getItemIdAtPosition(1));
        // The patient screen is started by the activity, so its intent is read from the activity's
        // shadow and not the application's.
        Intent info = shadowOf(main).getNextStartedActivity();
        assertNotNull("the patient's screen opened", info);
        assertEquals(XL_PatientInfoActivity.class.getName(), info.getComponent().getClassName());
        // The patient's id travels as the "patientId" extra; "1002" is the id the loaded data
        // gives that name.
        assertEquals("1002", info.getStringExtra("patientId"));
    }

    @Test
    public void olderMainScreenKeepsItsMeTabWithTheAuthGates() throws Exception {
        // XC_MainActivity is the older main screen, and its fourth tab holds XC_MyFragment.
        final XC_MainActivity main = Robolectric.buildActivity(XC_MainActivity.class).setup().get();
        main.findViewById(R.id.xc_id_tab_item4).performClick();
        assertTrue(StandInServer.settle(() -> shows(main, "未认证")));
        assertNotNull(main.getFragmentByTag(XC_MyFragment.class.getSimpleName()));

        // the bank card and the points wait for a verified account
        main.findViewById(R.id.sk_id_my_bank_ll).performClick();
        // While the account is unverified, tapping the bank card row only raises this toast.
        assertEquals("对不起,请您先认证账户,谢谢!", ShadowToast.getTextOfLatestToast());
        // Replaces the authData answer with infoStatus "1" and authStatus "0", the state the
        // screen then shows as under review; later requests to that path get this body.
        server.put("/user/authData", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"doctorId\":\"1001\",\"infoStatus\":\"1\",\"authStatus\":\"0\"}]}");
        // Leaving the tab, coming back and calling onStart directly make the fragment ask for
        // authData again and render the new status.
        main.findViewById(R.id.xc_id_tab_item1).performClick();
        main.findViewById(R.id.xc_id_tab_item4).performClick();
        XC_MyFragment my = (XC_MyFragment) main.getFragmentByTag(XC_MyFragment.class.getSimpleName());
        my.onStart();
        assertTrue(StandInServer.settle(() -> shows(main, "审核中")));
        main.findViewById(R.id.sk_id_my_integral_ll).performClick();
        // Under review, the points row is refused with a toast that differs from the unverified
        // one.
        assertEquals("对不起,请等待账户审核完成!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countBubblesAndTheWorkTimeCache() throws Exception {
        final XC_MainActivity main = Robolectric.buildActivity(XC_MainActivity.class).setup().get();
        TextView bubble = main.findViewById(R.id.xc_id_tab_item2_number);
        // The count is passed as text: "0" hides the bubble (INVISIBLE), "7" shows the digit, and
        // "120" shows "..." instead of three digits.
        main.showNewPatientCountTab("0");
        assertEquals(View.INVISIBLE, bubble.getVisibility());
        main.showNewPatientCountTab("7");
        assertEquals("7", bubble.getText().toString());
        main.showNewPatientCountTab("120");
        assertEquals("...", bubble.getText().toString());

        // work times are cached by weekday, empty pieces dropped
        assertTrue(StandInServer.settle(() -> !XCApplication.base_sp.getString("DbyTime", "").isEmpty()));
        JSONArray days = new JSONArray(XCApplication.base_sp.getString("DbyTime", ""));
        // Three weekday entries: the first (weekIndex "1") joins two ranges with ";", and the
        // third has a single range.
        assertEquals(3, days.length());
        assertEquals("1", days.getJSONObject(0).getString("weekIndex"));
        assertEquals("08:00-12:00;14:00-17:00", days.getJSONObject(0).getString("work"));
        assertEquals("14:00-17:00", days.getJSONObject(2).getString("work"));
    }

    @Test
    public void firstUseGuideStepsThroughItsImagesOnce() throws Exception {
        // Clearing the flag set in setUp makes the guide appear on this build.
        XCApplication.base_sp.putString("isguided_main", "");
        JS_MainActivity main = Robolectric.buildActivity(JS_MainActivity.class).setup().get();
        View guide = main.findViewById(R.id.xl_main_iv);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // After two clicks the overlay is still visible. The third click hides it (GONE) and
        // stores "1", which a fresh activity reads so that it skips the guide.
        guide.performClick();
        guide.performClick();
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals("1", XCApplication.base_sp.getString("isguided_main", ""));
        JS_MainActivity again = Robolectric.buildActivity(JS_MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.xl_main_iv).getVisibility());
    }
}
