/*
 * Draws a fixed-length PIN entry box and holds the characters typed into it. The view is a row of
 * textCount square cells with a rounded border and dividers. Cells up to the next empty one are
 * outlined in actionColor, and each entered character shows as a dot. Input arrives through
 * appendText, deleteLast and clear, which edit builder and redraw; the listener hears when the box
 * fills or when input arrives after it is full. Divider positions are computed from the width in
 * onSizeChanged and must exist before onDraw uses them.
 */
package com.branerio.sdk.casign.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.branerio.sdk.casign.R;
import com.branerio.sdk.casign.utils.DensityUtils;

import java.util.LinkedList;

public class PinInputView extends View {

    /**
     * Both callbacks get the view's own builder, so edits made there change what the view shows.
     */
    public interface PinInputListener {
        void onExtraInput(StringBuilder builder);
        void onComplete(StringBuilder builder);
    }

    /**
     * Number of cells; also the height divisor in onMeasure and the length at which onComplete
     * fires.
     */
    private int textCount = 6;

    private int dividerCount;
    private float strokeDp = 1;
    /**
     * Used directly in pixels, without dp conversion.
     */
    private float cornerRadius = 8;
    private float strokeWidth = 0;
    /**
     * Holds dp until initPaint converts it to pixels in place, so initPaint must run only once per
     * instance.
     */
    private float dotRadius = 5;
    private float cellWidth;
    private int bgColor = Color.WHITE;
    private int lineColor = Color.GRAY;
    private int actionColor = Color.RED;
    private int textPasswordColor = Color.BLACK;
    /**
     * x coordinates of the textCount-1 inner dividers, one per cell boundary.
     */
    private LinkedList<Float> dividerPositions = new LinkedList<>();
    private PinInputListener listener = null;

    private Paint paint;
    private RectF rect;
    private Path path = new Path();
    public StringBuilder builder = new StringBuilder("");

    public PinInputView(Context context) {
        super(context);
        initPaint();
    }

    public PinInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        applyAttributes(attrs);
    }

    public PinInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        applyAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PinInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        applyAttributes(attrs);
    }

    /**
     * Only the three colors are read from XML; the background, sizes and cell count keep their
     * defaults.
     */
    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PinInputView);
        lineColor = typedArray.getColor(R.styleable.PinInputView_lineColor, Color.GRAY);
        textPasswordColor = typedArray.getColor(R.styleable.PinInputView_textPassworColor, Color.BLACK);
        actionColor = typedArray.getColor(R.styleable.PinInputView_actionColor, Color.RED);

        initPaint();
    }

    private void initPaint() {
        dividerPositions.clear();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setColor(bgColor);

        strokeWidth = DensityUtils.dpToPx(getContext(), strokeDp);
        paint.setStrokeWidth(strokeWidth);

        dotRadius = DensityUtils.dpToPx(getContext(), dotRadius);

        rect = new RectF();
    }

    private void computeDividers() {
        dividerPositions.clear();
        dividerCount = textCount - 1;
        // getWidth()/textCount is integer division, truncated before becoming a float. Example:
        // width 605 and 6 cells give cellWidth 100 and dividers at 100, 200, 300, 400 and 500, so
        // the last cell spans 500 to 605.
        cellWidth = getWidth() / textCount;
        for(int i = 1; i <= dividerCount; i++) {
            dividerPositions.add(i * cellWidth);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeDividers();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is one cell width, which makes each cell square.
        setMeasuredDimension(width, width / textCount);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(bgColor);
        // Uses cellWidth as the height, matching what onMeasure set.
        rect.set(0, 0, getWidth(), cellWidth);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        paint.setColor(lineColor);
        paint.setStyle(Paint.Style.STROKE);
        // Inset by half the stroke so the whole border line falls inside the view.
        rect.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, cellWidth - strokeWidth / 2);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        for (int i = 0; i < dividerCount; i++) {
            canvas.drawLine(dividerPositions.get(i), 0, dividerPositions.get(i), cellWidth, paint);
        }

        if (builder.length() == 0) {
            drawHighlight(canvas, 1);
        } else {
            // The highlight reaches the cell after the last typed character, capped at the last
            // cell. Example: 2 characters of 6 give position 3.
            drawHighlight(canvas, Math.min(builder.length()+1, textCount));
        }

        drawDots(canvas);
    }

    /**
     * position counts cells from 1. The paint style is still STROKE from onDraw, so these are
     * outlines drawn over the gray ones.
     */
    private void drawHighlight(Canvas canvas, int position) {
        paint.setColor(actionColor);
        path.reset();
        path.rewind();
        // A full box outlines every cell and all dividers in actionColor.
        if (position == textCount) {
            rect.set(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, cellWidth - strokeWidth / 2);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            for (int i = 0; i < dividerCount; i++) {
                canvas.drawLine(dividerPositions.get(i), 0, dividerPositions.get(i), cellWidth, paint);
            }
        } else if (position == 1) {
            rect.set(strokeWidth / 2, strokeWidth / 2, dividerPositions.get(0), cellWidth);
            // Radii are given corner by corner starting at top-left, so only the two left corners
            // are rounded.
            path.addRoundRect(rect , new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius,cornerRadius}, Path.Direction.CCW);
            canvas.drawPath(path, paint);
        } else  {
            // Covers cells 1 to position. Example: cellWidth 100 and position 3 give a rect ending
            // at dividerPositions.get(2), x=300, and the dividers at 100 and 200 are redrawn in
            // actionColor.
            rect.set(strokeWidth / 2, strokeWidth / 2, dividerPositions.get(position-1), cellWidth);
            path.addRoundRect(rect , new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius,cornerRadius}, Path.Direction.CCW);
            canvas.drawPath(path, paint);

            position--;
            for (int i = 0; i < position; i++) {
                canvas.drawLine(dividerPositions.get(i), 0, dividerPositions.get(i), cellWidth, paint);
            }
        }
    }

    private void drawDots(Canvas canvas) {
        paint.setColor(textPasswordColor);
        paint.setStyle(Paint.Style.FILL);
        int count = builder.length();

        float p;
        // Each dot sits at the middle of its cell: the first between 0 and the first divider, the
        // last between the last divider and the full width, the others between neighboring
        // dividers. Example: dividers every 100 px give centers 50, 150, 250.
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                p = dividerPositions.get(0) / 2;
            } else if (i == textCount - 1) {
                p = (dividerPositions.get(dividerPositions.size() - 1) + getWidth()) / 2;
            } else {
                p = (dividerPositions.get(i - 1) + dividerPositions.get(i)) / 2;
            }

            canvas.drawCircle(p, cellWidth / 2, dotRadius, paint);
        }
    }

    public void appendText(String s) {
        // When already full nothing is appended; the listener's onExtraInput is called instead.
        if (builder.length() == textCount) {
            if (listener != null) {
                listener.onExtraInput(builder);
            }
        } else {
            builder.append(s);
            invalidate();
            // onComplete fires on the append that brings the length to exactly textCount.
            if (builder.length() == textCount) {
                if (listener != null) {
                    listener.onComplete(builder);
                }
            }
        }
    }

    public void deleteLast() {
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }

        invalidate();
    }

    public void clear() {
        builder.setLength(0);
        invalidate();
    }

    public int getTextCount() {
        return textCount;
    }

    /**
     * Recomputes dividers from the current width and truncates input longer than the new count.
     */
    public void setTextCount(int textCount) {
        this.textCount = textCount;
        computeDividers();
        if (textCount < builder.length()) {
            builder.setLength(textCount);
        }
    }

    public StringBuilder getBuilder() {
        return builder;
    }

    /**
     * Takes effect on the next redraw; no invalidate is issued here.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public PinInputListener getListener() {
        return listener;
    }

    public void setListener(PinInputListener listener) {
        this.listener = listener;
    }
}
