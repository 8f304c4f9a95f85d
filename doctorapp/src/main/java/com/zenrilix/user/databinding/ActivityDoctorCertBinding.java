/*
 * Holds final, typed references to the views of the activity_doctor_cert layout and provides
 * static factories that return them. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with that one layout resource. Callers get a subclass instance and reach
 * views through the public fields. The shorter overloads supply DataBindingUtil's default
 * component, and the deprecated ones pass an explicit component through. Field values arrive only
 * through the protected constructor, which the subclass calls after finding each view in the
 * inflated hierarchy.
 */
package com.zenrilix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.common.ui.Rounded20ImageView;
import com.zenrilix.common.ui.Rounded50ImageView;
import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.user.R;

/**
 * Abstract, so instances come only from the factories below; it declares no layout variable
 * setters.
 */
public abstract class ActivityDoctorCertBinding extends ViewDataBinding {
  @NonNull
  public final Button btNext;

  @NonNull
  public final TextView btNotCert;

  @NonNull
  public final ConstraintLayout clCert1;

  @NonNull
  public final ConstraintLayout clCert2;

  @NonNull
  public final ConstraintLayout clCert3;

  @NonNull
  public final ConstraintLayout clCertState;

  @NonNull
  public final ConstraintLayout clDoctorInfo;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clPhysician;

  @NonNull
  public final ConstraintLayout clPositionalTitles;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final FrameLayout flHeadPage;

  @NonNull
  public final FrameLayout flHeadPageShow;

  @NonNull
  public final FrameLayout flInfoPage;

  @NonNull
  public final FrameLayout flInfoPageShow;

  @NonNull
  public final FrameLayout flRegPage;

  @NonNull
  public final FrameLayout flRegPageShow;

  @NonNull
  public final FrameLayout flTitleProve;

  /**
   * ivHead is a Rounded50ImageView, while ivHeadPage, ivInfoPage, ivRegPage and ivTitleProve are
   * Rounded20ImageView; changing a view class in the layout needs a matching change here, or the
   * subclass's cast fails.
   */
  @NonNull
  public final Rounded50ImageView ivHead;

  @NonNull
  public final Rounded20ImageView ivHeadPage;

  @NonNull
  public final ImageView ivHeadPageAdd;

  @NonNull
  public final Rounded20ImageView ivInfoPage;

  @NonNull
  public final ImageView ivInfoPageAdd;

  @NonNull
  public final ImageView ivInfoPageDelete;

  @NonNull
  public final Rounded20ImageView ivRegPage;

  @NonNull
  public final ImageView ivRegPageAdd;

  @NonNull
  public final ImageView ivRegPageDelete;

  @NonNull
  public final Rounded20ImageView ivTitleProve;

  @NonNull
  public final ImageView ivTitleProveAdd;

  @NonNull
  public final ImageView ivTitleProveDelete;

  /**
   * line1, line2 and the other plain View fields carry no widget type, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCertPage;

  /**
   * The only RecyclerView in the binding; nothing here sets its adapter or layout manager, so the
   * owning screen supplies both.
   */
  @NonNull
  public final RecyclerView rvListPhysician;

  @NonNull
  public final TitleBar title;

  @NonNull
  public final TextView tvCertIllustrate;

  @NonNull
  public final TextView tvCertState;

  @NonNull
  public final TextView tvClickUpdate;

  @NonNull
  public final TextView tvHeadClickUpdate;

  @NonNull
  public final TextView tvHeadNotNull;

  @NonNull
  public final TextView tvHeadText;

  @NonNull
  public final TextView tvHeadText2;

  @NonNull
  public final TextView tvNotNull;

  @NonNull
  public final TextView tvPhysicianText;

  @NonNull
  public final TextView tvPhysicianText2;

  @NonNull
  public final TextView tvTitlesText;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLinePhysician;

  @NonNull
  public final View viewLinePositionalTitles;

  /**
   * The parameter order must match the order in which the subclass passes its array entries.
   * Swapping two arguments of the same type, such as two TextViews, still compiles but wires the
   * wrong view to a field. _localFieldCount goes to ViewDataBinding as the number of observed
   * fields.
   */
  protected ActivityDoctorCertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btNext, TextView btNotCert, ConstraintLayout clCert1, ConstraintLayout clCert2,
      ConstraintLayout clCert3, ConstraintLayout clCertState, ConstraintLayout clDoctorInfo,
      ConstraintLayout clHead, ConstraintLayout clPhysician, ConstraintLayout clPositionalTitles,
      FrameLayout flHead, FrameLayout flHeadPage, FrameLayout flHeadPageShow, FrameLayout flInfoPage,
      FrameLayout flInfoPageShow, FrameLayout flRegPage, FrameLayout flRegPageShow,
      FrameLayout flTitleProve, Rounded50ImageView ivHead, Rounded20ImageView ivHeadPage,
      ImageView ivHeadPageAdd, Rounded20ImageView ivInfoPage, ImageView ivInfoPageAdd,
      ImageView ivInfoPageDelete, Rounded20ImageView ivRegPage, ImageView ivRegPageAdd,
      ImageView ivRegPageDelete, Rounded20ImageView ivTitleProve, ImageView ivTitleProveAdd,
      ImageView ivTitleProveDelete, View line1, View line2, LinearLayout llBottom,
      LinearLayout llCertPage, RecyclerView rvListPhysician, TitleBar title,
      TextView tvCertIllustrate, TextView tvCertState, TextView tvClickUpdate,
      TextView tvHeadClickUpdate, TextView tvHeadNotNull, TextView tvHeadText, TextView tvHeadText2,
      TextView tvNotNull, TextView tvPhysicianText, TextView tvPhysicianText2,
      TextView tvTitlesText, View viewLine, View viewLinePhysician, View viewLinePositionalTitles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.btNotCert = btNotCert;
    this.clCert1 = clCert1;
    this.clCert2 = clCert2;
    this.clCert3 = clCert3;
    this.clCertState = clCertState;
    this.clDoctorInfo = clDoctorInfo;
    this.clHead = clHead;
    this.clPhysician = clPhysician;
    this.clPositionalTitles = clPositionalTitles;
    this.flHead = flHead;
    this.flHeadPage = flHeadPage;
    this.flHeadPageShow = flHeadPageShow;
    this.flInfoPage = flInfoPage;
    this.flInfoPageShow = flInfoPageShow;
    this.flRegPage = flRegPage;
    this.flRegPageShow = flRegPageShow;
    this.flTitleProve = flTitleProve;
    this.ivHead = ivHead;
    this.ivHeadPage = ivHeadPage;
    this.ivHeadPageAdd = ivHeadPageAdd;
    this.ivInfoPage = ivInfoPage;
    this.ivInfoPageAdd = ivInfoPageAdd;
    this.ivInfoPageDelete = ivInfoPageDelete;
    this.ivRegPage = ivRegPage;
    this.ivRegPageAdd = ivRegPageAdd;
    this.ivRegPageDelete = ivRegPageDelete;
    this.ivTitleProve = ivTitleProve;
    this.ivTitleProveAdd = ivTitleProveAdd;
    this.ivTitleProveDelete = ivTitleProveDelete;
    this.line1 = line1;
    this.line2 = line2;
    this.llBottom = llBottom;
    this.llCertPage = llCertPage;
    this.rvListPhysician = rvListPhysician;
    this.title = title;
    this.tvCertIllustrate = tvCertIllustrate;
    this.tvCertState = tvCertState;
    this.tvClickUpdate = tvClickUpdate;
    this.tvHeadClickUpdate = tvHeadClickUpdate;
    this.tvHeadNotNull = tvHeadNotNull;
    this.tvHeadText = tvHeadText;
    this.tvHeadText2 = tvHeadText2;
    this.tvNotNull = tvNotNull;
    this.tvPhysicianText = tvPhysicianText;
    this.tvPhysicianText2 = tvPhysicianText2;
    this.tvTitlesText = tvTitlesText;
    this.viewLine = viewLine;
    this.viewLinePhysician = viewLinePhysician;
    this.viewLinePositionalTitles = viewLinePositionalTitles;
  }

  /**
   * Uses DataBindingUtil's default component; root supplies layout params, and attachToRoot true
   * also adds the inflated view to root.
   */
  @NonNull
  public static ActivityDoctorCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; inflateInternal inflates R.layout.activity_doctor_cert and returns
   * the binding tied to its root view.
   */
  @Deprecated
  @NonNull
  public static ActivityDoctorCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDoctorCertBinding>inflateInternal(inflater, R.layout.activity_doctor_cert, root, attachToRoot, component);
  }

  /**
   * Passes a null parent with attachToRoot false, so the returned root is detached and its layout_
   * attributes are not resolved against any container.
   */
  @NonNull
  public static ActivityDoctorCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDoctorCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDoctorCertBinding>inflateInternal(inflater, R.layout.activity_doctor_cert, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_doctor_cert hierarchy.
   */
  public static ActivityDoctorCertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDoctorCertBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding registered for
    // R.layout.activity_doctor_cert; a view from another layout would not produce this type.
    return (ActivityDoctorCertBinding)bind(component, view, R.layout.activity_doctor_cert);
  }
}
