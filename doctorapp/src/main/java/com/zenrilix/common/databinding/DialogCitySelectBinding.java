/*
 * Builds bindings for R.layout.dialog_city_select, either by inflating the layout or by attaching
 * to a view already inflated from it. Each non-deprecated factory supplies DataBindingUtil's
 * default component and calls a deprecated factory. That factory passes the layout id to
 * ViewDataBinding and returns the binding as this class.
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
 * The binding of R.layout.dialog_city_select, whose views no code looks up.
 */
public abstract class DialogCitySelectBinding extends ViewDataBinding {

  /**
   * The local field count is forwarded unchanged to ViewDataBinding. DialogCitySelectBindingImpl
   * uses 0.
   */
  protected DialogCitySelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogCitySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCitySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot controls whether the inflated root joins the given parent. With a null parent
    // it is never attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_city_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCitySelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no container layout params and no parent view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_city_select, null, false, component);
  }

  public static DialogCitySelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCitySelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting to this type is correct only because the layout id resolves to a subclass of it.
    return (DialogCitySelectBinding)bind(component, view, R.layout.dialog_city_select);
  }
}
