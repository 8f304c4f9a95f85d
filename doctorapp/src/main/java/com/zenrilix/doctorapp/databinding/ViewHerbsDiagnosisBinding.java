/*
 * Data-binding handle on view_herbs_diagnosis that holds its two EditTexts, for the standard
 * diagnosis and the dialectical text. The inflate overloads end in ViewDataBinding.inflateInternal
 * with the layout id, and the bind overloads end in ViewDataBinding.bind. So the library picks the
 * concrete class from the layout, and callers read or fill the text through the fields.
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
 * Typed references to the views with ids in R.layout.view_herbs_diagnosis, the standard diagnosis of insured prescriptions.
 */
public abstract class ViewHerbsDiagnosisBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etStandardDiagnosis;

  @NonNull
  public final android.widget.EditText etStandardDialectical;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the subclass passes 0.
   */
  protected ViewHerbsDiagnosisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etStandardDiagnosis,
      android.widget.EditText etStandardDialectical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etStandardDiagnosis = etStandardDiagnosis;
    this.etStandardDialectical = etStandardDialectical;
  }

  @NonNull
  public static ViewHerbsDiagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHerbsDiagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With a null root the attach flag has no effect, and the view comes back detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_herbs_diagnosis, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHerbsDiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHerbsDiagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_herbs_diagnosis, null, false, component);
  }

  public static ViewHerbsDiagnosisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewHerbsDiagnosisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from view_herbs_diagnosis.
    return (ViewHerbsDiagnosisBinding)bind(component, view, R.layout.view_herbs_diagnosis);
  }
}
