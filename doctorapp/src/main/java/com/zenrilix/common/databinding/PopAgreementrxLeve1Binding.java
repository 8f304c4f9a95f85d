/*
 * Supplies the inflate and bind factories for R.layout.pop_agreementrx_leve1. The convenience
 * overloads add DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads
 * that take a component. Those pass the fixed layout id into ViewDataBinding.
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
 * The binding of R.layout.pop_agreementrx_leve1, whose views no code looks up.
 */
public abstract class PopAgreementrxLeve1Binding extends ViewDataBinding {

  /**
   * Stores no views, so it simply forwards to ViewDataBinding.
   */
  protected PopAgreementrxLeve1Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PopAgreementrxLeve1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The caller's root and attachToRoot are forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopAgreementrxLeve1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path here uses pop_agreementrx_leve1.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pop_agreementrx_leve1, root, attachToRoot, component);
  }

  @NonNull
  public static PopAgreementrxLeve1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopAgreementrxLeve1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attach is false, so the view is returned without a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.pop_agreementrx_leve1, null, false, component);
  }

  public static PopAgreementrxLeve1Binding bind(@NonNull View view) {
    // Uses the default component to bind an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopAgreementrxLeve1Binding bind(@NonNull View view, @Nullable Object component) {
    // The result can be cast only when the view's layout is pop_agreementrx_leve1.
    return (PopAgreementrxLeve1Binding)bind(component, view, R.layout.pop_agreementrx_leve1);
  }
}
