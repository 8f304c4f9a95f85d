/*
 * Stores system notices as a JSON array string in SharedPreferences through UtilSP. insert turns a
 * chat message into a notice, parses the stored array, trims that notice's type, adds the notice
 * and writes the whole array back. deleteSystemMessage removes every notice of one type and may
 * update a separately stored latest-title entry. Both methods use getSystemMessageList and
 * createSystemMessageJsonArray to convert between the string and beans. They also use sort, which
 * orders notices newest first by send time. Each call is a full read-modify-write of the stored
 * string.
 */
package com.talralin.ymz.util;

import android.text.TextUtils;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.SystemMessageBean;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemMessageUtil {

    public static JSONObject createSystemMessageJson(SystemMessageBean systemMessageBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", systemMessageBean.getName());
            jsonObject.put("linkurl", systemMessageBean.getLinkUrl());
            jsonObject.put("logo", systemMessageBean.getLogo());
            jsonObject.put("noticetype", systemMessageBean.getNoticeType());
            jsonObject.put("title", systemMessageBean.getTitle());
            jsonObject.put("sendtime", systemMessageBean.getSendTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns null for "" or "{}". It also returns null when any key other than name or logo is
     * missing, because getString throws in that case.
     */
    public static SystemMessageBean getSystemMessageBean(String str) {
        SystemMessageBean systemMessageBean = null;
        if (!"{}".equals(str) && !"".equals(str)) {
            systemMessageBean = new SystemMessageBean();
            try {
                JSONObject jsonObject = new JSONObject(str);
                systemMessageBean.setName(jsonObject.optString("name"));
                systemMessageBean.setSendTime(jsonObject.getString("sendtime"));
                systemMessageBean.setLogo(jsonObject.optString("logo"));
                systemMessageBean.setNoticeType(jsonObject.getString("noticetype"));
                systemMessageBean.setTitle(jsonObject.getString("title"));
                systemMessageBean.setLinkUrl(jsonObject.getString("linkurl"));
            } catch (Exception e) {
                e.printStackTrace();
                systemMessageBean = null;
            }
        }
        return systemMessageBean;
    }

    public static JSONArray createSystemMessageJsonArray(List<SystemMessageBean> systemMessageBeanList) {
        JSONArray jsonArray = new JSONArray();
        try {
            // An exception stops the loop and returns the entries built so far. A null list is
            // caught the same way and gives an empty array.
            for (int i = 0; i < systemMessageBeanList.size(); i++) {
                SystemMessageBean systemMessageBean = systemMessageBeanList.get(i);
                JSONObject jsonObject = createSystemMessageJson(systemMessageBean);
                jsonArray.put(i, jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    public static List<SystemMessageBean> getSystemMessageList(String str) {
        List<SystemMessageBean> systemMessageList = new ArrayList<>();
        try {
            // Entries that getSystemMessageBean rejects are skipped, and a string that is not a
            // JSON array gives an empty list. So insert and deleteSystemMessage only see parsed
            // entries.
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                SystemMessageBean systemMessageBean = getSystemMessageBean(jsonArray.get(i).toString());
                if (systemMessageBean != null) {
                    systemMessageList.add(systemMessageBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return systemMessageList;
    }

    public static void insert(XC_ChatModel xc_chatModel) {

        SystemMessageBean systemMessageBean = new SystemMessageBean();

        String patientId = xc_chatModel.getUserPatient().getPatientId();
        // Messages from the patient id "accountId" are filed under notice type "4"; all others use
        // the chat topic as their type.
        if ("accountId".equals(patientId)) {
            systemMessageBean.setNoticeType("4");
        } else {
            systemMessageBean.setNoticeType(xc_chatModel.getTopic());//主题
        }

        systemMessageBean.setLinkUrl(xc_chatModel.getLinkUrl());
        systemMessageBean.setSendTime(xc_chatModel.getMsgTime());
        systemMessageBean.setTitle(xc_chatModel.getMessageText());

        String str = UtilSP.getSystemMessage();//SP
        List<SystemMessageBean> systemMessageList;//集合
        if (TextUtils.isEmpty(str)) {
            systemMessageList = new ArrayList<>();
        } else {
            systemMessageList = getSystemMessageList(str);

        }

        List<SystemMessageBean> systemMsgList = new ArrayList<>();//同一主题下的通知集合

        for (SystemMessageBean bean : systemMessageList) {
            if (systemMessageBean.getNoticeType().equals(bean.getNoticeType())) {//NoticeType 主题类型
                systemMsgList.add(bean);
            }
        }
        // Keeps the number of notices per type bounded: with three or more stored notices of this
        // type, the oldest is dropped before the new one is added. With exactly three, three
        // remain afterwards. Only one notice is dropped per call, so a type already holding four
        // still holds four.
        if (systemMsgList.size() >= 3) {
            sort(systemMsgList);
            // After sort the list is newest first, so the last element is the oldest. It is the
            // same instance held in systemMessageList, which is why remove finds it.
            systemMessageList.remove(systemMsgList.get(systemMsgList.size() - 1));
        }
        systemMessageList.add(systemMessageBean);
        UtilSP.setSystemMessage(createSystemMessageJsonArray(systemMessageList).toString());
    }

    public static void deleteSystemMessage(String noticeType) {
        List<SystemMessageBean> systemMessageListSP = SystemMessageUtil.getSystemMessageList(UtilSP.getSystemMessage());
        // Runs only when UtilCollection.isBlank does not report the stored list blank; otherwise
        // the list is simply written back.
        if (!UtilCollection.isBlank(systemMessageListSP)) {
            //移除某种类型
            List<SystemMessageBean> systemMsgList = new ArrayList<>();
            for (SystemMessageBean bean : systemMessageListSP) {
                if (noticeType.equals(bean.getNoticeType())) {
                    systemMsgList.add(bean);
                }
            }
            systemMessageListSP.removeAll(systemMsgList);

            //取systemMsgList第一个为最新的，对比最新title
            if (systemMessageListSP.size() == 0) {//只清除一个对话框的时候
                List<SystemMessageBean> sort = sort(systemMsgList);
                SystemMessageBean systemMessageBean = getSystemMessageBean(UtilSP.getLateTitle());
                if (systemMessageBean != null) {
                    long sendTime = UtilString.toLong(sort.get(0).getSendTime());
                    long sendTime1 = UtilString.toLong(systemMessageBean.getSendTime());
                    if (sendTime >= sendTime1) {
                        UtilSP.setLateTitle(SystemMessageUtil.createSystemMessageJson(sort.get(0)).toString());
                    }
                } else {
                    UtilSP.setLateTitle(SystemMessageUtil.createSystemMessageJson(sort.get(0)).toString());
                }
            }
        }
        // The list is written back even when no notice matched the type.
        UtilSP.setSystemMessage(createSystemMessageJsonArray(systemMessageListSP).toString());
    }


    public static List<SystemMessageBean> sort(List<SystemMessageBean> systemMsgList) {
        Collections.sort(systemMsgList, new Comparator<SystemMessageBean>() {
            @Override
            public int compare(SystemMessageBean lhs, SystemMessageBean rhs) {
                int i = 0;
                try {
                    Date date1 = new Date(UtilString.toLong(lhs.getSendTime()));
                    Date date2 = new Date(UtilString.toLong(rhs.getSendTime()));
                    // Comparing date2 to date1 reverses the natural order, so send times 100 and
                    // 200 sort as 200, 100. A comparison that throws counts as equal. The list is
                    // sorted in place, and the same list is returned.
                    i = date2.compareTo(date1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return i;
            }
        });
        return systemMsgList;
    }

}
