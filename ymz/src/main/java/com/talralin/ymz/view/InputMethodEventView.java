/*
 * Watches the layout's height: it remembers the tallest height seen and compares each new size
 * with it, so a shrink past the threshold counts as the keyboard opening and a return counts as
 * closing.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 能知道软键盘开合的根布局：高度比之前最高时少了超过 100 像素视为键盘弹出（给出少了多少），恢复时视为收起。
 */
public class InputMethodEventView extends RelativeLayout {

    public static final int MIN_KEYBOARD_HEIGHT = 100;

    private InputMethodChangeLinstener mInputMethodChangeLinstener;
    private int maxHeight;
    private boolean isOpen;

    public InputMethodEventView(Context context) {
        super(context);
    }

    public InputMethodEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmInputMethodChangeLinstener(InputMethodChangeLinstener listener) {
        mInputMethodChangeLinstener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // maxHeight only grows, so the first full-height layout becomes the reference for all
        // later sizes.
        maxHeight = Math.max(maxHeight, h);
        // The difference must be strictly more than 100 px: with a max of 1800 and h of 1100, the
        // difference of 700 means open and is passed to onInputMethodOpen.
        boolean open = maxHeight - h > MIN_KEYBOARD_HEIGHT;
        // The listener hears only changes of state, not every resize while the keyboard is open.
        if (open != isOpen) {
            isOpen = open;
            if (mInputMethodChangeLinstener != null) {
                if (open) {
                    mInputMethodChangeLinstener.onInputMethodOpen(maxHeight - h);
                } else {
                    mInputMethodChangeLinstener.onInputMethodClose();
                }
            }
        }
    }

    public interface InputMethodChangeLinstener {
        void onInputMethodOpen(int softinputHeight);

        void onInputMethodClose();
    }
}
