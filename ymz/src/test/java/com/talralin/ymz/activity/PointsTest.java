/*
 * Checks the points summary screens and the paged points history against canned server replies.
 * Each summary screen loads its figures once it starts, so the test waits for the withdrawable
 * figure before reading the others. It then taps the buttons and reads the intent or toast each
 * one produces. The history test answers /pointHistory by the requested page, so the list's second
 * request gets page 2 and the merged rows can be counted by index. Small helpers read a text view
 * from a view or from an activity's window, and build a points reply with a chosen withdrawable
 * value.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.model.WebviewBean;
import com.talralin.ymz.util.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Points: the summary and its 2000-point withdrawal gate, the paged history merged by stage. */
public class PointsTest extends ServerScreenTest {

    /**
     * Casts without a check, so an id that is missing or not a TextView fails with an exception
     * instead of an assertion.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Looks through the whole decor view of the activity's window, title bar included.
     */
    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * grandMention is fixed at 1200 and totalPoint is sent empty, so only the withdrawable value
     * changes between replies.
     */
    private static String points(String canMention) {
        return "{\"code\":\"0\",\"data\":[{\"canMentionPoint\":\"" + canMention + "\",\"totalPoint\":\"\",\"grandMention\":\"1200\"}]}";
    }

    @Test
    public void pointsShowTheSummaryAndWithdrawalNeedsTwoThousand() throws Exception {
        // This screen is started before any points reply is registered in this test, so its
        // figures come from whatever the server holds for the points path.
        final XL_PointsActivityV2 a = start(XL_PointsActivityV2.class, new Intent().putExtra("form_page_state", "1"));
        // Waiting on the withdrawable figure means the reply has reached the views before the
        // other two figures are read, each with the 分 suffix.
        await("points", () -> "2350分".equals(text(a, R.id.xl_points_tv_cashback_points)));
        assertEquals("3550分", text(a, R.id.xl_points_tv_all_points));
        assertEquals("1200分", text(a, R.id.xl_points_tv_cashbacked_points));
        // 2350 clears the 2000 gate, so the withdrawal button starts the apply screen instead of
        // showing a toast.
        a.findViewById(R.id.xl_points_btn_applyCashback).performClick();
        assertEquals(XL_ApplyCashBackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.xl_points_btn_points_history_detail).performClick();
        assertEquals(XL_PointsListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.xc_id_titlebar_right2_layout).performClick();
        Intent toRules = shadowOf(a).getNextStartedActivity();
        assertEquals(XL_PointRulersActivity.class.getName(), toRules.getComponent().getClassName());
        // the rules page of the server's site
        XL_PointRulersActivity rules = start(XL_PointRulersActivity.class, toRules);
        com.sytetix.android.fw.general.fragment.XCWebViewFragment page = null;
        for (android.support.v4.app.Fragment f : rules.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.sytetix.android.fw.general.fragment.XCWebViewFragment) page = (com.sytetix.android.fw.general.fragment.XCWebViewFragment) f;
        }
        assertEquals(server.url() + "/workspace/php/doctor/doctor-integral-rule.html", page.getUrl());
        assertEquals("积分规则", text(rules, R.id.xc_id_titlebar_center_textview));

        // 1999.5 is not enough; an empty total shows as 0
        server.put("/point/doctorPoint", points("1999.5"));
        // The reply is replaced before this start, so this screen reads 1999.5, which is below
        // 2000. Its button shows the gate toast and starts nothing.
        final XL_PointsActivity few = start(XL_PointsActivity.class, new Intent());
        await("points", () -> "1999.5分".equals(text(few, R.id.xl_points_tv_cashback_points)));
        assertEquals("0分", text(few, R.id.xl_points_tv_all_points));
        few.findViewById(R.id.xl_points_btn_applyCashback).performClick();
        assertEquals("可提现积分在2000以上才可以提现积分", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(few).getNextStartedActivity());

        // a value that is not a number
        server.put("/point/doctorPoint", points("abc"));
        // A value that does not parse is still shown with the suffix, but the button answers with
        // the data-error toast.
        final XL_PointsActivity bad = start(XL_PointsActivity.class, new Intent());
        await("points", () -> "abc分".equals(text(bad, R.id.xl_points_tv_cashback_points)));
        bad.findViewById(R.id.xl_points_btn_applyCashback).performClick();
        assertEquals("数据异常！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyMergesAStageThatGoesOnOnTheNextPage() throws Exception {
        // page 1: twelve June entries, page 2 more
        StringBuilder june = new StringBuilder();
        // Builds twelve +5 sign-in entries of type 1, with ids 1 to 12 and dates 06-1 to 06-12,
        // joined by commas.
        for (int i = 1; i <= 12; i++) {
            june.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"pointLog\":\"每日签到\",\"integralNum\":\"5\",\"createTime\":\"06-")
                    .append(i).append("\",\"status\":\"\",\"remark\":\"\",\"type\":\"1\"}");
        }
        // Page 1 reports two pages and one June stage: 1 heading plus 12 entries gives 13 rows.
        final String page1 = "{\"code\":\"0\",\"data\":[{\"totalPages\":\"2\",\"result\":[{\"stage\":\"2024年6月\",\"list\":[" + june + "]}]}]}";
        // page 2 goes on with June, then May: June's entries stay under one heading
        final String page2 = "{\"code\":\"0\",\"data\":[{\"totalPages\":\"2\",\"result\":["
                + "{\"stage\":\"2024年6月\",\"list\":[{\"id\":\"20\",\"pointLog\":\"积分提现\",\"integralNum\":\"-2000\",\"createTime\":\"06-08\",\"status\":\"0\",\"remark\":\"待审核\",\"type\":\"4\"}]},"
                + "{\"stage\":\"2024年5月\",\"list\":[{\"id\":\"30\",\"pointLog\":\"图文问诊\",\"integralNum\":\"30\",\"createTime\":\"05-20\",\"status\":\"\",\"remark\":\"\",\"type\":\"2\"}]}]}]}";
        // the stand-in answers the page asked for: page 2 may be asked for as soon as page 1's end is laid out
        server.handle("/pointHistory", r -> "2".equals(r.getRequestUrl().queryParameter("page")) ? page2 : page1);
        final XL_PointsListActivity a = start(XL_PointsListActivity.class, new Intent());
        final ListView list = (ListView) a.findViewById(R.id.xc_id_listview_plus_listview);
        // The adapter can still be null before the first reply, hence the null check inside the
        // wait.
        await("page 1", () -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() == 13);
        // The first /pointHistory request in the server's log must have asked for page 1.
        assertTrue(server.requests.stream().filter(r -> r.getPath().startsWith("/pointHistory?")).findFirst().get().getRequestUrl().query().contains("page=1"));
        // Row 0 is a stage heading with its entry part hidden. Row 1 is the first entry, where a
        // positive amount gains a + sign and type 1 shows no arrow.
        View header = row(list, 0);
        assertEquals("2024年6月", text(header, R.id.group));
        assertEquals(View.GONE, header.findViewById(R.id.ll_child).getVisibility());
        View entry = row(list, 1);
        assertEquals("每日签到", text(entry, R.id.child_name));
        assertEquals("+5", text(entry, R.id.child_income));
        assertEquals(View.GONE, entry.findViewById(R.id.pf_right_image).getVisibility());

        // Laying out row 12 before and after jumping to the last row brings the end of page 1 into
        // view, and the wait below then expects the page 2 request.
        row(list, 12);
        list.setSelection(list.getCount() - 1);
        row(list, 12);
        // 16 is 13 plus June's withdrawal under the existing heading plus May's heading and entry.
        // A second June heading would make it 17.
        await("page 2", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 16);
        assertTrue(server.last("/pointHistory").getRequestUrl().query().contains("page=2"));
        list.setSelection(0);
        // Row 13 is page 2's June entry with its status remark, and row 14 is the May heading.
        assertEquals("积分提现", text(row(list, 13), R.id.child_name));
        assertEquals("待审核", text(row(list, 13), R.id.child_state));
        assertEquals("2024年5月", text(row(list, 14), R.id.group));

        // a withdrawal (type 4) opens its detail page
        assertEquals(View.VISIBLE, row(list, 13).findViewById(R.id.pf_right_image).getVisibility());
        tapRow(list, 13);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(JS_WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.doctor_integral_detail + "20", ((WebviewBean) page.getSerializableExtra(JS_WebViewActivity.WEBVIEW_BEAN)).url);
    }
}
