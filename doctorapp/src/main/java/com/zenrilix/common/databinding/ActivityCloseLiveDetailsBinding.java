/*
 * Typed entry points for R.layout.activity_close_live_details. The three-argument and one-argument
 * inflate overloads fill in DataBindingUtil's default component and forward to the deprecated
 * overloads, which call inflateInternal with the layout id. bind wraps a view that already holds
 * the layout. ActivityCloseLiveDetailsBindingImpl extends this class with the binding work.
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
 * The binding of R.layout.activity_close_live_details, whose views no code looks up.
 */
public abstract class ActivityCloseLiveDetailsBinding extends ViewDataBinding {

  /**
   * _localFieldCount counts the observable fields the binding watches; the subclass passes 0.
   */
  protected ActivityCloseLiveDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCloseLiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the root's layout parameters are read against it, and attachToRoot decides
    // whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloseLiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_close_live_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloseLiveDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloseLiveDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must place the root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_close_live_details, null, false, component);
  }

  public static ActivityCloseLiveDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloseLiveDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloseLiveDetailsBinding)bind(component, view, R.layout.activity_close_live_details);
  }
}
