/*
 * A LinearLayoutManager that never scrolls vertically, for lists placed inside a scrolling parent.
 */
package com.zenrilix.doctorapp.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A linear layout manager for lists inside scrolling screens: the list takes the height of all its rows. */
public class FullyLinearLayoutManager extends LinearLayoutManager {
    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // With vertical scrolling off, vertical drags pass to the enclosing scroll view;
        // horizontal scrolling still follows the orientation given.
        return false;
    }
}
