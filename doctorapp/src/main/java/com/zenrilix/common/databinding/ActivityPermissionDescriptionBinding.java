/*
 * Gives typed access to R.layout.activity_permission_description. tvTitle and tvContent are set
 * once by the constructor from the views the subclass finds. The static inflate and bind methods
 * create a binding either by inflating the layout or from a view that already holds it.
 */
package com.zenrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.common.R;

/**
 * Typed references to the 2 views with ids in R.layout.activity_permission_description.
 */
public abstract class ActivityPermissionDescriptionBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order is tvContent, then tvTitle, and the subclass must pass its mapped views in
   * that order.
   */
  protected ActivityPermissionDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Deprecated route with an explicit component; the non-deprecated overloads call it with
    // DataBindingUtil's default one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_permission_description, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_permission_description, null, false, component);
  }

  public static ActivityPermissionDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPermissionDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPermissionDescriptionBinding)bind(component, view, R.layout.activity_permission_description);
  }
}
