/*
 * Gives typed access to six views of the dialog_prescription layout: a FlowLayout, a RecyclerView,
 * an ImageView, a LinearLayout, a Button and a TextView. Static inflate overloads create the tree
 * from R.layout.dialog_prescription, and bind wraps an existing one. Both forward to
 * ViewDataBinding with that layout id and return the subclass whose constructor assigns these
 * final fields once.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.common.ui.flowlayout.FlowLayout;
import com.zenrilix.doctorapp.R;

@SuppressWarnings("unchecked")
public abstract class DialogPrescriptionBinding extends ViewDataBinding {

  @NonNull
  public final Button btNext;

  /**
   * btSave is a TextView, not a Button like btNext, so only TextView methods are available through
   * it.
   */
  @NonNull
  public final TextView btSave;

  /**
   * flowDiagnosis uses the FlowLayout from the shared common ui package.
   */
  @NonNull
  public final FlowLayout flowDiagnosis;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Nothing here sets an adapter or layout manager on rvDrugs. Callers attach those before it can
   * show items.
   */
  @NonNull
  public final RecyclerView rvDrugs;

  /**
   * Views arrive in alphabetical field order, so a subclass must pass each one in the matching
   * position.
   */
  protected DialogPrescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btNext, TextView btSave, FlowLayout flowDiagnosis, ImageView ivClose,
      LinearLayout llBottom, RecyclerView rvDrugs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.btSave = btSave;
    this.flowDiagnosis = flowDiagnosis;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.rvDrugs = rvDrugs;
  }

  @NonNull
  public static DialogPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_prescription, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPrescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_prescription, null, false, component);
  }

  public static DialogPrescriptionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dialog_prescription instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPrescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from R.layout.dialog_prescription.
    return (DialogPrescriptionBinding)bind(component, view, R.layout.dialog_prescription);
  }
}
