/*
 * Exposes the EditText and two TextViews of an item_herbs_weight row as final public fields and
 * gives static factories for it. Every inflate and bind overload ends in the data binding runtime
 * with R.layout.item_herbs_weight, using DataBindingUtil's default component when none is passed.
 * The runtime creates the concrete subclass, ItemHerbsWeightBindingImpl, whose constructor fills
 * these fields.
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
 * Typed references to the views with ids in R.layout.item_herbs_weight, a chosen herb and its weight.
 */
public abstract class ItemHerbsWeightBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etWeight;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvHerbName;

  protected ItemHerbsWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etWeight,
      android.widget.TextView tvDelete,
      android.widget.TextView tvHerbName) {
    // _localFieldCount is the number of observable fields tracked; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etWeight = etWeight;
    this.tvDelete = tvDelete;
    this.tvHerbName = tvHerbName;
  }

  @NonNull
  public static ItemHerbsWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller adds the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHerbsWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_herbs_weight, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHerbsWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHerbsWeightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout_ attributes on the row's root are not applied on
    // inflation.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_herbs_weight, null, false, component);
  }

  public static ItemHerbsWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHerbsWeightBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_herbs_weight layout; the result is cast to this type.
    return (ItemHerbsWeightBinding)bind(component, view, R.layout.item_herbs_weight);
  }
}
