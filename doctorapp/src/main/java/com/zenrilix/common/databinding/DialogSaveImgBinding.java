/*
 * Exposes the save and cancel TextViews of R.layout.dialog_save_img as final fields and provides
 * the inflate and bind entry points that create the binding. The subclass constructor assigns both
 * fields once, so callers attach listeners through them. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, using the default
 * component unless one is passed.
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
 * Typed references to the 2 views with ids in R.layout.dialog_save_img.
 */
public abstract class DialogSaveImgBinding extends ViewDataBinding {

  /**
   * Set only in the constructor and never reassigned, so it refers to the same view for the
   * binding's whole life.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSave;

  /**
   * Parameters run in alphabetical order, tvCancel then tvSave; DialogSaveImgBindingImpl reorders
   * its slots to fit.
   */
  protected DialogSaveImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  /**
   * Honours the caller's parent and attach flag; when not attaching, the caller adds the root
   * view.
   */
  @NonNull
  public static DialogSaveImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_save_img, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static DialogSaveImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSaveImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_save_img, null, false, component);
  }

  /**
   * Expects the root of a dialog_save_img view, since the result is cast to this type.
   */
  public static DialogSaveImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSaveImgBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSaveImgBinding)bind(component, view, R.layout.dialog_save_img);
  }
}
