/*
 * Implements the binding for the fragment_prescription_chinese layout. The public constructor
 * walks the inflated tree once with mapBindings, filling an array of 87 slots, and the private
 * constructor passes the matching slots to the parent constructor. Slot 0 is the root
 * RelativeLayout, slot 1 the included bottom-stats binding, and slots 2 to 86 the views listed in
 * sViewsWithIds. No values are bound to views here, so invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings mostly forward to the included binding. One long of dirty
 * flags, guarded by the instance lock, records whether the include or the whole binding needs
 * rebinding.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenrilix.doctorapp.R;

public class FragmentPrescriptionChineseBindingImpl extends FragmentPrescriptionChineseBinding  {

    /**
     * Describes the layout's single include: under parent slot 0, the root, the
     * include_bottom_stats layout goes into slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot index so mapBindings can place each view it finds. For
     * example, R.id.title_bar goes to slot 2, which the private constructor reads as bindings[2]
     * and casts to TitleBar for titleBar.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 87 is the total slot count and must equal the count passed to mapBindings. Both tables
        // are static, built once when the class loads, and shared by every instance.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(87);
        sIncludes.setIncludes(0, 
            new String[] {"include_bottom_stats"},
            new int[] {1},
            new int[] {R.layout.include_bottom_stats});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.llTopTips, 3);
        sViewsWithIds.put(R.id.tvTipContent, 4);
        sViewsWithIds.put(R.id.tvClear, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.llPatientModule, 7);
        sViewsWithIds.put(R.id.ll_patient_title, 8);
        sViewsWithIds.put(R.id.llPatientInfo, 9);
        sViewsWithIds.put(R.id.tv_patient_name, 10);
        sViewsWithIds.put(R.id.tv_patient_age, 11);
        sViewsWithIds.put(R.id.line, 12);
        sViewsWithIds.put(R.id.tv_patient_sex, 13);
        sViewsWithIds.put(R.id.tvInsurance1, 14);
        sViewsWithIds.put(R.id.tvInsurance2, 15);
        sViewsWithIds.put(R.id.tvRefreshPoint, 16);
        sViewsWithIds.put(R.id.llPatientInfoNotRealName, 17);
        sViewsWithIds.put(R.id.tvPatientNameNotRealName, 18);
        sViewsWithIds.put(R.id.clReimbursementType, 19);
        sViewsWithIds.put(R.id.tvReimbursementType, 20);
        sViewsWithIds.put(R.id.tvChronicSelect, 21);
        sViewsWithIds.put(R.id.tvText, 22);
        sViewsWithIds.put(R.id.tvDiseaseType, 23);
        sViewsWithIds.put(R.id.tvContent, 24);
        sViewsWithIds.put(R.id.cl_pre_name_module, 25);
        sViewsWithIds.put(R.id.tvPreName, 26);
        sViewsWithIds.put(R.id.tv_hos_name_length, 27);
        sViewsWithIds.put(R.id.etPreName, 28);
        sViewsWithIds.put(R.id.llDiagnosisModule, 29);
        sViewsWithIds.put(R.id.tvMyPrescription, 30);
        sViewsWithIds.put(R.id.llDiagnosis, 31);
        sViewsWithIds.put(R.id.etDiagnosis, 32);
        sViewsWithIds.put(R.id.llDialectical, 33);
        sViewsWithIds.put(R.id.etDialectical, 34);
        sViewsWithIds.put(R.id.rlDiagnosis, 35);
        sViewsWithIds.put(R.id.clPharmacy, 36);
        sViewsWithIds.put(R.id.tvPharmacyTitle, 37);
        sViewsWithIds.put(R.id.tvSupplierContent, 38);
        sViewsWithIds.put(R.id.tvSwitchSupplier, 39);
        sViewsWithIds.put(R.id.llHerbsModule, 40);
        sViewsWithIds.put(R.id.tvHerbsTitle, 41);
        sViewsWithIds.put(R.id.tvStatistics, 42);
        sViewsWithIds.put(R.id.rvHerbs, 43);
        sViewsWithIds.put(R.id.tvHerbsTips, 44);
        sViewsWithIds.put(R.id.tvAddHerbs, 45);
        sViewsWithIds.put(R.id.llUsageModule, 46);
        sViewsWithIds.put(R.id.clNum1, 47);
        sViewsWithIds.put(R.id.tvNum1, 48);
        sViewsWithIds.put(R.id.etNum1, 49);
        sViewsWithIds.put(R.id.textView3, 50);
        sViewsWithIds.put(R.id.constraintLayout, 51);
        sViewsWithIds.put(R.id.tvNum3, 52);
        sViewsWithIds.put(R.id.etNum2, 53);
        sViewsWithIds.put(R.id.textView4, 54);
        sViewsWithIds.put(R.id.constraintLayout2, 55);
        sViewsWithIds.put(R.id.tvNum4, 56);
        sViewsWithIds.put(R.id.etNum3, 57);
        sViewsWithIds.put(R.id.textView5, 58);
        sViewsWithIds.put(R.id.tvDays, 59);
        sViewsWithIds.put(R.id.tvDaysTips, 60);
        sViewsWithIds.put(R.id.tvDaysTips2, 61);
        sViewsWithIds.put(R.id.rgUsage, 62);
        sViewsWithIds.put(R.id.rbUsage1, 63);
        sViewsWithIds.put(R.id.rbUsage2, 64);
        sViewsWithIds.put(R.id.clJX, 65);
        sViewsWithIds.put(R.id.rbJX1, 66);
        sViewsWithIds.put(R.id.rbJX2, 67);
        sViewsWithIds.put(R.id.clAgreementRxJX, 68);
        sViewsWithIds.put(R.id.rbJX3, 69);
        sViewsWithIds.put(R.id.rbJX4, 70);
        sViewsWithIds.put(R.id.etDoctorOrder, 71);
        sViewsWithIds.put(R.id.llSchemeSetting, 72);
        sViewsWithIds.put(R.id.clDiagnosisFee, 73);
        sViewsWithIds.put(R.id.tvDiagnosisFee, 74);
        sViewsWithIds.put(R.id.clServiceFee, 75);
        sViewsWithIds.put(R.id.tvServiceFeeTitle, 76);
        sViewsWithIds.put(R.id.ivServiceFeeIcon, 77);
        sViewsWithIds.put(R.id.tvServiceFee, 78);
        sViewsWithIds.put(R.id.tvIsVisibleTitle, 79);
        sViewsWithIds.put(R.id.tvIsVisibleIcon, 80);
        sViewsWithIds.put(R.id.rgIsVisible, 81);
        sViewsWithIds.put(R.id.rbVisible, 82);
        sViewsWithIds.put(R.id.rbInvisible, 83);
        sViewsWithIds.put(R.id.llBottomTips, 84);
        sViewsWithIds.put(R.id.ivBottomTips, 85);
        sViewsWithIds.put(R.id.tvBottomTips, 86);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Calls mapBindings with the same count and tables, then hands the filled array on, so all
     * views are found in one traversal rather than one search per field.
     */
    public FragmentPrescriptionChineseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast takes the slot for that parameter's position in the parent constructor. For
     * example, the first parameter is clAgreementRxJX, whose id was mapped to 68, so bindings[68]
     * is passed. Changing an index here or in sViewsWithIds passes the wrong view or fails with a
     * ClassCastException. The local field count of 1 covers the include, matching case 0 in
     * onFieldChange.
     */
    private FragmentPrescriptionChineseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[75]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[34]
            , (android.widget.TextView) bindings[71]
            , (android.widget.EditText) bindings[49]
            , (android.widget.EditText) bindings[53]
            , (android.widget.EditText) bindings[57]
            , (android.widget.EditText) bindings[28]
            , (com.zenrilix.common.databinding.IncludeBottomStatsBinding) bindings[1]
            , (android.widget.ImageView) bindings[85]
            , (android.widget.ImageView) bindings[77]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.RadioButton) bindings[83]
            , (android.widget.RadioButton) bindings[66]
            , (android.widget.RadioButton) bindings[67]
            , (android.widget.RadioButton) bindings[69]
            , (android.widget.RadioButton) bindings[70]
            , (android.widget.RadioButton) bindings[63]
            , (android.widget.RadioButton) bindings[64]
            , (android.widget.RadioButton) bindings[82]
            , (android.widget.RadioGroup) bindings[81]
            , (android.widget.RadioGroup) bindings[62]
            , (android.widget.RelativeLayout) bindings[35]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[58]
            , (com.zenrilix.common.ui.titlebar.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            );
        // Makes this binding the container of the included binding, so rebind requests from the
        // include are routed through this one.
        setContainedBinding(this.includeBottomStats);
        // Slot 0 is the root RelativeLayout. It is kept only privately and has no public field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag the layout placed on the root view, which mapBindings has already read.
        this.mboundView0.setTag(null);
            // Stores this binding on the root view, so later lookups on that view find this
            // instance.
            setRootTag(root);
        // Runs last, because it touches includeBottomStats, which must already be registered, and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Only flag 1 (0x2) stays set, and any pending 0x1 for
                // the include is dropped because the next line invalidates the include directly.
                mDirtyFlags = 0x2L;
        }
        includeBottomStats.invalidateAll();
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that onChangeIncludeBottomStats and
        // executeBindings use when writing them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is asked only after this binding's lock is released. Work pending in the
        // include alone still makes the answer true.
        if (includeBottomStats.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ignores both arguments, stores nothing, and returns true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the include, so both bindings use one lifecycle owner.
        includeBottomStats.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, the include. Any other id returns false,
        // which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBottomStats((com.zenrilix.common.databinding.IncludeBottomStatsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only when fieldId is 0, after setting flag 0x1. For example, flags of 0 become
     * 0x1, and the true result tells the base class to rebind. Any other field id leaves the flags
     * unchanged.
     */
    private boolean onChangeIncludeBottomStats(com.zenrilix.common.databinding.IncludeBottomStatsBinding IncludeBottomStats, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags under the lock before the include runs. A change reported while the include
     * binds then sets a fresh flag instead of being wiped by a later clear.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work; this binding has nothing of its own to apply.
        executeBindingsOn(includeBottomStats);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeBottomStats
        flag 1 (0x2L): null
    flag mapping end*/
}
