/*
 * A NestedScrollView subclass that adds no behaviour. Both constructors pass straight to the
 * parent, so layouts can use this class name for a nested scrolling container.
 */
package com.zenrilix.doctorapp.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The scrolling page of a screen whose lists sit inside it and scroll with it. */
public class ScrollviewNestedRecyclerview extends NestedScrollView {
    public ScrollviewNestedRecyclerview(Context context) {
        super(context);
    }

    public ScrollviewNestedRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
