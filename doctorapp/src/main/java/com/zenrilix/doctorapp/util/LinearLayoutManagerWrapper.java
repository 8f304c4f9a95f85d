/*
 * A LinearLayoutManager whose layout pass swallows IndexOutOfBoundsException.
 */
package com.zenrilix.doctorapp.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager for lists whose data changes under a pending layout (a page merged
 * into the list while the last one is laid out): such a layout pass is dropped instead of throwing.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // RecyclerView can throw here when the adapter's count changed without a matching
            // notify. The trace is printed and this pass ends early instead of crashing the app.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
