/*
 * Keeps the question text and an answer text view for one questionnaire question row, both found
 * by id in the given view.
 */
package com.talralin.ymz.adapter.ViewHolder;

import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.R;

/**
 * 问卷问题的Holder
 *
 */
public class XC_VisitQuestionHolder {

    public TextView question;
    public TextView id_suifang_answer_text;
    public XC_VisitQuestionHolder(View v) {
        this.question = (TextView) v.findViewById(R.id.id_suifang_question);
        this.id_suifang_answer_text = (TextView) v.findViewById(R.id.id_suifang_answer_text);

    }
}
