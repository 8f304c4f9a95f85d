/*
 * Holds typed references to the five views of the dialog_agreement_rx_audit layout: a
 * ConstraintLayout, an EditText, an ImageView and two TextViews. It also offers static inflate and
 * bind factories. Each factory forwards to ViewDataBinding with that layout id and returns the
 * concrete subclass, whose constructor fills these final fields once.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.R;

@SuppressWarnings("unchecked")
public abstract class DialogAgreementRxAuditBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * etContent is the only editable view in this binding.
   */
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Views arrive in alphabetical field order. tvCancel and tvConfirm share a type, so swapping
   * them in a subclass would compile but bind the wrong views.
   */
  protected DialogAgreementRxAuditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTitle, EditText etContent, ImageView ivClose,
      TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitle = clTitle;
    this.etContent = etContent;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static DialogAgreementRxAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether root receives the new tree or only
    // lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementRxAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_agreement_rx_audit, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAgreementRxAuditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the tree anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAgreementRxAuditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_agreement_rx_audit, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_agreement_rx_audit instead of creating one.
   */
  public static DialogAgreementRxAuditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAgreementRxAuditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from R.layout.dialog_agreement_rx_audit.
    return (DialogAgreementRxAuditBinding)bind(component, view, R.layout.dialog_agreement_rx_audit);
  }
}
