/*
 * Binds the prescription drug detail layout the same way. A static table gives 19 view ids slots 1
 * to 19, mapBindings collects them into a 20-entry array, and the private constructor casts them
 * in the parent's parameter order. The root at slot 0 is kept in a private rootLayout field rather
 * than passed to the parent. With no variables, mDirtyFlags only marks a pending pass, which
 * executeBindings clears.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrilix.doctorapp.R;

public class ActivityPrePrescriptionDrugDetailBindingImpl extends ActivityPrePrescriptionDrugDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run 1 to 19 with no gaps, and slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.tvVoidPrescription, 3);
        sViewsWithIds.put(R.id.llPatientInfo, 4);
        sViewsWithIds.put(R.id.tv_patient_name, 5);
        sViewsWithIds.put(R.id.tv_patient_sex, 6);
        sViewsWithIds.put(R.id.tv_patient_age, 7);
        sViewsWithIds.put(R.id.llPatientInfoNotRealName, 8);
        sViewsWithIds.put(R.id.tvPatientNameNotRealName, 9);
        sViewsWithIds.put(R.id.tv_time, 10);
        sViewsWithIds.put(R.id.tv_number, 11);
        sViewsWithIds.put(R.id.ivRotate, 12);
        sViewsWithIds.put(R.id.tv_clinicalDiagnosis, 13);
        sViewsWithIds.put(R.id.rv_drugs_list, 14);
        sViewsWithIds.put(R.id.tvConsultationFee, 15);
        sViewsWithIds.put(R.id.tv_doctor_name, 16);
        sViewsWithIds.put(R.id.ivDoctorSign, 17);
        sViewsWithIds.put(R.id.llBottomInfo, 18);
        sViewsWithIds.put(R.id.tvSubmit, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityPrePrescriptionDrugDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is 19 table entries plus root slot 0, which covers bindings[19], the highest index
        // used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPrePrescriptionDrugDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument after the 0 field count is bindings[17], the view given
        // R.id.ivDoctorSign. Any change to the id table has to be mirrored in these casts.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.zenrilix.common.ui.titlebar.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // The root is cast from slot 0 and kept only here, so callers outside reach it through the
        // binding's root view rather than a named field.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the single pending pass, as no variables need separate flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout, so true comes back for any id without storing
        // anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since the layout has no expressions to apply
            // to views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
