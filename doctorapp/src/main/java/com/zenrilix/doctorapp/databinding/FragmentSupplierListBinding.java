/*
 * Declares the typed fields of the supplier list screen and the static factories that create them.
 * Each inflate or bind overload ends in a ViewDataBinding call keyed by
 * R.layout.fragment_supplier_list. The concrete binding built there passes the views it looked up
 * through the protected constructor.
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
 * Typed references to the views with ids in R.layout.fragment_supplier_list, the pharmacies.
 */
public abstract class FragmentSupplierListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSupplier;

  @NonNull
  public final com.zenrilix.common.ui.titlebar.TitleBar titleBar;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. Subclasses pass it
   * along with the views they resolved.
   */
  protected FragmentSupplierListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvSupplier,
      com.zenrilix.common.ui.titlebar.TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSupplier = rvSupplier;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentSupplierListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupplierListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_supplier_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSupplierListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSupplierListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_supplier_list, null, false, component);
  }

  public static FragmentSupplierListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSupplierListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view. The cast requires that the
    // view came from fragment_supplier_list.
    return (FragmentSupplierListBinding)bind(component, view, R.layout.fragment_supplier_list);
  }
}
