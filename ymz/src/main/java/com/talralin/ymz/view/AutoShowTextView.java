/*
 * Draws a single row of rounded "chip" labels, one per string, and truncates the row with a
 * three-dot marker when the strings do not fit the view's width. setNames stores the strings and
 * styling and then invalidates. onSizeChanged records the width that all fitting uses. Each onDraw
 * rebuilds the visible list in temps and then makes two more passes over it: backgrounds first,
 * then text and dots. The row can be anchored to the left edge or to the right edge.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.talralin.ymz.R;

import java.util.ArrayList;

//根据字符串数组字符串的长度自动显示
public class AutoShowTextView extends View {

    /**
     * When true, chips are laid out from the right edge leftwards, starting from the last visible
     * string.
     */
    private boolean isRight = false;
    /**
     * Horizontal padding on each side of the text inside a chip, so a chip is text width plus
     * twice this value.
     */
    private float mPaddSize = 13;
    /**
     * Gap between neighbouring chips; the first chip has none before it.
     */
    private float mSpace = 10;
    private float mTextSize = 40;
    /**
     * A color resource id, not a color value; it is resolved through getResources().getColor when
     * drawing text and dots.
     */
    private int mColor = R.color.c_7b7b7b;
    //字符串数组
    private String[] mStrings = new String[]{};

    // 绘图属性
    private Paint mPaint;
    // 字体的边界
    private Rect mBounds;

    /**
     * The strings that fit on the current row, rebuilt on every draw and possibly ending with the
     * "···" marker.
     */
    private ArrayList<String> temps = new ArrayList<>();
    /**
     * Available row width, taken from the measured width in onSizeChanged; it stays 0 until the
     * view is sized.
     */
    private float mWidth;
    private boolean isEllipsis;
    private boolean isFirstEllipsis;
    /**
     * Running width of the chips accepted into temps so far, including padding and gaps.
     */
    private int mLineWidth;

    public AutoShowTextView(Context context) {
        this(context, null);
    }

    public AutoShowTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoShowTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化绘制
        init();
    }

    /**
     * Sets the content and styling in one call. The paint's text size is updated here so that
     * onDraw measures with the new size.
     */
    public void setNames(String[] names, float textSize, float space, float paddingSize, boolean isRight, int color) {
        this.mSpace = space;
        this.mPaddSize = paddingSize;
        this.mStrings = names;
        this.mTextSize = textSize;
        mPaint.setTextSize(mTextSize);
        this.isRight = isRight;
        mLineWidth = 0;
        this.mColor = color;
        this.isEllipsis = false;
        mBounds = new Rect();
        invalidate();
    }

    private void init() {
        // 创建画笔
        mPaint = new Paint();
        // 设置画笔抗锯齿效果
        mPaint.setAntiAlias(true);

        // 设置画笔的风格
        // Typeface.DEFAULT        默认字体
        // Typeface.MONOSPACE      等宽字体
        // Typeface.SANS_SERIF     无衬线字体
        // Typeface.SERIF          衬线字体
        mPaint.setTypeface(Typeface.DEFAULT);

        // 设置字体的大小 单位：px
        mPaint.setTextSize(mTextSize);

        // 获取字体宽高、高度
        mBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fitting state is reset so every draw recomputes the row from mStrings and the
        // current width.
        temps.clear();
        mLineWidth = 0;
        isEllipsis = false;
        isFirstEllipsis = false;
        for (int i = 0; i < mStrings.length; i++) {
            // Once the row has been cut off, the remaining strings are skipped.
            if (isEllipsis == false) {
                String curString = mStrings[i];
                float curLength = mPaint.measureText(curString);
                mPaint.getTextBounds(curString, 0, curString.length(), mBounds);
                float curhight = mBounds.height();
                if (i == 0) {
                    // The first string is always kept. If it alone is wider than the row, both
                    // ellipsis flags are set, and later passes draw it as dots instead of text.
                    if ((mLineWidth + curLength + mPaddSize * 2) > mWidth) {
                        isEllipsis = true;
                        isFirstEllipsis = true;
                        temps.add(curString);
                    } else {
                        temps.add(curString);
                        mLineWidth += (curLength + mPaddSize * 2);
                    }
                } else {
                    // Example with mWidth 300, padding 13 and gap 10, for strings 100, 80 and 90
                    // wide. After the first two strings mLineWidth is 126 + 116 = 242. The third
                    // needs 242 + 116 = 358 > 300, so the row is cut here.
                    if ((mLineWidth + curLength + mPaddSize * 2 + mSpace) > mWidth) {
                        // 移除末尾的字符串，直到能放下省略号
                        while (!temps.isEmpty() && ((mLineWidth + 25 + mSpace) > mWidth)) {
                            float charlength = mPaint.measureText(temps.get(temps.size() - 1));

                            // Removing the only chip means the row starts with the dots, so
                            // isFirstEllipsis is set and the first-chip drawing rules are
                            // bypassed.
                            if (temps.size() == 1) {
                                mLineWidth -= (charlength + mPaddSize * 2);
                                isFirstEllipsis = true;
                                temps.remove(temps.size() - 1);
                            } else {
                                mLineWidth -= (charlength + mSpace + mPaddSize * 2);
                                temps.remove(temps.size() - 1);
                            }
                        }
                        // The marker is measured as a string in the later passes, but it is drawn
                        // as dots, never as text.
                        temps.add("···");
                        isEllipsis = true;
                    } else {
                        temps.add(curString);
                        mLineWidth += (mSpace + curLength + mPaddSize * 2);
                    }
                }
            }
        }

        // canvas.drawRect方法是以选定的起始点进行绘图的，所以偏移要累积
        int rectLength = 0;
        // Right alignment walks temps backwards from the right edge, subtracting each chip's
        // width.
        if (isRight == true) {
            rectLength = (int) mWidth;
            for (int rightA = (temps.size() - 1); rightA >= 0; rightA--) {
                String curString = temps.get(rightA);
                float curLength = mPaint.measureText(curString);
                mPaint.getTextBounds(curString, 0, curString.length(), mBounds);
                float curhight = mBounds.height();
                if (rightA == (temps.size() - 1)) {
                    // The trailing ellipsis gets no background; only its reserved 25 pixels are
                    // skipped.
                    if (isEllipsis == true) {
                        rectLength -= 25;
                    } else {
                        RectF recF = new RectF((rectLength - (curLength + mPaddSize * 2)), 0, rectLength, getMeasuredHeight());
                        mPaint.setColor(getResources().getColor(R.color.c_f6f6f6));
                        // Backgrounds span the full view height with corner radius 20 and use a
                        // fixed light color, independent of mColor.
                        canvas.drawRoundRect(recF, 20, 20, mPaint);
                        rectLength = (int) (rectLength - (curLength + mPaddSize * 2));
                    }
                } else {
                    RectF recF = new RectF((rectLength - (curLength + mPaddSize * 2 + mSpace)), 0, (rectLength - mSpace), getMeasuredHeight());
                    mPaint.setColor(getResources().getColor(R.color.c_f6f6f6));
                    canvas.drawRoundRect(recF, 20, 20, mPaint);
                    rectLength = (int) (rectLength - (mSpace + curLength + mPaddSize * 2));
                }
            }
        } else {
            for (int i = 0; i < temps.size(); i++) {
                String curString = temps.get(i);
                float curLength = mPaint.measureText(curString);
                mPaint.getTextBounds(curString, 0, curString.length(), mBounds);
                float curhight = mBounds.height();
                // Left alignment places the first chip at x 0 with no leading gap. Every later
                // chip is shifted by mSpace. The trailing ellipsis is skipped here, so it gets no
                // background.
                if (i == 0 && isFirstEllipsis == false) {
                    RectF recF = new RectF(rectLength, 0, (rectLength + curLength + mPaddSize * 2), getMeasuredHeight());
                    mPaint.setColor(getResources().getColor(R.color.c_f6f6f6));
                    canvas.drawRoundRect(recF, 20, 20, mPaint);
                    rectLength += (curLength + mPaddSize * 2);
                } else if (isEllipsis == false || i != (temps.size() - 1)) {
                    RectF recF = new RectF(rectLength + mSpace , 0, (rectLength + curLength + mPaddSize * 2 + mSpace), getMeasuredHeight());
                    mPaint.setColor(getResources().getColor(R.color.c_f6f6f6));
                    canvas.drawRoundRect(recF, 20, 20, mPaint);
                    rectLength += (mSpace + curLength + mPaddSize * 2);
                }
            }
        }

        // Second pass repeats the same geometry as the background pass to put text or dots inside
        // each chip.
        int pointLength = 0;
        if (isRight == true) {
            pointLength = (int) mWidth;
            for (int rightA = (temps.size() - 1); rightA >= 0; rightA--) {
                String curString = temps.get(rightA);
                float curLength = mPaint.measureText(curString);
                mPaint.getTextBounds(curString, 0, curString.length(), mBounds);
                float curhight = mBounds.height();
                if (rightA == (temps.size() - 1)) {
                    if (isEllipsis == true) {
                        // The three dots sit at 22.5, 12.5 and 2.5 pixels from the right edge,
                        // inside the reserved 25 pixels.
                        float x = (float) (pointLength - 22.5);
                        float y = getMeasuredHeight() * 0.5F;
                        mPaint.setColor(getResources().getColor(mColor));
                        mPaint.setStrokeWidth(5);
                        canvas.drawPoint(x, y, mPaint);
                        canvas.drawPoint((x + 10), y, mPaint);
                        canvas.drawPoint((x + 20), y, mPaint);
                        pointLength -= 25;
                    } else {
                        float x = pointLength - (mPaddSize + curLength);
                        // The baseline is set half the text's bounds height below the vertical
                        // middle, which roughly centers the glyphs in the chip.
                        float y = getMeasuredHeight() * 0.5F + curhight * 0.5F;
                        mPaint.setColor(getResources().getColor(mColor));
                        canvas.drawText(curString, x, y, mPaint);
                        pointLength = (int) (pointLength - (curLength + mPaddSize * 2));
                    }
                } else {
                    // Text is inset from the chip's right side by the padding, and the gap
                    // separates it from the chip to its right.
                    float x = pointLength - (mSpace + mPaddSize + curLength);
                    float y = getMeasuredHeight() * 0.5F + curhight * 0.5F;
                    mPaint.setColor(getResources().getColor(mColor));
                    canvas.drawText(curString, x, y, mPaint);
                    pointLength = (int) (pointLength - (curLength + mPaddSize * 2 + mSpace));
                }
            }
        } else {
            for (int i = 0; i < temps.size(); i++) {
                String curString = temps.get(i);
                float curLength = mPaint.measureText(curString);
                mPaint.getTextBounds(curString, 0, curString.length(), mBounds);
                float curhight = mBounds.height();
                if (i == 0 && isFirstEllipsis == false) {
                    // The first chip's text starts after one padding. pointLength then advances by
                    // the full chip width so later chips line up with the backgrounds.
                    float x = mPaddSize;
                    float y = getMeasuredHeight() * 0.5F + curhight * 0.5F;
                    mPaint.setColor(getResources().getColor(mColor));
                    canvas.drawText(curString, x, y, mPaint);
                    pointLength = (int) (pointLength + (curLength + mPaddSize * 2));
                } else {
                    // The ellipsis is drawn as three 5-pixel points spaced 10 apart, one gap after
                    // the previous chip.
                    if (isEllipsis == true && i == (temps.size() - 1)) {
                        float x = pointLength + mSpace;
                        float y = getMeasuredHeight() * 0.5F;
                        mPaint.setColor(getResources().getColor(mColor));
                        mPaint.setStrokeWidth(5);
                        canvas.drawPoint(x, y, mPaint);
                        canvas.drawPoint((x + 10), y, mPaint);
                        canvas.drawPoint((x + 20), y, mPaint);
                    } else {
                        // Each later text starts after one gap plus one padding, matching the
                        // rectangle drawn in the background pass.
                        float x = pointLength + mSpace + mPaddSize;
                        float y = getMeasuredHeight() * 0.5F + curhight * 0.5F;
                        mPaint.setColor(getResources().getColor(mColor));
                        canvas.drawText(curString, x, y, mPaint);
                        pointLength = (int) (pointLength + (curLength + mPaddSize * 2 + mSpace));
                    }
                }
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured width is stored so the next onDraw fits the strings against the new size.
        mWidth = getMeasuredWidth();
    }
}
