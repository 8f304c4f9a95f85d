/*
 * Lays out every adapter item side by side and scrolls them by offsetting their left edges. A
 * GestureDetector turns drags into changes of mScrollX, each change requests a layout, and
 * onLayout rebuilds all children at the new offset and recomputes the scroll limit. Adapter
 * changes arrive through a DataSetObserver that also requests a layout.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向排列的列表：adapter 的各项从左到右排开（高度为控件高度），手指左右拖动滚动，点一项触发
 * OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Pixels scrolled from the start, kept between 0 and mMaxScrollX.
     */
    private int mScrollX;
    /**
     * Set only in onLayout, so a drag before the first layout cannot scroll.
     */
    private int mMaxScrollX;
    private final GestureDetector mGesture;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Invalidated data starts back at the left edge, while a plain change keeps the scroll
            // position.
            mScrollX = 0;
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the move and up events that follow.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which scrolls further into the
                // list.
                mScrollX = Math.max(0, Math.min(mMaxScrollX, mScrollX + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Child i is adapter position i because onLayout adds the children in adapter
                    // order.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mScrollX = 0;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Every pass discards all children and asks the adapter for fresh views with no recycled
        // view, for all items, not only the visible ones.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        int height = b - t;
        int left = -mScrollX;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, params, true);
            // The width may be up to the list's own width; the height is forced to the list's
            // height.
            child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(left, 0, left + child.getMeasuredWidth(), height);
            left += child.getMeasuredWidth();
        }
        // left has reached the total width minus mScrollX; with five 100 px items in a 300 px
        // view, left + mScrollX is 500 and the limit is 200.
        mMaxScrollX = Math.max(0, left + mScrollX - (r - l));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGesture.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
