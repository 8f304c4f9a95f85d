/*
 * Opens each activity through Robolectric's full setup, reads its title bar text, taps the left
 * title-bar area and expects the activity to be finishing. One test runs this check on two screens
 * in turn.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.talralin.ymz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens the tree holds no form of (the "me" tab's filing and consult fees): their title, and back. */
@RunWith(RobolectricTestRunner.class)
public class FormlessScreensTest {

    /**
     * Relies on the shared title-bar ids, so every screen passed in must include that title bar.
     */
    private static void titledAndGoesBack(Class<? extends Activity> cls, String title) {
        Activity a = Robolectric.buildActivity(cls).setup().get();
        assertEquals(title, ((TextView) a.findViewById(R.id.xc_id_titlebar_center_textview)).getText().toString());
        a.findViewById(R.id.xc_id_titlebar_left_layout).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void filingAndConsultFeesShowTheirTitleAndGoBack() {
        titledAndGoesBack(LT_HospitalBackupsActivity.class, "互联网医院备案");
        titledAndGoesBack(XD_SetConsultingFeesActivity.class, "咨询费用设置");
    }
}
