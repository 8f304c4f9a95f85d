/*
 * Exposes the text_list_pop layout as a binding with one typed view, llList, and static factories
 * that either inflate the layout or bind a view already inflated from it. The overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that take
 * one. Those overloads let ViewDataBinding create the concrete subclass for
 * R.layout.text_list_pop, which fills llList in its constructor.
 */
package com.zenrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.common.R;

/**
 * Typed references to the 1 views with ids in R.layout.text_list_pop.
 */
public abstract class TextListPopBinding extends ViewDataBinding {

  /**
   * This field is the LinearLayout with id llList. It is set once from the view that mapBindings
   * finds and is never null, so callers can add rows to it directly.
   */
  @NonNull
  public final LinearLayout llList;

  protected TextListPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llList = llList;
  }

  @NonNull
  public static TextListPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextListPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.text_list_pop, root, attachToRoot, component);
  }

  @NonNull
  public static TextListPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextListPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.text_list_pop, null, false, component);
  }

  public static TextListPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextListPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from text_list_pop.
    return (TextListPopBinding)bind(component, view, R.layout.text_list_pop);
  }
}
