/*
 * Binds the view fields of WesternMedicinePrescriptionDrugDetailActivity to the views in its
 * layout, finding each one by resource id, and clears them again later. The one-argument
 * constructor searches the activity window's decor view and hands off to the two-argument
 * constructor, which does every lookup and keeps the activity so that unbind can null the same
 * fields. The order of use is construct, then unbind exactly once; a second unbind throws.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.R;

public class WesternMedicinePrescriptionDrugDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled in; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private WesternMedicinePrescriptionDrugDetailActivity target;

  public WesternMedicinePrescriptionDrugDetailActivity_ViewBinding(
      WesternMedicinePrescriptionDrugDetailActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public WesternMedicinePrescriptionDrugDetailActivity_ViewBinding(
      WesternMedicinePrescriptionDrugDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // is not of the given class; the quoted string names the field in that error.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
    target.prescriptionAbandon = Utils.findRequiredViewAsType(source, R.id.prescription_abandon, "field 'prescriptionAbandon'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvClinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_clinicalDiagnosis, "field 'tvClinicalDiagnosis'", TextView.class);
    target.rvDrugsList = Utils.findRequiredViewAsType(source, R.id.rv_drugs_list, "field 'rvDrugsList'", RecyclerView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvExamineName = Utils.findRequiredViewAsType(source, R.id.tv_examine_name, "field 'tvExamineName'", TextView.class);
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tvCheckName'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tv_show_detail, "field 'tvShowDetail'", TextView.class);
    target.llBottomInfo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'llBottomInfo'", LinearLayout.class);
    target.tv_change_tip = Utils.findRequiredViewAsType(source, R.id.tv_change_tip, "field 'tv_change_tip'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    WesternMedicinePrescriptionDrugDetailActivity target = this.target;
    // Guards against a second unbind. The first call leaves target null, so the bindings can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields are, so that even a partial clear
    // counts as done.
    this.target = null;

    // Each field is nulled so the activity keeps no view references after unbind.
    target.tvNumber = null;
    target.tvTime = null;
    target.ivRotate = null;
    target.prescriptionAbandon = null;
    target.tvPatientName = null;
    target.tvPatientAge = null;
    target.tvPatientSex = null;
    target.tvClinicalDiagnosis = null;
    target.rvDrugsList = null;
    target.tvDoctorName = null;
    target.tvExamineName = null;
    target.tvCheckName = null;
    target.tvSubmit = null;
    target.tvShowDetail = null;
    target.llBottomInfo = null;
    target.tv_change_tip = null;
    target.scrollView = null;
    target.title_bar = null;
  }
}
