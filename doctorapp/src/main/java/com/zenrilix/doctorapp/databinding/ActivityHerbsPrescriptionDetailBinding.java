/*
 * Gives the herbal prescription detail screen typed, final references to every view with an id in
 * activity_herbs_prescription_detail, so it reads them as fields instead of calling findViewById.
 * The static inflate methods create the views from the layout and return the binding, while bind
 * attaches a binding to a view already inflated from this layout. The class is abstract.
 * inflateInternal and bind return the data-binding library's concrete binding for this layout, and
 * the constructor only stores the views that binding passes in.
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
 * Typed references to the views with ids in R.layout.activity_herbs_prescription_detail, a sent herbal prescription.
 */
public abstract class ActivityHerbsPrescriptionDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDoctorSign;

  @NonNull
  public final android.widget.ImageView ivRotate;

  @NonNull
  public final android.widget.ImageView ivRxDoctorSign;

  /**
   * The LinearLayout fields are containers, so one call on them shows or hides a whole block of
   * child views.
   */
  @NonNull
  public final android.widget.LinearLayout llBottomInfo;

  @NonNull
  public final android.widget.LinearLayout llPatientInfo;

  @NonNull
  public final android.widget.LinearLayout llPatientInfoNotRealName;

  @NonNull
  public final android.widget.LinearLayout llPrescriptionStatus;

  @NonNull
  public final android.widget.LinearLayout llRxDoctor;

  @NonNull
  public final android.widget.TextView prescriptionAbandon;

  /**
   * rvHerbs is the only list in the layout; the binding sets neither its layout manager nor its
   * adapter, so the screen has to.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHerbs;

  @NonNull
  public final android.widget.TextView rxDoctorName;

  /**
   * titleBar is the common module's TitleBar; every other field is a platform widget or the
   * RecyclerView.
   */
  @NonNull
  public final com.zenrilix.common.ui.titlebar.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvChangeTip;

  @NonNull
  public final android.widget.TextView tvCheckName;

  @NonNull
  public final android.widget.TextView tvDiagnosis;

  @NonNull
  public final android.widget.TextView tvDiagnosisFee;

  @NonNull
  public final android.widget.TextView tvDialectical;

  @NonNull
  public final android.widget.TextView tvDoctorName;

  @NonNull
  public final android.widget.TextView tvDoctorRemark;

  @NonNull
  public final android.widget.TextView tvDosage;

  @NonNull
  public final android.widget.TextView tvDosageName;

  @NonNull
  public final android.widget.TextView tvExamineName;

  @NonNull
  public final android.widget.TextView tvHerbsCont;

  @NonNull
  public final android.widget.TextView tvMakeType;

  @NonNull
  public final android.widget.TextView tvNumber;

  @NonNull
  public final android.widget.TextView tvPatientAge;

  @NonNull
  public final android.widget.TextView tvPatientName;

  @NonNull
  public final android.widget.TextView tvPatientNameNotRealName;

  @NonNull
  public final android.widget.TextView tvPatientSex;

  @NonNull
  public final android.widget.TextView tvPatientVisible;

  @NonNull
  public final android.widget.TextView tvPreStatus;

  @NonNull
  public final android.widget.TextView tvServiceFee;

  @NonNull
  public final android.widget.TextView tvShowDetail;

  @NonNull
  public final android.widget.TextView tvSubmit;

  /**
   * Field names follow the layout ids, so tvTiem keeps the id's spelling, and renaming the field
   * means renaming the id.
   */
  @NonNull
  public final android.widget.TextView tvTiem;

  @NonNull
  public final android.widget.TextView tvUsage;

  /**
   * The root and the views arrive already found; _localFieldCount is the number of observed
   * fields, passed straight to ViewDataBinding.
   */
  protected ActivityHerbsPrescriptionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivDoctorSign,
      android.widget.ImageView ivRotate,
      android.widget.ImageView ivRxDoctorSign,
      android.widget.LinearLayout llBottomInfo,
      android.widget.LinearLayout llPatientInfo,
      android.widget.LinearLayout llPatientInfoNotRealName,
      android.widget.LinearLayout llPrescriptionStatus,
      android.widget.LinearLayout llRxDoctor,
      android.widget.TextView prescriptionAbandon,
      androidx.recyclerview.widget.RecyclerView rvHerbs,
      android.widget.TextView rxDoctorName,
      com.zenrilix.common.ui.titlebar.TitleBar titleBar,
      android.widget.TextView tvChangeTip,
      android.widget.TextView tvCheckName,
      android.widget.TextView tvDiagnosis,
      android.widget.TextView tvDiagnosisFee,
      android.widget.TextView tvDialectical,
      android.widget.TextView tvDoctorName,
      android.widget.TextView tvDoctorRemark,
      android.widget.TextView tvDosage,
      android.widget.TextView tvDosageName,
      android.widget.TextView tvExamineName,
      android.widget.TextView tvHerbsCont,
      android.widget.TextView tvMakeType,
      android.widget.TextView tvNumber,
      android.widget.TextView tvPatientAge,
      android.widget.TextView tvPatientName,
      android.widget.TextView tvPatientNameNotRealName,
      android.widget.TextView tvPatientSex,
      android.widget.TextView tvPatientVisible,
      android.widget.TextView tvPreStatus,
      android.widget.TextView tvServiceFee,
      android.widget.TextView tvShowDetail,
      android.widget.TextView tvSubmit,
      android.widget.TextView tvTiem,
      android.widget.TextView tvUsage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDoctorSign = ivDoctorSign;
    this.ivRotate = ivRotate;
    this.ivRxDoctorSign = ivRxDoctorSign;
    this.llBottomInfo = llBottomInfo;
    this.llPatientInfo = llPatientInfo;
    this.llPatientInfoNotRealName = llPatientInfoNotRealName;
    this.llPrescriptionStatus = llPrescriptionStatus;
    this.llRxDoctor = llRxDoctor;
    this.prescriptionAbandon = prescriptionAbandon;
    this.rvHerbs = rvHerbs;
    this.rxDoctorName = rxDoctorName;
    this.titleBar = titleBar;
    this.tvChangeTip = tvChangeTip;
    this.tvCheckName = tvCheckName;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDiagnosisFee = tvDiagnosisFee;
    this.tvDialectical = tvDialectical;
    this.tvDoctorName = tvDoctorName;
    this.tvDoctorRemark = tvDoctorRemark;
    this.tvDosage = tvDosage;
    this.tvDosageName = tvDosageName;
    this.tvExamineName = tvExamineName;
    this.tvHerbsCont = tvHerbsCont;
    this.tvMakeType = tvMakeType;
    this.tvNumber = tvNumber;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientName = tvPatientName;
    this.tvPatientNameNotRealName = tvPatientNameNotRealName;
    this.tvPatientSex = tvPatientSex;
    this.tvPatientVisible = tvPatientVisible;
    this.tvPreStatus = tvPreStatus;
    this.tvServiceFee = tvServiceFee;
    this.tvShowDetail = tvShowDetail;
    this.tvSubmit = tvSubmit;
    this.tvTiem = tvTiem;
    this.tvUsage = tvUsage;
  }

  @NonNull
  public static ActivityHerbsPrescriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as default. With attachToRoot false, root only
    // supplies the layout params, and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHerbsPrescriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id is fixed here, so these methods always inflate
    // activity_herbs_prescription_detail whatever the caller passes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_herbs_prescription_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHerbsPrescriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not resolved until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHerbsPrescriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with no attaching leaves the caller to place the root, for example with
    // setContentView(binding.getRoot()).
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_herbs_prescription_detail, null, false, component);
  }

  public static ActivityHerbsPrescriptionDetailBinding bind(@NonNull View view) {
    // view must be the root of this layout; the library throws for a view inflated from another
    // layout rather than binding it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHerbsPrescriptionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library returns the binding registered for this layout id.
    return (ActivityHerbsPrescriptionDetailBinding)bind(component, view, R.layout.activity_herbs_prescription_detail);
  }
}
