/*
 * Draws a void-stamp background: a light gray fill with a tilted, staggered grid of tiles. Each
 * tile is a bold "作 废" label over the date string, framed by a rounded outline. The canvas is
 * rotated by the angle given at construction and restored after the loop. The paints are set up
 * again on every draw call.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 作废水印背景.
 */
public class WaterMarkBg extends Drawable {

    private static float PADDING = 5.0f;//Paint padding

    private Paint mTimePaint = new Paint();
    private Paint mtoVoidPaint = new Paint();
    private Paint mFramePaint = new Paint();

    private String mDate;//日期
    private Context mContext;

    private int mDegress;

    public WaterMarkBg(Context context, String date, int degress) {
        mDate = date;
        mContext = context;
        mDegress = degress;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // Uses right and bottom as the size, which assumes the bounds start at 0,0.
        int width = getBounds().right;
        int height = getBounds().bottom;

        canvas.drawColor(Color.parseColor("#F6F6F6"));

        mTimePaint.setColor(Color.parseColor("#7f395998"));//alpha:0.5 R:57 G:89 B:152
        mTimePaint.setAntiAlias(true);//抗锯齿
        mTimePaint.setTextSize(sp2px(mContext, 13.0f));//13sp

        mtoVoidPaint.setColor(Color.parseColor("#7f395998"));
        mtoVoidPaint.setTextSize(sp2px(mContext, 20.0f));
        mtoVoidPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)); // 设置加粗


        mFramePaint.setColor(Color.parseColor("#7f395998"));
        mFramePaint.setStyle(Paint.Style.STROKE);



        canvas.save();//保存之前的所有图像
        // The canvas rotates about its origin, so each row starts at -width to cover the area that
        // the tilt brings into view on the left.
        canvas.rotate(mDegress);//先旋转画纸; 旋转后x y 轴都变换了方向
        float mDateWidth = mTimePaint.measureText(mDate);//日期文字的宽度
        int count = 0;

        // Row step is height/10 + 80; for height 1000, rows sit at y = 100, 280, 460, 640, 820 and
        // 1000.
        for (int y = height / 10; y <= height; y += height / 10+80) {
            // 奇数行错开一个日期宽度
            float x = -(width) + count++ % 2 * mDateWidth;
            // Tiles in a row are two date widths apart; odd rows start one date width further
            // right, which staggers the grid.
            for ( ; x < width; x += 2 * mDateWidth) {
                Rect mtoVoidRect = new Rect();
                String mtoVoidName = "作 废";
                mTimePaint.getTextBounds(mtoVoidName, 0, mtoVoidName.length(),mtoVoidRect);
                Rect mDateRect   = new Rect();
                mTimePaint.getTextBounds(mDate, 0, mDate.length(),mDateRect);
                // Centers the label over the date using the difference of their measured widths,
                // then moves it 30px left.
                canvas.drawText(mtoVoidName, x + (mDateRect.width() - mtoVoidRect.width())/2-30, y, mtoVoidPaint);
                canvas.drawText(mDate, x,y + mtoVoidRect.height() + 20, mTimePaint);

                int rectHeight = mtoVoidRect.height()+mDateRect.height();
                // The frame extends 4*PADDING (20px) past the date on each side, 60px above the
                // label baseline and 3*PADDING (15px) below the stacked text height.
                RectF rectF = new RectF(x-PADDING*4, y-60, x + mDateRect.width()+PADDING*4, y +rectHeight+PADDING*3);
                canvas.drawRoundRect(rectF, 20, 20, mFramePaint);
            }
        }

        canvas.restore();//恢复画布之前的图像 旋转时保存了原始画布,操作完成后恢复
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // 0 equals PixelFormat.UNKNOWN.
        return 0;
    }


    /**
     * sp转为px
     */
    private static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 13sp at a
        // scaledDensity of 2.75 gives 35.75 + 0.5 = 36.25, so 36px.
        return (int) (spValue * fontScale + 0.5f);
    }
}
