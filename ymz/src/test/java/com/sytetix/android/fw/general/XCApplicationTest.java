/*
 * Drives XCApplication's static activity stack through Robolectric lifecycles. Each created screen
 * is pushed and the newest is current. Finishing by class, or finishing all screens, finishes
 * those screens and drops them from the stack, and a destroyed screen leaves it. The stack is
 * static, so the single test checks every step in sequence on the same shared state.
 */
package com.sytetix.android.fw.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.talralin.ymz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The activity stack that XCApplication keeps and the finish calls that screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class XCApplicationTest {

    public static class ScreenA extends XCBaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setContentView(R.layout.xc_l_model_layout);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void initWidgets() {
        }

        @Override
        public void listeners() {
        }

        @Override
        public void onNetRefresh() {
        }
    }

    /**
     * ScreenB subclasses ScreenA, yet finishing ScreenA.class below leaves it running, so the
     * match is on the exact class and not on instanceof.
     */
    public static class ScreenB extends ScreenA {
    }

    @Test
    public void stackFollowsCreateAndDestroyAndFinishesByClass() {
        ActivityController<ScreenA> a1 = Robolectric.buildActivity(ScreenA.class).setup();
        ActivityController<ScreenB> b = Robolectric.buildActivity(ScreenB.class).setup();
        // The stack after these three setups, bottom to top, is a1, b, a2, and the last one
        // created is current.
        ActivityController<ScreenA> a2 = Robolectric.buildActivity(ScreenA.class).setup();
        assertSame(a2.get(), XCApplication.getCurrentActivity());
        assertTrue(XCApplication.isActivityExist(ScreenB.class));

        XCApplication.finishActivities(ScreenA.class);
        assertTrue(a1.get().isFinishing());
        assertTrue(a2.get().isFinishing());
        assertFalse(b.get().isFinishing());
        assertFalse(XCApplication.isActivityExist(ScreenA.class));
        // With both ScreenA entries gone, b is on top again, so finishing removes entries from the
        // stack without waiting for destroy.
        assertSame(b.get(), XCApplication.getCurrentActivity());

        b.pause().stop().destroy();
        assertFalse(XCApplication.isActivityExist(ScreenB.class));

        ActivityController<ScreenA> a3 = Robolectric.buildActivity(ScreenA.class).setup();
        ActivityController<ScreenB> b2 = Robolectric.buildActivity(ScreenB.class).setup();
        XCApplication.finishAllActivity();
        for (Activity a : new Activity[] {a3.get(), b2.get()}) {
            assertTrue(a.isFinishing());
        }
        // finishAllActivity both finishes every screen and leaves the stack empty.
        assertEquals(0, XCApplication.getActivityStack().size());
    }
}
