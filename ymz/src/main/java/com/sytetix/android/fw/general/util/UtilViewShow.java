/*
 * Sets the visibility of any number of views in one call and dismisses dialogs. Null entries are
 * skipped in every loop.
 */
package com.sytetix.android.fw.general.util;

import android.app.Dialog;
import android.view.View;

public class UtilViewShow {

    /** isShow 为 true 时显示，否则 GONE */
    public static void setGone(boolean isShow, View... views) {
        for (View v : views) {
            if (v != null) {
                // GONE removes the view from layout space, while setVisible below uses INVISIBLE,
                // which keeps the space.
                v.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** isVisible 为 true 时显示，否则 INVISIBLE */
    public static void setVisible(boolean isVisible, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public static void destoryDialogs(Dialog... dialogs) {
        for (Dialog d : dialogs) {
            // Only dialogs that are currently showing are dismissed.
            if (d != null && d.isShowing()) {
                try {
                    d.dismiss();
                } catch (Exception e) {
                    // The exception is printed and swallowed, so the remaining dialogs are still
                    // dismissed.
                    e.printStackTrace();
                }
            }
        }
    }
}
