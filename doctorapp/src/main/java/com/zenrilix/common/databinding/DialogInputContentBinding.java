/*
 * Lets callers obtain the dialog_input_content binding by inflating the layout or by binding a
 * root that already exists. Public overloads without a component fall back to DataBindingUtil's
 * default. They forward to the deprecated component overloads, which hand the layout id to
 * ViewDataBinding.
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
 * The binding of R.layout.dialog_input_content, whose views no code looks up.
 */
public abstract class DialogInputContentBinding extends ViewDataBinding {

  /**
   * Has no view fields, since nothing in the layout is exposed. Only the component, the root and
   * the field count reach the base class.
   */
  protected DialogInputContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogInputContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the root is added to the given parent at once, so the caller must
    // not add it a second time.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_input_content, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_input_content, null, false, component);
  }

  public static DialogInputContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Needs the root of a dialog_input_content tree for the cast to succeed.
    return (DialogInputContentBinding)bind(component, view, R.layout.dialog_input_content);
  }
}
