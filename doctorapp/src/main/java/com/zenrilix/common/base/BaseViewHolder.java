/*
 * Wraps a ViewBinding as a RecyclerView row. The binding's root becomes the item view, and both
 * getters return the same stored binding, so rows reach their views without findViewById.
 */
package com.zenrilix.common.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** A list row that holds the binding of its item layout. */
public class BaseViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    private final VB binding;

    public BaseViewHolder(@NonNull VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public VB getBinding() {
        return binding;
    }

    /** The same binding, under the name that the Java adapters call. */
    public VB getBinding_2() {
        return binding;
    }
}
