/*
 * Gives typed access to the FragmentContainerView in activity_prescription_chinese. Every static
 * inflate and bind method passes this layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The constructor is protected, so instances come from the
 * Impl subclass through those helpers.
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
 * Typed references to the views with ids in R.layout.activity_prescription_chinese: the host of the herbal prescription's navigation graph.
 */
public abstract class ActivityPrescriptionChineseBinding extends ViewDataBinding {
  /**
   * Set once from slot 1 of the array that the Impl subclass maps; the fragments it shows are
   * managed outside this binding.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView navHostFragment;

  /**
   * _localFieldCount is forwarded to ViewDataBinding and gives the number of observable fields the
   * subclass may track.
   */
  protected ActivityPrescriptionChineseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.fragment.app.FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static ActivityPrescriptionChineseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; the binding still refers to this layout's
    // own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrescriptionChineseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that is mapped to this layout
    // id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_prescription_chinese, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrescriptionChineseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated unattached and without a parent's layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPrescriptionChineseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false means the caller must add the root view to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_prescription_chinese, null, false, component);
  }

  public static ActivityPrescriptionChineseBinding bind(@NonNull View view) {
    // Uses the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrescriptionChineseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that is the root of activity_prescription_chinese.
    return (ActivityPrescriptionChineseBinding)bind(component, view, R.layout.activity_prescription_chinese);
  }
}
