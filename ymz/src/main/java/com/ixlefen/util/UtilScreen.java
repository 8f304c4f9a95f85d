/*
 * Converts density-independent sizes to pixels and reads the screen width from the context's
 * display metrics.
 */
package com.ixlefen.util;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class UtilScreen {

    /** 屏幕宽（像素） */
    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp 转像素（四舍五入） */
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds the result: 3dp at density 1.5 gives 4.5 + 0.5, so 5
        // pixels.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
