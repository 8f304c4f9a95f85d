/*
 * An abstract binding that exposes the TitleBar of activity_input_hospital_info, which its Impl
 * subclass sets from the mapped views. Both inflate methods use ViewDataBinding.inflateInternal
 * with the default binding component. The one-argument form inflates with no parent and does not
 * attach, leaving the root for the caller to add.
 */
package com.zenrilix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.user.R;

/** Binding of R.layout.activity_input_hospital_info: its title bar. */
public abstract class ActivityInputHospitalInfoBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar title;

  protected ActivityInputHospitalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static ActivityInputHospitalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityInputHospitalInfoBinding>inflateInternal(inflater, R.layout.activity_input_hospital_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInputHospitalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
