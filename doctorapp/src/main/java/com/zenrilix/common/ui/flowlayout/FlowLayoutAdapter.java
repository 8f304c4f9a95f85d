/*
 * Supplies a FlowLayout's child views by position; the layout attaches itself to the adapter in
 * setAdapter.
 */
package com.zenrilix.common.ui.flowlayout;

import android.content.Context;
import android.view.View;

/** Gives a FlowLayout its chips; notifyChange makes the layout build them again. */
public abstract class FlowLayoutAdapter {
    private FlowLayout flowLayout;

    protected abstract View createView(Context context, FlowLayout parent, int position);

    public abstract int getItemCount();

    /**
     * Returns null unless a subclass overrides it.
     */
    public Object getItem(int position) {
        return null;
    }

    void attach(FlowLayout layout) {
        flowLayout = layout;
    }

    public void notifyChange() {
        // Before a layout is attached, notifyChange does nothing.
        if (flowLayout != null) {
            flowLayout.populate();
        }
    }
}
