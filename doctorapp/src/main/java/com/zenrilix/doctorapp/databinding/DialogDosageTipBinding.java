/*
 * Exposes the LinearLayout root of dialog_dosage_tip and four of its views: a close image, two
 * TextViews and a RecyclerView. Both inflate overloads end in bind. bind looks up each view in a
 * fixed order and stops at the first one that is missing, so the private constructor always
 * receives non-null views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrilix.doctorapp.R;

/** View binding of dialog_dosage_tip: its root and the views with ids. */
public final class DialogDosageTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLimitDay;

  @NonNull
  public final TextView tvSurplusDay;

  @NonNull
  public final RecyclerView rvDosage;

  /**
   * Private, so only bind creates instances, after every view has been checked.
   */
  private DialogDosageTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvLimitDay, @NonNull TextView tvSurplusDay, @NonNull RecyclerView rvDosage) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvLimitDay = tvLimitDay;
    this.tvSurplusDay = tvSurplusDay;
    this.rvDosage = rvDosage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDosageTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDosageTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets this layout's root and not the parent. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_dosage_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDosageTipBinding bind(@NonNull View rootView) {
    // Each lookup searches only the tree under rootView.
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    if (ivClose == null) {
      // Reports the missing id by its resource name; ivClose is checked first, so a layout missing
      // several views names only ivClose.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivClose));
    }
    TextView tvLimitDay = rootView.findViewById(R.id.tvLimitDay);
    if (tvLimitDay == null) {
      // Reached only if ivClose was found.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvLimitDay));
    }
    TextView tvSurplusDay = rootView.findViewById(R.id.tvSurplusDay);
    if (tvSurplusDay == null) {
      // Reached only if both earlier views were found.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvSurplusDay));
    }
    RecyclerView rvDosage = rootView.findViewById(R.id.rvDosage);
    if (rvDosage == null) {
      // Checked last; this message appears only when the first three views are present.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rvDosage));
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new DialogDosageTipBinding((LinearLayout) rootView, ivClose, tvLimitDay, tvSurplusDay, rvDosage);
  }
}
