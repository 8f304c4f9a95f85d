/*
 * An input filter that cuts each insertion down to the room left under max, and shows a toast
 * whenever it cuts.
 */
package com.zenrilix.doctorapp.util;

import android.app.Activity;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/** Limits a field to max characters (字数); what goes past the limit is dropped and the user told. */
public class ZsInputFilter implements InputFilter {
    private final int max;
    private final Activity activity;

    public ZsInputFilter(int max, Activity activity) {
        this.max = max;
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The room left once the replaced range is gone. With max 10, a field of 8 with 2 selected
        // gives keep 4, so typing 6 characters keeps the first 4.
        int keep = max - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        if (activity != null) {
            Toast.makeText(activity, "最多输入" + max + "个字", Toast.LENGTH_SHORT).show();
        }
        // An empty result rejects the whole insertion when no room is left.
        return keep <= 0 ? "" : source.subSequence(start, start + keep);
    }
}
