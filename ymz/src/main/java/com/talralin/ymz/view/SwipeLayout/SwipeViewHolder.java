/*
 * Groups a row's horizontal scroll view and its content container as public fields.
 */
package com.talralin.ymz.view.SwipeLayout;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SwipeViewHolder {
    //容器
    public HorizontalScrollView hSView;
    public LinearLayout viewContainer;
}
