/*
 * Declares the eight TextViews of an item_history_herbs_prescri row as final public fields:
 * patient, status, time, dosage type, diagnosis, dialectical, herbs and use. It also provides the
 * static inflate and bind factories. The runtime builds the concrete
 * ItemHistoryHerbsPrescriBindingImpl, whose constructor passes the views in this class's parameter
 * order. Callers read the fields directly; this class sets no text itself.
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
 * Typed references to the views with ids in R.layout.item_history_herbs_prescri, a history row.
 */
public abstract class ItemHistoryHerbsPrescriBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvDiagnosis;

  @NonNull
  public final android.widget.TextView tvDialectical;

  @NonNull
  public final android.widget.TextView tvDosageType;

  @NonNull
  public final android.widget.TextView tvHerbs;

  @NonNull
  public final android.widget.TextView tvPatientName;

  @NonNull
  public final android.widget.TextView tvStatus;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvUse;

  protected ItemHistoryHerbsPrescriBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvDiagnosis,
      android.widget.TextView tvDialectical,
      android.widget.TextView tvDosageType,
      android.widget.TextView tvHerbs,
      android.widget.TextView tvPatientName,
      android.widget.TextView tvStatus,
      android.widget.TextView tvTime,
      android.widget.TextView tvUse) {
    // The subclass passes 0 local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so a binding points at the same views for its whole life.
    this.tvDiagnosis = tvDiagnosis;
    this.tvDialectical = tvDialectical;
    this.tvDosageType = tvDosageType;
    this.tvHerbs = tvHerbs;
    this.tvPatientName = tvPatientName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvUse = tvUse;
  }

  @NonNull
  public static ItemHistoryHerbsPrescriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new row to root at once; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryHerbsPrescriBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate overloads end here or in the parentless call below, always with
    // R.layout.item_history_herbs_prescri.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_herbs_prescri, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryHerbsPrescriBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryHerbsPrescriBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_herbs_prescri, null, false, component);
  }

  public static ItemHistoryHerbsPrescriBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryHerbsPrescriBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the view's existing binding or creates one, for a view already inflated from this
    // layout.
    return (ItemHistoryHerbsPrescriBinding)bind(component, view, R.layout.item_history_herbs_prescri);
  }
}
