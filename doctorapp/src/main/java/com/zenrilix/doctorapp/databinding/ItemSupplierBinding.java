/*
 * Typed handle on the item_supplier layout for the data binding library. The inflate and bind
 * factories pass the layout id to ViewDataBinding, which builds the concrete binding and fills the
 * two final TextView fields. Every path ends in either inflateInternal or bind with
 * R.layout.item_supplier. Callers then reach the views through the fields instead of looking them
 * up by id.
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
 * Typed references to the views with ids in R.layout.item_supplier, a pharmacy.
 */
public abstract class ItemSupplierBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSupplierContent;

  @NonNull
  public final android.widget.TextView tvSupplierName;

  /**
   * Takes views already found in the layout from the subclass, so the fields are final and set
   * once.
   */
  protected ItemSupplierBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvSupplierContent,
      android.widget.TextView tvSupplierName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSupplierContent = tvSupplierContent;
    this.tvSupplierName = tvSupplierName;
  }

  @NonNull
  public static ItemSupplierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the process-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupplierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_supplier, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSupplierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSupplierBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false inflate the row detached, and the caller adds it somewhere itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_supplier, null, false, component);
  }

  public static ItemSupplierBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSupplierBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for a view inflated from item_supplier.
    return (ItemSupplierBinding)bind(component, view, R.layout.item_supplier);
  }
}
