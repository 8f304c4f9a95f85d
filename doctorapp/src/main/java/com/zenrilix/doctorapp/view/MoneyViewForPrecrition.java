/*
 * A text view whose setMoneyText puts ¥ before the given string, so "12.50" shows ¥12.50. A null
 * argument shows ¥null through string concatenation.
 */
package com.zenrilix.doctorapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A price: "¥" before the amount. */
public class MoneyViewForPrecrition extends AppCompatTextView {
    public MoneyViewForPrecrition(Context context) {
        super(context);
    }

    public MoneyViewForPrecrition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoneyText(String money) {
        setText("¥" + money);
    }
}
