/*
 * An ImageView overlay for a guide background. Its RelativeLayout params are either built from a
 * size, margins and a centering mode, or passed in ready-made. It also holds a flag that makes a
 * tap skip the whole guide instead of advancing one step.
 */
package com.talralin.ymz.view.guideView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class YY_guideSubView extends ImageView {

    /**
     * Centering modes for the seven-argument constructor. Each mode drops the margin on the axis
     * it centers.
     */
    public static final int CENTERTYPE_NONE = 0; // Left and Top
    public static final int CENTERTYPE_HORIZONTAL = 1; // 水平方向居中
    public static final int CENTERTYPE_VERTICAL = 2; // 垂直方向居中
    public static final int CENTERTYPE_ALL_CENTER = 3; // 水平&&垂直方向居中

    /**
     * Read by YY_GuideLayout through ismIsClickSkipAll. True sends a tap straight to hadSeeGuide.
     */
    private boolean mIsClickSkipAll = false; // 是否点击跳过所有引导

    public YY_guideSubView(Context context) {
        super(context);
    }

    public YY_guideSubView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public YY_guideSubView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置基本信息的子View
     */
    public YY_guideSubView(Context context, int width, int height, int marginLeft, int marginTop, int centerType,
                           boolean isClickSkipAll) {
        this(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Example: CENTERTYPE_HORIZONTAL with marginTop 40 centers the view horizontally, 40 px
        // below the parent's top, and ignores marginLeft. CENTERTYPE_ALL_CENTER uses no margins.
        // Any other value adds no rules and keeps only the width and height.
        if (centerType == CENTERTYPE_NONE) {
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.setMargins(marginLeft, marginTop, 0, 0);
        } else if (centerType == CENTERTYPE_HORIZONTAL) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.setMargins(0, marginTop, 0, 0);
        } else if (centerType == CENTERTYPE_VERTICAL) {
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.setMargins(marginLeft, 0, 0, 0);
        } else if (centerType == CENTERTYPE_ALL_CENTER) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        setLayoutParams(layoutParams);
        mIsClickSkipAll = isClickSkipAll;
    }

    /**
     * 设置布局属性的子View
     *
     * @param layoutParams
     * @param isClickSkipAll 是否点击跳过所有引导
     */
    public YY_guideSubView(Context context, RelativeLayout.LayoutParams layoutParams, boolean isClickSkipAll) {
        // The given params are applied as they are, with no rules added.
        this(context);
        setLayoutParams(layoutParams);
        mIsClickSkipAll = isClickSkipAll;
    }

    public boolean ismIsClickSkipAll() {
        return mIsClickSkipAll;
    }
}
