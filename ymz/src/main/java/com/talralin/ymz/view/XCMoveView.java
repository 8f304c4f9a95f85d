/*
 * A FrameLayout that takes every touch itself. Once a drag passes the touch slop it moves with the
 * finger in raw screen coordinates, clamped to its parent, and on release it reports a click only
 * if it never moved.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可以用手指拖动的视图：按下后移动超过触摸阈值时跟着手指移动（不出父视图），
 * 没有拖动就抬起时算一次点击，交给 OnClickListenerPlus。
 */
public class XCMoveView extends FrameLayout {

    public interface OnClickListenerPlus {
        void onClickListenerPlus(View v);
    }

    private OnClickListenerPlus onClickListenerPlus;
    private final int touchSlop;
    private float downRawX, downRawY, downX, downY;
    /**
     * Set once the slop is crossed and kept until the next down, so later small wobbles do not
     * turn the drag back into a click.
     */
    private boolean moved;

    public XCMoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnClickListenerPlus(OnClickListenerPlus onClickListenerPlus) {
        this.onClickListenerPlus = onClickListenerPlus;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never receive touches; all of them come to onTouchEvent here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves, which would shift
                // coordinates taken relative to it.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Until the finger leaves a square of touchSlop around the down point, the view
                // stays put.
                if (!moved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                moved = true;
                View parent = (View) getParent();
                // A parent 1080 px wide with a 200 px view gives a maxX of 880; if the view is
                // wider than its parent, the limit is negative and Math.max below pins it to 0.
                float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - getWidth();
                float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - getHeight();
                setX(Math.max(0, Math.min(maxX, downX + dx)));
                setY(Math.max(0, Math.min(maxY, downY + dy)));
                return true;
            case MotionEvent.ACTION_UP:
                // A release after a drag consumes the event without a click.
                if (!moved && onClickListenerPlus != null) {
                    onClickListenerPlus.onClickListenerPlus(this);
                }
                return true;
            default:
                // Cancel and any other actions go to FrameLayout.
                return super.onTouchEvent(event);
        }
    }
}
