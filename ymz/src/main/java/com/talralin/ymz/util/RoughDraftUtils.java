/*
 * Keeps prescription drafts in memory only, in a static map keyed first by the current user id
 * from UtilSP and then by patient id. Each doctor's drafts are kept apart, and all drafts are lost
 * when the process ends.
 */
package com.talralin.ymz.util;

import com.talralin.ymz.util.SP.UtilSP;

import java.util.HashMap;
import java.util.Map;

/**
 * @包名: com.talralin.ymz.util
 * @说明: 编辑处方草稿
 */
public class RoughDraftUtils {
    private static Map<String,Map<String,String>> roughDraftMap = new HashMap<>();

    public static void putRoughtDraft(String patientId,String roughDraftValue){
        Map<String,String> roughDraftMapByDoctor;
        if (roughDraftMap.containsKey(UtilSP.getUserId())){
            roughDraftMapByDoctor = roughDraftMap.get(UtilSP.getUserId());
        }else {
            roughDraftMapByDoctor = new HashMap<>();
        }
        roughDraftMapByDoctor.put(patientId,roughDraftValue);
        // Re-putting the inner map is what stores it when it was just created; for an existing map
        // it changes nothing.
        roughDraftMap.put(UtilSP.getUserId(),roughDraftMapByDoctor);
    }

    public static String getRoughtDraftByPatientId(String patientId){
        String draft = "";

        // Returns "" when the current user or the patient has no draft.
        if (roughDraftMap.containsKey(UtilSP.getUserId())){
            Map<String,String> roughDraftMapByDoctor = roughDraftMap.get(UtilSP.getUserId());
            if (roughDraftMapByDoctor.containsKey(patientId)){
                draft = roughDraftMapByDoctor.get(patientId);
            }
        }
        return draft;
    }

    public static void clearRoughDraft(){
        roughDraftMap.clear();
    }
}
