/*
 * ImageView that draws its content clipped to the largest circle centred in the view. It reuses
 * one Path and one RectF on every draw instead of allocating new ones.
 */
package com.sytetix.android.fw.general.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形显示的 ImageView（按较短边裁成圆）
 */
public class XCRoundedImageView extends ImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();

    public XCRoundedImageView(Context context) {
        super(context);
    }

    public XCRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side. For example, a 200x120 view gives r = 60, a
        // 120-pixel circle centred at (100, 60).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        rect.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        clip.addOval(rect, Path.Direction.CW);
        // save and restore limit the clip to this draw, so later drawing on the same canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
