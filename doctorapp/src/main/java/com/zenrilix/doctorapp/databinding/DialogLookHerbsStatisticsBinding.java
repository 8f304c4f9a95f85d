/*
 * Gives typed access to the views of dialog_look_herbs_statistics: two LinearLayouts, six
 * TextViews and the binding of the included include_bottom_stats layout. Every static inflate and
 * bind method passes this layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * The overloads without a component argument use DataBindingUtil.getDefaultComponent(). The Impl
 * subclass maps the tree and passes each view, plus the included binding, to the protected
 * constructor.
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
 * Typed references to the views with ids in R.layout.dialog_look_herbs_statistics, the costs of a herbal prescription.
 */
public abstract class DialogLookHerbsStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout cl4;

  @NonNull
  public final android.widget.LinearLayout clPreAmount;

  /**
   * The binding of the included layout, taken from the com.zenrilix.common module. The Impl
   * subclass registers it as a contained binding, so this binding drives its rebinds.
   */
  @NonNull
  public final com.zenrilix.common.databinding.IncludeBottomStatsBinding includeBottomStats;

  /**
   * Filled from slot 2 of the mapped array; the other views come from their own slots in the Impl
   * subclass.
   */
  @NonNull
  public final android.widget.TextView tvDiagnosisFee;

  @NonNull
  public final android.widget.TextView tvPreAmount;

  @NonNull
  public final android.widget.TextView tvScore;

  @NonNull
  public final android.widget.TextView tvServiceFee;

  @NonNull
  public final android.widget.TextView tvTipIcon;

  @NonNull
  public final android.widget.TextView tvTotalCommodityFee;

  /**
   * _localFieldCount is forwarded to ViewDataBinding; the Impl subclass passes 1. The view
   * arguments must follow the order the subclass uses to pass its slots.
   */
  protected DialogLookHerbsStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout cl4,
      android.widget.LinearLayout clPreAmount,
      com.zenrilix.common.databinding.IncludeBottomStatsBinding includeBottomStats,
      android.widget.TextView tvDiagnosisFee,
      android.widget.TextView tvPreAmount,
      android.widget.TextView tvScore,
      android.widget.TextView tvServiceFee,
      android.widget.TextView tvTipIcon,
      android.widget.TextView tvTotalCommodityFee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl4 = cl4;
    this.clPreAmount = clPreAmount;
    this.includeBottomStats = includeBottomStats;
    this.tvDiagnosisFee = tvDiagnosisFee;
    this.tvPreAmount = tvPreAmount;
    this.tvScore = tvScore;
    this.tvServiceFee = tvServiceFee;
    this.tvTipIcon = tvTipIcon;
    this.tvTotalCommodityFee = tvTotalCommodityFee;
  }

  @NonNull
  public static DialogLookHerbsStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLookHerbsStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, found by this layout id; the
    // included binding is created during that mapping.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_look_herbs_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLookHerbsStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and leaves the root unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLookHerbsStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, no parent layout params apply and nothing is attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_look_herbs_statistics, null, false, component);
  }

  public static DialogLookHerbsStatisticsBinding bind(@NonNull View view) {
    // Binds an existing root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLookHerbsStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of dialog_look_herbs_statistics.
    return (DialogLookHerbsStatisticsBinding)bind(component, view, R.layout.dialog_look_herbs_statistics);
  }
}
