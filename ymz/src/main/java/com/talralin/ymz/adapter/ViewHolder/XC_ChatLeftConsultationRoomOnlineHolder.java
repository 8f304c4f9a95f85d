/*
 * Caches the five patient text views of a chat row by looking each one up by id in the given view.
 * The base holder is built from the same view first, and each field stays null if the row has no
 * view with that id.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 * 患者的基本信息
 *
 */
public class XC_ChatLeftConsultationRoomOnlineHolder extends XC_ChatLeftBaseHolder {
    public TextView patient_name;
    public TextView patient_treatment_times;
    public TextView patient_source;
    public TextView patient_first_diagnosed_desc;
    public TextView patient_medicine_confirm;

    public XC_ChatLeftConsultationRoomOnlineHolder(View v) {
        // The base class is handed the same row view before this class looks up its own fields.
        super(v);
        patient_name = (TextView) v.findViewById(R.id.patient_name);
        patient_treatment_times = (TextView) v.findViewById(R.id.patient_treatment_times);
        patient_source = (TextView) v.findViewById(R.id.patient_source);
        patient_first_diagnosed_desc = (TextView) v.findViewById(R.id.patient_first_diagnosed_desc);
        patient_medicine_confirm = (TextView) v.findViewById(R.id.patient_medicine_confirm);
    }
}
