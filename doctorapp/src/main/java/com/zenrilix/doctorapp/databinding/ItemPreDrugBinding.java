/*
 * Declares the seventeen views with ids of an item_pre_drug row as final public fields: two
 * EditTexts, four ImageViews, a LinearLayout, nine TextViews and a plain View. It also provides
 * the standard inflate and bind factories. Each factory ends in the data binding runtime with
 * R.layout.item_pre_drug, which creates ItemPreDrugBindingImpl. That constructor passes the mapped
 * views here in this class's parameter order. The class holds no other state and reacts to no
 * input by itself.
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
 * Typed references to the views with ids in R.layout.item_pre_drug, a drug of a prescription being modified.
 */
public abstract class ItemPreDrugBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etConsumptionNumber;

  @NonNull
  public final android.widget.EditText etRemarks;

  @NonNull
  public final android.widget.ImageView ivConsumptionAdd;

  @NonNull
  public final android.widget.ImageView ivConsumptionReduce;

  @NonNull
  public final android.widget.ImageView ivDrugsAdd;

  @NonNull
  public final android.widget.ImageView ivDrugsReduce;

  /**
   * Typed as LinearLayout, so callers can treat this container as a ViewGroup without a cast.
   */
  @NonNull
  public final android.widget.LinearLayout llConsumptionNumber;

  @NonNull
  public final android.widget.TextView tvAppropriate;

  @NonNull
  public final android.widget.TextView tvConsumption;

  @NonNull
  public final android.widget.TextView tvDeleteDrugs;

  @NonNull
  public final android.widget.TextView tvDrugsDays;

  @NonNull
  public final android.widget.TextView tvDrugsName;

  @NonNull
  public final android.widget.TextView tvDrugsNumber;

  @NonNull
  public final android.widget.TextView tvLabel;

  @NonNull
  public final android.widget.TextView tvSku;

  @NonNull
  public final android.widget.TextView tvUsage;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View viewLine;

  /**
   * Parameters are in alphabetical order of field name (et, iv, ll, tv, then view), and the
   * subclass's casts must keep that order.
   */
  protected ItemPreDrugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etConsumptionNumber,
      android.widget.EditText etRemarks,
      android.widget.ImageView ivConsumptionAdd,
      android.widget.ImageView ivConsumptionReduce,
      android.widget.ImageView ivDrugsAdd,
      android.widget.ImageView ivDrugsReduce,
      android.widget.LinearLayout llConsumptionNumber,
      android.widget.TextView tvAppropriate,
      android.widget.TextView tvConsumption,
      android.widget.TextView tvDeleteDrugs,
      android.widget.TextView tvDrugsDays,
      android.widget.TextView tvDrugsName,
      android.widget.TextView tvDrugsNumber,
      android.widget.TextView tvLabel,
      android.widget.TextView tvSku,
      android.widget.TextView tvUsage,
      android.view.View viewLine) {
    // The subclass passes a _localFieldCount of 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.etConsumptionNumber = etConsumptionNumber;
    this.etRemarks = etRemarks;
    this.ivConsumptionAdd = ivConsumptionAdd;
    this.ivConsumptionReduce = ivConsumptionReduce;
    this.ivDrugsAdd = ivDrugsAdd;
    this.ivDrugsReduce = ivDrugsReduce;
    this.llConsumptionNumber = llConsumptionNumber;
    this.tvAppropriate = tvAppropriate;
    this.tvConsumption = tvConsumption;
    this.tvDeleteDrugs = tvDeleteDrugs;
    this.tvDrugsDays = tvDrugsDays;
    this.tvDrugsName = tvDrugsName;
    this.tvDrugsNumber = tvDrugsNumber;
    this.tvLabel = tvLabel;
    this.tvSku = tvSku;
    this.tvUsage = tvUsage;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ItemPreDrugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot true adds the row to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreDrugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_pre_drug, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPreDrugBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant; the returned row is attached to nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPreDrugBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attach is false, so the layout_ attributes on the row's root are not
    // applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_pre_drug, null, false, component);
  }

  public static ItemPreDrugBinding bind(@NonNull View view) {
    // The view must be the root of an item_pre_drug layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPreDrugBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the view's existing binding if there is one, else a new one, cast to this type.
    return (ItemPreDrugBinding)bind(component, view, R.layout.item_pre_drug);
  }
}
