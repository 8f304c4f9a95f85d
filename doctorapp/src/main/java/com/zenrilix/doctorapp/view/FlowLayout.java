/*
 * A subclass of the common FlowLayout that adds nothing. Its three constructors forward context,
 * attributes and style attribute unchanged, so layouts can use this package's name.
 */
package com.zenrilix.doctorapp.view;

import android.content.Context;
import android.util.AttributeSet;

/** The app's flow of chips: the common FlowLayout (rows that wrap). */
public class FlowLayout extends com.zenrilix.common.ui.flowlayout.FlowLayout {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
