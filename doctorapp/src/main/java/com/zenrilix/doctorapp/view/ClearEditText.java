/*
 * An edit text whose end (right) compound slot holds a clear icon while the text is non-empty. A
 * TextWatcher toggles the icon after every change, so it follows setText calls as well as typing.
 * onTouchEvent empties the field on an ACTION_UP inside the icon's strip; the watcher then hides
 * the icon, and the OnClearListener is called if one is set.
 */
package com.zenrilix.doctorapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.zenrilix.doctorapp.R;

/**
 * A text field with a clear icon at its end while it holds text; a tap on the icon empties the
 * field and tells the OnClearListener.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearIcon;
    private OnClearListener onClearListener;

    public interface OnClearListener {
        void onClearListener();
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearIcon = ContextCompat.getDrawable(context, R.drawable.common_ic_close);
        int size = (int) getTextSize();
        // Drawables given to setCompoundDrawables need bounds. The icon is a square of the text
        // size, so a 42 px text gives a 42x42 icon.
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showClearIcon(s.length() > 0);
            }
        });
        // Starts hidden. Text applied from XML inside super() comes before the watcher exists, so
        // it shows no icon until the next edit.
        showClearIcon(false);
    }

    public void setOnClearListener(OnClearListener onClearListener) {
        this.onClearListener = onClearListener;
    }

    private void showClearIcon(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the start, top and bottom drawables and replaces only the end one, at index 2.
        setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses x only. With width 600, right padding 20 and icon width 42, any
        // release at x 538 or more clears the field.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            setText("");
            if (onClearListener != null) {
                onClearListener.onClearListener();
            }
            // Returning true keeps the base class from handling this release.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
