/*
 * Keeps weak references to open screens so that LoginUtils.logOut can finish them all without
 * holding finished screens in memory. addActivity ignores a screen it already holds.
 */
package com.zenrilix.doctorapp.common.util;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The open screens that a logout closes all at once. */
public class ActivityCollector {
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // While looking for the same screen, it drops references that were already cleared. A
        // match returns early, leaving any later cleared ones for the next call.
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity collected = it.next().get();
            if (collected == activity) {
                return;
            }
            if (collected == null) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    /** Finishes every collected screen that is still open and forgets them. */
    public static void finishAll() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            // Screens already finishing are skipped, so finish is not called on them twice.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
