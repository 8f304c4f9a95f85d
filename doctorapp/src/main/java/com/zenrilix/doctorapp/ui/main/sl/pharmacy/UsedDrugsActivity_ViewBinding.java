/*
 * Binds the common-drug activity's title bar, two tabs, tab cursor, view pager, search, right and
 * notice views to its fields by id, and clears them on unbind. Each binding serves one activity
 * and can be unbound only once.
 */
package com.zenrilix.doctorapp.ui.main.sl.pharmacy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;

/** ButterKnife binding of the common-drug screen: fills its fields from activity_main_uesd_durg_list_new. */
public class UsedDrugsActivity_ViewBinding implements Unbinder {
    private UsedDrugsActivity target;

    public UsedDrugsActivity_ViewBinding(UsedDrugsActivity target) {
        // With no view given, the whole window is searched through the decor view, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UsedDrugsActivity_ViewBinding(UsedDrugsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or has another type, so the layout must
        // hold all eleven views. Names differ in places: bar_left_text is nav_left_text, and
        // ll_close is ll_left.
        target.bar_left_text = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'bar_left_text'", TextView.class);
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_cursor, "field 'ivCursor'", ImageView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.ll_close = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_close'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
        target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.ll_notice_info = Utils.findRequiredViewAsType(source, R.id.ll_notice_info, "field 'll_notice_info'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UsedDrugsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.bar_left_text = null;
        target.tvTab1 = null;
        target.tvTab2 = null;
        target.ivCursor = null;
        target.viewpager = null;
        target.ll_close = null;
        target.ll_search = null;
        target.ll_right = null;
        target.ll_notice = null;
        target.tv_notice = null;
        target.ll_notice_info = null;
    }
}
