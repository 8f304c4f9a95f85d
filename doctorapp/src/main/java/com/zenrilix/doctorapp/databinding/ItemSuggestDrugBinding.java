/*
 * Plain view binding for an item_suggest_drug row: an ImageView and three TextViews under a
 * LinearLayout root. inflate builds the row without attaching it, adds it to parent when
 * attachToParent is true, then calls bind. bind finds each view by id and throws
 * NullPointerException naming the first one missing. The object only holds these references and
 * sets nothing on the views.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrilix.doctorapp.R;

/** View binding of item_suggest_drug: its root and the views with ids. */
public final class ItemSuggestDrugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrug;

  @NonNull
  public final TextView tvDrugName;

  @NonNull
  public final TextView tvDrugNumber;

  @NonNull
  public final TextView tvUsage;

  /**
   * The constructor is private; bind is its only caller, after all four lookups succeed.
   */
  private ItemSuggestDrugBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDrug, @NonNull TextView tvDrugName, @NonNull TextView tvDrugNumber, @NonNull TextView tvUsage) {
    this.rootView = rootView;
    this.ivDrug = ivDrug;
    this.tvDrugName = tvDrugName;
    this.tvDrugNumber = tvDrugNumber;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestDrugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the row and not parent.
    View root = inflater.inflate(R.layout.item_suggest_drug, parent, false);
    if (attachToParent) {
      // With a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestDrugBinding bind(@NonNull View rootView) {
    // Assigning the result to ImageView casts it, so a view with this id of another type throws
    // ClassCastException.
    ImageView ivDrug = rootView.findViewById(R.id.ivDrug);
    if (ivDrug == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivDrug));
    }
    TextView tvDrugName = rootView.findViewById(R.id.tvDrugName);
    if (tvDrugName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDrugName));
    }
    TextView tvDrugNumber = rootView.findViewById(R.id.tvDrugNumber);
    if (tvDrugNumber == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvDrugNumber));
    }
    TextView tvUsage = rootView.findViewById(R.id.tvUsage);
    if (tvUsage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvUsage));
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new ItemSuggestDrugBinding((LinearLayout) rootView, ivDrug, tvDrugName, tvDrugNumber, tvUsage);
  }
}
