/*
 * Exposes the views of the activity_service_setting layout as typed final fields and offers static
 * factories that produce the binding. The inflate overloads build the view tree from
 * R.layout.activity_service_setting, and bind wraps a tree that already exists. Both forward to
 * ViewDataBinding helpers, which return the concrete subclass whose constructor fills these
 * fields. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() for
 * the caller. Each field is assigned once in the constructor and never reassigned.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.R;

@SuppressWarnings("unchecked")
public abstract class ActivityServiceSettingBinding extends ViewDataBinding {

  /**
   * Nine ConstraintLayout rows, cl1 to cl9. Their numbering does not follow slot order in the
   * subclass: cl2 is filled from slot 11 while cl3 comes from slot 5.
   */
  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout cl5;

  @NonNull
  public final ConstraintLayout cl6;

  @NonNull
  public final ConstraintLayout cl7;

  @NonNull
  public final ConstraintLayout cl8;

  @NonNull
  public final ConstraintLayout cl9;

  /**
   * These three are held only as plain View, so no widget-specific methods are available through
   * them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * The toolbar is a TitleBar from the shared common ui package, not a platform widget.
   */
  @NonNull
  public final TitleBar toolbar;

  @NonNull
  public final TextView tvBuyMedicineFee;

  @NonNull
  public final TextView tvDefaultPrice;

  @NonNull
  public final TextView tvNewPatientFee;

  @NonNull
  public final TextView tvPrescriptionType;

  @NonNull
  public final TextView tvTelephoneFee;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTitle4;

  @NonNull
  public final TextView tvTitle5;

  @NonNull
  public final TextView tvTitle6;

  @NonNull
  public final TextView tvVideoFee;

  /**
   * Views arrive in alphabetical field order, not layout order. Many share the type TextView or
   * ConstraintLayout, so a swapped argument in a subclass still compiles but binds the wrong view.
   */
  protected ActivityServiceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl1, ConstraintLayout cl2, ConstraintLayout cl3, ConstraintLayout cl4,
      ConstraintLayout cl5, ConstraintLayout cl6, ConstraintLayout cl7, ConstraintLayout cl8,
      ConstraintLayout cl9, View line, View line1, View line2, TitleBar toolbar,
      TextView tvBuyMedicineFee, TextView tvDefaultPrice, TextView tvNewPatientFee,
      TextView tvPrescriptionType, TextView tvTelephoneFee, TextView tvTitle1, TextView tvTitle2,
      TextView tvTitle3, TextView tvTitle4, TextView tvTitle5, TextView tvTitle6,
      TextView tvVideoFee) {
    // The subclass passes 0 as the local field count, so the base class tracks no observable
    // fields for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.cl5 = cl5;
    this.cl6 = cl6;
    this.cl7 = cl7;
    this.cl8 = cl8;
    this.cl9 = cl9;
    this.line = line;
    this.line1 = line1;
    this.line2 = line2;
    this.toolbar = toolbar;
    this.tvBuyMedicineFee = tvBuyMedicineFee;
    this.tvDefaultPrice = tvDefaultPrice;
    this.tvNewPatientFee = tvNewPatientFee;
    this.tvPrescriptionType = tvPrescriptionType;
    this.tvTelephoneFee = tvTelephoneFee;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTitle4 = tvTitle4;
    this.tvTitle5 = tvTitle5;
    this.tvTitle6 = tvTitle6;
    this.tvVideoFee = tvVideoFee;
  }

  /**
   * Uses the default component. With attachToRoot true the new tree is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a generic binding. The return type narrows it to this class, which
    // holds because the layout id passed is this binding's own layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * attached somewhere.
   */
  @NonNull
  public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_service_setting, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_service_setting instead of creating a new one.
   */
  public static ActivityServiceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view really comes from R.layout.activity_service_setting.
    return (ActivityServiceSettingBinding)bind(component, view, R.layout.activity_service_setting);
  }
}
