/*
 * Lets an edit through only when the resulting text is digits with an optional point, at most
 * decimalLength digits after it, and a value no greater than maxValue. The setters change these
 * limits, and the new limits apply from the next edit.
 */
package com.zenrilix.doctorapp.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * A money field: digits with at most decimalLength decimals, no more than maxValue. The minimum is
 * not refused while typing (a longer number may still reach it); the field's owner checks it.
 */
public class MoneyInputFilter implements InputFilter {
    private int decimalLength = 2;
    private double minValue;
    private double maxValue = Double.MAX_VALUE;

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        // Clearing the field is always allowed.
        if (result.isEmpty()) {
            return null;
        }
        // Example with decimalLength 2: "12.34" and ".5" pass; "12.345" and "1a" are refused.
        if (!result.matches("\\d*(\\.\\d{0," + decimalLength + "})?")) {
            return "";
        }
        // A lone "." matches the pattern but cannot be parsed, so it is let through unchecked.
        if (!result.equals(".") && Double.parseDouble(result) > maxValue) {
            return "";
        }
        return null;
    }
}
