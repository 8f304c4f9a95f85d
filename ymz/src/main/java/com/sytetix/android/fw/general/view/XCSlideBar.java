/*
 * Vertical letter index bar that gives each letter an equal slice of the view height. onDraw
 * paints the letters and highlights the touched one, and dispatchTouchEvent maps the finger's y to
 * a slice. The field choose is shared by both methods and holds the highlighted index. The
 * listener and the optional TextView are told only when that index changes. Lifting or cancelling
 * the touch resets choose to -1 and hides the TextView.
 */
package com.sytetix.android.fw.general.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 竖排的字母索引条（A-Z 和 #）。手指按住或划过时回调 OnTouchingLetterChangedListener(字母)，
 * 并在 setTextView 给的 TextView 上显示该字母，松开后隐藏它。
 */
public class XCSlideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /** 显示的字母，默认 LETTERS */
    protected String[] letters = LETTERS;
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the highlighted letter, or -1 when no finger is down. Comparing against it stops
     * repeat callbacks while the finger stays in one slice.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XCSlideBar(Context context) {
        super(context);
    }

    public XCSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCSlideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Height of one letter slice. For example, 27 letters on a 540 px bar gives 20 px each.
        float single = height / (float) letters.length;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#2c89f5") : Color.parseColor("#666666"));
            float x = width / 2f - paint.measureText(letters[i]) / 2f;
            // The baseline sits at the bottom of slice i, so letter 0 is drawn at y = single.
            canvas.drawText(letters[i], x, single * i + single, paint);
        }
    }

    /** 第 y 像素处的字母下标 */
    public int letterIndexAt(float y) {
        int h = getHeight();
        // Returns -1 before layout or when the array is empty, and the touch handler then ignores
        // the event.
        if (h <= 0 || letters.length == 0) {
            return -1;
        }
        // Scales y / h to the letter count. For example, y = 250 on a 540 px bar with 27 letters
        // gives 12 ("M"). The clamp below maps touches above or below the bar to the first or last
        // letter.
        int index = (int) (y / h * letters.length);
        return Math.max(0, Math.min(letters.length - 1, index));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
            invalidate();
            // Every event returns true, including the initial down, so the bar keeps receiving the
            // whole gesture.
            return true;
        }
        int index = letterIndexAt(event.getY());
        if (index >= 0 && index != choose) {
            choose = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(letters[index]);
            }
            if (textView != null) {
                textView.setText(letters[index]);
                textView.setVisibility(View.VISIBLE);
            }
            invalidate();
        }
        return true;
    }
}
