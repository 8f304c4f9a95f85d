/*
 * Subclass of HorizontalListView that forwards only the context-and-attributes constructor, the
 * one used when inflating from XML.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.util.AttributeSet;

public class NoScrollHorizontalListView extends HorizontalListView {


    public NoScrollHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
