/*
 * Declares typed references to the save text, the title bar, a text input and three option
 * containers of fragment_doctor_order, along with the static factories that create the binding.
 * The inflate overloads go through ViewDataBinding.inflateInternal and the bind overloads through
 * ViewDataBinding.bind. Each is keyed by this layout id, so the caller always gets the concrete
 * subclass behind this abstract type.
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
 * Typed references to the views with ids in R.layout.fragment_doctor_order, the doctor's reminders.
 */
public abstract class FragmentDoctorOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etReplenish;

  @NonNull
  public final android.widget.LinearLayout llDecoctionType;

  @NonNull
  public final android.widget.LinearLayout llForbidden;

  @NonNull
  public final android.widget.LinearLayout llMedicationTime;

  @NonNull
  public final com.zenrilix.common.ui.titlebar.TitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvSave;

  protected FragmentDoctorOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etReplenish,
      android.widget.LinearLayout llDecoctionType,
      android.widget.LinearLayout llForbidden,
      android.widget.LinearLayout llMedicationTime,
      com.zenrilix.common.ui.titlebar.TitleBar titleBar,
      android.widget.TextView tvSave) {
    // Passed straight through; the subclass supplies 0 because the layout has no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.etReplenish = etReplenish;
    this.llDecoctionType = llDecoctionType;
    this.llForbidden = llForbidden;
    this.llMedicationTime = llMedicationTime;
    this.titleBar = titleBar;
    this.tvSave = tvSave;
  }

  @NonNull
  public static FragmentDoctorOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies the default component in place of the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoctorOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the returned binding's root is already a child of root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_doctor_order, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDoctorOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoctorOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and the caller must
    // add getRoot() to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_doctor_order, null, false, component);
  }

  public static FragmentDoctorOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDoctorOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from fragment_doctor_order, such as one a fragment inflated
    // without a binding.
    return (FragmentDoctorOrderBinding)bind(component, view, R.layout.fragment_doctor_order);
  }
}
