/*
 * Draws the letters in equal cells and maps touch heights back to the same cells, so onDraw and
 * onTouchEvent must compute one cell size. Both divide the padded height by the larger of the
 * letter count and the 27 entries of ALL. The setters return this for chaining. The hint view and
 * layout manager are optional: without them a touch does only part of its work.
 */
package com.zenrilix.doctorapp.ui.main.patientList.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenrilix.doctorapp.common.base.PatientListBean;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The side index of the patient list. setmSourceDatas gives every patient the initial of its name
 * (the pinyin initial of a Chinese name, "#" for anything that is no letter) as its tag; the bar
 * shows A-Z and #, or with setNeedRealIndex(true) only the initials that the list holds, in list
 * order. Touching a letter shows it in the hint view and scrolls the list to its first patient.
 */
public class IndexBar extends View {
    /**
     * Holds 27 entries, the letters A to Z then #. It is copied into a new list before it becomes
     * indexes, so the shared list itself is never replaced or handed out.
     */
    private static final List<String> ALL = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as the full alphabet, so the bar can draw before any data arrives.
     */
    private List<String> indexes = new ArrayList<>(ALL);
    private boolean needRealIndex;
    private TextView mPressedShowTextView;
    private List<PatientListBean.DataBean.PatientsBean> mSourceDatas;
    private LinearLayoutManager mLayoutManager;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // Sets an 11sp text size in pixels. scaledDensity follows the user's font scale, so a
        // value of 2.0 gives 22 px.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The initial under which a name is indexed. */
    public static String tagOf(String name) {
        // Null, empty or whitespace-only names go under #.
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        char c = name.trim().charAt(0);
        // pinyin4j returns null for characters that are not Chinese, so c keeps its own value
        // then. A Chinese character with several readings takes the first reading's letter.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            c = pinyin[0].charAt(0);
        }
        // Upper-casing puts lower-case Latin initials under the capitals. Digits and other symbols
        // fall outside A-Z and give #, so "bob" gives B and "3b" gives #.
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /**
     * Read only inside setmSourceDatas, so it must be set before the data, or the letters stay as
     * they were.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    /** Shows or hides the bar. */
    public IndexBar setShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public IndexBar setmSourceDatas(List<PatientListBean.DataBean.PatientsBean> datas) {
        mSourceDatas = datas;
        List<String> real = new ArrayList<>();
        if (datas != null) {
            for (PatientListBean.DataBean.PatientsBean bean : datas) {
                // The tag is written into each patient object, changing the list in place. select
                // later matches against that tag.
                bean.setTag(tagOf(bean.getPatientName()));
                // Keeps only the first occurrence of each letter, so real follows list order: Lee,
                // Wong, Lam gives L, W.
                if (!real.contains(bean.getTag())) {
                    real.add(bean.getTag());
                }
            }
        }
        // With needRealIndex false, all 27 letters show even when no patient has them. With it
        // true, a null or empty list empties the bar, which then draws nothing and passes touches
        // on.
        indexes = needRealIndex ? real : new ArrayList<>(ALL);
        invalidate();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) {
            return;
        }
        // Tags only ever take values from ALL, so the divisor is always 27. With 540 px of padded
        // height each cell is 20 px, and a short real index stays packed at the top.
        float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(indexes.size(), ALL.size());
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < indexes.size(); i++) {
            // Centers the text in cell i. ascent is negative, so subtracting half of ascent plus
            // descent moves the baseline from the cell's middle down to where the glyphs look
            // centered.
            float y = getPaddingTop() + cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(indexes.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float cell = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / Math.max(indexes.size(), ALL.size());
                // Uses the same cell size as onDraw. With no padding and 20 px cells, y 50 gives
                // index 2; touches above the top or below the last letter select nothing.
                int i = (int) ((event.getY() - getPaddingTop()) / cell);
                if (i >= 0 && i < indexes.size()) {
                    select(indexes.get(i));
                }
                // Returning true on DOWN keeps the rest of the gesture coming to this view.
                return true;
            // UP, CANCEL and any other action hide the hint and consume the event.
            default:
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
    }

    /** Shows the letter and scrolls the list to the first patient under it. */
    void select(String letter) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(letter);
        }
        // The hint still shows without a list or layout manager; only the scroll is skipped.
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        for (int i = 0; i < mSourceDatas.size(); i++) {
            if (letter.equals(mSourceDatas.get(i).getTag())) {
                // Offset 0 puts the first patient under the letter at the top. A letter with no
                // patients, possible in full-alphabet mode, leaves the list where it is.
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
