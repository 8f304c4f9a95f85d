/*
 * Fills a caller-supplied page bean from a server reply: page fields come from the first element
 * of the "data" list, and each entry of its "result" list becomes a patient model. The bean passed
 * to the constructor is changed in place and is not returned, so the caller reads the results back
 * from its own reference after calling parseJson.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.NewPatientListBean;
import com.talralin.ymz.model.NewPatientModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2NewPatientListBean extends Parse2Bean {

    /**
     * Owned by the caller, which keeps its own reference and reads the parsed values from it.
     */
    private NewPatientListBean newPatientListBean;

    public Parse2NewPatientListBean(NewPatientListBean newPatientListBean) {
        this.newPatientListBean = newPatientListBean;
    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        try {
            if (respStr != null) {
                List<XCJsonBean> dataList = respStr.getList("data");
                // An empty "data" list leaves the bean exactly as it was, including its old
                // patient list.
                if(dataList.size() == 0)
                    return;
                XCJsonBean data = dataList.get(0);
                // Some keys below are read with a second argument, which supplies their default,
                // while "first", "pageSize", "totalCount" and "totalPages" use the single-argument
                // form.
                newPatientListBean.setFirst(data.getInt("first"));
                newPatientListBean.setHasNext(data.getBoolean("hasNext", false));
                newPatientListBean.setHasPre(data.getBoolean("hasPre", false));
                newPatientListBean.setOrder(data.getString("order"));
                newPatientListBean.setOrderBy(data.getString("orderBy"));
                newPatientListBean.setOrderBySetted(data.getBoolean("orderBySetted", true));
                newPatientListBean.setPageNo(data.getInt("pageNo", 0));
                newPatientListBean.setPageSize(data.getInt("pageSize"));
                newPatientListBean.setPrePage(data.getInt("prePage", 1));
                newPatientListBean.setTotalCount(data.getInt("totalCount"));
                newPatientListBean.setTotalPages(data.getInt("totalPages"));

                List<XCJsonBean> patientInfoList = data.getList("result");
                // Clearing before the loop makes a second parse replace the earlier patients
                // instead of appending to them.
                newPatientListBean.getPatientInfoList().clear();
                for (XCJsonBean xcJsonBean : patientInfoList) {
                    NewPatientModel newPatientModel = new NewPatientModel();
                    // Patient details go onto the model's nested user-patient object, while the
                    // two source texts are set on the model itself.
                    newPatientModel.getUserPatient().setPatientAge(xcJsonBean.getString("age"));
                    newPatientModel.getUserPatient().setPatientId(xcJsonBean.getString("patientId"));
                    newPatientModel.getUserPatient().setPatientGender(xcJsonBean.getString("gender"));
                    newPatientModel.getUserPatient().setSource(xcJsonBean.getString("source"));
                    newPatientModel.getUserPatient().setCreateTime(xcJsonBean.getString("createTime"));
                    newPatientModel.getUserPatient().setPatientName(xcJsonBean.getString("name"));
                    newPatientModel.getUserPatient().setPatientImgHead(xcJsonBean.getString("patientIcon"));
                    newPatientModel.getUserPatient().setPatientMemoName(xcJsonBean.getString("remarkName"));
                    newPatientModel.setSourceMsg(xcJsonBean.getString("sourceMsg"));
                    newPatientModel.setSourceTips(xcJsonBean.getString("sourceTips"));
                    newPatientListBean.addNewPatientModel(newPatientModel);
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so any fields set before the failure stay set and
            // the caller gets no signal.
            e.printStackTrace();
        }
    }
}
