/*
 * Starts the app from its manifest as Robolectric does and checks the application class with its
 * shared preferences and image loader. It then finds the launcher activity through the package
 * manager. That activity is built with the same intent to check its version and logo texts and its
 * entry in the activity stack.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.activity.SK_LoadActivity;
import com.talralin.ymz.application.DBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its manifest: DBApplication, then the launcher shows the load screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadScreenTest {

    @Test
    public void launcherShowsTheLoadScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DBApplication);
        // Both are set up while the application starts, before any activity exists.
        assertTrue(XCApplication.base_sp != null && XCApplication.base_imageloader.isInited());

        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SK_LoadActivity.class.getName(), start.getComponent().getClassName());
        Activity load = Robolectric.buildActivity(SK_LoadActivity.class, start).setup().get();
        assertEquals("V3.5.1", ((TextView) load.findViewById(R.id.sk_id_load_version)).getText().toString());
        assertEquals("ymz", ((TextView) load.findViewById(R.id.sk_id_load_logo)).getText().toString());
        // Created screens register themselves in XCApplication's static stack.
        assertTrue(XCApplication.isActivityExist(SK_LoadActivity.class));
    }
}
