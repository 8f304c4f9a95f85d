/*
 * Exposes every view with an id in fragment_preview_pre_chinese as a typed field. These cover
 * patient details in two info blocks, diagnosis and remark texts, dosage and usage, the herb list,
 * fee texts, a checkbox with its container, and the binding of an included bottom layout. The
 * fields are final and set only by the constructor, which the concrete subclass calls after one
 * tree walk. All inflate and bind factories reach that subclass through ViewDataBinding, keyed by
 * this layout id. The class itself sets no text, visibility or listener.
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
 * Typed references to the views with ids in R.layout.fragment_preview_pre_chinese, the preview of a herbal prescription.
 */
public abstract class FragmentPreviewPreChineseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbUsefulPrescription;

  /**
   * This is the binding object of the included bottom layout, not a View, so the views inside the
   * include are reached through it rather than directly here.
   */
  @NonNull
  public final com.zenrilix.common.databinding.IncludeBottomStatsBinding includeBottomStats;

  @NonNull
  public final android.widget.LinearLayout llMakeType;

  @NonNull
  public final android.widget.LinearLayout llPatientInfo;

  /**
   * This block and llPatientInfo are both in the tree. The binding sets no visibility, so the
   * caller decides which one is shown.
   */
  @NonNull
  public final android.widget.LinearLayout llPatientInfoNotRealName;

  @NonNull
  public final android.widget.LinearLayout llUsefulPrescription;

  /**
   * The herb list gets no adapter from the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHerbs;

  @NonNull
  public final com.zenrilix.common.ui.titlebar.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvDiagnosis;

  /**
   * tvDiagnosisFee and tvServiceFee are plain TextViews; fee formatting is done by whoever sets
   * their text.
   */
  @NonNull
  public final android.widget.TextView tvDiagnosisFee;

  @NonNull
  public final android.widget.TextView tvDialectical;

  @NonNull
  public final android.widget.TextView tvDoctorRemark;

  @NonNull
  public final android.widget.TextView tvDosage;

  @NonNull
  public final android.widget.TextView tvDosageName;

  @NonNull
  public final android.widget.TextView tvHerbsCont;

  @NonNull
  public final android.widget.TextView tvMakeType;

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
  public final android.widget.TextView tvServiceFee;

  @NonNull
  public final android.widget.TextView tvUsage;

  protected FragmentPreviewPreChineseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbUsefulPrescription,
      com.zenrilix.common.databinding.IncludeBottomStatsBinding includeBottomStats,
      android.widget.LinearLayout llMakeType,
      android.widget.LinearLayout llPatientInfo,
      android.widget.LinearLayout llPatientInfoNotRealName,
      android.widget.LinearLayout llUsefulPrescription,
      androidx.recyclerview.widget.RecyclerView rvHerbs,
      com.zenrilix.common.ui.titlebar.TitleBar titleBar,
      android.widget.TextView tvDiagnosis,
      android.widget.TextView tvDiagnosisFee,
      android.widget.TextView tvDialectical,
      android.widget.TextView tvDoctorRemark,
      android.widget.TextView tvDosage,
      android.widget.TextView tvDosageName,
      android.widget.TextView tvHerbsCont,
      android.widget.TextView tvMakeType,
      android.widget.TextView tvPatientAge,
      android.widget.TextView tvPatientName,
      android.widget.TextView tvPatientNameNotRealName,
      android.widget.TextView tvPatientSex,
      android.widget.TextView tvPatientVisible,
      android.widget.TextView tvServiceFee,
      android.widget.TextView tvUsage) {
    // The local field count comes from the subclass; the base class tracks that many observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbUsefulPrescription = cbUsefulPrescription;
    // Stores the included binding, not its root view; includeBottomStats.getRoot() gives the view.
    this.includeBottomStats = includeBottomStats;
    this.llMakeType = llMakeType;
    this.llPatientInfo = llPatientInfo;
    this.llPatientInfoNotRealName = llPatientInfoNotRealName;
    this.llUsefulPrescription = llUsefulPrescription;
    this.rvHerbs = rvHerbs;
    this.titleBar = titleBar;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDiagnosisFee = tvDiagnosisFee;
    this.tvDialectical = tvDialectical;
    this.tvDoctorRemark = tvDoctorRemark;
    this.tvDosage = tvDosage;
    this.tvDosageName = tvDosageName;
    this.tvHerbsCont = tvHerbsCont;
    this.tvMakeType = tvMakeType;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientName = tvPatientName;
    this.tvPatientNameNotRealName = tvPatientNameNotRealName;
    this.tvPatientSex = tvPatientSex;
    this.tvPatientVisible = tvPatientVisible;
    this.tvServiceFee = tvServiceFee;
    this.tvUsage = tvUsage;
  }

  @NonNull
  public static FragmentPreviewPreChineseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. With attachToRoot true, the root is already in place on return.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewPreChineseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout and binds it in one step.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_preview_pre_chinese, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPreviewPreChineseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPreviewPreChineseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent means the root's layout_ attributes are dropped until the view is added to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_preview_pre_chinese, null, false, component);
  }

  public static FragmentPreviewPreChineseBinding bind(@NonNull View view) {
    // Binds a tree already inflated from fragment_preview_pre_chinese.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPreviewPreChineseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the registered subclass, which is why the cast to this type holds.
    return (FragmentPreviewPreChineseBinding)bind(component, view, R.layout.fragment_preview_pre_chinese);
  }
}
