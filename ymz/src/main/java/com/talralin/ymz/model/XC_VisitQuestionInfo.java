/*
 * Holds one follow-up question with its text, answer type code, index and text answer, all
 * starting empty. isMutilSelect is its only logic and reads answerType against the multi-select
 * code.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 随访问卷的一题：题目、答题方式、序号与（文字题的）回答
 */
public class XC_VisitQuestionInfo implements Serializable {

    private String question = "";
    private String answerType = "";
    private String questionIndex = "";
    private String answer = "";

    /** 多选题的答题方式 */
    public static final String ANSWER_TYPE_MULTI_SELECT = "2";

    /** 多选题：回答是一组选项，各带是否选中 */
    public boolean isMutilSelect() {
        // Putting the constant first keeps a null answerType from throwing. Values such as "1" or
        // "" give false; only exactly "2" gives true.
        return ANSWER_TYPE_MULTI_SELECT.equals(answerType);
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerType() {
        return answerType;
    }

    public void setAnswerType(String answerType) {
        this.answerType = answerType;
    }

    public String getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(String questionIndex) {
        this.questionIndex = questionIndex;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
