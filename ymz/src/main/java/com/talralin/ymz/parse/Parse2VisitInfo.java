/*
 * Builds an XC_VisitInfo from the first element of a response's data array: serial number, time
 * and status, then one XC_VisitQuestionInfo per visitContent entry. Alongside each question, an
 * answer list is added to getVisitAnswerInfo(). Multi-select questions get their parsed options;
 * other questions get an empty list. The method returns null when data is blank or any step
 * throws.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.XC_VisitAnswerInfo;
import com.talralin.ymz.model.XC_VisitInfo;
import com.talralin.ymz.model.XC_VisitQuestionInfo;
import com.talralin.ymz.util.UtilCollection;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2VisitInfo {

    public static XC_VisitInfo parse(XCJsonBean jsonBean) {
        // Stays null unless data has an element, so a null result covers both no data and a failed
        // parse.
        XC_VisitInfo visitInfo = null;
        try {
            List<XCJsonBean> data = jsonBean.getList("data");
            if (!UtilCollection.isBlank(data)) {
                visitInfo = new XC_VisitInfo();
                // Only the first element is read.
                XCJsonBean bean = data.get(0);
                visitInfo.setVisitSerialNumber(bean.getString("visitSerialNumber"));
                visitInfo.setVisitTime(bean.getString("visitTime"));
                visitInfo.setVisitStatus(bean.getString("visitStatus"));

                List<XCJsonBean> visitContent = bean.getList("visitContent");

                if (!UtilCollection.isBlank(visitContent)) {

                    for (XCJsonBean content : visitContent) {

                        XC_VisitQuestionInfo visitQuestionInfo = new XC_VisitQuestionInfo();
                        visitQuestionInfo.setAnswerType(content.getString("answerType"));
                        visitQuestionInfo.setQuestion(content.getString("question"));
                        visitQuestionInfo.setQuestionIndex(content.getString("questionIndex"));
                        visitQuestionInfo.setAnswer(content.getString("answer"));

                        // Questions are added in response order, before their answers are handled.
                        visitInfo.getVisitQuestionInfos().add(visitQuestionInfo);

                        if (visitQuestionInfo.isMutilSelect()) {

                            List<XCJsonBean> options = content.getList("options");

                            // With blank options no answer list is added for this question, so
                            // answer lists no longer match questions index for index after it.
                            if (!UtilCollection.isBlank(options)) {
                                List<XC_VisitAnswerInfo> visitAnswerInfos = new ArrayList<XC_VisitAnswerInfo>();
                                for (XCJsonBean option : options) {
                                    XC_VisitAnswerInfo visitAnswerInfo = new XC_VisitAnswerInfo();

                                    visitAnswerInfo.setOption(option.getString("option"));
                                    visitAnswerInfo.setOptionIndex(option.getString("optionIndex"));
                                    // The selected state is stored as the raw response string.
                                    visitAnswerInfo.setSelected(option.getString("selected"));

                                    visitAnswerInfos.add(visitAnswerInfo);
                                }
                                visitInfo.getVisitAnswerInfo().add(visitAnswerInfos);
                            }
                        } else {
                            // Non-multi-select questions still get an empty list, so their index
                            // in the answer list lines up with the question.
                            List<XC_VisitAnswerInfo> visitAnswerInfos = new ArrayList<XC_VisitAnswerInfo>();
                            visitInfo.getVisitAnswerInfo().add(visitAnswerInfos);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure midway discards the partly built object rather than returning it.
            visitInfo = null;
        }
        return visitInfo;
    }

}
