/*
 * Holds a recursive helper that walks a view tree and sets one click listener on every Button in
 * it.
 */
package com.zenrilix.doctorapp.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/** Small view helpers of the older screens. */
public class Utils {
    /** Makes listener hear the clicks of every Button in view's tree. */
    public static void findButtonAndSetOnClickListener(View view, View.OnClickListener listener) {
        // Button subclasses such as CheckBox and RadioButton match too; only views already in the
        // tree when this runs get the listener.
        if (view instanceof Button) {
            view.setOnClickListener(listener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findButtonAndSetOnClickListener(group.getChildAt(i), listener);
            }
        }
    }
}
