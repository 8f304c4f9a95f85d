/*
 * Reads the display metrics from a Context's resources to convert dp to pixels and to report the
 * screen's pixel size.
 */
package com.talralin.ymz.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** 屏幕尺寸与单位换算 */
public class UtilScreen {

    public static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dip * scale + 0.5f);
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** {宽, 高} 像素 */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Reflects the current orientation, since the metrics come from the resources at the time
        // of the call.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
