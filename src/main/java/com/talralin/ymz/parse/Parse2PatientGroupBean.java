/*
 * Turns the "data" array of a response into PatientGroupBean objects, one per element in server
 * order, each starting unchosen. A null response or a blank "data" array yields an empty list. Any
 * exception thrown while reading an element yields null, so callers must handle both the empty and
 * the null result.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.PatientGroupBean;
import com.talralin.ymz.util.UtilCollection;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2PatientGroupBean {

    public List<PatientGroupBean> parse(XCJsonBean result_bean) {

        List<PatientGroupBean> list = null;
        try {
            // The list is created inside the try, so the catch below can replace it with null.
            list = new ArrayList<PatientGroupBean>();
            if (result_bean != null) {
                List<XCJsonBean> data_bean = result_bean.getList("data");
                if (UtilCollection.isBlank(data_bean)) {
                    return list;
                }
                for (XCJsonBean bean : data_bean) {
                    PatientGroupBean patientGroupBean = new PatientGroupBean();
                    patientGroupBean.setId(bean.getString("id"));
                    patientGroupBean.setGroupName(bean.getString("groupName"));
                    patientGroupBean.setGroupCount(bean.getString("groupCount"));
                    // Selection is a UI-side flag and is always reset to false here, whatever the
                    // server sends.
                    patientGroupBean.setChoose(false);
                    list.add(patientGroupBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }
}
