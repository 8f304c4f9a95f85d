/*
 * Finds the text view showing the prescription's remaining validity in a row view and keeps it for
 * reuse.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 *  处方剩余有效期
 */
public class XC_ChatSystemMedicineTimeLimitHolder {

    public TextView textview;

    public XC_ChatSystemMedicineTimeLimitHolder(View v) {
        this.textview = (TextView) v.findViewById(R.id.chat_system_medicine_time_limit);
    }

}
