/*
 * Declares the typed title bar and the two recycler views of fragment_my_prescription_list, plus
 * the static factories that build a binding for it. Every overload hands this layout id to
 * ViewDataBinding. The object returned is the subclass the library registers for the layout, with
 * the three fields already filled.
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
 * Typed references to the views with ids in R.layout.fragment_my_prescription_list, the doctor's prescriptions.
 */
public abstract class FragmentMyPrescriptionListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHistory;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTemplates;

  @NonNull
  public final com.zenrilix.common.ui.titlebar.TitleBar titleBar;

  protected FragmentMyPrescriptionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvHistory,
      androidx.recyclerview.widget.RecyclerView rvTemplates,
      com.zenrilix.common.ui.titlebar.TitleBar titleBar) {
    // Only stores references; the base class keeps the root and the component.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHistory = rvHistory;
    this.rvTemplates = rvTemplates;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentMyPrescriptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPrescriptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal does the attaching when attachToRoot is true, so adding getRoot() to root
    // again would throw because the view already has a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_prescription_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyPrescriptionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPrescriptionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Produces an unattached tree with no parent for layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_prescription_list, null, false, component);
  }

  public static FragmentMyPrescriptionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPrescriptionListBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from this layout, for example in a fragment's onViewCreated.
    return (FragmentMyPrescriptionListBinding)bind(component, view, R.layout.fragment_my_prescription_list);
  }
}
