/*
 * Declares the typed fields tvAdd, tvHerbName and tvPrice for a herb search result, plus static
 * factories that inflate R.layout.item_herbs_search or bind an existing view of it. Every factory
 * ends in a ViewDataBinding call that builds the concrete binding. That binding fills the fields
 * through the protected constructor.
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
 * Typed references to the views with ids in R.layout.item_herbs_search, a herb found.
 */
public abstract class ItemHerbsSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAdd;

  @NonNull
  public final android.widget.TextView tvHerbName;

  @NonNull
  public final android.widget.TextView tvPrice;

  /**
   * The three views are passed in name order. Each field is final, so a binding keeps the same
   * views for its whole life.
   */
  protected ItemHerbsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvAdd,
      android.widget.TextView tvHerbName,
      android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAdd = tvAdd;
    this.tvHerbName = tvHerbName;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemHerbsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. Passing attachToRoot true requires a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHerbsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_herbs_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHerbsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHerbsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to size the root against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_herbs_search, null, false, component);
  }

  public static ItemHerbsSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHerbsSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from item_herbs_search; otherwise the cast fails.
    return (ItemHerbsSearchBinding)bind(component, view, R.layout.item_herbs_search);
  }
}
