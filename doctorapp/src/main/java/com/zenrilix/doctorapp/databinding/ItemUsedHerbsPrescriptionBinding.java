/*
 * Holds the seven TextViews of item_used_herbs_prescription, each found once. A list row can then
 * fill the name, dosage type, diagnosis, dialectical and herbs text, and reach tvEdit and
 * tvRemove, without further lookups. inflate produces the row and defers to bind. bind resolves
 * the ids in order and throws on the first absent one, so the fields are never null once an
 * instance exists.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrilix.doctorapp.R;

/** View binding of item_used_herbs_prescription: a herbal row of the common prescriptions. */
public final class ItemUsedHerbsPrescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrescriptionName;

  @NonNull
  public final TextView tvDosageType;

  @NonNull
  public final TextView tvDiagnosis;

  @NonNull
  public final TextView tvDialectical;

  @NonNull
  public final TextView tvHerbs;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvRemove;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ItemUsedHerbsPrescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrescriptionName, @NonNull TextView tvDosageType, @NonNull TextView tvDiagnosis, @NonNull TextView tvDialectical, @NonNull TextView tvHerbs, @NonNull TextView tvEdit, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.tvPrescriptionName = tvPrescriptionName;
    this.tvDosageType = tvDosageType;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDialectical = tvDialectical;
    this.tvHerbs = tvHerbs;
    this.tvEdit = tvEdit;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsedHerbsPrescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a parent; the caller
    // attaches the row later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsedHerbsPrescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done with addView, so the returned
    // binding wraps the row, not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_used_herbs_prescription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsedHerbsPrescriptionBinding bind(@NonNull View rootView) {
    // Each lookup is by id below rootView. The error message built from getResourceName reports a
    // missing id by its resource name rather than by its number.
    TextView tvPrescriptionName = rootView.findViewById(R.id.tvPrescriptionName);
    if (tvPrescriptionName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPrescriptionName));
    }
    TextView tvDosageType = rootView.findViewById(R.id.tvDosageType);
    if (tvDosageType == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDosageType));
    }
    TextView tvDiagnosis = rootView.findViewById(R.id.tvDiagnosis);
    if (tvDiagnosis == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDiagnosis));
    }
    TextView tvDialectical = rootView.findViewById(R.id.tvDialectical);
    if (tvDialectical == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDialectical));
    }
    TextView tvHerbs = rootView.findViewById(R.id.tvHerbs);
    if (tvHerbs == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvHerbs));
    }
    TextView tvEdit = rootView.findViewById(R.id.tvEdit);
    if (tvEdit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvEdit));
    }
    TextView tvRemove = rootView.findViewById(R.id.tvRemove);
    if (tvRemove == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvRemove));
    }
    // A rootView that is not a LinearLayout throws ClassCastException here, after all the lookups
    // have passed.
    return new ItemUsedHerbsPrescriptionBinding((LinearLayout) rootView, tvPrescriptionName, tvDosageType, tvDiagnosis, tvDialectical, tvHerbs, tvEdit, tvRemove);
  }
}
