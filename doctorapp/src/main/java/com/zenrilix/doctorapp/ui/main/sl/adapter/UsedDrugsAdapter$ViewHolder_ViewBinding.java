/*
 * Connects the fields of UsedDrugsAdapter.ViewHolder to the views of an inflated row, and clears
 * those fields again later. The constructor looks up each view by resource id inside source and
 * casts it to the field's type. unbind sets every field back to null. It may run only once after
 * construction, because a second call finds target already cleared and throws.
 */
package com.zenrilix.doctorapp.ui.main.sl.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.view.MoneyViewNew;

public class UsedDrugsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields were filled. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private UsedDrugsAdapter.ViewHolder target;

    /**
     * Every lookup here is required. If source lacks an id, or the view found is not of the stated
     * class, the Utils call throws and names the field from its description string. So the row
     * layout must contain every id listed below.
     */
    public UsedDrugsAdapter$ViewHolder_ViewBinding(UsedDrugsAdapter.ViewHolder target, View source) {
        this.target = target;

        // The divider is kept as a plain View, so no type check is made on it.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_has = Utils.findRequiredViewAsType(source, R.id.tv_has, "field 'tv_has'", TextView.class);
        // Only mv_price is checked as MoneyViewNew. The other mv_ price fields are bound as
        // TextView despite their names, and the holder's field types must agree with these
        // classes.
        target.mv_price = Utils.findRequiredViewAsType(source, R.id.mv_price, "field 'mv_price'", MoneyViewNew.class);
        target.mv_compony_price = Utils.findRequiredViewAsType(source, R.id.mv_compony_price, "field 'mv_compony_price'", TextView.class);
        target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
        target.mv_left_price = Utils.findRequiredViewAsType(source, R.id.mv_left_price, "field 'mv_left_price'", TextView.class);
        target.mv_right_price = Utils.findRequiredViewAsType(source, R.id.mv_right_price, "field 'mv_right_price'", TextView.class);
        target.tv_cyy_button = Utils.findRequiredViewAsType(source, R.id.tv_cyy_button, "field 'tv_cyy_button'", TextView.class);
        target.tv_change_price = Utils.findRequiredViewAsType(source, R.id.tv_change_price, "field 'tv_change_price'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_delete_drugs = Utils.findRequiredViewAsType(source, R.id.tv_delete_drugs, "field 'tv_delete_drugs'", TextView.class);
        target.tv_name_info = Utils.findRequiredViewAsType(source, R.id.tv_name_info, "field 'tv_name_info'", TextView.class);
        // Field ll_item is bound to the id ll, not to an id with its own name. Renaming either
        // side must keep this pairing, and the ViewHolder's annotation uses the same id.
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll_item'", LinearLayout.class);
        target.ll_change_price = Utils.findRequiredViewAsType(source, R.id.ll_change_price, "field 'll_change_price'", LinearLayout.class);
        target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
        target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
        target.ll_compony_price = Utils.findRequiredViewAsType(source, R.id.ll_compony_price, "field 'll_compony_price'", LinearLayout.class);
        target.ll_et_price = Utils.findRequiredViewAsType(source, R.id.ll_et_price, "field 'll_et_price'", LinearLayout.class);
        target.tv_info_tips = Utils.findRequiredViewAsType(source, R.id.tv_info_tips, "field 'tv_info_tips'", TextView.class);
        target.tvRx = Utils.findRequiredViewAsType(source, R.id.tvRx, "field 'tvRx'", TextView.class);
        target.tvFlag2 = Utils.findRequiredViewAsType(source, R.id.tvFlag2, "field 'tvFlag2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before this.target is cleared, so the fields can still be nulled after
        // the reset that blocks a second call.
        UsedDrugsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view reference stops the holder from keeping the row views reachable. This
        // list must stay in step with the fields set in the constructor.
        target.line = null;
        target.iv_img = null;
        target.tv_number = null;
        target.tv_name = null;
        target.tv_has = null;
        target.mv_price = null;
        target.mv_compony_price = null;
        target.tv_index = null;
        target.mv_left_price = null;
        target.mv_right_price = null;
        target.tv_cyy_button = null;
        target.tv_change_price = null;
        target.tv_tips = null;
        target.tv_delete_drugs = null;
        target.tv_name_info = null;
        target.ll_item = null;
        target.ll_change_price = null;
        target.et_price = null;
        target.tv_center = null;
        target.ll_compony_price = null;
        target.ll_et_price = null;
        target.tv_info_tips = null;
        target.tvRx = null;
        target.tvFlag2 = null;
    }
}
