/*
 * Lets one list show several row layouts. Each row's view type is its item's getItemType, and
 * createBinding looks up the inflate function registered under that type.
 */
package com.zenrilix.common.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * A list adapter with one binding per view type: each item's getItemType picks the layout that
 * addViewBinding registered for that type.
 */
public abstract class BaseMultiAdapter<T extends MultiItemEntity> extends BaseAdapter<T, ViewBinding> {
    /**
     * Keyed by item type. Registering the same type twice keeps only the last function.
     */
    private final SparseArray<Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding>> bindings = new SparseArray<>();

    public BaseMultiAdapter(@Nullable List<T> list) {
        super(null, list);
    }

    public void addViewBinding(int type, Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> inflate) {
        bindings.put(type, inflate);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Reads the type from the data list, so every item's type must be registered before its
        // row is created.
        return getData().get(position).getItemType();
    }

    @Override
    protected ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewBinding> inflate = bindings.get(viewType);
        // An unregistered type fails here. For example, with only types 0 and 1 added, an item of
        // type 2 throws "no binding for item type 2".
        if (inflate == null) {
            throw new IllegalStateException("no binding for item type " + viewType);
        }
        return inflate.invoke(inflater, parent, false);
    }
}
