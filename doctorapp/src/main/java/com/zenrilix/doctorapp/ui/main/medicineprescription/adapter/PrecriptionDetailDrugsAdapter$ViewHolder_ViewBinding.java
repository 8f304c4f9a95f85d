/*
 * Links each view field of the prescription drug row's ViewHolder to its view in the inflated row,
 * and later clears those links. The constructor finds every field by resource ID. unbind sets the
 * same fields to null so the holder no longer keeps the views. A binding can be unbound only once;
 * a second unbind throws.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;

public class PrecriptionDetailDrugsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PrecriptionDetailDrugsAdapter.ViewHolder target;

  /**
   * Each lookup uses ButterKnife's required-view helper. It throws IllegalStateException naming
   * the field if the row layout lacks the ID or the view has another type. So a layout change that
   * drops or retypes one of these views fails here, when the holder is created.
   */
  public PrecriptionDetailDrugsAdapter$ViewHolder_ViewBinding(PrecriptionDetailDrugsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_stock_not_enough = Utils.findRequiredViewAsType(source, R.id.iv_stock_not_enough, "field 'iv_stock_not_enough'", ImageView.class);
    target.tv_sku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tv_sku'", TextView.class);
    target.tvDrugsName = Utils.findRequiredViewAsType(source, R.id.tv_drugs_name, "field 'tvDrugsName'", TextView.class);
    target.tvChronicNames = Utils.findRequiredViewAsType(source, R.id.tv_chronic_names, "field 'tvChronicNames'", TextView.class);
    target.tvDeleteDrugs = Utils.findRequiredViewAsType(source, R.id.tv_delete_drugs, "field 'tvDeleteDrugs'", TextView.class);
    target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'tvConsumption'", TextView.class);
    target.tvConsumptionUnit = Utils.findRequiredViewAsType(source, R.id.tv_consumption_unit, "field 'tvConsumptionUnit'", TextView.class);
    target.ivConsumptionReduce = Utils.findRequiredViewAsType(source, R.id.iv_consumption_reduce, "field 'ivConsumptionReduce'", ImageView.class);
    target.etConsumptionNumber = Utils.findRequiredViewAsType(source, R.id.et_consumption_number, "field 'etConsumptionNumber'", EditText.class);
    target.ivConsumptionAdd = Utils.findRequiredViewAsType(source, R.id.iv_consumption_add, "field 'ivConsumptionAdd'", ImageView.class);
    target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'tvUsage'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tv_drugs_days = Utils.findRequiredViewAsType(source, R.id.tv_drugs_days, "field 'tv_drugs_days'", TextView.class);
    target.ivDrugsReduce = Utils.findRequiredViewAsType(source, R.id.iv_drugs_reduce, "field 'ivDrugsReduce'", ImageView.class);
    target.tvDrugsNumber = Utils.findRequiredViewAsType(source, R.id.tv_drugs_number, "field 'tvDrugsNumber'", TextView.class);
    target.ivDrugsAdd = Utils.findRequiredViewAsType(source, R.id.iv_drugs_add, "field 'ivDrugsAdd'", ImageView.class);
    // view_line is found as a plain View with no type check, so any view kind with this ID is
    // accepted.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    PrecriptionDetailDrugsAdapter.ViewHolder target = this.target;
    // Clearing target before the fields are nulled makes this binding single-use: the next call
    // fails on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_stock_not_enough = null;
    target.tv_sku = null;
    target.tvDrugsName = null;
    target.tvChronicNames = null;
    target.tvDeleteDrugs = null;
    target.tvConsumption = null;
    target.tvConsumptionUnit = null;
    target.ivConsumptionReduce = null;
    target.etConsumptionNumber = null;
    target.ivConsumptionAdd = null;
    target.tvUsage = null;
    target.etRemarks = null;
    target.tv_drugs_days = null;
    target.ivDrugsReduce = null;
    target.tvDrugsNumber = null;
    target.ivDrugsAdd = null;
    target.view_line = null;
  }
}
