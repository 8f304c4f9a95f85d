/*
 * Typed entry points for R.layout.confirm_btn_pop. The inflate overloads build the layout through
 * the data binding library, and bind wraps a view that already holds it. The overloads without a
 * component forward DataBindingUtil's default one to the deprecated overloads, which pass the
 * layout id to inflateInternal or bind.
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
 * The binding of R.layout.confirm_btn_pop, whose views no code looks up.
 */
public abstract class ConfirmBtnPopBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observable fields the binding watches.
   */
  protected ConfirmBtnPopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ConfirmBtnPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the root's layout parameters are read against it; attachToRoot decides
    // whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmBtnPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.confirm_btn_pop, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmBtnPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmBtnPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must place the root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.confirm_btn_pop, null, false, component);
  }

  public static ConfirmBtnPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmBtnPopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConfirmBtnPopBinding)bind(component, view, R.layout.confirm_btn_pop);
  }
}
