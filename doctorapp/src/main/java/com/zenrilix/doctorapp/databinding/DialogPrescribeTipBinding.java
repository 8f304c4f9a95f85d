/*
 * Declares the typed view fields for dialog_prescribe_tip and the static factories that produce a
 * binding for it. Every overload goes through ViewDataBinding with this layout id. The library
 * maps that id to the concrete subclass that fills the fields, so callers only hold this abstract
 * type.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.R;

/**
 * Typed references to the views with ids in R.layout.dialog_prescribe_tip, the herbal prescription's small dialogs.
 */
public abstract class DialogPrescribeTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etInput;

  @NonNull
  public final android.widget.LinearLayout llOptions;

  @NonNull
  public final android.widget.TextView tvCancel;

  @NonNull
  public final android.widget.TextView tvConfirm;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected DialogPrescribeTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etInput,
      android.widget.LinearLayout llOptions,
      android.widget.TextView tvCancel,
      android.widget.TextView tvConfirm,
      android.widget.TextView tvContent,
      android.widget.TextView tvTitle) {
    // The local field count tells the base class how many observables to track; the concrete
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.llOptions = llOptions;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogPrescribeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is whatever DataBindingUtil.setDefaultComponent last
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrescribeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates and binds in one step, so with attachToRoot true the tree is
    // already inside root when this returns.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_prescribe_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrescribeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrescribeTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes have nothing to build params from and are
    // dropped until the view is added to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_prescribe_tip, null, false, component);
  }

  public static DialogPrescribeTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrescribeTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a tree inflated from dialog_prescribe_tip. The cast holds because the library
    // returns the subclass registered for that layout id.
    return (DialogPrescribeTipBinding)bind(component, view, R.layout.dialog_prescribe_tip);
  }
}
