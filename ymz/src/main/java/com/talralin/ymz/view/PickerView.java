/*
 * A vertical wheel that draws up to five items around mCurrentSelected, offset by mMoveLen while
 * the finger drags. Move events add the drag to mMoveLen and shift the selection by whole rows
 * once it passes half a row; release clears the offset and reports the selected text.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：选中项在中间（大字），上下各显示两项（小字、浅色）；上下拖动换选中项，松手时把选中的文字交给
 * onSelectListener
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private static final int SHOWN_EACH_SIDE = 2;

    /**
     * Holds the caller's list itself, not a copy.
     */
    private List<String> mDataList = new ArrayList<String>();
    private int mCurrentSelected;
    /**
     * Pixel offset of the drawn wheel from its resting place; a positive value means it is drawn
     * lower.
     */
    private float mMoveLen;
    private float mLastDownY;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        mDataList = datas == null ? new ArrayList<String>() : datas;
        // The middle item starts selected: 5 items select index 2, 4 items also index 2, and an
        // empty list gives 0.
        mCurrentSelected = mDataList.size() / 2;
        invalidate();
    }

    public void setSelected(int selected) {
        // Out-of-range positions are ignored without notice.
        if (selected >= 0 && selected < mDataList.size()) {
            mCurrentSelected = selected;
            invalidate();
        }
    }

    private float itemHeight() {
        // Five rows share the height, so 250 px gives 50 px rows.
        return getHeight() / (SHOWN_EACH_SIDE * 2f + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDataList.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float center = getHeight() / 2f + mMoveLen;
        for (int i = -SHOWN_EACH_SIDE; i <= SHOWN_EACH_SIDE; i++) {
            int index = mCurrentSelected + i;
            // Near either end fewer than two neighbours exist, and those slots stay empty.
            if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            boolean selected = i == 0;
            mPaint.setTextSize((selected ? 20 : 15) * density);
            mPaint.setColor(selected ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xAA, 0xAA, 0xAA));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's visual middle on the row's
            // centre line.
            float y = center + i * itemHeight() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mDataList.get(index), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds only the movement since the last event, because mLastDownY is updated each
                // time.
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float h = itemHeight();
                // Dragging down past half a row picks the previous item: with 50 px rows, 30 px
                // down gives index minus 1 and mMoveLen of -20, so the new item appears 20 px
                // above centre and keeps following the finger.
                while (mMoveLen > h / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= h;
                }
                // At the first or last item the loops stop, and mMoveLen keeps growing until
                // release.
                while (mMoveLen < -h / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += h;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the offset snaps the selection back to the centre.
                mMoveLen = 0;
                invalidate();
                // The listener also fires for a tap with no drag, reporting the unchanged item.
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                break;
            default:
                break;
        }
        // Returning true keeps the whole gesture coming to this view.
        return true;
    }
}
