/*
 * A ClickableSpan with its own text and background colours for a normal and a pressed state.
 * setPressed only records the state; the colours change when the text view next asks the span to
 * update its draw state, so the view has to be redrawn for a press to show. A tap is forwarded to
 * the abstract onSpanClick.
 */
package com.zenrilix.doctorapp.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A link inside a text: drawn in its text and background colours, with the pressed colours while
 * the finger is on it. The TextView needs a LinkMovementMethod for the taps to reach onSpanClick.
 */
public abstract class QMUITouchableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int normalBackgroundColor;
    private final int pressedBackgroundColor;
    /**
     * Picks which colour pair updateDrawState uses; it starts false, so the normal colours show
     * first.
     */
    private boolean pressed;

    public QMUITouchableSpan(int normalTextColor, int pressedTextColor, int normalBackgroundColor, int pressedBackgroundColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.normalBackgroundColor = normalBackgroundColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    public abstract void onSpanClick(View widget);

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void onClick(@NonNull View widget) {
        onSpanClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        // Set on the paint's bgColor, so only this span's text gets the background.
        ds.bgColor = pressed ? pressedBackgroundColor : normalBackgroundColor;
        // Links are drawn without the underline that ClickableSpan adds by default.
        ds.setUnderlineText(false);
    }
}
