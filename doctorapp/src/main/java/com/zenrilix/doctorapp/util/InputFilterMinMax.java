/*
 * Refuses an edit when the resulting text parses to a number above max.
 */
package com.zenrilix.doctorapp.util;

import android.text.InputFilter;
import android.text.Spanned;

/** Refuses input that would make the field's number greater than max (min is the field's lower bound, checked by its owner). */
public class InputFilterMinMax implements InputFilter {
    private final double max;

    public InputFilterMinMax(String min, String max) {
        // Only max is parsed; a non-numeric max throws NumberFormatException here.
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        try {
            // Example with max "100": "10" plus "1" gives "101", which is above 100, so "" drops
            // the edit.
            return Double.parseDouble(result) <= max ? null : "";
        } catch (NumberFormatException e) {
            // Text that is not a number yet, such as "" or "-", is let through.
            return null;
        }
    }
}
