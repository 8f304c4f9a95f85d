/*
 * Offers inflate and bind factories for the include_herbs_multiple_update layout, each returning
 * the binding subclass that the library maps to that layout id. Overloads without a component look
 * up DataBindingUtil.getDefaultComponent() and delegate. The deprecated overloads do the real work
 * through inflateInternal or bind, so the layout id appears only in those two places.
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
 * The binding of R.layout.include_herbs_multiple_update, whose views no code looks up.
 */
public abstract class IncludeHerbsMultipleUpdateBinding extends ViewDataBinding {

  /**
   * No view fields are declared, so construction just passes its arguments to ViewDataBinding.
   */
  protected IncludeHerbsMultipleUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeHerbsMultipleUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHerbsMultipleUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With root present and attachToRoot false, the tree is sized by root's layout params but not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_herbs_multiple_update, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHerbsMultipleUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeHerbsMultipleUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the top view's layout_* attributes have no container to apply to.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_herbs_multiple_update, null, false, component);
  }

  public static IncludeHerbsMultipleUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeHerbsMultipleUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The downcast is correct only for a view built from include_herbs_multiple_update.
    return (IncludeHerbsMultipleUpdateBinding)bind(component, view, R.layout.include_herbs_multiple_update);
  }
}
