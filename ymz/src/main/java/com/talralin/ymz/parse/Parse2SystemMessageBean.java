/*
 * Turns each element of a response's data array into a SystemMessageBean carrying logo, name,
 * notice type, send time, title and link URL, and appends it to a list. When the caller passes a
 * list, results land in it directly.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.SystemMessageBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: Parse2SystemMessageBean.java
 * @Description: 通知的报文解析类
 */

public class Parse2SystemMessageBean extends Parse2Bean {

    private List<SystemMessageBean> mSystemMessageBeanList;

    /**
     * A null argument is replaced by a new private list that the caller holds no reference to.
     */
    public Parse2SystemMessageBean(List<SystemMessageBean> systemMessageBeans) {
        if (systemMessageBeans != null) {
            mSystemMessageBeanList = systemMessageBeans;
        } else
            mSystemMessageBeanList = new ArrayList<>();
    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        try {
            // There is no null check on respStr here. A null response or a null data list throws
            // at this point and the catch prints it, adding nothing.
            List<XCJsonBean> data = respStr.getList("data");
            for (XCJsonBean xcJsonBean : data) {
                SystemMessageBean systemMessageBean = new SystemMessageBean();
                systemMessageBean.setLogo(xcJsonBean.getString("logo"));
                systemMessageBean.setName(xcJsonBean.getString("name"));
                systemMessageBean.setNoticeType(xcJsonBean.getString("noticeType"));
                systemMessageBean.setSendTime(xcJsonBean.getString("sendTime"));
                systemMessageBean.setTitle(xcJsonBean.getString("title"));
                systemMessageBean.setLinkUrl(xcJsonBean.getString("linkUrl"));
                // Messages are appended in array order and existing entries are kept, so reusing
                // one list across calls accumulates them.
                mSystemMessageBeanList.add(systemMessageBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
