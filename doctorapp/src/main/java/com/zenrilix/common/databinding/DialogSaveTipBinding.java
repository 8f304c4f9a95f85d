/*
 * Exposes the content, cancel and confirm TextViews of R.layout.dialog_save_tip as final fields,
 * together with the inflate and bind entry points that build the binding. The subclass constructor
 * fills the fields once, so callers set the message and listeners through them. The overloads
 * either add DataBindingUtil's default component or take one, and they end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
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
 * Typed references to the 3 views with ids in R.layout.dialog_save_tip.
 */
public abstract class DialogSaveTipBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor and never changed, so it keeps pointing at the same view.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * Parameters are in alphabetical order, tvCancel, tvConfirm, tvContent; DialogSaveTipBindingImpl
   * reorders its mapped slots to this order.
   */
  protected DialogSaveTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvConfirm,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  /**
   * Honours the caller's parent and attach flag; when not attaching, the parent only supplies
   * layout params.
   */
  @NonNull
  public static DialogSaveTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_save_tip, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved.
   */
  @NonNull
  public static DialogSaveTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_save_tip, null, false, component);
  }

  /**
   * Returns the binding for a dialog_save_tip root view; the cast assumes that layout.
   */
  public static DialogSaveTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaveTipBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSaveTipBinding)bind(component, view, R.layout.dialog_save_tip);
  }
}
