/*
 * Declares the three read-only text views of a herb cell in a preview or detail grid, with inflate
 * and bind factories keyed by R.layout.item_herbs_grid. The concrete binding resolves the views
 * from the tree and passes them to the protected constructor. That constructor stores them in
 * final fields, readable by whoever holds the binding.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.R;

/**
 * Typed references to the views with ids in R.layout.item_herbs_grid, a herb of a preview or detail.
 */
public abstract class ItemHerbsGridBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDeType;

  @NonNull
  public final android.widget.TextView tvHerbName;

  @NonNull
  public final android.widget.TextView tvWeight;

  /**
   * Arguments go in name order: type, name, weight. The implementation maps them from slots 3, 1
   * and 2.
   */
  protected ItemHerbsGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDeType,
      android.widget.TextView tvHerbName,
      android.widget.TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDeType = tvDeType;
    this.tvHerbName = tvHerbName;
    this.tvWeight = tvWeight;
  }

  @NonNull
  public static ItemHerbsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true, the result is added to root before it is
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHerbsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_herbs_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHerbsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHerbsGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's XML layout attributes stay unapplied until the caller adds
    // the view somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_herbs_grid, null, false, component);
  }

  public static ItemHerbsGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHerbsGridBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view of this layout; the cast fails for any other
    // layout.
    return (ItemHerbsGridBinding)bind(component, view, R.layout.item_herbs_grid);
  }
}
