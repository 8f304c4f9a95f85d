/*
 * Robolectric tests build three custom views inside a JS_Test3Activity and check what each one
 * shows after input. check writes text into YR_ErrorPromptEditText and returns "ok" or the error
 * message the field shows; the tab test taps the second tab and reads the colours and the
 * listener's report. The last test lays out a pinned-header list and its patient subclass with a
 * list header row on top and asks for the header state at the top.
 */
package com.talralin.ymz.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralin.ymz.activity.JS_Test3Activity;
import com.talralin.ymz.adapter.SK_MedicinePinnedHeaderAdapter;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.parse.Parse2PublictyTabBean;
import com.talralin.ymz.view.pinnedexpandablelistview.YR_PatientABCListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The input check of YR_ErrorPromptEditText, the tab strip's selection and the pinned letter header. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a freshly set-up host activity.
     */
    private final Activity host = Robolectric.buildActivity(JS_Test3Activity.class).setup().get();

    private static String check(YR_ErrorPromptEditText field, String text) {
        field.sx_clearEditText.setText(text);
        // setErrorText returns true when the text passes; otherwise the message is read from
        // errorInfo_tv.
        return field.setErrorText() ? "ok" : field.errorInfo_tv.getText().toString();
    }

    @Test
    public void theFieldRefusesSpecialCharactersLengthAndEmptiness() {
        YR_ErrorPromptEditText field = new YR_ErrorPromptEditText(host, Robolectric.buildAttributeSet().build());
        // Minimum 2 and maximum 6 characters: "张医生 ok" is exactly 6 and passes, "1234567" is 7 and
        // too long, and "1" is too short. Three spaces lie within the limits yet give the empty
        // message, so blank input is caught before length.
        field.setLimitAttrs(2, 6);
        assertEquals("ok", check(field, "张医生 ok"));
        assertEquals("请勿输入特殊字符", check(field, "张医生`"));
        assertEquals("输入的字符过长", check(field, "1234567"));
        assertEquals("输入的字符过短", check(field, "1"));
        assertEquals("此处不能为空", check(field, "   "));
        // a password takes no Chinese
        field.setLimitAttrs(YR_ErrorPromptEditText.PWD_REGULAR, 2, 6);
        assertEquals("请勿输入特殊字符", check(field, "密码12"));
        // The underscore passes under the password rule, while Chinese characters are refused as
        // special characters.
        assertEquals("ok", check(field, "ab_12"));
    }

    @Test
    public void aTappedTabIsColouredAndReported() {
        LT_NavitaitionTitleView tabs = new LT_NavitaitionTitleView(host, Robolectric.buildAttributeSet().build());
        ArrayList<Parse2PublictyTabBean> titles = new ArrayList<Parse2PublictyTabBean>();
        titles.add(new Parse2PublictyTabBean("高血压"));
        titles.add(new Parse2PublictyTabBean("糖尿病"));
        // GRAY is the normal colour, RED the selected one, and index 0 starts selected, as the
        // first colour check shows.
        tabs.setTitleAdapter(host, titles, Color.GRAY, Color.RED, 0);
        final String[] reported = {null};
        tabs.setTabOnlickListener((view, title, index) -> reported[0] = index + title.getLabel());
        // The tab TextViews sit two levels down: the strip's first child holds the row of tabs.
        ViewGroup row = (ViewGroup) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        TextView first = (TextView) row.getChildAt(0), second = (TextView) row.getChildAt(1);
        assertEquals(Color.RED, first.getCurrentTextColor());
        second.performClick();
        assertEquals("1糖尿病", reported[0]);
        assertEquals(Color.RED, second.getCurrentTextColor());
        assertEquals(Color.GRAY, first.getCurrentTextColor());
    }

    @Test
    public void aListHeaderRowAtTheTopHidesThePinnedLetter() {
        // setHasHeaderView marks the list as having a list header row on top.
        PinnedHeaderExpandableListView list = new PinnedHeaderExpandableListView(host);
        list.setHasHeaderView(true);
        YR_PatientABCListView patients = new YR_PatientABCListView(host);
        // YR_PatientABCListView runs through the same checks as its parent type.
        for (PinnedHeaderExpandableListView view : Arrays.asList(list, patients)) {
            List<List<DrugBean>> drugs = new ArrayList<List<DrugBean>>();
            drugs.add(Arrays.asList(new DrugBean(), new DrugBean()));
            // The list header row goes in before the adapter is set, so the top position holds it
            // and not a letter group.
            view.addHeaderView(new TextView(host));
            view.setHeaderView(new TextView(host));
            view.setPinnedableView(groupPosition -> { });
            view.setAdapter(new SK_MedicinePinnedHeaderAdapter(drugs, new ArrayList<String>(Arrays.asList("A")), host));
            view.expandGroup(0);
            // Measuring and laying out at 480 by 800 gives the rows positions, which the header
            // state depends on.
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
            // With the list header row at the top, no pinned letter is shown.
            assertEquals(PinnedHeaderExpandableListView.PINNED_HEADER_GONE, view.getHeaderState(-1, -1));
        }
    }
}
