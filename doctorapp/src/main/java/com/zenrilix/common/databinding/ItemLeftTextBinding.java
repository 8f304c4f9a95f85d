/*
 * Supplies inflate and bind factories for item_left_text, returning the subclass that the library
 * assigns to that layout id. Calls without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads. Those reach
 * inflateInternal or bind with the same id.
 */
package com.zenrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.common.R;

/**
 * The binding of R.layout.item_left_text, whose views no code looks up.
 */
public abstract class ItemLeftTextBinding extends ViewDataBinding {

  /**
   * No views are exposed as fields, so this only forwards its arguments to ViewDataBinding.
   */
  protected ItemLeftTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLeftTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeftTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout params; with true, the tree is
    // added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_left_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLeftTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLeftTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing no parent leaves the top view's layout_* attributes without a container to resolve
    // against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_left_text, null, false, component);
  }

  public static ItemLeftTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLeftTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fits only a view whose hierarchy came from item_left_text.
    return (ItemLeftTextBinding)bind(component, view, R.layout.item_left_text);
  }
}
