/*
 * ExpandableListView that draws a pinned group header over the top of the list as it scrolls. The
 * list registers itself as its scroll listener; on every scroll and layout it maps the first
 * visible row to a group and child, asks Pinnedable to bind that group's data into the header, and
 * picks a state that hides, shows or pushes up the header. dispatchDraw then paints the header on
 * top of the rows. setHeaderView, setPinnedableView and an adapter extending
 * BaseExpandableListAdapter are needed before the header appears. Any change of scroll state also
 * hides the soft keyboard.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;

    protected BaseExpandableListAdapter mAdapter;
    protected View pinnedView;
    /**
     * Set by configureHeaderView and read by dispatchDraw to decide whether to paint the header.
     */
    protected boolean pinnedViewVisible = false;
    private int pinnedViewWidth;
    private int pinnedViewHeight;

    /**
     * When true, a first visible row that maps to group -1, such as a list header row, hides the
     * pinned header.
     */
    private boolean hasHeaderView = false;

    Pinnedable pinnedable;

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // The list is its own scroll listener; calling setOnScrollListener elsewhere would replace
        // it and stop header updates.
        setOnScrollListener(this);
    }

    public void setHasHeaderView(boolean hasHeaderView) {
        this.hasHeaderView = hasHeaderView;
    }

    public void setPinnedableView(Pinnedable pinnedable) {
        this.pinnedable = pinnedable;
    }

    public void setHeaderView(View view) {
        this.pinnedView = view;
        // The header is never added as a child, so it gets list layout params here and is measured
        // and laid out by hand below.
        pinnedView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedView != null) {
            // Measured with the list's own specs because the framework does not measure a view
            // that is not a child.
            measureChild(pinnedView, widthMeasureSpec, heightMeasureSpec);
            pinnedViewWidth = pinnedView.getMeasuredWidth();
            pinnedViewHeight = pinnedView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pinnedView != null && mAdapter != null) {
            pinnedView.layout(0, 0, pinnedViewWidth, pinnedViewHeight);
        }
        // Running the header logic after layout as well keeps it correct after data or expansion
        // changes that happen without any scroll.
        long flatPosition = getExpandableListPosition(getFirstVisiblePosition());
        int groupPos = ExpandableListView.getPackedPositionGroup(flatPosition);
        int childPos = ExpandableListView.getPackedPositionChild(flatPosition);
        configureHeaderView(groupPos, childPos);
    }


    public void configureHeaderView(int groupPosition, int childPosition) {
        if (pinnedView == null || mAdapter == null || mAdapter.getGroupCount() == 0) {
            return;
        }
        // pinnedable is called without a check, so setPinnedableView has to be done before a
        // header and adapter are in place.
        pinnedable.setHeaderData(groupPosition);
        int state = getHeaderState(groupPosition, childPosition);
        switch (state) {
            case PINNED_HEADER_GONE:
                pinnedViewVisible = false;
                break;
            case PINNED_HEADER_VISIBLE: {
                if (pinnedView.getTop() != 0) {
                    pinnedView.layout(0, 0, pinnedViewWidth, pinnedViewHeight);
                }
                pinnedViewVisible = true;
                break;
            }
            case PINNED_HEADER_PUSHED_UP: {
                // Slides the header up as the next group arrives; e.g. header height 60, first row
                // bottom 40 gives y = -20, so the header spans -20 to 40 and ends where that row
                // ends.
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int headerHeight = pinnedView.getHeight();
                int y;
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                } else {
                    y = 0;
                }
                if (pinnedView.getTop() != y) {
                    pinnedView.layout(0, y, pinnedViewWidth, pinnedViewHeight + y);
                }
                pinnedViewVisible = true;
                break;
            }
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedViewVisible) {
            // Drawn after super.dispatchDraw so the header covers the rows beneath it.
            drawChild(canvas, pinnedView, getDrawingTime());
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long flatPos = getExpandableListPosition(firstVisibleItem);
        int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
        int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
        configureHeaderView(groupPosition, childPosition);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Hides the soft keyboard on every scroll state change, so starting to scroll closes it.
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);// 隐藏软键盘
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter is cast, so anything not extending BaseExpandableListAdapter throws a
        // ClassCastException here.
        mAdapter = (BaseExpandableListAdapter) adapter;
    }

    /**
     * Last child of a group gives pushed-up; any other child or an expanded group row gives
     * visible; a collapsed group row gives gone. e.g. a group with 3 children and first visible
     * child 2 returns pushed-up.
     */
    public int getHeaderState(int groupPosition, int childPosition) {
        if (hasHeaderView && groupPosition == -1) {
            return PINNED_HEADER_GONE;
        }
        final int childCount = mAdapter.getChildrenCount(groupPosition);
        if (childPosition == childCount - 1) {
            return PINNED_HEADER_PUSHED_UP;
        } else if (childPosition != -1 || isGroupExpanded(groupPosition)) {
            return PINNED_HEADER_VISIBLE;
        } else {
            return PINNED_HEADER_GONE;
        }
    }

    public interface Pinnedable {

        void setHeaderData(int groupPosition);

    }

}
