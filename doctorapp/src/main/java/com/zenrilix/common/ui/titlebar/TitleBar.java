/*
 * A top bar built from the common_title_bar layout, whose left, title and right views it exposes.
 * The title and right text may come from XML attributes. The left view's default click calls the
 * activity's onBackPressed, and screens replace that listener or change the views through the
 * getters.
 */
package com.zenrilix.common.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrilix.common.R;

/**
 * The bar at the top of a screen: a back button on the left (it finishes the activity unless the
 * screen sets its own listener), the title in the middle and an optional text action on the right.
 */
public class TitleBar extends RelativeLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view with attach set to true, so the bar's children are its own
        // before findViewById looks them up.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        leftView = findViewById(R.id.title_bar_left);
        titleView = findViewById(R.id.title_bar_title);
        rightView = findViewById(R.id.title_bar_right);
        // A bar created from code without attributes starts with no title and no right text.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
            titleView.setText(a.getString(R.styleable.TitleBar_title));
            String right = a.getString(R.styleable.TitleBar_rightTitle);
            setRightTitle(right);
            a.recycle();
        }
        // Nothing happens when the context is not an Activity. A listener set later through
        // getLeftView replaces this one.
        leftView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public ImageView getLeftView() {
        return leftView;
    }

    public TextView getRightView() {
        return rightView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Shows text as the right action (an empty one shows nothing). Whether the action is shown at
     * all stays with the screen (getRightView().setVisibility).
     */
    public void setRightTitle(CharSequence text) {
        rightView.setText(text);
    }

    public void setLeftIcon(int resId) {
        leftView.setImageResource(resId);
    }
}
