/*
 * Keeps two text views of a check report row, the report text and a time label, found by id in the
 * given view.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 * 显示检查报告的Holder
 */
public class XC_ChatSystemCheckReportHolder {

    public XC_ChatSystemCheckReportHolder(View v) {
        this.textview = (TextView) v.findViewById(R.id.chat_system_check_record);
        this.sysTime = (TextView) v.findViewById(R.id.xc_id_adapter_left_time);
    }

    public TextView sysTime;
    public TextView textview;
}
