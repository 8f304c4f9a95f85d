/*
 * Exposes eighteen views of the dialog_look_pre_details layout as typed final fields: three
 * ConstraintLayout groups, a bottom LinearLayout, one ImageView and thirteen TextViews. The
 * inflate overloads create the tree from R.layout.dialog_look_pre_details, and bind wraps one that
 * already exists. Each factory forwards to ViewDataBinding with that layout id and returns the
 * concrete subclass, whose constructor assigns every field exactly once. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.R;

@SuppressWarnings("unchecked")
public abstract class DialogLookPreDetailsBinding extends ViewDataBinding {

  /**
   * cl3 and cl4 are named apart from clPreAmount. In the subclass they take slots 7 and 9, while
   * clPreAmount takes slot 2.
   */
  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ConstraintLayout cl4;

  @NonNull
  public final ConstraintLayout clPreAmount;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvDiagnosisFee;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvE;

  @NonNull
  public final TextView tvLookDetail;

  @NonNull
  public final TextView tvPreAmount;

  @NonNull
  public final TextView tvPreAmountTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubmit;

  /**
   * tvTipIcon is an ImageView despite its tv prefix, so calling TextView methods on it fails to
   * compile.
   */
  @NonNull
  public final ImageView tvTipIcon;

  /**
   * The subclass fills tvTotalCommodityFee from slot 1, the first id in its table.
   */
  @NonNull
  public final TextView tvTotalCommodityFee;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitNumber;

  /**
   * Views arrive in alphabetical field order. tvTipIcon is the only ImageView and sits between
   * TextViews, so a subclass must keep each argument in its exact position; a shifted TextView
   * would still compile.
   */
  protected DialogLookPreDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cl3, ConstraintLayout cl4,
      ConstraintLayout clPreAmount, LinearLayout llBottom, TextView tvDiagnosisFee,
      TextView tvDiscountPrice, TextView tvE, TextView tvLookDetail, TextView tvPreAmount,
      TextView tvPreAmountTitle, TextView tvScore, TextView tvSubmit, ImageView tvTipIcon,
      TextView tvTotalCommodityFee, TextView tvTotalPrice, TextView tvTotalPriceTitle,
      TextView tvUnit, TextView tvUnitNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl3 = cl3;
    this.cl4 = cl4;
    this.clPreAmount = clPreAmount;
    this.llBottom = llBottom;
    this.tvDiagnosisFee = tvDiagnosisFee;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvE = tvE;
    this.tvLookDetail = tvLookDetail;
    this.tvPreAmount = tvPreAmount;
    this.tvPreAmountTitle = tvPreAmountTitle;
    this.tvScore = tvScore;
    this.tvSubmit = tvSubmit;
    this.tvTipIcon = tvTipIcon;
    this.tvTotalCommodityFee = tvTotalCommodityFee;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvUnit = tvUnit;
    this.tvUnitNumber = tvUnitNumber;
  }

  @NonNull
  public static DialogLookPreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the tree is added to root; with false,
    // root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLookPreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The return type narrows the generic binding to this class, which matches because the layout
    // id is this binding's own.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_look_pre_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLookPreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the new tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLookPreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_look_pre_details, null, false, component);
  }

  public static DialogLookPreDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_look_pre_details instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLookPreDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from R.layout.dialog_look_pre_details.
    return (DialogLookPreDetailsBinding)bind(component, view, R.layout.dialog_look_pre_details);
  }
}
