/*
 * Binds twenty-two views of WesternMedicinePrescriptionFinishActivity to its fields by resource id
 * and nulls them on unbind. The one-argument constructor looks the views up in the activity
 * window's decor view, so the content view must already be set. The two-argument form accepts any
 * root. Each lookup throws with the quoted field name when the id is absent or the view has a
 * different type, so every listed id must exist in the layout.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;

public class WesternMedicinePrescriptionFinishActivity_ViewBinding implements Unbinder {
  private WesternMedicinePrescriptionFinishActivity target;

  /**
   * Delegates to the two-argument constructor, using the window's decor view as the root to
   * search.
   */
  public WesternMedicinePrescriptionFinishActivity_ViewBinding(
      WesternMedicinePrescriptionFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assignments run top to bottom. The first missing view aborts the constructor, leaving earlier
   * fields set and later ones unassigned.
   */
  public WesternMedicinePrescriptionFinishActivity_ViewBinding(
      WesternMedicinePrescriptionFinishActivity target, View source) {
    this.target = target;

    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
    target.rvDrugsList = Utils.findRequiredViewAsType(source, R.id.rv_drugs_list, "field 'rvDrugsList'", RecyclerView.class);
    target.tvUnitNumber = Utils.findRequiredViewAsType(source, R.id.tv_unit_number, "field 'tvUnitNumber'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // Field names and ids differ in places; for example, checkBox is looked up with
    // R.id.checkbox_id. The quoted name only feeds the error message.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_id, "field 'checkBox'", CheckBox.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tv_total_price_title = Utils.findRequiredViewAsType(source, R.id.tv_total_price_title, "field 'tv_total_price_title'", TextView.class);
    target.ll_patient_info = Utils.findRequiredViewAsType(source, R.id.ll_patient_info, "field 'll_patient_info'", LinearLayout.class);
    // This view must be a ConstraintLayout in the layout, unlike the LinearLayout patient block
    // above it; a type mismatch throws here.
    target.llPatientInfoNotRealName = Utils.findRequiredViewAsType(source, R.id.llPatientInfoNotRealName, "field 'llPatientInfoNotRealName'", ConstraintLayout.class);
    target.tvPatientNameNotRealName = Utils.findRequiredViewAsType(source, R.id.tvPatientNameNotRealName, "field 'tvPatientNameNotRealName'", TextView.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tvLookDetail, "field 'tvLookDetail'", TextView.class);
    target.llPreTips = Utils.findRequiredViewAsType(source, R.id.llPreTips, "field 'llPreTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WesternMedicinePrescriptionFinishActivity target = this.target;
    // Guards against a second unbind. target is nulled before the fields are cleared, so a repeat
    // call throws IllegalStateException instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, and any later access to these fields
    // gets null.
    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.toolbar = null;
    target.tvPatientName = null;
    target.tvPatientAge = null;
    target.tvPatientSex = null;
    target.tvDiagnosis = null;
    target.rvDrugsList = null;
    target.tvUnitNumber = null;
    target.tvUnit = null;
    target.tvTotalPrice = null;
    target.tvSubmit = null;
    target.checkBox = null;
    target.llDiscount = null;
    target.tvDiscount = null;
    target.tv_total_price_title = null;
    target.ll_patient_info = null;
    target.llPatientInfoNotRealName = null;
    target.tvPatientNameNotRealName = null;
    target.tvLookDetail = null;
    target.llPreTips = null;
  }
}
