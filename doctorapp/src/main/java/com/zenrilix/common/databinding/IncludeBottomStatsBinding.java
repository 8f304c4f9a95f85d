/*
 * Provides typed access to the four views with ids in include_bottom_stats: a LinearLayout and
 * three TextViews. Each inflate overload inflates the layout, and each bind overload wraps a view
 * already built from it. The short overloads supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones, which call inflateInternal or bind with the same layout id. The
 * subclass constructor assigns the fields from the mapped tree, and they never change afterwards.
 */
package com.zenrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.common.R;

/**
 * Typed references to the 4 views with ids in R.layout.include_bottom_stats.
 */
public abstract class IncludeBottomStatsBinding extends ViewDataBinding {

  /**
   * Distinct from the top view of the layout; the subclass gives it its own slot in the mapped
   * array.
   */
  @NonNull
  public final LinearLayout llBottomStats;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvShowDetail;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * The parameters take the views in this fixed order. The subclass must pass its array slots in
   * the same order, or two fields would swap views of the same type.
   */
  protected IncludeBottomStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBottomStats,
      TextView tvComplete,
      TextView tvShowDetail,
      TextView tvTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomStats = llBottomStats;
    this.tvComplete = tvComplete;
    this.tvShowDetail = tvShowDetail;
    this.tvTotalPrice = tvTotalPrice;
  }

  @NonNull
  public static IncludeBottomStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBottomStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false and root non-null, root only contributes layout params, and the new
    // tree stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_bottom_stats, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeBottomStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeBottomStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the top view's layout_* attributes unresolved and the tree unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.include_bottom_stats, null, false, component);
  }

  public static IncludeBottomStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeBottomStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from include_bottom_stats.
    return (IncludeBottomStatsBinding)bind(component, view, R.layout.include_bottom_stats);
  }
}
