/*
 * Fills the abstract prescription binding from the inflated view tree. A static table assigns each
 * of 65 view ids a slot from 1 to 65, with slot 0 reserved for the root. The public constructor
 * has mapBindings collect the views into a 66-entry array, and the private constructor casts each
 * entry into the parent's parameter order. The layout declares no variables or observable fields,
 * so mDirtyFlags only records whether a rebind pass is pending. invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, all under the object's own lock.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrilix.doctorapp.R;

public class ActivityPrescriptionBindingImpl extends ActivityPrescriptionBinding  {

    /**
     * Null because this layout pulls in no included layouts that carry their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots run 1 to 65 with no gaps, and
        // slot 0 is left for the root view. Adding a view here needs a matching increase of the 66
        // below and a cast in the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.ll_top_tips, 3);
        sViewsWithIds.put(R.id.tv_prescription, 4);
        sViewsWithIds.put(R.id.tv_clear, 5);
        sViewsWithIds.put(R.id.scrollview, 6);
        sViewsWithIds.put(R.id.cl_pre_name_module, 7);
        sViewsWithIds.put(R.id.tvPreName, 8);
        sViewsWithIds.put(R.id.tv_hos_name_length, 9);
        sViewsWithIds.put(R.id.etPreName, 10);
        sViewsWithIds.put(R.id.llPatientModule, 11);
        sViewsWithIds.put(R.id.ll_patient, 12);
        sViewsWithIds.put(R.id.llPatientInfo, 13);
        sViewsWithIds.put(R.id.tv_patient_name, 14);
        sViewsWithIds.put(R.id.tv_patient_age, 15);
        sViewsWithIds.put(R.id.line, 16);
        sViewsWithIds.put(R.id.tv_patient_sex, 17);
        sViewsWithIds.put(R.id.tvInsurance1, 18);
        sViewsWithIds.put(R.id.tvInsurance2, 19);
        sViewsWithIds.put(R.id.tvEdit, 20);
        sViewsWithIds.put(R.id.tvRefreshPoint, 21);
        sViewsWithIds.put(R.id.llPatientInfoNotRealName, 22);
        sViewsWithIds.put(R.id.tvPatientNameNotRealName, 23);
        sViewsWithIds.put(R.id.clReimbursementType, 24);
        sViewsWithIds.put(R.id.tvReimbursementType, 25);
        sViewsWithIds.put(R.id.tvChronicSelect, 26);
        sViewsWithIds.put(R.id.tv_text, 27);
        sViewsWithIds.put(R.id.tv_disease_type, 28);
        sViewsWithIds.put(R.id.tv_content, 29);
        sViewsWithIds.put(R.id.ll_not_real_name_tip, 30);
        sViewsWithIds.put(R.id.iv_my_prescription_library, 31);
        sViewsWithIds.put(R.id.tv_my_cf, 32);
        sViewsWithIds.put(R.id.noDiagnosis, 33);
        sViewsWithIds.put(R.id.flowDiagnosis, 34);
        sViewsWithIds.put(R.id.llHistoryDiagnosis, 35);
        sViewsWithIds.put(R.id.flowHistoryDiagnosis, 36);
        sViewsWithIds.put(R.id.ivHistoryDiagnosisArrow, 37);
        sViewsWithIds.put(R.id.llLntelligentPrescriptionLibrary, 38);
        sViewsWithIds.put(R.id.ll_prescriptionlibrary_one, 39);
        sViewsWithIds.put(R.id.tv_prescriptionlibrary_one, 40);
        sViewsWithIds.put(R.id.ll_prescriptionlibrary_two, 41);
        sViewsWithIds.put(R.id.tv_prescriptionlibrary_two, 42);
        sViewsWithIds.put(R.id.ll_prescriptionlibrary_three, 43);
        sViewsWithIds.put(R.id.tv_prescriptionlibrary_three, 44);
        sViewsWithIds.put(R.id.rv_drugs, 45);
        sViewsWithIds.put(R.id.ll_add_drugs, 46);
        sViewsWithIds.put(R.id.llRelatedDrug, 47);
        sViewsWithIds.put(R.id.rvRelatedDrug, 48);
        sViewsWithIds.put(R.id.llPanSetting, 49);
        sViewsWithIds.put(R.id.cl_fee_setting, 50);
        sViewsWithIds.put(R.id.tv_diagnosis_fee, 51);
        sViewsWithIds.put(R.id.ll_bottom_info, 52);
        sViewsWithIds.put(R.id.llInventoryShortageTips, 53);
        sViewsWithIds.put(R.id.ivTips, 54);
        sViewsWithIds.put(R.id.tv_tips, 55);
        sViewsWithIds.put(R.id.llPreTips, 56);
        sViewsWithIds.put(R.id.tvPreTips, 57);
        sViewsWithIds.put(R.id.tv_unit_number, 58);
        sViewsWithIds.put(R.id.tv_unit, 59);
        sViewsWithIds.put(R.id.tvLookDetail, 60);
        sViewsWithIds.put(R.id.tv_total_price_title, 61);
        sViewsWithIds.put(R.id.tv_total_price, 62);
        sViewsWithIds.put(R.id.llDiscount, 63);
        sViewsWithIds.put(R.id.tv_discount, 64);
        sViewsWithIds.put(R.id.tv_submit, 65);
    }

    public ActivityPrescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 66 is 65 table entries plus the root slot 0, so the highest index used below,
        // bindings[65], is in range. mapBindings walks root's hierarchy and stores each view found
        // in the table at its assigned index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    private ActivityPrescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no local observable fields. Each cast must agree with the id table. For
        // example, the first argument, clFeeSetting, takes bindings[50], the slot given to
        // R.id.cl_fee_setting, and ll takes bindings[0], the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.EditText) bindings[10]
            , (com.zenrilix.common.ui.flowlayout.FlowLayout) bindings[34]
            , (com.zenrilix.common.ui.flowlayout.FlowLayout) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.ImageView) bindings[54]
            , (android.view.View) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[48]
            , (com.zenrilix.doctorapp.util.ScrollviewNestedRecyclerview) bindings[6]
            , (com.zenrilix.common.ui.titlebar.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[58]
            );
        // ll is the root view (bindings[0]), and this clears its plain tag after mapping has used
        // it.
        this.ll.setTag(null);
        // Records this binding on the root view, so the binding can later be found from the view
        // alone.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass. With no variables, that pass only
        // resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables to track separately. Any
                // nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it inline, so repeated
        // invalidations collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings zeroes the flags. This
            // binding has no child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored for any variableId, yet true is
        // returned regardless.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no binding expressions, so the pass only clears the dirty flags and leaves
        // every view untouched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
