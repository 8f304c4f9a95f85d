/*
 * Assigns the activity's views to its fields by id and clears them on unbind; no clicks are bound
 * here. Every lookup is required, so binding fails with an exception if a view is missing or of
 * another class. The fields are only usable between construction and unbind.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zenrilix.doctorapp.R;

/** Binds the views of PharmacyMainActivity into its fields, and clears them again. */
public class PharmacyMainActivity_ViewBinding implements Unbinder {
    private PharmacyMainActivity target;

    public PharmacyMainActivity_ViewBinding(PharmacyMainActivity target) {
        // Binds against the window's decor view, so the content layout must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PharmacyMainActivity_ViewBinding(final PharmacyMainActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws with the field name in its message when the id is absent
        // or the view has another class.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ll_search_pharmcy = Utils.findRequiredViewAsType(source, R.id.ll_search_pharmcy, "field 'll_search_pharmcy'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.ivMyDrugsList = Utils.findRequiredViewAsType(source, R.id.iv_my_drugs_list, "field 'ivMyDrugsList'", ImageView.class);
        target.tvMyDrugsNumber = Utils.findRequiredViewAsType(source, R.id.tv_my_drugs_number, "field 'tvMyDrugsNumber'", TextView.class);
        target.llBottomPrice = Utils.findRequiredViewAsType(source, R.id.ll_bottom_price, "field 'llBottomPrice'", LinearLayout.class);
        target.mvTotalPrice = Utils.findRequiredViewAsType(source, R.id.mv_total_price, "field 'mvTotalPrice'", TextView.class);
        target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.tv_stock_enough_tips = Utils.findRequiredViewAsType(source, R.id.tv_stock_enough_tips, "field 'tv_stock_enough_tips'", TextView.class);
        target.ll_inventory_shortage_tips = Utils.findRequiredViewAsType(source, R.id.ll_inventory_shortage_tips, "field 'll_inventory_shortage_tips'", LinearLayout.class);
        target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PharmacyMainActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, code that still touches these fields gets NullPointerException instead of a
        // stale view.
        target.viewpager = null;
        target.ll_search_pharmcy = null;
        target.tabLayout = null;
        target.ivMyDrugsList = null;
        target.tvMyDrugsNumber = null;
        target.llBottomPrice = null;
        target.mvTotalPrice = null;
        target.llSubmit = null;
        target.llSearch = null;
        target.tv_stock_enough_tips = null;
        target.ll_inventory_shortage_tips = null;
        target.ll_left = null;
    }
}
