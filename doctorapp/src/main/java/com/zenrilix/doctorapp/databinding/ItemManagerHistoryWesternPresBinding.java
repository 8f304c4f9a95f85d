/*
 * Plain view binding for a western-prescription row of item_manager_history_western_pres. inflate
 * builds the row without attaching it, adds it to parent when asked and hands it to bind. bind
 * resolves six TextViews and one RecyclerView by id and stops with a NullPointerException naming
 * the first absent id. The object only stores the found views; rvDrugsList is looked up, but no
 * adapter or layout manager is set here.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrilix.doctorapp.R;

/** View binding of item_manager_history_western_pres: a western row of the history list. */
public final class ItemManagerHistoryWesternPresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvClinicalDiagnosis;

  @NonNull
  public final RecyclerView rvDrugsList;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Only bind calls this, after every view has been found.
   */
  private ItemManagerHistoryWesternPresBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPatientName, @NonNull TextView tvState, @NonNull TextView tvClinicalDiagnosis, @NonNull RecyclerView rvDrugsList, @NonNull TextView tvTime, @NonNull TextView tvLook, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.tvPatientName = tvPatientName;
    this.tvState = tvState;
    this.tvClinicalDiagnosis = tvClinicalDiagnosis;
    this.rvDrugsList = rvDrugsList;
    this.tvTime = tvTime;
    this.tvLook = tvLook;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind, unchanged.
    return rootView;
  }

  @NonNull
  public static ItemManagerHistoryWesternPresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerHistoryWesternPresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the row rather than parent.
    View root = inflater.inflate(R.layout.item_manager_history_western_pres, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerHistoryWesternPresBinding bind(@NonNull View rootView) {
    // Checks run in field order, so when several ids are missing only the first one reached is
    // reported.
    TextView tvPatientName = rootView.findViewById(R.id.tvPatientName);
    if (tvPatientName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPatientName));
    }
    TextView tvState = rootView.findViewById(R.id.tvState);
    if (tvState == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvState));
    }
    TextView tvClinicalDiagnosis = rootView.findViewById(R.id.tvClinicalDiagnosis);
    if (tvClinicalDiagnosis == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvClinicalDiagnosis));
    }
    // The result is assigned to RecyclerView, so a view with this id of another type throws
    // ClassCastException.
    RecyclerView rvDrugsList = rootView.findViewById(R.id.rvDrugsList);
    if (rvDrugsList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvDrugsList));
    }
    TextView tvTime = rootView.findViewById(R.id.tvTime);
    if (tvTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTime));
    }
    // The layout uses the snake-case ids tv_look and tv_submit for the fields tvLook and tvSubmit.
    TextView tvLook = rootView.findViewById(R.id.tv_look);
    if (tvLook == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_look));
    }
    TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
    if (tvSubmit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_submit));
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemManagerHistoryWesternPresBinding((LinearLayout) rootView, tvPatientName, tvState, tvClinicalDiagnosis, rvDrugsList, tvTime, tvLook, tvSubmit);
  }
}
