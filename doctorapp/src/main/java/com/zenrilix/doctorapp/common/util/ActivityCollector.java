package com.zenrilix.doctorapp.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open screens that a logout closes all at once. */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Finishes every collected screen that is still open and forgets them. */
    public static void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
