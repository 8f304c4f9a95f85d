/*
 * Holds typed references to the views of the fragment_prescription_chinese layout and provides
 * static ways to get them, either by inflating that layout or by binding a view already inflated
 * from it. Every inflate and bind overload ends in one of two ViewDataBinding helpers, with the
 * layout id fixed. They pass DataBindingUtil's default component unless the caller supplies one.
 * The concrete subclass finds each view and passes it to the protected constructor, which stores
 * it once in a public final field. Callers then reach views through these fields rather than
 * through findViewById. The included bottom-stats layout appears as a nested binding object rather
 * than as a view.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.common.databinding.IncludeBottomStatsBinding;
import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.R;

/**
 * The class is abstract, so any instance obtained from inflate or bind is a subclass that does the
 * view lookup. Every field is final and set only in the constructor, so a reference never changes
 * for the life of the binding.
 */
public abstract class FragmentPrescriptionChineseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAgreementRxJX;

  @NonNull
  public final ConstraintLayout clDiagnosisFee;

  @NonNull
  public final ConstraintLayout clJX;

  @NonNull
  public final ConstraintLayout clNum1;

  @NonNull
  public final ConstraintLayout clPharmacy;

  @NonNull
  public final ConstraintLayout clPreNameModule;

  @NonNull
  public final ConstraintLayout clReimbursementType;

  @NonNull
  public final ConstraintLayout clServiceFee;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EditText etDiagnosis;

  @NonNull
  public final EditText etDialectical;

  /**
   * The et prefix suggests an EditText, but the field is typed as TextView. Only TextView methods
   * are available without a cast, and getText returns a CharSequence here, not an Editable.
   */
  @NonNull
  public final TextView etDoctorOrder;

  @NonNull
  public final EditText etNum1;

  @NonNull
  public final EditText etNum2;

  @NonNull
  public final EditText etNum3;

  @NonNull
  public final EditText etPreName;

  /**
   * This is not a view but the binding of the included bottom-stats layout. Its own views are
   * fields of that object, and its root view comes from getRoot(). The subclass registers it as a
   * contained binding, so rebinding and lifecycle-owner changes reach it as well.
   */
  @NonNull
  public final IncludeBottomStatsBinding includeBottomStats;

  @NonNull
  public final ImageView ivBottomTips;

  @NonNull
  public final ImageView ivServiceFeeIcon;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottomTips;

  @NonNull
  public final LinearLayout llDiagnosis;

  @NonNull
  public final LinearLayout llDiagnosisModule;

  @NonNull
  public final LinearLayout llDialectical;

  @NonNull
  public final LinearLayout llHerbsModule;

  /**
   * Despite the ll prefix, this field and llPatientInfoNotRealName and llPatientTitle are
   * ConstraintLayouts. LinearLayout-only methods such as setOrientation are not available on them.
   */
  @NonNull
  public final ConstraintLayout llPatientInfo;

  @NonNull
  public final ConstraintLayout llPatientInfoNotRealName;

  @NonNull
  public final LinearLayout llPatientModule;

  @NonNull
  public final ConstraintLayout llPatientTitle;

  @NonNull
  public final LinearLayout llSchemeSetting;

  @NonNull
  public final LinearLayout llTopTips;

  @NonNull
  public final LinearLayout llUsageModule;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RadioButton rbInvisible;

  @NonNull
  public final RadioButton rbJX1;

  @NonNull
  public final RadioButton rbJX2;

  @NonNull
  public final RadioButton rbJX3;

  @NonNull
  public final RadioButton rbJX4;

  @NonNull
  public final RadioButton rbUsage1;

  @NonNull
  public final RadioButton rbUsage2;

  @NonNull
  public final RadioButton rbVisible;

  @NonNull
  public final RadioGroup rgIsVisible;

  @NonNull
  public final RadioGroup rgUsage;

  @NonNull
  public final RelativeLayout rlDiagnosis;

  @NonNull
  public final RecyclerView rvHerbs;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddHerbs;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvChronicSelect;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysTips;

  @NonNull
  public final TextView tvDaysTips2;

  @NonNull
  public final TextView tvDiagnosisFee;

  @NonNull
  public final TextView tvDiseaseType;

  @NonNull
  public final TextView tvHerbsTips;

  @NonNull
  public final TextView tvHerbsTitle;

  @NonNull
  public final TextView tvHosNameLength;

  @NonNull
  public final TextView tvInsurance1;

  @NonNull
  public final TextView tvInsurance2;

  /**
   * Named with a tv prefix but typed as an ImageView, so TextView methods do not apply.
   */
  @NonNull
  public final ImageView tvIsVisibleIcon;

  @NonNull
  public final TextView tvIsVisibleTitle;

  @NonNull
  public final TextView tvMyPrescription;

  @NonNull
  public final TextView tvNum1;

  @NonNull
  public final TextView tvNum3;

  @NonNull
  public final TextView tvNum4;

  @NonNull
  public final TextView tvPatientAge;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvPatientNameNotRealName;

  @NonNull
  public final TextView tvPatientSex;

  @NonNull
  public final TextView tvPharmacyTitle;

  @NonNull
  public final TextView tvPreName;

  @NonNull
  public final TextView tvRefreshPoint;

  @NonNull
  public final TextView tvReimbursementType;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvServiceFeeTitle;

  @NonNull
  public final TextView tvStatistics;

  @NonNull
  public final TextView tvSupplierContent;

  @NonNull
  public final TextView tvSwitchSupplier;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTipContent;

  /**
   * Parameters arrive in the same order as the field declarations. Most share a type such as
   * TextView or ConstraintLayout, so a subclass passing two of them in swapped order would compile
   * and silently store views under the wrong names.
   */
  protected FragmentPrescriptionChineseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clAgreementRxJX, ConstraintLayout clDiagnosisFee,
      ConstraintLayout clJX, ConstraintLayout clNum1, ConstraintLayout clPharmacy,
      ConstraintLayout clPreNameModule, ConstraintLayout clReimbursementType,
      ConstraintLayout clServiceFee, ConstraintLayout constraintLayout,
      ConstraintLayout constraintLayout2, EditText etDiagnosis, EditText etDialectical,
      TextView etDoctorOrder, EditText etNum1, EditText etNum2, EditText etNum3, EditText etPreName,
      IncludeBottomStatsBinding includeBottomStats, ImageView ivBottomTips,
      ImageView ivServiceFeeIcon, View line, LinearLayout llBottomTips, LinearLayout llDiagnosis,
      LinearLayout llDiagnosisModule, LinearLayout llDialectical, LinearLayout llHerbsModule,
      ConstraintLayout llPatientInfo, ConstraintLayout llPatientInfoNotRealName,
      LinearLayout llPatientModule, ConstraintLayout llPatientTitle, LinearLayout llSchemeSetting,
      LinearLayout llTopTips, LinearLayout llUsageModule, NestedScrollView nestedScrollView,
      RadioButton rbInvisible, RadioButton rbJX1, RadioButton rbJX2, RadioButton rbJX3,
      RadioButton rbJX4, RadioButton rbUsage1, RadioButton rbUsage2, RadioButton rbVisible,
      RadioGroup rgIsVisible, RadioGroup rgUsage, RelativeLayout rlDiagnosis, RecyclerView rvHerbs,
      TextView textView3, TextView textView4, TextView textView5, TitleBar titleBar,
      TextView tvAddHerbs, TextView tvBottomTips, TextView tvChronicSelect, TextView tvClear,
      TextView tvContent, TextView tvDays, TextView tvDaysTips, TextView tvDaysTips2,
      TextView tvDiagnosisFee, TextView tvDiseaseType, TextView tvHerbsTips, TextView tvHerbsTitle,
      TextView tvHosNameLength, TextView tvInsurance1, TextView tvInsurance2,
      ImageView tvIsVisibleIcon, TextView tvIsVisibleTitle, TextView tvMyPrescription,
      TextView tvNum1, TextView tvNum3, TextView tvNum4, TextView tvPatientAge,
      TextView tvPatientName, TextView tvPatientNameNotRealName, TextView tvPatientSex,
      TextView tvPharmacyTitle, TextView tvPreName, TextView tvRefreshPoint,
      TextView tvReimbursementType, TextView tvServiceFee, TextView tvServiceFeeTitle,
      TextView tvStatistics, TextView tvSupplierContent, TextView tvSwitchSupplier, TextView tvText,
      TextView tvTipContent) {
    // The local field count sizes the base class's table of observed objects. The subclass passes
    // 1, for the included binding.
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments only copy references; no view is created or looked up here.
    this.clAgreementRxJX = clAgreementRxJX;
    this.clDiagnosisFee = clDiagnosisFee;
    this.clJX = clJX;
    this.clNum1 = clNum1;
    this.clPharmacy = clPharmacy;
    this.clPreNameModule = clPreNameModule;
    this.clReimbursementType = clReimbursementType;
    this.clServiceFee = clServiceFee;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.etDiagnosis = etDiagnosis;
    this.etDialectical = etDialectical;
    this.etDoctorOrder = etDoctorOrder;
    this.etNum1 = etNum1;
    this.etNum2 = etNum2;
    this.etNum3 = etNum3;
    this.etPreName = etPreName;
    this.includeBottomStats = includeBottomStats;
    this.ivBottomTips = ivBottomTips;
    this.ivServiceFeeIcon = ivServiceFeeIcon;
    this.line = line;
    this.llBottomTips = llBottomTips;
    this.llDiagnosis = llDiagnosis;
    this.llDiagnosisModule = llDiagnosisModule;
    this.llDialectical = llDialectical;
    this.llHerbsModule = llHerbsModule;
    this.llPatientInfo = llPatientInfo;
    this.llPatientInfoNotRealName = llPatientInfoNotRealName;
    this.llPatientModule = llPatientModule;
    this.llPatientTitle = llPatientTitle;
    this.llSchemeSetting = llSchemeSetting;
    this.llTopTips = llTopTips;
    this.llUsageModule = llUsageModule;
    this.nestedScrollView = nestedScrollView;
    this.rbInvisible = rbInvisible;
    this.rbJX1 = rbJX1;
    this.rbJX2 = rbJX2;
    this.rbJX3 = rbJX3;
    this.rbJX4 = rbJX4;
    this.rbUsage1 = rbUsage1;
    this.rbUsage2 = rbUsage2;
    this.rbVisible = rbVisible;
    this.rgIsVisible = rgIsVisible;
    this.rgUsage = rgUsage;
    this.rlDiagnosis = rlDiagnosis;
    this.rvHerbs = rvHerbs;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.titleBar = titleBar;
    this.tvAddHerbs = tvAddHerbs;
    this.tvBottomTips = tvBottomTips;
    this.tvChronicSelect = tvChronicSelect;
    this.tvClear = tvClear;
    this.tvContent = tvContent;
    this.tvDays = tvDays;
    this.tvDaysTips = tvDaysTips;
    this.tvDaysTips2 = tvDaysTips2;
    this.tvDiagnosisFee = tvDiagnosisFee;
    this.tvDiseaseType = tvDiseaseType;
    this.tvHerbsTips = tvHerbsTips;
    this.tvHerbsTitle = tvHerbsTitle;
    this.tvHosNameLength = tvHosNameLength;
    this.tvInsurance1 = tvInsurance1;
    this.tvInsurance2 = tvInsurance2;
    this.tvIsVisibleIcon = tvIsVisibleIcon;
    this.tvIsVisibleTitle = tvIsVisibleTitle;
    this.tvMyPrescription = tvMyPrescription;
    this.tvNum1 = tvNum1;
    this.tvNum3 = tvNum3;
    this.tvNum4 = tvNum4;
    this.tvPatientAge = tvPatientAge;
    this.tvPatientName = tvPatientName;
    this.tvPatientNameNotRealName = tvPatientNameNotRealName;
    this.tvPatientSex = tvPatientSex;
    this.tvPharmacyTitle = tvPharmacyTitle;
    this.tvPreName = tvPreName;
    this.tvRefreshPoint = tvRefreshPoint;
    this.tvReimbursementType = tvReimbursementType;
    this.tvServiceFee = tvServiceFee;
    this.tvServiceFeeTitle = tvServiceFeeTitle;
    this.tvStatistics = tvStatistics;
    this.tvSupplierContent = tvSupplierContent;
    this.tvSwitchSupplier = tvSwitchSupplier;
    this.tvText = tvText;
    this.tvTipContent = tvTipContent;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot true, the inflated tree is added
   * to root. With false, root only supplies layout parameters and the caller must attach the view.
   */
  @NonNull
  public static FragmentPrescriptionChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that lets the caller choose the binding component. The component is
   * forwarded unchanged together with this class's layout id.
   */
  @NonNull
  @Deprecated
  public static FragmentPrescriptionChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the two-argument variant below. Both pass
    // R.layout.fragment_prescription_chinese, so the layout this class binds cannot vary.
    return ViewDataBinding.<FragmentPrescriptionChineseBinding>inflateInternal(inflater, R.layout.fragment_prescription_chinese, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrescriptionChineseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container. The resulting view gets no layout parameters from a
    // parent and is not attached anywhere, so the caller must add it to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrescriptionChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument variant, but always with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentPrescriptionChineseBinding>inflateInternal(inflater, R.layout.fragment_prescription_chinese, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentPrescriptionChineseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrescriptionChineseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to the base class's bind with this layout id and casts the result to this type.
    // The cast relies on the lookup returning a binding for this layout.
    return (FragmentPrescriptionChineseBinding)bind(component, view, R.layout.fragment_prescription_chinese);
  }
}
