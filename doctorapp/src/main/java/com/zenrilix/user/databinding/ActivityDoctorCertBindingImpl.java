/*
 * Concrete binding for activity_doctor_cert. A static table gives each view id a slot, mapBindings
 * walks the inflated tree and fills a 51-entry array by that table, and the private constructor
 * casts the entries into the parent's fields. Slot 0 holds the root LinearLayout, which has no
 * table entry. There are no variables or observables, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears a flag and never touches a view.
 */
package com.zenrilix.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.user.R;

public class ActivityDoctorCertBindingImpl extends ActivityDoctorCertBinding  {

    /**
     * Null means there are no included layouts, so mapBindings looks for ids only in this
     * hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array. The indices run from 1 to 50 and must
     * stay unique and below the 51 given to mapBindings, or two views would share a slot or one
     * would fall outside the array. For example, R.id.bt_next maps to 50, so bindings[50] becomes
     * btNext.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cl_cert_state, 2);
        sViewsWithIds.put(R.id.tv_cert_state, 3);
        sViewsWithIds.put(R.id.tv_cert_illustrate, 4);
        sViewsWithIds.put(R.id.cl_doctor_info, 5);
        sViewsWithIds.put(R.id.cl_head, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.tv_head_text, 8);
        sViewsWithIds.put(R.id.tv_head_text2, 9);
        sViewsWithIds.put(R.id.flHead, 10);
        sViewsWithIds.put(R.id.iv_head, 11);
        sViewsWithIds.put(R.id.tvClickUpdate, 12);
        sViewsWithIds.put(R.id.tvNotNull, 13);
        sViewsWithIds.put(R.id.cl_physician, 14);
        sViewsWithIds.put(R.id.line1, 15);
        sViewsWithIds.put(R.id.view_line_physician, 16);
        sViewsWithIds.put(R.id.tv_physician_text, 17);
        sViewsWithIds.put(R.id.tv_physician_text2, 18);
        sViewsWithIds.put(R.id.rv_list_physician, 19);
        sViewsWithIds.put(R.id.llCertPage, 20);
        sViewsWithIds.put(R.id.cl_cert1, 21);
        sViewsWithIds.put(R.id.fl_head_page, 22);
        sViewsWithIds.put(R.id.iv_head_page, 23);
        sViewsWithIds.put(R.id.iv_head_page_add, 24);
        sViewsWithIds.put(R.id.tvHeadClickUpdate, 25);
        sViewsWithIds.put(R.id.flHeadPageShow, 26);
        sViewsWithIds.put(R.id.tvHeadNotNull, 27);
        sViewsWithIds.put(R.id.cl_cert2, 28);
        sViewsWithIds.put(R.id.fl_info_page, 29);
        sViewsWithIds.put(R.id.iv_info_page, 30);
        sViewsWithIds.put(R.id.iv_info_page_add, 31);
        sViewsWithIds.put(R.id.iv_info_page_delete, 32);
        sViewsWithIds.put(R.id.flInfoPageShow, 33);
        sViewsWithIds.put(R.id.cl_cert3, 34);
        sViewsWithIds.put(R.id.fl_reg_page, 35);
        sViewsWithIds.put(R.id.iv_reg_page, 36);
        sViewsWithIds.put(R.id.iv_reg_page_add, 37);
        sViewsWithIds.put(R.id.iv_reg_page_delete, 38);
        sViewsWithIds.put(R.id.flRegPageShow, 39);
        sViewsWithIds.put(R.id.line2, 40);
        sViewsWithIds.put(R.id.cl_positional_titles, 41);
        sViewsWithIds.put(R.id.view_line_positional_titles, 42);
        sViewsWithIds.put(R.id.tv_titles_text, 43);
        sViewsWithIds.put(R.id.fl_title_prove, 44);
        sViewsWithIds.put(R.id.iv_title_prove, 45);
        sViewsWithIds.put(R.id.iv_title_prove_add, 46);
        sViewsWithIds.put(R.id.iv_title_prove_delete, 47);
        sViewsWithIds.put(R.id.llBottom, 48);
        sViewsWithIds.put(R.id.btNotCert, 49);
        sViewsWithIds.put(R.id.bt_next, 50);
    }
    /**
     * Starts at -1L so every bit reads as dirty before the first pass; it is read and written only
     * inside synchronized(this) blocks.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout from bindings[0], kept here because the parent class has no field for
     * it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDoctorCertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 51 is the array size: slot 0 for the root plus the 50 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 51, sIncludes, sViewsWithIds));
    }
    private ActivityDoctorCertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched. Each cast
        // takes the slot that sViewsWithIds gave its id; for example, cl_cert1 at 21 becomes
        // clCert1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[50]
            , (android.widget.TextView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.FrameLayout) bindings[44]
            , (com.zenrilix.common.ui.Rounded50ImageView) bindings[11]
            , (com.zenrilix.common.ui.Rounded20ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (com.zenrilix.common.ui.Rounded20ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (com.zenrilix.common.ui.Rounded20ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (com.zenrilix.common.ui.Rounded20ImageView) bindings[45]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[40]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.zenrilix.common.ui.titlebar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[42]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root so DataBindingUtil can find it from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports
        // true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1L, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled; the method returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so no change can call for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags; there are no binding expressions, so no view is written.
            mDirtyFlags = 0;
        }
    }
}
