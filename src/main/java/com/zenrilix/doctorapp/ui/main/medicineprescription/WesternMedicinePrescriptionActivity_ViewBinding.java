/*
 * Binds the prescription activity's layout views to its fields and routes clicks on twelve of them
 * to the activity's single onClick method, then undoes all of that in unbind. The constructor
 * finds each view id under a root view, casts it to the field's type and stores it on the target.
 * For each clickable view it also keeps its own reference so that unbind can detach the listener
 * after the activity's fields are cleared. unbind is meant to run once after construction; a
 * second call throws IllegalStateException.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilix.common.ui.flowlayout.FlowLayout;
import com.zenrilix.doctorapp.R;

public class WesternMedicinePrescriptionActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, and also the "still bound" marker: unbind clears it first, so a later
     * unbind call sees null and throws.
     */
    private WesternMedicinePrescriptionActivity target;

    /**
     * Views that got a click listener are kept here as well as on the activity, so unbind can
     * still reach them to remove the listener after it nulls the activity's fields.
     */
    private View llPatientView;
    private View ivMyPrescriptionLibraryView;
    private View tvPrescriptionLibraryOneView;
    private View tvPrescriptionLibraryTwoView;
    private View tvPrescriptionLibraryThreeView;
    private View noDiagnosisView;
    private View llAddDrugsView;
    private View tvSubmitView;
    private View llPrescriptionLibraryOneView;
    private View llPrescriptionLibraryTwoView;
    private View llPrescriptionLibraryThreeView;
    private View tvClearView;


    /**
     * Uses the window's decor view as the root, so every id in the activity's whole window can be
     * found. The content view must already be set, or the required lookups fail.
     */
    public WesternMedicinePrescriptionActivity_ViewBinding(WesternMedicinePrescriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in a fixed order and each one fails if its id is missing or has the wrong type.
     * A failure midway leaves the fields before it already assigned on the target.
     */
    public WesternMedicinePrescriptionActivity_ViewBinding(final WesternMedicinePrescriptionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step. The quoted text is used
        // only to build the error message when the view is absent or of another type.
        target.llTopTips = Utils.findRequiredViewAsType(source, R.id.ll_top_tips, "field 'llTopTips'", LinearLayout.class);
        View view;
        // Clickable views are found and cast in two steps, because the raw View is also needed to
        // attach the listener and to be kept for unbind.
        view = Utils.findRequiredView(source, R.id.ll_patient, "field 'llPatient' and method 'onClick'");
        target.llPatient = Utils.castView(view, R.id.ll_patient, "field 'llPatient'", ConstraintLayout.class);
        llPatientView = view;
        // The butterknife debouncing listener drops a click that comes in while a previous
        // debounced click is still pending, so a quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                // Every clickable view calls the same onClick method, so the activity must tell
                // the sources apart, for example by v.getId().
                target.onClick(v);
            }
        });
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
        target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
        // The field is cast to RelativeLayout despite its prefix. If the layout changes this id to
        // another view class, binding fails at the cast.
        view = Utils.findRequiredView(source, R.id.iv_my_prescription_library, "field 'iv_my_prescription_library' and method 'onClick'");
        target.iv_my_prescription_library = Utils.castView(view, R.id.iv_my_prescription_library, "field 'iv_my_prescription_library'", RelativeLayout.class);
        ivMyPrescriptionLibraryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three tv_prescriptionlibrary_* views and the three ll_prescriptionlibrary_* views
        // further down are all bound the same way and share the single onClick.
        view = Utils.findRequiredView(source, R.id.tv_prescriptionlibrary_one, "field 'tvPrescriptionlibraryOne' and method 'onClick'");
        target.tvPrescriptionlibraryOne = Utils.castView(view, R.id.tv_prescriptionlibrary_one, "field 'tvPrescriptionlibraryOne'", TextView.class);
        tvPrescriptionLibraryOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_prescriptionlibrary_two, "field 'tvPrescriptionlibraryTwo' and method 'onClick'");
        target.tvPrescriptionlibraryTwo = Utils.castView(view, R.id.tv_prescriptionlibrary_two, "field 'tvPrescriptionlibraryTwo'", TextView.class);
        tvPrescriptionLibraryTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_prescriptionlibrary_three, "field 'tvPrescriptionlibraryThree' and method 'onClick'");
        target.tvPrescriptionlibraryThree = Utils.castView(view, R.id.tv_prescriptionlibrary_three, "field 'tvPrescriptionlibraryThree'", TextView.class);
        tvPrescriptionLibraryThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llLntelligentPrescriptionLibrary = Utils.findRequiredViewAsType(source, R.id.ll_lntelligent_prescription_library, "field 'llLntelligentPrescriptionLibrary'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.no_diagnosis, "field 'noDiagnosis' and method 'onClick'");
        target.noDiagnosis = Utils.castView(view, R.id.no_diagnosis, "field 'noDiagnosis'", LinearLayout.class);
        noDiagnosisView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // FlowLayout comes from the shared common UI module, so the layout must declare that exact
        // class for the cast to succeed.
        target.flowDiagnosis = Utils.findRequiredViewAsType(source, R.id.flowDiagnosis, "field 'flowDiagnosis'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_add_drugs, "field 'llAddDrugs' and method 'onClick'");
        target.llAddDrugs = Utils.castView(view, R.id.ll_add_drugs, "field 'llAddDrugs'", LinearLayout.class);
        llAddDrugsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only the RecyclerView reference is bound here. Nothing in this class sets its adapter or
        // layout manager.
        target.rvDrugs = Utils.findRequiredViewAsType(source, R.id.rv_drugs, "field 'rvDrugs'", RecyclerView.class);
        target.tvUnitNumber = Utils.findRequiredViewAsType(source, R.id.tv_unit_number, "field 'tvUnitNumber'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        // The submit control is bound as a Button. Any layout change to it must keep a Button or a
        // subclass of it.
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", Button.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBottomInfo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'llBottomInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_prescriptionlibrary_one, "field 'llPrescriptionlibraryOne' and method 'onClick'");
        target.llPrescriptionlibraryOne = Utils.castView(view, R.id.ll_prescriptionlibrary_one, "field 'llPrescriptionlibraryOne'", LinearLayout.class);
        llPrescriptionLibraryOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_prescriptionlibrary_two, "field 'llPrescriptionlibraryTwo' and method 'onClick'");
        target.llPrescriptionlibraryTwo = Utils.castView(view, R.id.ll_prescriptionlibrary_two, "field 'llPrescriptionlibraryTwo'", LinearLayout.class);
        llPrescriptionLibraryTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_prescriptionlibrary_three, "field 'llPrescriptionlibraryThree' and method 'onClick'");
        target.llPrescriptionlibraryThree = Utils.castView(view, R.id.ll_prescriptionlibrary_three, "field 'llPrescriptionlibraryThree'", LinearLayout.class);
        llPrescriptionLibraryThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field name and the layout id differ here: the field ll is bound to R.id.ll_sa. The
        // error text names the field, not the id.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll_sa, "field 'll'", LinearLayout.class);
        target.tv_prescription = Utils.findRequiredViewAsType(source, R.id.tv_prescription, "field 'tv_prescription'", TextView.class);
        // tv_clear is the last of the twelve click-wired views. Its kept reference, tvClearView,
        // is released at the very end of unbind.
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
        target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        tvClearView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The bindings from here to the end attach no listener, so unbind only nulls their fields
        // and has no view references of its own to release for them.
        target.ll_inventory_shortage_tips = Utils.findRequiredViewAsType(source, R.id.ll_inventory_shortage_tips, "field 'll_inventory_shortage_tips'", LinearLayout.class);
        target.iv_insurance_tag_1 = Utils.findRequiredViewAsType(source, R.id.iv_insurance_tag_1, "field 'iv_insurance_tag_1'", ImageView.class);
        target.iv_insurance_tag_2 = Utils.findRequiredViewAsType(source, R.id.iv_insurance_tag_2, "field 'iv_insurance_tag_2'", ImageView.class);
        target.cl_reimbursement_type = Utils.findRequiredViewAsType(source, R.id.cl_reimbursement_type, "field 'cl_reimbursement_type'", ConstraintLayout.class);
        target.tv_chronic_select = Utils.findRequiredViewAsType(source, R.id.tv_chronic_select, "field 'tv_chronic_select'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        target.tv_disease_type = Utils.findRequiredViewAsType(source, R.id.tv_disease_type, "field 'tv_disease_type'", TextView.class);
        target.tv_reimbursement_type = Utils.findRequiredViewAsType(source, R.id.tv_reimbursement_type, "field 'tv_reimbursement_type'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared. That way the rest of the
        // method can still reach the activity, and any later call sees null and throws.
        WesternMedicinePrescriptionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, every bound field on the activity reads null. Activity code that touches
        // these views after unbinding must check for null.
        target.llTopTips = null;
        target.llPatient = null;
        target.tvPatientName = null;
        target.tvPatientAge = null;
        target.tvPatientSex = null;
        target.iv_my_prescription_library = null;
        target.tvPrescriptionlibraryOne = null;
        target.tvPrescriptionlibraryTwo = null;
        target.tvPrescriptionlibraryThree = null;
        target.llLntelligentPrescriptionLibrary = null;
        target.noDiagnosis = null;
        target.flowDiagnosis = null;
        target.llAddDrugs = null;
        target.rvDrugs = null;
        target.tvUnitNumber = null;
        target.tvUnit = null;
        target.tvTotalPrice = null;
        target.tv_submit = null;
        target.llBottomInfo = null;
        target.llPrescriptionlibraryOne = null;
        target.llPrescriptionlibraryTwo = null;
        target.llPrescriptionlibraryThree = null;
        target.ll = null;
        target.tv_prescription = null;
        target.tv_clear = null;
        target.ll_inventory_shortage_tips = null;
        target.iv_insurance_tag_1 = null;
        target.iv_insurance_tag_2 = null;
        target.cl_reimbursement_type = null;
        target.tv_chronic_select = null;
        target.tv_text = null;
        target.tv_disease_type = null;
        target.tv_reimbursement_type = null;
        target.tv_content = null;

        // Each anonymous listener captures the final target. Removing the listeners stops the
        // views from holding the activity through them, and nulling the kept view fields lets the
        // views go as well.
        llPatientView.setOnClickListener(null);
        llPatientView = null;
        ivMyPrescriptionLibraryView.setOnClickListener(null);
        ivMyPrescriptionLibraryView = null;
        tvPrescriptionLibraryOneView.setOnClickListener(null);
        tvPrescriptionLibraryOneView = null;
        tvPrescriptionLibraryTwoView.setOnClickListener(null);
        tvPrescriptionLibraryTwoView = null;
        tvPrescriptionLibraryThreeView.setOnClickListener(null);
        tvPrescriptionLibraryThreeView = null;
        noDiagnosisView.setOnClickListener(null);
        noDiagnosisView = null;
        llAddDrugsView.setOnClickListener(null);
        llAddDrugsView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        llPrescriptionLibraryOneView.setOnClickListener(null);
        llPrescriptionLibraryOneView = null;
        llPrescriptionLibraryTwoView.setOnClickListener(null);
        llPrescriptionLibraryTwoView = null;
        llPrescriptionLibraryThreeView.setOnClickListener(null);
        llPrescriptionLibraryThreeView = null;
        // Last of the twelve listener removals. This list must stay in step with the
        // setOnClickListener calls in the constructor, or an unreleased listener keeps its
        // reference to the activity.
        tvClearView.setOnClickListener(null);
        tvClearView=null;
    }
}
