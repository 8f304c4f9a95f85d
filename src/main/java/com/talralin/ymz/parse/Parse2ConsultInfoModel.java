/*
 * Builds one consult info model from the first entry of a response's "data" list, copying the
 * doctor id, patient id and price as strings.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.YM_ConsultInfoModel;
import com.talralin.ymz.util.UtilCollection;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2ConsultInfoModel {

    public static YM_ConsultInfoModel parse(XCJsonBean jsonBean) {
        // Stays null when UtilCollection.isBlank reports the list blank or when reading throws, so
        // callers get null rather than an empty model.
        YM_ConsultInfoModel consultInfoModel = null;
        try {
            List<XCJsonBean> dataList = jsonBean.getList("data");

            if (!UtilCollection.isBlank(dataList)) {
                consultInfoModel = new YM_ConsultInfoModel();

                XCJsonBean data = dataList.get(0);
                consultInfoModel.setDoctorId(data.getString("doctorId"));
                consultInfoModel.setPatientId(data.getString("patientId"));
                consultInfoModel.setPrice(data.getString("price"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return consultInfoModel;
    }
}
