/*
 * Wraps fragment_manager_history_per so callers get its refresh layout and prescription list as
 * typed fields. bind checks that each required view exists before it constructs anything, so a
 * returned binding always holds both views.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrilix.doctorapp.R;

/** View binding of fragment_manager_history_per: the history list of prescription management. */
public final class FragmentManagerHistoryPerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvPrescription;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private FragmentManagerHistoryPerBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvPrescription) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvPrescription = rvPrescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagerHistoryPerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagerHistoryPerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_manager_history_per, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagerHistoryPerBinding bind(@NonNull View rootView) {
    // refreshLayout is checked first, so a tree that lacks both ids reports only refreshLayout.
    SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
    if (refreshLayout == null) {
      // getResourceName puts the missing id's full resource name in the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshLayout));
    }
    RecyclerView rvPrescription = rootView.findViewById(R.id.rvPrescription);
    if (rvPrescription == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvPrescription));
    }
    // The root cast requires the layout's top element to be a LinearLayout.
    return new FragmentManagerHistoryPerBinding((LinearLayout) rootView, refreshLayout, rvPrescription);
  }
}
