/*
 * Fills two caller-supplied lists from a grouped response. Each data entry with a non-empty voList
 * appends its key to keyList and a list of contacts built from voList to list. This keeps the two
 * lists index-aligned, so keyList.get(n) names the group at list.get(n). When the inherited
 * isTestInfo flag is set, parseJson ignores the response and calls textInfo to append generated
 * groups instead. Both lists are only appended to and never cleared, so repeated calls accumulate.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.PF_WaitRegisterContactsInfo;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @Title: Parse2WaitRegisterContactsBean.java
 * @Description: 等待注册联系人的bean解析类
 */
public class Parse2WaitRegisterContactsBean extends Parse2Bean {

    /**
     * Receives one contact list per group, in the same order as keyList.
     */
    private List<List<PF_WaitRegisterContactsInfo>> list;
    private List<String> keyList;

    /**
     * Stores the caller's lists as given, with no copy. A null list makes the first add throw,
     * which parseJson catches and prints.
     */
    public Parse2WaitRegisterContactsBean(List<List<PF_WaitRegisterContactsInfo>> list, List<String> keyList) {
        this.list = list;
        this.keyList = keyList;

    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        try {
            if (isTestInfo) {
                textInfo();
            } else {
                List<XCJsonBean> result_list = respStr.getList("data");
                if (result_list != null && result_list.size() > 0) {

                    for (XCJsonBean bean : result_list) {
                        List<XCJsonBean> voList = bean.getList("voList");
                        // A group with a missing or empty voList is skipped whole, key included,
                        // which keeps keyList and list the same length.
                        if (voList != null && voList.size() > 0) {

                            keyList.add(bean.getString("key"));
                            List<PF_WaitRegisterContactsInfo> waitRegisterContactsInfos = new ArrayList<>();
                            for (XCJsonBean patient : voList) {
                                PF_WaitRegisterContactsInfo params = new PF_WaitRegisterContactsInfo();
                                params.setId(patient.getString("id"));
                                params.setImage(patient.getString("image"));
                                // Each parsed contact starts with this flag at "0". Id, image,
                                // name and phone come straight from the response, and the key
                                // field is left unset here.
                                params.setIsAgainInVitation("0");
                                params.setName(patient.getString("name"));
                                params.setPhone(patient.getString("phone"));
                                waitRegisterContactsInfos.add(params);
                            }
                            list.add(waitRegisterContactsInfos);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and swallowed, and groups added before it stay in place.
            e.printStackTrace();
        }
    }

    /**
     * Appends four generated groups keyed "B" to "E" and sets the key on every contact. Ids and
     * phones come from the loop index; for example, index 2 gives id "211" and phone "1230002".
     */
    public void textInfo() {
        String[] keys = {"B", "C", "D", "E"};
        Random random = new Random();
        for (int j = 0; j < keys.length; j++) {
            List<PF_WaitRegisterContactsInfo> infos = new ArrayList<>();
            // The bound is drawn again on each check, so every group gets at least one contact and
            // group sizes vary from run to run.
            for (int i = 0; i < (random.nextInt(10) + 1); i++) {
                PF_WaitRegisterContactsInfo params = new PF_WaitRegisterContactsInfo();
                params.setId(i + "11");
                params.setName(keys[j] + "张三" + i);
                params.setPhone("123000" + i);
                params.setKey("" + keys[j]);
                infos.add(params);
            }
            list.add(infos);
            keyList.add(keys[j]);
        }
    }
}
