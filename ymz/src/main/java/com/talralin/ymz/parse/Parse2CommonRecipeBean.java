/*
 * Turns prescription responses into RecipeBean objects. parseJson appends one recipe per "result"
 * entry, with its diagnoses and drug list, to the list passed to the constructor.
 * parseCommonPrescriptionDetail updates an already built recipe from a detail response. Drug
 * fields come straight from each detail entry, and a Parse2DrugBean then attaches the usage
 * details read from that same entry. Failures are caught and printed, so callers see only what was
 * filled before the exception.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.DiagnoseBean;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.RecipeBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

public class Parse2CommonRecipeBean extends Parse2Bean {

    /**
     * Output of parseJson; when a list is given to the constructor it is that same list, so
     * results reach the caller through it.
     */
    private List<RecipeBean> mRecipeBeans;

    /**
     * Leaves mRecipeBeans unset, so with this constructor only parseCommonPrescriptionDetail,
     * which never touches the list, does its work; parseJson would reach a null list at its first
     * add and end in the catch.
     */
    public Parse2CommonRecipeBean() {

    }

    public Parse2CommonRecipeBean(ArrayList<RecipeBean> recipeBeans) {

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

                        // Each diagnosis string becomes a DiagnoseBean carrying only its name, in
                        // response order.
                        List<String> diagnosis = xcJsonBean.getStringList("diagnosis");
                        ArrayList<DiagnoseBean> diagnoseBeans = new ArrayList<>();
                        for (int k = 0; k < diagnosis.size(); k++) {
                            DiagnoseBean diagnoseBean = new DiagnoseBean();
                            diagnoseBean.name = diagnosis.get(k);
                            diagnoseBeans.add(diagnoseBean);
                        }
                        recipeBean.setDiagnosisList(diagnoseBeans);
                        recipeBean.setId(xcJsonBean.getString("id"));

                        List<XCJsonBean> list = xcJsonBean
                                .getList("predcriptionDetailList");
                        ArrayList<DrugBean> drugBeans = new ArrayList<>();
                        for (int j = 0; j < list.size(); j++) {
                            DrugBean drugBean = new DrugBean();

                            drugBean.setSpec(list.get(j).getString("spec"));
                            drugBean.setUsage(list.get(j).getString("usage"));
                            drugBean.setBakup(list.get(j).getString("backup"));
                            drugBean.setRecomName(list.get(j).getString(
                                    "recomName"));
                            drugBean.setSalePrice(list.get(j).getString(
                                    "salePrice"));
                            drugBean.setContainUsageDetail(list.get(j)
                                    .getBoolean("containUsageDetail"));
                            drugBean.setName(list.get(j).getString("name"));
                            drugBean.setCommonName(list.get(j).getString(
                                    "commonName"));
                            drugBean.setSkuId(list.get(j).getString("skuId"));
                            drugBean.setQuantity(list.get(j).getString(
                                    "quantity"));
                            // the server's "pid" and "id" are stored swapped
                            drugBean.setId(list.get(j).getString("pid"));
                            drugBean.setPid(list.get(j).getString("id"));
                            drugBean.setDosageMonth(list.get(j).getInt(
                                    "dosageMonth"));
                            drugBean.setDosageWeek(list.get(j).getInt(
                                    "dosageWeek"));
                            drugBean.setSixtyDosage(list.get(j).getInt(
                                    "sixtyDosage"));

                            drugBean.setMethod(list.get(j).getString(
                                    "usageMethod"));
                            drugBean.setUsageTime(list.get(j).getString(
                                    "usageTime"));
                            // parseMedicineUsageBean reads the dosage and usage keys from the same
                            // entry and sets a fresh usage bean on the drug, even if it fails part
                            // way.
                            Parse2DrugBean parse2DrugBean = new Parse2DrugBean();
                            parse2DrugBean
                                    .parseMedicineUsageBean(drugBean, list.get(j));

                            drugBeans.add(drugBean);
                        }
                        recipeBean.setDrugBeans(drugBeans);
                        // A recipe is appended only after all its drugs parse, so an exception
                        // drops the recipe in progress but keeps the ones before it.
                        mRecipeBeans.add(recipeBean);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Refreshes an existing recipe in place from the first "data" entry. Diagnoses are replaced
     * outright, while drugs are only updated, never added or removed. A response item whose skuId
     * matches no drug is ignored.
     */
    public void parseCommonPrescriptionDetail(RecipeBean recipeBean, XCJsonBean jsonBean) {
        try {

            XCJsonBean data = jsonBean.getList("data").get(0);

            // Clearing first leaves the recipe with exactly the response's diagnoses;
            // getDiagnosisList must not return null here.
            recipeBean.getDiagnosisList().clear();
            List<String> listDiagnosis = data.getStringList("diagnosis");
            String diagnose = "";
            for (int i = 0; i < listDiagnosis.size(); i++) {
                DiagnoseBean diagnoseBean = new DiagnoseBean();
                diagnoseBean.name = listDiagnosis.get(i);
                // Type 0 is set on each rebuilt diagnosis, unlike parseJson, which leaves type
                // untouched.
                diagnoseBean.type = 0;
                recipeBean.getDiagnosisList().add(diagnoseBean);
                diagnose = diagnose + listDiagnosis.get(i) + ",";
            }

            // The loop leaves a trailing comma, e.g. "A,B," for diagnoses A and B; the result of
            // getStringWithoutLast on it becomes the recipe's single diagnosis string.
            diagnose = UtilString.getStringWithoutLast(diagnose);
            recipeBean.setDiagnosis(diagnose);

            List<XCJsonBean> list = data
                    .getList("items");
            // update the existing drug with the same skuId
            for (int j = 0; j < list.size(); j++) {
                for (int i = 0; i < recipeBean.getDrugBeans().size(); i++) {
                    DrugBean drugBean = recipeBean.getDrugBeans().get(i);
                    // A drug whose skuId is null throws here, ending the update with the diagnoses
                    // already replaced and earlier items already applied.
                    if (drugBean.getSkuId().equals(list.get(j).getString("skuId"))) {
                        drugBean.setName(list.get(j).getString("name"));
                        drugBean.setCommonName(list.get(j).getString(
                                "commonName"));
                        drugBean.setSkuId(list.get(j).getString("skuId"));
                        drugBean.setQuantity(list.get(j).getString(
                                "quantity"));
                        // Same swap of "pid" and "id" as in parseJson.
                        drugBean.setId(list.get(j).getString("pid"));
                        drugBean.setPid(list.get(j).getString("id"));
                        drugBean.setDosageMonth(list.get(j).getInt(
                                "dosageMonth"));
                        drugBean.setDosageWeek(list.get(j).getInt(
                                "dosageWeek"));
                        drugBean.setSixtyDosage(list.get(j).getInt(
                                "sixtyDosage"));
                        // Only the first drug with a matching skuId is updated; a later drug
                        // sharing that skuId keeps its old values.
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
