/*
 * Declares the public, final view fields for dialog_department_update_tip and the static ways to
 * get a binding for it. Callers use inflate to build the views, or bind to wrap an already
 * inflated root. The overloads without a component add the default DataBindingComponent and
 * delegate to the deprecated ones, which pass the layout id to ViewDataBinding. The fields are set
 * once in the constructor and never change.
 */
package com.zenrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.common.R;

/**
 * Typed references to the 4 views with ids in R.layout.dialog_department_update_tip.
 */
public abstract class DialogDepartmentUpdateTipBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * View parameters come in alphabetical name order, which differs from the slot order the Impl
   * reads them from.
   */
  protected DialogDepartmentUpdateTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvContent,
      TextView tvStart,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogDepartmentUpdateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets inflation use it for the root's layout params. With attachToRoot true,
    // the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDepartmentUpdateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_department_update_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDepartmentUpdateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDepartmentUpdateTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_department_update_tip, null, false, component);
  }

  public static DialogDepartmentUpdateTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDepartmentUpdateTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a dialog_department_update_tip tree, not a child such as tvStart,
    // and the result is cast to this type.
    return (DialogDepartmentUpdateTipBinding)bind(component, view, R.layout.dialog_department_update_tip);
  }
}
