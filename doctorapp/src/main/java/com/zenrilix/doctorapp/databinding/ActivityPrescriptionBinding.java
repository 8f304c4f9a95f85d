/*
 * Declares the typed view holder for the activity_prescription layout: each public final field
 * keeps one view from that layout, assigned once by the protected constructor and never changed
 * afterwards. The static inflate and bind methods are the entry points. Each hands the layout id
 * and a binding component to ViewDataBinding, which builds the concrete subclass that supplies the
 * views. The four overloads without a component fill in DataBindingUtil.getDefaultComponent(). The
 * two that take an Object component are marked deprecated, and all four reach
 * ViewDataBinding.inflateInternal or bind. Callers read the fields directly rather than calling
 * findViewById.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.common.ui.flowlayout.FlowLayout;
import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.util.ScrollviewNestedRecyclerview;

/**
 * The class is abstract, so instances come only from the static factories below. Those return the
 * subclass that takes its views from the mapped bindings array.
 */
public abstract class ActivityPrescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFeeSetting;

  @NonNull
  public final ConstraintLayout clPreNameModule;

  @NonNull
  public final ConstraintLayout clReimbursementType;

  @NonNull
  public final EditText etPreName;

  @NonNull
  public final FlowLayout flowDiagnosis;

  @NonNull
  public final FlowLayout flowHistoryDiagnosis;

  @NonNull
  public final ImageView ivHistoryDiagnosisArrow;

  /**
   * Despite the iv prefix this field is typed RelativeLayout, so only layout and view APIs apply
   * to it without a cast.
   */
  @NonNull
  public final RelativeLayout ivMyPrescriptionLibrary;

  @NonNull
  public final ImageView ivTips;

  /**
   * A plain View rather than a widget subclass, so only generic View calls such as visibility or
   * background apply.
   */
  @NonNull
  public final View line;

  /**
   * In the subclass this is bindings[0], the root of the inflated hierarchy, so hiding it hides
   * the whole screen.
   */
  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final LinearLayout llAddDrugs;

  @NonNull
  public final LinearLayout llBottomInfo;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llHistoryDiagnosis;

  @NonNull
  public final LinearLayout llInventoryShortageTips;

  @NonNull
  public final LinearLayout llLntelligentPrescriptionLibrary;

  @NonNull
  public final LinearLayout llNotRealNameTip;

  @NonNull
  public final LinearLayout llPanSetting;

  /**
   * Typed ConstraintLayout despite its ll prefix, as are llPatientInfo and
   * llPatientInfoNotRealName below.
   */
  @NonNull
  public final ConstraintLayout llPatient;

  @NonNull
  public final ConstraintLayout llPatientInfo;

  @NonNull
  public final ConstraintLayout llPatientInfoNotRealName;

  @NonNull
  public final LinearLayout llPatientModule;

  @NonNull
  public final LinearLayout llPreTips;

  @NonNull
  public final LinearLayout llPrescriptionlibraryOne;

  @NonNull
  public final LinearLayout llPrescriptionlibraryThree;

  @NonNull
  public final LinearLayout llPrescriptionlibraryTwo;

  @NonNull
  public final LinearLayout llRelatedDrug;

  @NonNull
  public final LinearLayout llTopTips;

  @NonNull
  public final LinearLayout noDiagnosis;

  @NonNull
  public final RecyclerView rvDrugs;

  @NonNull
  public final RecyclerView rvRelatedDrug;

  /**
   * A custom scroll container type from the app's util package; its scrolling behaviour is defined
   * there, not here.
   */
  @NonNull
  public final ScrollviewNestedRecyclerview scrollview;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChronicSelect;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiagnosisFee;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiseaseType;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHosNameLength;

  @NonNull
  public final TextView tvInsurance1;

  @NonNull
  public final TextView tvInsurance2;

  @NonNull
  public final TextView tvLookDetail;

  @NonNull
  public final TextView tvMyCf;

  @NonNull
  public final TextView tvPatientAge;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientNameNotRealName;

  @NonNull
  public final TextView tvPatientSex;

  @NonNull
  public final TextView tvPreName;

  @NonNull
  public final TextView tvPreTips;

  @NonNull
  public final TextView tvPrescription;

  @NonNull
  public final TextView tvPrescriptionlibraryOne;

  @NonNull
  public final TextView tvPrescriptionlibraryThree;

  @NonNull
  public final TextView tvPrescriptionlibraryTwo;

  @NonNull
  public final TextView tvRefreshPoint;

  @NonNull
  public final TextView tvReimbursementType;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvTotalPriceTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitNumber;

  /**
   * Parameter order is the contract with the subclass, whose super call passes its cast bindings
   * entries in exactly this order. Inserting or reordering a parameter here means reordering that
   * call too, or views land in the wrong fields. The subclass passes 0 for _localFieldCount
   * because it tracks no observable fields.
   */
  protected ActivityPrescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFeeSetting, ConstraintLayout clPreNameModule,
      ConstraintLayout clReimbursementType, EditText etPreName, FlowLayout flowDiagnosis,
      FlowLayout flowHistoryDiagnosis, ImageView ivHistoryDiagnosisArrow,
      RelativeLayout ivMyPrescriptionLibrary, ImageView ivTips, View line, RelativeLayout ll,
      LinearLayout llAddDrugs, LinearLayout llBottomInfo, LinearLayout llContent,
      LinearLayout llDiscount, LinearLayout llHistoryDiagnosis,
      LinearLayout llInventoryShortageTips, LinearLayout llLntelligentPrescriptionLibrary,
      LinearLayout llNotRealNameTip, LinearLayout llPanSetting, ConstraintLayout llPatient,
      ConstraintLayout llPatientInfo, ConstraintLayout llPatientInfoNotRealName,
      LinearLayout llPatientModule, LinearLayout llPreTips, LinearLayout llPrescriptionlibraryOne,
      LinearLayout llPrescriptionlibraryThree, LinearLayout llPrescriptionlibraryTwo,
      LinearLayout llRelatedDrug, LinearLayout llTopTips, LinearLayout noDiagnosis,
      RecyclerView rvDrugs, RecyclerView rvRelatedDrug, ScrollviewNestedRecyclerview scrollview,
      TitleBar titleBar, TextView tvChronicSelect, TextView tvClear, TextView tvContent,
      TextView tvDiagnosisFee, TextView tvDiscount, TextView tvDiseaseType, TextView tvEdit,
      TextView tvHosNameLength, TextView tvInsurance1, TextView tvInsurance2, TextView tvLookDetail,
      TextView tvMyCf, TextView tvPatientAge, TextView tvPatientName, TextView tvPatientNameNotRealName,
      TextView tvPatientSex, TextView tvPreName, TextView tvPreTips, TextView tvPrescription,
      TextView tvPrescriptionlibraryOne, TextView tvPrescriptionlibraryThree,
      TextView tvPrescriptionlibraryTwo, TextView tvRefreshPoint, TextView tvReimbursementType,
      TextView tvSubmit, TextView tvText, TextView tvTips, TextView tvTotalPrice,
      TextView tvTotalPriceTitle, TextView tvUnit, TextView tvUnitNumber) {
    // Java requires the super call first. ViewDataBinding keeps the component and root view, and
    // sizes its observer slots from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so each must be assigned exactly once here. A field left out would not
    // compile.
    this.clFeeSetting = clFeeSetting;
    this.clPreNameModule = clPreNameModule;
    this.clReimbursementType = clReimbursementType;
    this.etPreName = etPreName;
    this.flowDiagnosis = flowDiagnosis;
    this.flowHistoryDiagnosis = flowHistoryDiagnosis;
    this.ivHistoryDiagnosisArrow = ivHistoryDiagnosisArrow;
    this.ivMyPrescriptionLibrary = ivMyPrescriptionLibrary;
    this.ivTips = ivTips;
    this.line = line;
    this.ll = ll;
    this.llAddDrugs = llAddDrugs;
    this.llBottomInfo = llBottomInfo;
    this.llContent = llContent;
    this.llDiscount = llDiscount;
    this.llHistoryDiagnosis = llHistoryDiagnosis;
    this.llInventoryShortageTips = llInventoryShortageTips;
    this.llLntelligentPrescriptionLibrary = llLntelligentPrescriptionLibrary;
    this.llNotRealNameTip = llNotRealNameTip;
    this.llPanSetting = llPanSetting;
    this.llPatient = llPatient;
    this.llPatientInfo = llPatientInfo;
    this.llPatientInfoNotRealName = llPatientInfoNotRealName;
    this.llPatientModule = llPatientModule;
    this.llPreTips = llPreTips;
    this.llPrescriptionlibraryOne = llPrescriptionlibraryOne;
    this.llPrescriptionlibraryThree = llPrescriptionlibraryThree;
    this.llPrescriptionlibraryTwo = llPrescriptionlibraryTwo;
    this.llRelatedDrug = llRelatedDrug;
    this.llTopTips = llTopTips;
    this.noDiagnosis = noDiagnosis;
    this.rvDrugs = rvDrugs;
    this.rvRelatedDrug = rvRelatedDrug;
    this.scrollview = scrollview;
    this.titleBar = titleBar;
    this.tvChronicSelect = tvChronicSelect;
    this.tvClear = tvClear;
    this.tvContent = tvContent;
    this.tvDiagnosisFee = tvDiagnosisFee;
    this.tvDiscount = tvDiscount;
    this.tvDiseaseType = tvDiseaseType;
    this.tvEdit = tvEdit;
    this.tvHosNameLength = tvHosNameLength;
    this.tvInsurance1 = tvInsurance1;
    this.tvInsurance2 = tvInsurance2;
    this.tvLookDetail = tvLookDetail;
    this.tvMyCf = tvMyCf;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientName = tvPatientName;
    this.tvPatientNameNotRealName = tvPatientNameNotRealName;
    this.tvPatientSex = tvPatientSex;
    this.tvPreName = tvPreName;
    this.tvPreTips = tvPreTips;
    this.tvPrescription = tvPrescription;
    this.tvPrescriptionlibraryOne = tvPrescriptionlibraryOne;
    this.tvPrescriptionlibraryThree = tvPrescriptionlibraryThree;
    this.tvPrescriptionlibraryTwo = tvPrescriptionlibraryTwo;
    this.tvRefreshPoint = tvRefreshPoint;
    this.tvReimbursementType = tvReimbursementType;
    this.tvSubmit = tvSubmit;
    this.tvText = tvText;
    this.tvTips = tvTips;
    this.tvTotalPrice = tvTotalPrice;
    this.tvTotalPriceTitle = tvTotalPriceTitle;
    this.tvUnit = tvUnit;
    this.tvUnitNumber = tvUnitNumber;
  }

  /**
   * Convenience overload that fills in the process-wide default component, which is null unless
   * one was registered through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static ActivityPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload so that every inflate path with a parent ends in the
    // same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use with caution.
   */
  @Deprecated
  @NonNull
  public static ActivityPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_prescription with the given parent and attach
    // flag and returns the binding attached to the new view. As usual for LayoutInflater, a
    // non-null root with attachToRoot false still supplies layout params without adding the view.
    return ViewDataBinding.<ActivityPrescriptionBinding>inflateInternal(inflater, R.layout.activity_prescription, root, attachToRoot, component);
  }

  /**
   * Overload for callers with no parent, such as setContentView, using the default component.
   */
  @NonNull
  public static ActivityPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload below, which passes a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use with caution.
   */
  @Deprecated
  @NonNull
  public static ActivityPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the layout root gets no parent-derived layout
    // params. The caller must add the returned root view somewhere itself.
    return ViewDataBinding.<ActivityPrescriptionBinding>inflateInternal(inflater, R.layout.activity_prescription, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_prescription, rather than inflating a new
   * one, using the default component.
   */
  public static ActivityPrescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use with caution.
   */
  @Deprecated
  public static ActivityPrescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a generic ViewDataBinding, so the result is cast to this type.
    // The view passed in is expected to be the root of this same layout.
    return (ActivityPrescriptionBinding)bind(component, view, R.layout.activity_prescription);
  }
}
