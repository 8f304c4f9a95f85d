/*
 * Drives a list row that reveals an action area when swiped left. onTouch reads the row's holder
 * from the touched view's tag and, on release, scrolls that row's HorizontalScrollView either to
 * the action view's width or back to zero. A static field remembers the last opened scroll view
 * across every instance of this class, so touching or opening a different row first closes it.
 * Each open and close is reported through the optional SwipeOnTouchInterface, and
 * setCurrentActiveHSV opens a row from code by the same steps.
 */
package com.talralin.ymz.view.SwipeLayout;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class HomeSwipeOnTouchListener implements View.OnTouchListener {

    /**
     * Per-listener gesture state: isDown tells whether downX already holds the start X of the
     * current gesture.
     */
    private boolean isDown = false;
    float downX = 0;
    /**
     * Static, so every instance of this class shares one record of the open row; it is cleared
     * whenever another row takes over.
     */
    private static HorizontalScrollView _currentActiveHSV = null;
    public SwipeOnTouchInterface swipeOnTouchInterface;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SwipeRecyclerViewAdapter.ViewHolder vh = (SwipeRecyclerViewAdapter.ViewHolder) v.getTag();
        // A touch on any other row closes the recorded row and clears the record before this event
        // is handled.
        if (_currentActiveHSV != null) {
            if (_currentActiveHSV != vh.hSView) {
                _currentActiveHSV.smoothScrollTo(0, 0);
                _currentActiveHSV = null;
                HideSwipeActionView();
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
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

                // A release to the right of the start closes the row; any other release opens it,
                // including one with no movement. Example: start 300 and release 120 give 180, so
                // the view scrolls to the action view's width. Returning true keeps the view's own
                // touch handling from seeing the release.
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

            // ACTION_DOWN keeps the open row; other actions scroll it shut and forget it. Both
            // return false.
            case MotionEvent.ACTION_DOWN:
                // isDown is cleared here, so the first ACTION_MOVE replaces this X with its own.
                isDown = false;
                downX = event.getX();
                return false;
            default:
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
        // Child 1 of the container is the action view, so its width is exactly the scroll needed
        // to bring it fully into view.
        int aboveButtonViewWidth = vh.viewContainer.getChildAt(1).getWidth();
        vh.hSView.smoothScrollTo(aboveButtonViewWidth, 0);
        _currentActiveHSV = vh.hSView;
        ShowSwipeActionView();
    }

    public void setSwipeOnTouchInterface(SwipeOnTouchInterface swipeOnTouchInterface) {
        this.swipeOnTouchInterface = swipeOnTouchInterface;
    }

    public void ShowSwipeActionView() {
        if (swipeOnTouchInterface != null) {
            swipeOnTouchInterface.onSwipeActionShow();
        }
    }

    public void HideSwipeActionView() {
        if (swipeOnTouchInterface != null) {
            swipeOnTouchInterface.onSwipeActionHide();
        }
    }

    public interface SwipeOnTouchInterface {
        public void onSwipeActionShow();

        public void onSwipeActionHide();
    }

}
