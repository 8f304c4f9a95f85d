/*
 * Builds a basic-health record from a server reply, reading either the first "data" element itself
 * or its nested "patientDisease" object. One static method does all the work and returns null
 * whenever there is nothing to read. The JSON key for each value is taken from a field of the new
 * record, so key names are defined by that record type rather than by this parser.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.modelflag.XL_PatientBasicBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2PatientBasicBean {

    /**
     * Returns null if bean is null, "data" is null or empty, or the chosen object is null. A null
     * boo fails when unboxed inside the try block, which is caught, so the result is also null.
     */
    public static XL_PatientBasicBean parsePatientBasic(XCJsonBean bean, Boolean boo) {
        XL_PatientBasicBean petientBasicBeanFlag = null;
        if (bean == null) {
        } else {
            try {
                XCJsonBean result_bean;
                List<XCJsonBean> data_bean = bean.getList("data");

                if (data_bean == null || data_bean.size() == 0) {
                } else {
                    // True selects the nested "patientDisease" object, false uses the first data
                    // element directly.
                    if (boo) {
                        result_bean = data_bean.get(0).getModel("patientDisease");
                    } else {
                        result_bean = data_bean.get(0);
                    }

                    if (result_bean == null) {
                    } else {
                        // Created before the reads, so if a read throws, the returned record
                        // exists but none of its setters have run.
                        petientBasicBeanFlag = new XL_PatientBasicBean();

                        // Each key is the value held in the matching field of the new record, not
                        // a literal string.
                        String maritalStatus = result_bean.getString(petientBasicBeanFlag.maritalStatus);
                        String height = result_bean.getString(petientBasicBeanFlag.height);
                        String weight = result_bean.getString(petientBasicBeanFlag.weight);
                        String medicationAllergy = result_bean.getString(petientBasicBeanFlag.medicationAllergy);
                        String pastDisease = result_bean.getString(petientBasicBeanFlag.pastDisease);
                        String familyHistory = result_bean.getString(petientBasicBeanFlag.familyHistory);
                        String hereditaryDisease = result_bean.getString(petientBasicBeanFlag.hereditaryDisease);
                        String smokeHistory = result_bean.getString(petientBasicBeanFlag.smokeHistory);
                        String drinkHstory = result_bean.getString(petientBasicBeanFlag.drinkHstory);
                        String showTips = result_bean.getString(petientBasicBeanFlag.showTips);
                        String diseaseId = result_bean.getString(petientBasicBeanFlag.diseaseId);
                        String remarkEmpty = result_bean.getString(petientBasicBeanFlag.remarkEmpty);

                        // All values are read into locals first and only then applied, so a failed
                        // read never leaves the record partly filled.
                        petientBasicBeanFlag.setMaritalStatus(maritalStatus);
                        petientBasicBeanFlag.setHeight(height);
                        petientBasicBeanFlag.setWeight(weight);
                        petientBasicBeanFlag.setMedicationAllergy(medicationAllergy);
                        petientBasicBeanFlag.setPastDisease(pastDisease);
                        petientBasicBeanFlag.setFamilyHistory(familyHistory);
                        petientBasicBeanFlag.setHereditaryDisease(hereditaryDisease);
                        petientBasicBeanFlag.setSmokeHistory(smokeHistory);
                        petientBasicBeanFlag.setDrinkHstory(drinkHstory);
                        petientBasicBeanFlag.setShowTips(showTips);
                        petientBasicBeanFlag.setDiseaseId(diseaseId);
                        petientBasicBeanFlag.setRemarkEmpty(remarkEmpty);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return petientBasicBeanFlag;

    }

}
