/*
 * Wires PatientListFragment's view fields to views in the inflated layout and clears them again.
 * The constructor looks up each id in the source view and assigns it to the matching field;
 * findRequiredViewAsType and findRequiredView throw if a view is missing, and the typed variant
 * also throws if the view has a different type. unbind nulls every field so the fragment keeps no
 * views once its layout is gone.
 */
package com.zenrilix.doctorapp.ui.main.patientList;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.main.patientList.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PatientListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks these bindings as already cleared.
   */
  private PatientListFragment target;

  public PatientListFragment_ViewBinding(PatientListFragment target, View source) {
    this.target = target;

    target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mPullToRefreshView'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", LinearLayout.class);
    target.fl_add = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'fl_add'", FrameLayout.class);
    target.fl_new_patient = Utils.findRequiredViewAsType(source, R.id.fl_new_patient, "field 'fl_new_patient'", FrameLayout.class);
    target.tv_patient_group = Utils.findRequiredViewAsType(source, R.id.tv_patient_group, "field 'tv_patient_group'", TextView.class);
    // The two dot views are plain Views, so they need no type check.
    target.view_dot_1 = Utils.findRequiredView(source, R.id.view_dot_1, "field 'view_dot_1'");
    target.view_dot_2 = Utils.findRequiredView(source, R.id.view_dot_2, "field 'view_dot_2'");
  }

  @Override
  public void unbind() {
    PatientListFragment target = this.target;
    // A second unbind call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any repeat call.
    this.target = null;

    target.mPullToRefreshView = null;
    target.mRv = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;
    target.rl_search = null;
    target.fl_add = null;
    target.fl_new_patient = null;
    target.tv_patient_group = null;
    target.view_dot_1 = null;
    target.view_dot_2 = null;
  }
}
