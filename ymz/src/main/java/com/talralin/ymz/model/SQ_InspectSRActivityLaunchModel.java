/*
 * Serializable bundle of inputs for an inspection screen: a chat model, an SK_RecommendInfo,
 * medical history, pathology and inspection-result text, a category id, a check map, and lists of
 * ExamineBean and DiagnoseBean entries. All instance members are plain get/set pairs.
 */
package com.talralin.ymz.model;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQ_InspectSRActivityLaunchModel implements Serializable {
    /**
     * Shared static string set to the class's own simple name.
     */
    public static String LAUNCH_CODE = "SQ_InspectSRActivityLaunchModel";
    public static int REQUEST_INSPECT = 10001;
    private XC_ChatModel chatModel;
    private SK_RecommendInfo recommendInfo;
    private String medicalHistory;
    private String pathology;
    private String inspectionResult;
    private String categoryId;
    private Map<String, Boolean> checkMap;
    private List<ExamineBean> examineBeanList;
    private ArrayList<DiagnoseBean> diagnosisList;

    /**
     * Only the map and the two lists are created here. The chat model, the recommend info and
     * every string field stay null until set, so readers must check them.
     */
    public SQ_InspectSRActivityLaunchModel() {
        this.checkMap = new HashMap<>();
        this.examineBeanList = new ArrayList<>();
        this.diagnosisList = new ArrayList<>();
    }

    public SK_RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(SK_RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public ArrayList<DiagnoseBean> getDiagnosisList() {
        return diagnosisList;
    }

    /**
     * Takes an ArrayList rather than any List, matching the getter, while examineBeanList accepts
     * any List.
     */
    public void setDiagnosisList(ArrayList<DiagnoseBean> diagnosisList) {
        this.diagnosisList = diagnosisList;
    }

    public XC_ChatModel getChatModel() {
        return chatModel;
    }

    public void setChatModel(XC_ChatModel chatModel) {
        this.chatModel = chatModel;
    }

    public String getMedicalHistory() {
        return medicalHistory;
    }

    public void setMedicalHistory(String medicalHistory) {
        this.medicalHistory = medicalHistory;
    }

    public String getPathology() {
        return pathology;
    }

    public void setPathology(String pathology) {
        this.pathology = pathology;
    }

    public String getInspectionResult() {
        return inspectionResult;
    }

    public void setInspectionResult(String inspectionResult) {
        this.inspectionResult = inspectionResult;
    }

    public List<ExamineBean> getExamineBeanList() {
        return examineBeanList;
    }

    public void setExamineBeanList(List<ExamineBean> examineBeanList) {
        this.examineBeanList = examineBeanList;
    }

    public Map<String, Boolean> getCheckMap() {
        return checkMap;
    }

    /**
     * Replaces the map reference. No link to examineBeanList is kept, so callers keep the keys and
     * the list in step.
     */
    public void setCheckMap(Map<String, Boolean> checkMap) {
        this.checkMap = checkMap;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
