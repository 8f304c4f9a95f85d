/*
 * Handles the swipe gesture for rows built by PullSwipeLayoutAdapter. onTouch takes the row's
 * SwipeViewHolder from the touched view's tag, records the start X on ACTION_DOWN, and on
 * ACTION_UP scrolls the row open to the action view's width or shut to zero. A static field shared
 * by all instances tracks the last opened row, so touching or opening another row closes it first.
 * Open and close events go to an optional SwipeOnTouchInterface, and subclasses can call
 * setCurrentActiveHSV to open a row without a gesture.
 */
package com.talralin.ymz.view.SwipeLayout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 列表项左滑显示操作区的OnTouchListener
 */
public class SwipeOnTouchListener implements View.OnTouchListener {

    private boolean isDown = false;
    float downX = 0;
    /**
     * Shared by every listener, since the adapter creates one per row; it holds the scroll view of
     * the row that is currently open.
     */
    private static HorizontalScrollView _currentActiveHSV = null;
    public SwipeOnTouchInterface swipeOnTouchInterface;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The adapter stores the holder as the row's tag before attaching this listener, so the
        // cast finds it.
        SwipeViewHolder vh = (SwipeViewHolder) v.getTag();
        if (_currentActiveHSV != null) {
            if (_currentActiveHSV != vh.hSView) {
                _currentActiveHSV.smoothScrollTo(0, 0);
                _currentActiveHSV = null;
                HideSwipeActionView();
            }
        }
        switch (event.getAction()) {
            // The start X is kept for the release comparison. Returning false lets the view's own
            // touch handling also see the press.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                isDown = true;
                return false;
            case MotionEvent.ACTION_MOVE:
                // If no ACTION_DOWN was seen, the start X is taken from the first ACTION_MOVE.
                if (!isDown) {
                    downX = event.getX();
                    isDown = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                isDown = false;
                int scrollX = vh.hSView.getScrollX();
                float upX = event.getX();
                int aboveButtonViewWidth = 0;
                aboveButtonViewWidth = vh.viewContainer.getChildAt(1).getWidth();

                // Example: a press at 300 and a release at 120 give 180, which is not negative, so
                // the row opens. A press at 100 and a release at 250 give -150, so it closes. A
                // release at the start X opens it. Returning true consumes the release.
                if (downX - upX < 0) {
                    vh.hSView.smoothScrollTo(0, 0);
                    HideSwipeActionView();
                    return true;
                } else if (downX - upX >= 0) {
                    vh.hSView.smoothScrollTo(aboveButtonViewWidth, 0);
                    _currentActiveHSV = vh.hSView;
                    ShowSwipeActionView();
                    return true;
                }
                break;

            default:
                // Other actions, such as ACTION_CANCEL, close this row only if it is the recorded
                // one, and always clear the record.
                isDown = false;
                if (_currentActiveHSV == vh.hSView) {
                    vh.hSView.smoothScrollTo(0, 0);
                    HideSwipeActionView();
                }
                _currentActiveHSV = null;
                return false;
        }
        return false;
    }

    public void setCurrentActiveHSV(SwipeViewHolder vh) {
        if (_currentActiveHSV != null) {
            if (_currentActiveHSV != vh.hSView) {
                _currentActiveHSV.smoothScrollTo(0, 0);
                _currentActiveHSV = null;
                HideSwipeActionView();
            }
        }
        // The action view's current laid-out width sets the open scroll position; if it has not
        // been laid out yet, the width is zero.
        int aboveButtonViewWidth = vh.viewContainer.getChildAt(1).getWidth();
        vh.hSView.smoothScrollTo(aboveButtonViewWidth, 0);
        _currentActiveHSV = vh.hSView;
        ShowSwipeActionView();
    }

    public void setSwipeOnTouchInterface(SwipeOnTouchInterface swipeOnTouchInterface) {
        this.swipeOnTouchInterface = swipeOnTouchInterface;
    }

    public void ShowSwipeActionView() {
        if(swipeOnTouchInterface != null) {
            swipeOnTouchInterface.onSwipeActionShow();
        }
    }

    public void HideSwipeActionView() {
        if(swipeOnTouchInterface != null) {
            swipeOnTouchInterface.onSwipeActionHide();
        }
    }

    public interface SwipeOnTouchInterface {
        public void onSwipeActionShow();
        public void onSwipeActionHide();
    }

}
