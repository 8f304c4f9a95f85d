/*
 * Binds the views of SearchSelectPatientActivity into its fields from a root view. It requires
 * every id to be present with the expected type. Three of those views send taps to the activity's
 * onClick through debouncing listeners, and unbind later removes those listeners and clears every
 * field.
 */
package com.zenrilix.doctorapp.ui.mass.patientlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivity_ViewBinding;
import com.zenrilix.doctorapp.view.ClearEditText;

public class SearchSelectPatientActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * A null value marks the binding as already cleared.
     */
    private SearchSelectPatientActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view7f090a30;
    private View view7f090a32;
    private View view7f0904c1;

    public SearchSelectPatientActivity_ViewBinding(SearchSelectPatientActivity target) {
        // With no root given, lookups search the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SearchSelectPatientActivity_ViewBinding(final SearchSelectPatientActivity target, View source) {
        // The base class binds its own fields first.
        super(target, source);

        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the view is missing or of another type.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rc_select_country, "field 'mRv'", RecyclerView.class);
        target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClick'");
        target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
        view7f090a30 = view;
        // Clicks that come right after an accepted one are dropped until the main thread has
        // handled it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        view7f090a32 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        view7f0904c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", LinearLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.iv_search_bg = Utils.findRequiredViewAsType(source, R.id.iv_search_bg, "field 'iv_search_bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchSelectPatientActivity target = this.target;
        // A second unbind fails here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.et_search_text = null;
        target.tv_select_all = null;
        target.tvSend = null;
        target.llLeft = null;
        target.llRight = null;
        target.ll = null;
        target.rlSearch = null;
        target.recyclerview = null;
        target.iv_search_bg = null;

        // Removing the listeners drops the views' references to the activity.
        view7f090a30.setOnClickListener(null);
        view7f090a30 = null;
        view7f090a32.setOnClickListener(null);
        view7f090a32 = null;
        view7f0904c1.setOnClickListener(null);
        view7f0904c1 = null;

        super.unbind();
    }
}
