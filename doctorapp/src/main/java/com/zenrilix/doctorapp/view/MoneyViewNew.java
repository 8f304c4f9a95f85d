/*
 * A text view whose setMoneyText sets the string exactly as given, adding no symbol or formatting.
 * It has only the XML-inflation constructor.
 */
package com.zenrilix.doctorapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A price shown as text, such as "¥12.50". */
public class MoneyViewNew extends AppCompatTextView {
    public MoneyViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMoneyText(String text) {
        setText(text);
    }
}
