package com.talralin.ymz.model;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 给患者的用药推荐：聊天消息与药品
 */
public class XC_PatientDrugInfo implements Serializable {

    private XC_ChatModel chatModel = new XC_ChatModel();
    private List<DrugBean> list = new ArrayList<DrugBean>();

    public XC_ChatModel getChatModel() {
        return chatModel;
    }

    public void setChatModel(XC_ChatModel chatModel) {
        this.chatModel = chatModel;
    }

    public List<DrugBean> getList() {
        return list;
    }

    public void setList(List<DrugBean> list) {
        this.list = list;
    }
}
