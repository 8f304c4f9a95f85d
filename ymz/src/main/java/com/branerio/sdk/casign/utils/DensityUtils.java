/*
 * Scales dp to pixels by display density: 16 dp at 2.0 gives 32.0.
 */
package com.branerio.sdk.casign.utils;

import android.content.Context;

public class DensityUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
