/*
 * A RecyclerView subclass whose two constructors only forward to the parent. It overrides no
 * measuring, so its height follows RecyclerView's own rules.
 */
package com.zenrilix.doctorapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A list that is as tall as its rows, up to the room its parent gives it. */
public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context) {
        super(context);
    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
