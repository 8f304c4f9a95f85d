/*
 * Checks four list screens fed by /attendList and /commList through ServerScreenTest's server and
 * helpers. Rows are counted without the ListView's headers and row views are read by id. Replacing
 * a body with server.put before a screen starts gives that screen an empty list. Both follower
 * screens send the doctor id and show an empty-state hint that opens a profile screen. The praise
 * screens show each entry with a time relative to the server's sysTime, and a tap opens the
 * patient.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talralin.ymz.R;

import org.junit.Test;

import java.util.concurrent.Callable;

/** Followers and praise lists from the server, and their empty states. */
public class FollowersPraiseTest extends ServerScreenTest {

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.xc_id_listview_plus_listview);
    }

    /**
     * Counts data rows only: the adapter's count includes header views, and the adapter is null
     * until the first answer.
     */
    private static Callable<Boolean> rows(final Activity a, final int n) {
        return () -> list(a).getAdapter() != null && list(a).getAdapter().getCount() - list(a).getHeaderViewsCount() == n;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void followersShowNameAgeGenderAndTheNewOnesHighlighted() throws Exception {
        XL_FansiActivity a = start(XL_FansiActivity.class, new Intent());
        await("two followers", rows(a, 2));
        assertTrue(server.last("/attendList").getRequestUrl().query().contains("doctorId=1001"));
        View first = row(list(a), 0);
        assertEquals("王小明", text(first, R.id.tv_name));
        // The info column joins the age, with 岁, and the gender character.
        assertEquals("56岁女", text(first, R.id.tv_info));
        // the server's sysTime is now: 1000 s before it is today's time
        assertTrue(text(first, R.id.tv_time).matches("\\d\\d:\\d\\d"));
        // The first row's background is a color other than the second row's opaque white,
        // 0xFFFFFFFF.
        assertEquals(0xFFFDF5E8, ((ColorDrawable) first.findViewById(R.id.ll).getBackground()).getColor());
        View second = row(list(a), 1);
        assertEquals("34岁男", text(second, R.id.tv_info));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) second.findViewById(R.id.ll).getBackground()).getColor());
    }

    @Test
    public void noFollowersLeadsToTheProfile() throws Exception {
        // An empty attentionList switches the screen to its empty-state hint instead of rows.
        server.put("/attendList", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"sysTime\":\"1718000000000\",\"attentionList\":[]}]}");
        XL_FansiActivity a = start(XL_FansiActivity.class, new Intent());
        final TextView hint = (TextView) a.findViewById(R.id.xc_id_data_zero_hint_textview);
        await("empty state", () -> hint.isShown());
        assertEquals("完善个人资料有助于您粉丝的增加!", hint.getText().toString());
        hint.performClick();
        // The hint is clickable and leads to the personal data screen.
        assertEquals(SX_PersonalDataActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void praiseListShowsEachPraiseAndAnEmptyListCanBeReloaded() throws Exception {
        XL_PraiseActivity a = start(XL_PraiseActivity.class, new Intent());
        await("three praises", rows(a, 3));
        assertEquals("为您点了一个赞", text(row(list(a), 0), R.id.tv_content));
        // Only the first six characters, the month-day and a space, are checked, leaving the clock
        // part unchecked.
        assertEquals("05-18 " , text(row(list(a), 2), R.id.tv_time).substring(0, 6));

        // Replacing /commList before a second screen starts gives that screen an empty list.
        server.put("/commList", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"sysTime\":\"1718000000000\",\"commentList\":[]}]}");
        XL_PraiseActivity empty = start(XL_PraiseActivity.class, new Intent());
        final View button = empty.findViewById(R.id.xc_id_data_zero_do_button);
        await("empty state", () -> button.isShown());
        assertEquals("对不起,您暂无好评!", ((TextView) empty.findViewById(R.id.xc_id_data_zero_hint_textview)).getText().toString());
        int before = server.requests.size();
        button.performClick();
        // The retry button must send exactly one new request.
        await("asked again", () -> server.requests.size() == before + 1);
    }

    @Test
    public void newFollowersListShowsRemarkNamesAndGenderMarks() throws Exception {
        XL_FansiActivityV2 a = start(XL_FansiActivityV2.class, new Intent());
        await("two followers", rows(a, 2));
        View first = row(list(a), 0);
        assertEquals("王阿姨", text(first, R.id.tv_name));
        // This screen puts only the age and spaces in the text and shows the gender as a left
        // compound drawable.
        assertEquals("56岁  ", text(first, R.id.tv_info));
        assertTrue(((TextView) first.findViewById(R.id.tv_info)).getCompoundDrawables()[0] != null);
        assertEquals("李强", text(row(list(a), 1), R.id.tv_name));

        // Even an empty sysTime reaches the empty state, and this screen's hint opens
        // YY_PersonalDataActivityV2.
        server.put("/attendList", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"sysTime\":\"\",\"attentionList\":[]}]}");
        XL_FansiActivityV2 none = start(XL_FansiActivityV2.class, new Intent());
        final TextView hint = (TextView) none.findViewById(R.id.xc_id_data_zero_hint_textview);
        await("empty state", () -> hint.isShown());
        hint.performClick();
        assertEquals(YY_PersonalDataActivityV2.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPraiseOpensItsPatientAndOneWithoutAPatientIsRefused() throws Exception {
        // The first praise has a patient id and a createAt that is not a number; the second has no
        // patient id and an age of 40.
        server.put("/commList", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"sysTime\":\"1718000000000\",\"commentList\":["
                + "{\"patiendId\":\"2001\",\"name\":\"王小明\",\"remarkName\":\"\",\"createAt\":\"x\",\"status\":\"0\",\"gender\":\"1\",\"age\":\"\"},"
                + "{\"patiendId\":\"\",\"name\":\"匿名\",\"createAt\":\"1717999000000\",\"status\":\"1\",\"gender\":\"\",\"age\":\"40\"}]}]}");
        XL_PraiseActivityV2 a = start(XL_PraiseActivityV2.class, new Intent());
        await("two praises", rows(a, 2));
        View first = row(list(a), 0);
        assertEquals("王小明", text(first, R.id.tv_name));
        // The unparsable createAt still yields 刚刚.
        assertEquals("刚刚", text(first, R.id.tv_time));
        assertEquals("40岁", text(row(list(a), 1), R.id.tv_info));
        tapRow(list(a), 0);
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(XL_PatientInfoAActivity.class.getName(), info.getComponent().getClassName());
        // A tap opens XL_PatientInfoAActivity, with patientId taken from the entry's patiendId.
        assertEquals("2001", info.getStringExtra("patientId"));
        tapRow(list(a), 1);
        // An empty patient id gives a toast and starts nothing.
        assertEquals("患者id非法!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
