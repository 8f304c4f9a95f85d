/*
 * GridView that measures itself tall enough to show every row, so an enclosing scroll container
 * does the scrolling instead of the grid.
 */
package com.sytetix.android.fw.general.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动、按内容撑开高度的 GridView（放在 ScrollView、ListView 里用）
 */
public class XCNoScrollGridView extends GridView {

    public XCNoScrollGridView(Context context) {
        super(context);
    }

    public XCNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCNoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because the top two
        // bits store the mode. AT_MOST lets the grid take its full content height.
        int expand = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expand);
    }
}
