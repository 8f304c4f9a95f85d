/*
 * View binding of item_tip_dosage, built without reflection. inflate creates the view tree and
 * hands its root to bind, which looks up each view that has an id once and keeps it in a final
 * field. bind fails fast with a NullPointerException that names the first missing id. So a layout
 * change that drops or renames a view breaks at bind time, not later when a field is used.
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

/** View binding of item_tip_dosage: its root and the views with ids. */
public final class ItemTipDosageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDosage;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvDayNumber;

  @NonNull
  public final View line4;

  /**
   * Private, so bind is the only way in and every field is non-null.
   */
  private ItemTipDosageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item, @NonNull TextView tvDate, @NonNull TextView tvDosage, @NonNull TextView tvNumber, @NonNull TextView tvDayNumber, @NonNull View line4) {
    this.rootView = rootView;
    this.item = item;
    this.tvDate = tvDate;
    this.tvDosage = tvDosage;
    this.tvNumber = tvNumber;
    this.tvDayNumber = tvDayNumber;
    this.line4 = line4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTipDosageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTipDosageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params,
    // while the call still returns the row itself. When attachToParent is true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_tip_dosage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTipDosageBinding bind(@NonNull View rootView) {
    // The lookup searches the tree rooted at rootView, so the view can sit at any depth below it.
    LinearLayout item = rootView.findViewById(R.id.item);
    if (item == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.item));
    }
    TextView tvDate = rootView.findViewById(R.id.tvDate);
    if (tvDate == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDate));
    }
    TextView tvDosage = rootView.findViewById(R.id.tvDosage);
    if (tvDosage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDosage));
    }
    TextView tvNumber = rootView.findViewById(R.id.tvNumber);
    if (tvNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvNumber));
    }
    TextView tvDayNumber = rootView.findViewById(R.id.tvDayNumber);
    if (tvDayNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDayNumber));
    }
    View line4 = rootView.findViewById(R.id.line4);
    if (line4 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line4));
    }
    // The root is cast to LinearLayout, so rootView must be the layout's LinearLayout root.
    return new ItemTipDosageBinding((LinearLayout) rootView, item, tvDate, tvDosage, tvNumber, tvDayNumber, line4);
  }
}
