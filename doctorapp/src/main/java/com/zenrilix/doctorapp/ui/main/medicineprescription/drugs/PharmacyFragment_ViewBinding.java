/*
 * Binds PharmacyFragment in the Butter Knife way. The constructor looks up each required view in
 * source and assigns it to a target field. It routes clicks on the insurance and chronic text
 * views to target.onClick through a debouncing listener. unbind must run exactly once: it nulls
 * the fields and removes both listeners, and a second call throws.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.view.MaxRecyclerView;

/** Binds the views of PharmacyFragment into its fields and its clicks to onClick, and clears them again. */
public class PharmacyFragment_ViewBinding implements Unbinder {
    private PharmacyFragment target;
    /**
     * These two views are kept so unbind can remove the listeners from exactly the views that
     * received them.
     */
    private View viewTvInsuranceDrug;
    private View viewTvMatchChronic;

    public PharmacyFragment_ViewBinding(final PharmacyFragment target, View source) {
        this.target = target;
        View view;
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.ll_no_data_info = Utils.findRequiredViewAsType(source, R.id.ll_no_data_info, "field 'll_no_data_info'", LinearLayout.class);
        target.ivCloundNoData = Utils.findRequiredViewAsType(source, R.id.iv_clound_no_data, "field 'ivCloundNoData'", ImageView.class);
        // findRequiredView followed by castView, instead of findRequiredViewAsType, keeps the
        // plain View for the listener and the saved field while still checking its type.
        view = Utils.findRequiredView(source, R.id.tv_insurance_drug, "field 'tv_insurance_drug' and method 'onClick'");
        target.tv_insurance_drug = Utils.castView(view, R.id.tv_insurance_drug, "field 'tv_insurance_drug'", TextView.class);
        viewTvInsuranceDrug = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until its reset runs on
        // the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_match_chronic, "field 'tv_match_chronic' and method 'onClick'");
        target.tv_match_chronic = Utils.castView(view, R.id.tv_match_chronic, "field 'tv_match_chronic'", TextView.class);
        viewTvMatchChronic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mPullToRefreshView'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MaxRecyclerView.class);
        target.ivClound = Utils.findRequiredViewAsType(source, R.id.iv_clound, "field 'ivClound'", ImageView.class);
        target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PharmacyFragment target = this.target;
        // Guards against a second unbind. The first call sets target to null before anything else,
        // so a later call finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNoData = null;
        target.ll_no_data_info = null;
        target.ivCloundNoData = null;
        target.tv_insurance_drug = null;
        target.tv_match_chronic = null;
        target.mPullToRefreshView = null;
        target.recyclerView = null;
        target.ivClound = null;
        target.tv_select = null;
        target.scrollView = null;

        // Clearing the listeners stops the views from holding the fragment through their click
        // handlers after unbind.
        viewTvInsuranceDrug.setOnClickListener(null);
        viewTvInsuranceDrug = null;

        viewTvMatchChronic.setOnClickListener(null);
        viewTvMatchChronic = null;
    }
}
