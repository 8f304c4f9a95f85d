/*
 * Appends one RecipeBean per "result" entry to a caller-supplied list. Each recipe carries a
 * diagnosis string, patient gender and name, a formatted recommendation date, a recommend id and a
 * drug list built from "items". Any exception is printed and leaves the recipes added so far.
 */
package com.talralin.ymz.parse;

import android.text.format.DateFormat;

import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.RecipeBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2ContinueRecipeBean extends Parse2Bean {

    /**
     * Shared with the caller when one is passed in, so results are read from that list.
     */
    private List<RecipeBean> mRecipeBeans;

    public Parse2ContinueRecipeBean(ArrayList<RecipeBean> recipeBeans) {
        if (recipeBeans != null) {
            this.mRecipeBeans = recipeBeans;
        } else
            this.mRecipeBeans = new ArrayList<>();
    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        if (respStr != null) {
            try {
                List<XCJsonBean> result_list = respStr.getList("result");
                if (result_list != null && result_list.size() > 0) {
                    for (int i = 0; i < result_list.size(); i++) {
                        XCJsonBean xcJsonBean = result_list.get(i);
                        RecipeBean recipeBean = new RecipeBean();
                        // Diagnosis is a single string here, not a list of DiagnoseBean as in the
                        // common recipe parser.
                        recipeBean.setDiagnosis(xcJsonBean
                                .getString("diagnosis"));
                        recipeBean.setPatientGender(xcJsonBean
                                .getString("patientGender"));
                        recipeBean.setPatientName(xcJsonBean
                                .getString("patientName"));
                        // recomTime is read as a long of milliseconds and formatted as
                        // year/month/day in the device's default time zone, e.g. 0 becomes
                        // "1970/01/01" in UTC.
                        recipeBean.setRecomTime(DateFormat.format("yyyy/MM/dd", xcJsonBean.getLong("recomTime")).toString());
                        recipeBean.setRecommendId(xcJsonBean.
                                getString("recommendId"));
                        List<XCJsonBean> list = xcJsonBean
                                .getList("items");
                        ArrayList<DrugBean> drugBeans = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            DrugBean drugBean = new DrugBean();
                            drugBean.setName(list.get(j).getString("name"));
                            drugBean.setRecomName(list.get(j).getString(
                                    "recomName"));
                            // Item usage text goes into imUsage here rather than into a usage
                            // bean.
                            drugBean.setImUsage(list.get(j).getString("usages"));
                            drugBean.setQuantity(list.get(j).getString("quantity"));
                            drugBeans.add(drugBean);
                        }
                        recipeBean.setDrugBeans(drugBeans);
                        // Appended after its drugs, so a failing item drops only the recipe in
                        // progress.
                        mRecipeBeans.add(recipeBean);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
