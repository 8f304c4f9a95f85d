/*
 * Data-binding handle on item_used_western. The static factories pass R.layout.item_used_western
 * to ViewDataBinding, which creates the concrete binding and fills the final fields for the drug
 * RecyclerView and the four TextViews. rvDrugs is the row's nested list. Nothing here sets its
 * adapter or layout manager, so whoever uses the binding must.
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
 * Typed references to the views with ids in R.layout.item_used_western, a western row of the
 * common prescriptions.
 */
public abstract class ItemUsedWesternBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvDrugs;

  @NonNull
  public final android.widget.TextView tvClinicalDiagnosis;

  @NonNull
  public final android.widget.TextView tvEdit;

  @NonNull
  public final android.widget.TextView tvPrescriptionName;

  @NonNull
  public final android.widget.TextView tvRemove;

  /**
   * The subclass passes the views in field order: rvDrugs, tvClinicalDiagnosis, tvEdit,
   * tvPrescriptionName, tvRemove. Swapping two of the TextViews would still compile but would mix
   * up what the row shows.
   */
  protected ItemUsedWesternBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvDrugs,
      android.widget.TextView tvClinicalDiagnosis,
      android.widget.TextView tvEdit,
      android.widget.TextView tvPrescriptionName,
      android.widget.TextView tvRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDrugs = rvDrugs;
    this.tvClinicalDiagnosis = tvClinicalDiagnosis;
    this.tvEdit = tvEdit;
    this.tvPrescriptionName = tvPrescriptionName;
    this.tvRemove = tvRemove;
  }

  @NonNull
  public static ItemUsedWesternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUsedWesternBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_used_western, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUsedWesternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUsedWesternBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, as a standalone row.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_used_western, null, false, component);
  }

  public static ItemUsedWesternBinding bind(@NonNull View view) {
    // Binds a view that was inflated from item_used_western elsewhere, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUsedWesternBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUsedWesternBinding)bind(component, view, R.layout.item_used_western);
  }
}
