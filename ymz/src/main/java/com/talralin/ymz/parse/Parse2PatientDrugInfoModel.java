/*
 * Builds the drug-information model for a patient chat from the first element of a response's
 * "data". The medication list goes through Parse2DrugBean, diagnosis strings become DiagnoseBean
 * objects, and the prescription goes through Parser2Prescription. The method always returns a
 * model, even for a null bean. An exception stops parsing, and the fields set up to that point
 * remain.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.DiagnoseBean;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.XC_PatientDrugInfo;
import com.talralin.ymz.util.UtilCollection;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2PatientDrugInfoModel {

    public static XC_PatientDrugInfo parse(XCJsonBean bean,XC_ChatModel infos) {
        XC_PatientDrugInfo model = new XC_PatientDrugInfo();
        if (bean != null) {
            try {
                model.setMsg(bean.getString("msg"));
                model.setChatModel(infos);
                List<XCJsonBean> dataes = bean.getList("data");
                Parse2DrugBean parser =new Parse2DrugBean();
                // An empty "data" array throws here, leaving only msg and the chat model set.
                XCJsonBean data = dataes.get(0);
                //药品列表
                List<XCJsonBean> medicationList = data.getList("medicationList");
                if(!UtilCollection.isBlank(medicationList))
                {
                    List<DrugBean> list = new ArrayList<>();
                    for (XCJsonBean item : medicationList)
                    {
                        // Each drug is first filled from the item, then the same item supplies its
                        // usage details on that same DrugBean.
                        DrugBean drug = parser.parse(new DrugBean(), item);
                        parser.parseMedicineUsageBean(drug,item);
                        // Every parsed drug starts selected.
                        drug.setCheck(true);
                        list.add(drug);
                    }
                    // The list is set only when medications exist; otherwise the model keeps
                    // whatever list it was constructed with.
                    model.setList(list);
                }
                //诊断list
                List<String> diagnosis = data.getStringList("diagnosis");
                ArrayList<DiagnoseBean> diagnoseBeans = new ArrayList<>();
                for (int k = 0;k<diagnosis.size();k++)
                {
                    DiagnoseBean diagnoseBean = new DiagnoseBean();
                    diagnoseBean.name = diagnosis.get(k);
                    diagnoseBeans.add(diagnoseBean);
                }
                model.setDiagnoseBeanList(diagnoseBeans);
                model.setDiagnoseDeleteTip(data.getString("diagnoseDeleteTip"));
                //处方
                XCJsonBean prescription = data.getModel("prescription");
                // The model's existing recommend info is passed in and the parser's return value
                // replaces it.
                model.setRecommendInfo(Parser2Prescription.parse(model.getRecommendInfo(),prescription));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return model;
    }
}
