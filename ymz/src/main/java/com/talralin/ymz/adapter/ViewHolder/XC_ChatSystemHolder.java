/*
 * Finds the system notice text view by id in a row view and keeps it for reuse.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 *显示系统通知的Holder
 */
public class XC_ChatSystemHolder {

    public TextView textview;

    public XC_ChatSystemHolder(View v) {
        this.textview = (TextView) v.findViewById(R.id.xc_id_adapter_system_notice);
    }

}
