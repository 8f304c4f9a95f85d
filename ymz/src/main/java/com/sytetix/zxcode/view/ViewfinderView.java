/*
 * Scanner overlay. getFramingRect computes a centred square from the current view size, and onDraw
 * darkens the four strips around it and outlines it in green. Callers can use the same rectangle
 * as the scan area. drawViewfinder only schedules a redraw.
 */
package com.sytetix.zxcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫一扫的取景框：中间留出方形的扫描区，四周半透明遮住，扫描区画边框
 */
public class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 扫描区：宽高的较短边的 3/5，居中 */
    public Rect getFramingRect() {
        // Example: a 1080x1920 view gives side 648, left 216 and top 636. The same Rect instance
        // is overwritten and returned on every call.
        int side = Math.min(getWidth(), getHeight()) * 3 / 5;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        frame.set(left, top, left + side, top + side);
        return frame;
    }

    /** 重画取景框 */
    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect f = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        // Black with alpha 0x60, about 38% opaque.
        paint.setColor(0x60000000);
        // The top and bottom strips span the full width, and the side strips cover only the
        // frame's rows, so no area is darkened twice.
        canvas.drawRect(0, 0, width, f.top, paint);
        canvas.drawRect(0, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, width, f.bottom, paint);
        canvas.drawRect(0, f.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(f, paint);
    }
}
