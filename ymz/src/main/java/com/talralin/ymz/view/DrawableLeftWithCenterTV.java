/*
 * Shifts a TextView's drawing so that the left icon and the text sit together in the middle.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 左图标与文字作为一组在控件里水平居中（布局里 gravity 取 center_vertical）
 */
public class DrawableLeftWithCenterTV extends TextView {

    public DrawableLeftWithCenterTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float contentWidth = getPaint().measureText(getText().toString()) + getCompoundDrawablePadding() + left.getIntrinsicWidth();
            // Shifts by half the free space: 300 px wide, no padding, text 100 + gap 8 + icon 32 =
            // 140, so the content moves 80 px right. Without a left drawable nothing shifts.
            canvas.translate((getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2, 0);
        }
        super.onDraw(canvas);
    }
}
