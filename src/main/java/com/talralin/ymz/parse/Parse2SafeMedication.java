/*
 * Converts a safe-medication JSON response into a SafeMedicationBean whose item list is a flat,
 * ordered sequence of typed display rows. The parse method copies the top-level status fields and
 * then appends rows in a fixed order. First comes one type-1 label row. Then, for each of three
 * dosage groups, a type-2 title row followed by type-3 content rows. An optional type-4 row
 * follows, then a title plus content rows for each taboo and interaction entry. Any exception
 * stops parsing, prints the stack trace and shows a short debug toast, and the bean is still
 * returned.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.SafeMedicationBean;
import com.talralin.ymz.model.SafeMedicationItemInfo;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2SafeMedication {
    /**
     * The collected rows are attached to the bean only at the very end, so a failure anywhere
     * leaves the item list unset on the returned bean. Scalar fields that were set before the
     * failure keep their values.
     */
    public SafeMedicationBean parse(XCJsonBean jsonBean) {
        SafeMedicationBean safeMedicationBean = new SafeMedicationBean();

        List<SafeMedicationItemInfo> safeMedicationItemInfoList = new ArrayList<>();

        try {
            safeMedicationBean.setSafeStatus(jsonBean.getString("safeStatus"));
            safeMedicationBean.setSn(jsonBean.getString("sn"));

            safeMedicationBean.setShow(jsonBean.getString("show"));

            // Both lists are read up front because they feed the separator check as well as their
            // own loops further down.
            List<XCJsonBean> interactionListList = jsonBean.getList("interactionList");
            List<XCJsonBean> tabooListList = jsonBean.getList("tabooList");

            // The label row is always the first row, even when every later section turns out
            // empty, and it reuses safeStatus as its label.
            SafeMedicationItemInfo labelTypeItemInfo = new SafeMedicationItemInfo();
            labelTypeItemInfo.setLabelType(jsonBean.getString("safeStatus"));
            labelTypeItemInfo.setType(1);
            safeMedicationItemInfoList.add(labelTypeItemInfo);

            // Each dosage group is an object with a description and an items array, and it adds
            // rows only when items is non-empty. For example, two items give one title row and
            // then two content rows. The monthly and weekly groups below repeat this exact
            // pattern.
            XCJsonBean bean_60 = jsonBean.getModel("sixtyDosage");
            List<XCJsonBean> bean_60_List = bean_60.getList("items");
            if (bean_60_List.size() > 0) {
                SafeMedicationItemInfo titleItemInfo_60 = new SafeMedicationItemInfo();
                titleItemInfo_60.setTitle(bean_60.getString("description"));
                titleItemInfo_60.setType(2);
                safeMedicationItemInfoList.add(titleItemInfo_60);

                for (int i = 0; i < bean_60_List.size(); i++) {
                    SafeMedicationItemInfo bodyItemInfo = new SafeMedicationItemInfo();
                    bodyItemInfo.setContent(bean_60_List.get(i).getString("drugCommonName"));
                    bodyItemInfo.setType(3);
                    safeMedicationItemInfoList.add(bodyItemInfo);
                }
            }
            XCJsonBean bean_dosageMonth = jsonBean.getModel("dosageMonth");
            List<XCJsonBean> bean_dosageMonth_List = bean_dosageMonth.getList("items");
            if (bean_dosageMonth_List.size() > 0) {
                SafeMedicationItemInfo titleItemInfo_dosageMonth = new SafeMedicationItemInfo();
                titleItemInfo_dosageMonth.setTitle(bean_dosageMonth.getString("description"));
                titleItemInfo_dosageMonth.setType(2);
                safeMedicationItemInfoList.add(titleItemInfo_dosageMonth);

                for (int i = 0; i < bean_dosageMonth_List.size(); i++) {
                    SafeMedicationItemInfo bodyItemInfo = new SafeMedicationItemInfo();
                    bodyItemInfo.setContent(bean_dosageMonth_List.get(i).getString("drugCommonName"));
                    bodyItemInfo.setType(3);
                    safeMedicationItemInfoList.add(bodyItemInfo);
                }
            }
            XCJsonBean bean_dosageWeek = jsonBean.getModel("dosageWeek");
            List<XCJsonBean> bean_dosageWeek_List = bean_dosageWeek.getList("items");
            if (bean_dosageWeek_List.size() > 0) {
                SafeMedicationItemInfo titleItemInfo_dosageWeek = new SafeMedicationItemInfo();
                titleItemInfo_dosageWeek.setTitle(bean_dosageWeek.getString("description"));
                titleItemInfo_dosageWeek.setType(2);
                safeMedicationItemInfoList.add(titleItemInfo_dosageWeek);

                for (int i = 0; i < bean_dosageWeek_List.size(); i++) {
                    SafeMedicationItemInfo bodyItemInfo = new SafeMedicationItemInfo();
                    bodyItemInfo.setContent(bean_dosageWeek_List.get(i).getString("drugCommonName"));
                    bodyItemInfo.setType(3);
                    safeMedicationItemInfoList.add(bodyItemInfo);
                }
            }

            // The type-4 row is inserted only between a non-empty dosage section and a non-empty
            // taboo/interaction section. For example, one sixty-dosage item, no taboo entries and
            // two interaction entries gives the row; no dosage items at all means no type-4 row.
            if ((bean_60_List.size() > 0 || bean_dosageMonth_List.size() > 0 || bean_dosageWeek_List.size()>0)
                    && (tabooListList.size() > 0 || interactionListList.size() > 0)) {
                SafeMedicationItemInfo bodyItemInfo = new SafeMedicationItemInfo();
                bodyItemInfo.setType(4);
                safeMedicationItemInfoList.add(bodyItemInfo);
            }

            // Each taboo entry yields exactly two rows: its description as a title and its single
            // drugCommonName as content.
            for (int i = 0; i < tabooListList.size(); i++) {
                SafeMedicationItemInfo titleItemInfo = new SafeMedicationItemInfo();
                titleItemInfo.setTitle(tabooListList.get(i).getString("description"));
                titleItemInfo.setType(2);
                safeMedicationItemInfoList.add(titleItemInfo);

                SafeMedicationItemInfo bodyItemInfo = new SafeMedicationItemInfo();
                bodyItemInfo.setContent(tabooListList.get(i).getString("drugCommonName"));
                bodyItemInfo.setType(3);
                safeMedicationItemInfoList.add(bodyItemInfo);
            }

            // Each interaction entry yields one title row plus one content row per name in
            // drugCommonNames. For example, names A and B give the rows title, A, B.
            for (int i = 0; i < interactionListList.size(); i++) {
                SafeMedicationItemInfo titleItemInfo = new SafeMedicationItemInfo();
                titleItemInfo.setTitle(interactionListList.get(i).getString("description"));
                titleItemInfo.setType(2);
                safeMedicationItemInfoList.add(titleItemInfo);


                // The name list is looked up again on every iteration, and each element is cast to
                // String before being stored as content.
                for (int j = 0; j < interactionListList.get(i).getStringList("drugCommonNames").size(); j++) {
                    SafeMedicationItemInfo bodyItemInfo = new SafeMedicationItemInfo();
                    bodyItemInfo.setContent((String) interactionListList.get(i).getStringList("drugCommonNames").get(j));
                    bodyItemInfo.setType(3);
                    safeMedicationItemInfoList.add(bodyItemInfo);
                }
            }

            safeMedicationBean.setSafeMedicationItemInfoList(safeMedicationItemInfoList);
        } catch (Exception e) {
            e.printStackTrace();
            XCApplication.base_log.debugShortToast("数据解析异常");
        }
        return safeMedicationBean;
    }
}
