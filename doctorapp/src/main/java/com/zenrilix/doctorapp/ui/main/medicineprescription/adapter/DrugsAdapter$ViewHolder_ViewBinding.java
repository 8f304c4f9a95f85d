/*
 * Connects each view field of a DrugsAdapter.ViewHolder to its child view inside an inflated item
 * row, and later clears those fields again. The constructor looks up every id in the source view
 * and stores the typed result on the holder. unbind() sets the same sixteen fields back to null
 * and works only once per binding.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.view.MoneyViewForPrecrition;

public class DrugsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind(); a null value afterwards marks the binding as cleared.
   */
  private DrugsAdapter.ViewHolder target;

  /**
   * Each lookup is required: Utils.findRequiredViewAsType throws, naming the field from its
   * description string, if the id is absent from source or the view is not of the given class, so
   * the row layout must contain all sixteen ids.
   */
  public DrugsAdapter$ViewHolder_ViewBinding(DrugsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_chronic_names = Utils.findRequiredViewAsType(source, R.id.tv_chronic_names, "field 'tv_chronic_names'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.mv_compony_price = Utils.findRequiredViewAsType(source, R.id.mv_compony_price, "field 'mv_compony_price'", MoneyViewForPrecrition.class);
    target.iv_drugs_reduce = Utils.findRequiredViewAsType(source, R.id.iv_drugs_reduce, "field 'iv_drugs_reduce'", ImageView.class);
    target.iv_drugs_add = Utils.findRequiredViewAsType(source, R.id.iv_drugs_add, "field 'iv_drugs_add'", ImageView.class);
    target.tv_drugs_number = Utils.findRequiredViewAsType(source, R.id.tv_drugs_number, "field 'tv_drugs_number'", TextView.class);
    // view_line stays a plain View, so only its presence is checked, not its type.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ll_drugs_reduce = Utils.findRequiredViewAsType(source, R.id.ll_drugs_reduce, "field 'll_drugs_reduce'", LinearLayout.class);
    target.ll_drugs_add = Utils.findRequiredViewAsType(source, R.id.ll_drugs_add, "field 'll_drugs_add'", LinearLayout.class);
    target.tv_name_info = Utils.findRequiredViewAsType(source, R.id.tv_name_info, "field 'tv_name_info'", TextView.class);
    target.tv_has = Utils.findRequiredViewAsType(source, R.id.tv_has, "field 'tv_has'", TextView.class);
    target.iv_inventory_shortage = Utils.findRequiredViewAsType(source, R.id.iv_inventory_shortage, "field 'iv_inventory_shortage'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The holder reference is read and cleared before the fields are nulled, so a second unbind()
    // finds null and throws instead of touching the holder again.
    DrugsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chronic_names = null;
    target.iv_img = null;
    target.tv_number = null;
    target.tv_name = null;
    target.tv_index = null;
    target.mv_compony_price = null;
    target.iv_drugs_reduce = null;
    target.iv_drugs_add = null;
    target.tv_drugs_number = null;
    target.view_line = null;
    target.ll = null;
    target.ll_drugs_reduce = null;
    target.ll_drugs_add = null;
    target.tv_name_info = null;
    target.tv_has = null;
    target.iv_inventory_shortage = null;
  }
}
