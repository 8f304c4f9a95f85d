/*
 * Appends patient groups from a response's "data" list to a caller-supplied list. Each group gets
 * its count, name and id as strings and a new empty patient list. Nothing is returned; the caller
 * reads the groups through the list it passed in.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.CheckPatientBean;
import com.talralin.ymz.model.ConsultPatientGroupBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2GroupsBean extends Parse2Bean {

    /**
     * The caller's own list when one is given, otherwise a new one.
     */
    private List<ConsultPatientGroupBean> groupBeen;

    public Parse2GroupsBean(ArrayList<ConsultPatientGroupBean> consultPatientAllList) {

        if (consultPatientAllList != null) {
            this.groupBeen = consultPatientAllList;
        } else
            this.groupBeen = new ArrayList<>();
    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        if (respStr != null) {
            try {
                List<XCJsonBean> result_list = respStr.getList("data");
                if (result_list != null && result_list.size() > 0) {
                    for (int i = 0; i < result_list.size(); i++) {
                        ConsultPatientGroupBean consultPatientGroupBean = new ConsultPatientGroupBean();
                        consultPatientGroupBean.setGroupCount(result_list.get(i)
                                .getString("groupCount"));
                        consultPatientGroupBean.setGroupName(result_list.get(i)
                                .getString("groupName"));
                        consultPatientGroupBean.setId(result_list.get(i)
                                .getString("id"));

                        ArrayList<CheckPatientBean> checkPatientBeens = new ArrayList<>();
                        // Each group gets its own new empty list rather than none.
                        consultPatientGroupBean.setPatientList(checkPatientBeens);

                        // Groups are appended after any existing ones, so parsing twice into the
                        // same list repeats them.
                        groupBeen.add(consultPatientGroupBean);

                    }

                }

            } catch (Exception e) {
                // Groups added before the exception stay in the list.
                e.printStackTrace();
            }
        }

    }


}
