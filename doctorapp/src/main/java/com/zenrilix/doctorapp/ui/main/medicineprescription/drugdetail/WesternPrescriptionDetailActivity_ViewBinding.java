/*
 * Looks up each view that the prescription detail screen uses inside a root view and stores it in
 * the matching field of the target activity, then sets those fields back to null on unbind. The
 * one-argument constructor searches the activity window's decor view; the two-argument constructor
 * searches whatever root it is given. Every lookup is required, so the layout must already be
 * inflated: a missing id or a view of another type makes Utils.findRequiredViewAsType throw, and
 * its message names the quoted field. unbind may run once per binding, and a second call throws
 * IllegalStateException.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.R;

/**
 * Keeps the activity it filled so that unbind can later clear the same fields.
 */
public class WesternPrescriptionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null afterwards, which is how unbind detects that
     * the bindings are already cleared.
     */
    private WesternPrescriptionDetailActivity target;

    public WesternPrescriptionDetailActivity_ViewBinding(WesternPrescriptionDetailActivity target) {
        // The decor view is the window's root, so it contains the content set by setContentView.
        // That call must already have run, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public WesternPrescriptionDetailActivity_ViewBinding(WesternPrescriptionDetailActivity target, View source) {
        this.target = target;

        // The quoted string is used only in the failure message. The class argument is the type
        // the found view is checked and cast against.
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.ivRotate = Utils.findRequiredViewAsType(source, R.id.iv_rotate, "field 'ivRotate'", ImageView.class);
        target.prescriptionAbandon = Utils.findRequiredViewAsType(source, R.id.prescription_abandon, "field 'prescriptionAbandon'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
        target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
        target.tvClinicalDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_clinicalDiagnosis, "field 'tvClinicalDiagnosis'", TextView.class);
        target.rvDrugsList = Utils.findRequiredViewAsType(source, R.id.rvDrugsList, "field 'rvDrugsList'", RecyclerView.class);
        target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
        target.tvExamineName = Utils.findRequiredViewAsType(source, R.id.tv_examine_name, "field 'tvExamineName'", TextView.class);
        target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tvCheckName'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tvShowDetail, "field 'tvShowDetail'", TextView.class);
        target.llBottomInfo = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'llBottomInfo'", LinearLayout.class);
        target.tv_change_tip = Utils.findRequiredViewAsType(source, R.id.tv_change_tip, "field 'tv_change_tip'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
        target.tvConsultationFee = Utils.findRequiredViewAsType(source, R.id.tvConsultationFee, "field 'tvConsultationFee'", TextView.class);
        target.llPatientInfo = Utils.findRequiredViewAsType(source, R.id.llPatientInfo, "field 'llPatientInfo'", LinearLayout.class);
        // The two not-real-name containers are requested as ConstraintLayout, while the real-name
        // containers are LinearLayout. If the layout uses another type for one of these ids, the
        // cast check throws.
        target.llPatientInfoNotRealName = Utils.findRequiredViewAsType(source, R.id.llPatientInfoNotRealName, "field 'llPatientInfoNotRealName'", ConstraintLayout.class);
        target.tvPatientNameNotRealName = Utils.findRequiredViewAsType(source, R.id.tvPatientNameNotRealName, "field 'tvPatientNameNotRealName'", TextView.class);
        target.ivDoctorSign = Utils.findRequiredViewAsType(source, R.id.ivDoctorSign, "field 'ivDoctorSign'", ImageView.class);
        target.llRxDoctor = Utils.findRequiredViewAsType(source, R.id.llRxDoctor, "field 'llRxDoctor'", LinearLayout.class);
        target.tvRxDoctorName = Utils.findRequiredViewAsType(source, R.id.tvRxDoctorName, "field 'tvRxDoctorName'", TextView.class);
        target.ivRxDoctorSign = Utils.findRequiredViewAsType(source, R.id.ivRxDoctorSign, "field 'ivRxDoctorSign'", ImageView.class);
        target.llPrescriptionStatus = Utils.findRequiredViewAsType(source, R.id.llPrescriptionStatus, "field 'llPrescriptionStatus'", LinearLayout.class);
        target.tvPreStatus = Utils.findRequiredViewAsType(source, R.id.tvPreStatus, "field 'tvPreStatus'", TextView.class);
        target.rvSuggest = Utils.findRequiredViewAsType(source, R.id.rvSuggest, "field 'rvSuggest'", RecyclerView.class);
        target.tvJZPatientInfo = Utils.findRequiredViewAsType(source, R.id.tvJZPatientInfo, "field 'tvJZPatientInfo'", TextView.class);
        target.tvJZTime = Utils.findRequiredViewAsType(source, R.id.tvJZTime, "field 'tvJZTime'", TextView.class);
        target.llJZPatientInfoNotRealName = Utils.findRequiredViewAsType(source, R.id.llJZPatientInfoNotRealName, "field 'llJZPatientInfoNotRealName'", ConstraintLayout.class);
        target.tvJZPatientNameNotRealName = Utils.findRequiredViewAsType(source, R.id.tvJZPatientNameNotRealName, "field 'tvJZPatientNameNotRealName'", TextView.class);
        target.llJZPatientInfoAndSuggest = Utils.findRequiredViewAsType(source, R.id.llJZPatientInfoAndSuggest, "field 'llJZPatientInfoAndSuggest'", LinearLayout.class);
        target.llRP = Utils.findRequiredViewAsType(source, R.id.llRP, "field 'llRP'", LinearLayout.class);
        target.tvPrescriptionState = Utils.findRequiredViewAsType(source, R.id.tvPrescriptionState, "field 'tvPrescriptionState'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.llPrescriptionInfo = Utils.findRequiredViewAsType(source, R.id.llPrescriptionInfo, "field 'llPrescriptionInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WesternPrescriptionDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise null the fields of an activity
        // that no longer belongs to this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later call reaches the guard above even if
        // this one is cut short.
        this.target = null;

        // Drops the activity's references to its views, so views cannot be used through these
        // fields after unbinding.
        target.tvNumber = null;
        target.tvTime = null;
        target.ivRotate = null;
        target.prescriptionAbandon = null;
        target.tvPatientName = null;
        target.tvPatientAge = null;
        target.tvPatientSex = null;
        target.tvClinicalDiagnosis = null;
        target.rvDrugsList = null;
        target.tvDoctorName = null;
        target.tvExamineName = null;
        target.tvCheckName = null;
        target.tvSubmit = null;
        target.tvShowDetail = null;
        target.llBottomInfo = null;
        target.tv_change_tip = null;
        target.scrollView = null;
        target.title_bar = null;
        target.tvConsultationFee = null;
        target.llPatientInfo = null;
        target.llPatientInfoNotRealName = null;
        target.tvPatientNameNotRealName = null;
        target.ivDoctorSign = null;
        target.llRxDoctor = null;
        target.tvRxDoctorName = null;
        target.ivRxDoctorSign = null;
        target.llPrescriptionStatus = null;
        target.tvPreStatus = null;
        target.rvSuggest = null;
        target.tvJZPatientInfo = null;
        target.tvJZTime = null;
        target.llJZPatientInfoNotRealName = null;
        target.tvJZPatientNameNotRealName = null;
        target.llJZPatientInfoAndSuggest = null;
        target.llRP = null;
        target.tvPrescriptionState = null;
        target.tvReason = null;
        target.llPrescriptionInfo = null;
    }
}
