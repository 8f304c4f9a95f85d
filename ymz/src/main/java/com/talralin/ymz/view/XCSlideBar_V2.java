/*
 * Lets callers replace the inherited letters of XCSlideBar with their own list.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sytetix.android.fw.general.view.XCSlideBar;

import java.util.List;

/**
 * 框架的字母索引条，只显示列表里有的那些字母（setABC）
 */
public class XCSlideBar_V2 extends XCSlideBar {

    public XCSlideBar_V2(Context context) {
        super(context);
    }

    public XCSlideBar_V2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCSlideBar_V2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setABC(List<String> abc) {
        // The letters keep the list's order; the array is assigned with no redraw requested here,
        // and a null list throws.
        letters = abc.toArray(new String[abc.size()]);
    }
}
