/*
 * Creates bindings for R.layout.dialog_basic_delete, either by inflating the layout or by
 * attaching to a view already inflated from it. Every convenience overload supplies
 * DataBindingUtil's default component and delegates to a deprecated overload. The deprecated
 * overload passes the layout id to ViewDataBinding and returns the result as this type.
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
 * The binding of R.layout.dialog_basic_delete, whose views no code looks up.
 */
public abstract class DialogBasicDeleteBinding extends ViewDataBinding {

  /**
   * The local field count passes unchanged to ViewDataBinding. DialogBasicDeleteBindingImpl gives
   * 0.
   */
  protected DialogBasicDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogBasicDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBasicDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true the inflated root is added to root. If false, root only provides
    // layout params, and null gives none.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_basic_delete, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBasicDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBasicDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so no layout params are taken from a container and nothing is
    // attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_basic_delete, null, false, component);
  }

  public static DialogBasicDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBasicDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding mapped to this layout id extends this class.
    return (DialogBasicDeleteBinding)bind(component, view, R.layout.dialog_basic_delete);
  }
}
