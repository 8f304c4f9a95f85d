/*
 * Draws a rounded download bar: a grey track, a blue fill proportional to the progress and the
 * percentage centred on top.
 */
package com.talralin.ymz.view.upgrade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** 下载进度条：灰底上蓝色的已下载部分，中间写百分比 */
public class CustomProgressWithPercentView extends View {

    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CustomProgressWithPercentView(Context context) {
        super(context);
    }

    public CustomProgressWithPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentProgress() {
        return progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Values are clamped into 0..100, so 150 draws as 100% and -5 draws as 0%. invalidate then
        // schedules a redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height makes both ends fully round.
        float r = h / 2;
        paint.setColor(0xFFDDDDDD);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFF2C89F5);
        // The fill width is the fraction of the full width: at width 200 and progress 30 the blue
        // part ends at 60.
        rect.set(0, 0, w * progress / 100f, h);
        canvas.drawRoundRect(rect, r, r, paint);
        // Past the halfway mark the centred text sits on blue, so it turns white. Up to 50 it
        // stays dark on grey.
        paint.setColor(progress > 50 ? Color.WHITE : 0xFF333333);
        paint.setTextSize(h * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of (descent + ascent) moves the baseline so the glyphs are centred
        // vertically, not sitting on the middle line.
        canvas.drawText(progress + "%", w / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
