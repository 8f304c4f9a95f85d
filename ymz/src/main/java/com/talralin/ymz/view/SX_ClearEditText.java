/*
 * An EditText that adds and removes a clear icon in its right compound-drawable slot depending on
 * focus and text, and clears the text when a release lands on that icon.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** 带清除按钮的输入框：有文字且有焦点时右边显示清除按钮，点它清空输入 */
public class SX_ClearEditText extends EditText {

    /**
     * Taken from a right drawable set in XML if present, otherwise a 16 dp grey circle.
     */
    private Drawable clearIcon;

    public SX_ClearEditText(Context context) {
        this(context, null);
    }

    public SX_ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SX_ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFBBBBBB);
            int size = (int) (16 * getResources().getDisplayMetrics().density);
            circle.setSize(size, size);
            clearIcon = circle;
        }
        // setCompoundDrawables uses a drawable's bounds as given, so they are set once here to the
        // intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // The icon starts hidden, which also removes any XML right drawable until the field gains
        // focus with text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText from code, so clearing the field while it
                // is focused hides the icon at once.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the icon, even when text is left.
        setClearIconVisible(focused && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot holds something only while the icon is shown, and the x range covers the
        // icon and its drawable padding, between the right padding and the total right padding.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            // The event is still passed on to EditText below.
            setText("");
        }
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearIcon : null, d[3]);
    }
}
