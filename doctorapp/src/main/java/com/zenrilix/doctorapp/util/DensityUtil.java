/*
 * Converts a dp value to pixels using the display's density.
 */
package com.zenrilix.doctorapp.util;

import android.content.Context;

/** Converts density-independent pixels to pixels of the screen. */
public class DensityUtil {
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, cut to 28; adding 0.5 rounds
        // positive values to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }
}
