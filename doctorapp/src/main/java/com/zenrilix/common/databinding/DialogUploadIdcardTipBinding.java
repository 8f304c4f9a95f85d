/*
 * Exposes the dialog_upload_idcard_tip layout with typed handles to its two TextViews, tvConfirm
 * and tvContent. The inflate overloads create the tree, and the bind overloads wrap a tree that
 * already exists. The overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those end in
 * inflateInternal or bind keyed by the same layout id, so the subclass constructor is what fills
 * both fields.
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
 * The binding of R.layout.dialog_upload_idcard_tip: the refusal's words and the button.
 */
public abstract class DialogUploadIdcardTipBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the mapped tree, and final afterwards.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * The subclass passes the two views in parameter order, tvConfirm before tvContent, whatever
   * slots they sit in.
   */
  protected DialogUploadIdcardTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConfirm, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogUploadIdcardTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadIdcardTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is false and root is non-null, root only provides layout params, and the
    // tree is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_upload_idcard_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUploadIdcardTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUploadIdcardTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent means the top view's layout_* attributes are not applied against any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_upload_idcard_tip, null, false, component);
  }

  public static DialogUploadIdcardTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUploadIdcardTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view whose hierarchy came from dialog_upload_idcard_tip.
    return (DialogUploadIdcardTipBinding)bind(component, view, R.layout.dialog_upload_idcard_tip);
  }
}
