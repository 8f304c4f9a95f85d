/*
 * Binds the views of one PharmaUsedAdapter row to its ViewHolder's fields by id, and clears the
 * fields again on unbind. Each binding serves one holder and can be unbound only once.
 */
package com.zenrilix.doctorapp.ui.main.sl.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;

/** ButterKnife binding of a common prescription's row: fills the holder's fields from item_used_drug. */
public class PharmaUsedAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PharmaUsedAdapter.ViewHolder target;

    /**
     * findRequiredViewAsType throws when an id is missing from the row or its view has another
     * type, and the message names the field.
     */
    public PharmaUsedAdapter$ViewHolder_ViewBinding(PharmaUsedAdapter.ViewHolder target, View source) {
        this.target = target;

        // Field and id names differ: tvPrescriptioName holds tv_used_num, and itemelete holds
        // item_tv_delete.
        target.tvPrescriptioName = Utils.findRequiredViewAsType(source, R.id.tv_used_num, "field 'tvPrescriptioName'", TextView.class);
        target.itemelete = Utils.findRequiredViewAsType(source, R.id.item_tv_delete, "field 'itemelete'", TextView.class);
        target.tvClinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_clinicalDiagnosis, "field 'tvClinicalDiagnosis'", TextView.class);
        target.rvDrugsList = Utils.findRequiredViewAsType(source, R.id.rv_drugs_list, "field 'rvDrugsList'", RecyclerView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PharmaUsedAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the row's views.
        target.tvPrescriptioName = null;
        target.itemelete = null;
        target.tvClinicalDiagnosis = null;
        target.rvDrugsList = null;
        target.ll = null;
    }
}
