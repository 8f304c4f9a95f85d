/*
 * Declares the two typed views of a template row, a select CheckBox and a text view, plus the
 * static factories that produce them. All inflate overloads reach ViewDataBinding.inflateInternal
 * with R.layout.item_classic_herbs_prescription. The bind overloads attach a binding to an
 * existing row view. The concrete class fills the fields through the protected constructor.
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
 * Typed references to the views with ids in R.layout.item_classic_herbs_prescription, a template row.
 */
public abstract class ItemClassicHerbsPrescriptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox cbSelect;

  @NonNull
  public final android.widget.TextView tvHerbs;

  protected ItemClassicHerbsPrescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.CheckBox cbSelect,
      android.widget.TextView tvHerbs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.tvHerbs = tvHerbs;
  }

  @NonNull
  public static ItemClassicHerbsPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root may be null, and when attachToRoot is true the
    // inflated view is added to root before it is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassicHerbsPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_classic_herbs_prescription, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassicHerbsPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassicHerbsPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the layout attributes on the row's XML root have nothing to
    // apply against until the row is added to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_classic_herbs_prescription, null, false, component);
  }

  public static ItemClassicHerbsPrescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassicHerbsPrescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ItemClassicHerbsPrescriptionBinding)bind(component, view, R.layout.item_classic_herbs_prescription);
  }
}
