/*
 * Limits a field's text to max characters.
 */
package com.zenrilix.doctorapp.util;

import android.app.Activity;
import android.text.InputFilter;

/** The length limit of a field: at most max characters (the activity is the field's screen). */
public class LengthListener extends InputFilter.LengthFilter {
    public LengthListener(int max, Activity activity) {
        // LengthFilter keeps as much of an insertion as fits: with max 5, typing "xy" after "abcd"
        // keeps "abcdx".
        super(max);
    }
}
