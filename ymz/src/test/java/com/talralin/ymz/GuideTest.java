/*
 * Opens a real screen and checks UtilsGuide's first-use guide. The guide is added on top of the
 * content frame with one child per image, and each tap reveals the next image. The last tap
 * removes the guide and records the page key as read. After that, no guide is built for that key.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.talralin.ymz.activity.SK_SettingActivity;
import com.talralin.ymz.util.UtilsGuide;
import com.talralin.ymz.view.guideView.YY_GuideLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's first-use guide: its images one tap at a time over the page, then never again for that page. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void guideShowsItsImagesInTurnOnlyOnce() {
        Activity page = Robolectric.buildActivity(SK_SettingActivity.class).setup().get();
        FrameLayout content = page.findViewById(android.R.id.content);
        assertFalse(UtilsGuide.hadReadGuide(page, "home"));
        YY_GuideLayout guide = UtilsGuide.createGuideBgs(page, "home", R.mipmap.xl_d_guide_1, R.mipmap.xl_d_guide_2);
        assertNotNull(guide);
        // The guide is added as the last child of android.R.id.content, so it draws over the page.
        assertTrue(content.getChildAt(content.getChildCount() - 1) == guide);
        // While a guide is showing for the key, asking for another returns null instead of
        // stacking a second one.
        assertNull("one guide at a time", UtilsGuide.createGuideLayout(page, "home", R.mipmap.xl_d_guide_3));

        View first = guide.getChildAt(0);
        View second = guide.getChildAt(1);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        first.performClick();
        assertEquals(View.VISIBLE, second.getVisibility());
        second.performClick();
        // The last tap detaches the whole guide from the content frame.
        assertNull(guide.getParent());
        assertTrue(UtilsGuide.hadReadGuide(page, "home"));
        assertNull(UtilsGuide.createGuideBgs(page, "home", R.mipmap.xl_d_guide_1));
        assertFalse("another page has its own guide", UtilsGuide.hadReadGuide(page, "patients"));
    }
}
