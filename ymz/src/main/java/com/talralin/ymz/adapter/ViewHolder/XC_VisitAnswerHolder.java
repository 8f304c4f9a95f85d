/*
 * Keeps the answer text and its selection image for one questionnaire answer row, both found by id
 * in the given view.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 *问卷问题 选择的Holder
 *
 */
public class XC_VisitAnswerHolder {

    public TextView answer;
    public ImageView select;

    public XC_VisitAnswerHolder(View v) {
        this.select = (ImageView) v.findViewById(R.id.id_suifang_select);
        this.answer = (TextView)  v.findViewById(R.id.id_suifang_answer);

    }
}
