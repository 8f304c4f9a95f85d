/*
 * hookOrientation checks two things: the platform level and the theme's windowIsTranslucent. Only
 * when both hold does it reach into Activity's private mActivityInfo by reflection to clear the
 * requested orientation. A reflection failure is printed and ignored, and the activity goes on as
 * before.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Android 8.0 refuses a translucent activity that fixes its orientation ("Only fullscreen opaque
 * activities can request orientation"); called before super.onCreate, this lets such an activity
 * follow the screen instead on that version.
 */
public class ActivityHook {
    public static void hookOrientation(Activity activity) {
        // Only API 26 itself (O) is touched. Every other level, and any opaque activity, returns
        // at once.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucent(activity)) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    private static boolean isTranslucent(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = a.getBoolean(0, false);
        a.recycle();
        return translucent;
    }
}
