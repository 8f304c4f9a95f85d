/*
 * Plain view binding for a herbal-prescription row of item_manager_history_hebs_pres, with no data
 * binding runtime involved. inflate always inflates without attaching, adds the row to parent
 * itself when asked, then calls bind. bind finds each required view by id under the root and
 * throws on the first one missing. The resulting object only holds the root LinearLayout and nine
 * TextViews and sets no text or listeners.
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

/** View binding of item_manager_history_hebs_pres: a herbal row of the history list. */
public final class ItemManagerHistoryHebsPresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPatientName;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvDosageType;

  @NonNull
  public final TextView tvDiagnosis;

  @NonNull
  public final TextView tvDialectical;

  @NonNull
  public final TextView tvHerbs;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvSubmit;

  /**
   * The constructor is private, so bind is the only way to build one, and every field is checked
   * for null first.
   */
  private ItemManagerHistoryHebsPresBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPatientName, @NonNull TextView tvState, @NonNull TextView tvDosageType, @NonNull TextView tvDiagnosis, @NonNull TextView tvDialectical, @NonNull TextView tvHerbs, @NonNull TextView tvTime, @NonNull TextView tvLook, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.tvPatientName = tvPatientName;
    this.tvState = tvState;
    this.tvDosageType = tvDosageType;
    this.tvDiagnosis = tvDiagnosis;
    this.tvDialectical = tvDialectical;
    this.tvHerbs = tvHerbs;
    this.tvTime = tvTime;
    this.tvLook = tvLook;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received.
    return rootView;
  }

  @NonNull
  public static ItemManagerHistoryHebsPresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManagerHistoryHebsPresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the row itself rather than parent; addView
    // does the attaching.
    View root = inflater.inflate(R.layout.item_manager_history_hebs_pres, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManagerHistoryHebsPresBinding bind(@NonNull View rootView) {
    // findViewById checks rootView itself and all its descendants; assigning the result to
    // TextView casts it, so a view of another type throws ClassCastException.
    TextView tvPatientName = rootView.findViewById(R.id.tvPatientName);
    if (tvPatientName == null) {
      // getResourceName supplies the full package:type/entry name of the id for the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvPatientName));
    }
    TextView tvState = rootView.findViewById(R.id.tvState);
    if (tvState == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvState));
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
    TextView tvTime = rootView.findViewById(R.id.tvTime);
    if (tvTime == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvTime));
    }
    // The layout ids tv_look and tv_submit are snake case, while the fields are named tvLook and
    // tvSubmit.
    TextView tvLook = rootView.findViewById(R.id.tv_look);
    if (tvLook == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_look));
    }
    TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
    if (tvSubmit == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_submit));
    }
    // The cast requires the layout's root to be a LinearLayout; the views are passed in the
    // constructor's order.
    return new ItemManagerHistoryHebsPresBinding((LinearLayout) rootView, tvPatientName, tvState, tvDosageType, tvDiagnosis, tvDialectical, tvHerbs, tvTime, tvLook, tvSubmit);
  }
}
