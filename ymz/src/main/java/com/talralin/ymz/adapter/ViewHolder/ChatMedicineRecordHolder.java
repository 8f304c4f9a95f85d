/*
 * Finds the text view with id chat_system_medicine_record in a row view and keeps it for reuse.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 * 患者的历史处方
 */
public class ChatMedicineRecordHolder {

    public ChatMedicineRecordHolder(View v) {
        this.textview = (TextView) v.findViewById(R.id.chat_system_medicine_record);
    }

    public TextView textview;
}
