/*
 * Binds the seven views of a history prescription row to the fields of
 * HistoryDrugsListAdapter.ViewHolder by resource id, and clears them again on unbind. Each lookup
 * uses Utils.findRequiredViewAsType, which fails with the quoted field name if the id is missing
 * from the inflated row or the view has a different type.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;

public class HistoryDrugsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryDrugsListAdapter.ViewHolder target;

  /**
   * Reached through ButterKnife.bind in the ViewHolder constructor; source is the inflated row
   * view.
   */
  public HistoryDrugsListAdapter$ViewHolder_ViewBinding(HistoryDrugsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvClinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_clinicalDiagnosis, "field 'tvClinicalDiagnosis'", TextView.class);
    target.rvDrugsList = Utils.findRequiredViewAsType(source, R.id.rv_drugs_list, "field 'rvDrugsList'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryDrugsListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is nulled on the first call. The holder's fields are
    // null afterwards, so no view access is valid after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClinicalDiagnosis = null;
    target.rvDrugsList = null;
    target.tvSubmit = null;
    target.ll = null;
    target.tvTime = null;
    target.tv_state = null;
    target.tv_patient_name = null;
  }
}
