/*
 * Keeps the working state of one prescription draft, with two helpers that keep its parts
 * consistent. reSetCheckDrugMap rebuilds the checked-drug map from the drug list, and obtQuantity
 * copies quantities into matching drugs by id. The lists and the map start empty and are handed
 * out by reference, so edits made through getList or getCheckDrugMap change this object directly.
 * The map does not follow changes to the list on its own; call reSetCheckDrugMap after replacing
 * or editing the list.
 */
package com.talralin.ymz.model;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;

import com.talralin.ymz.model.record.DrRecordVOBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 给一个患者推荐用药时的处方：患者的聊天（chatModel），选的药品（list），选中表（checkDrugMap，药品 id → 已选，各选药列表据此显示
 * "加入/移出处方笺"），诊断、处方信息与建议有效期（毫秒）。RecomMedicineHelper 把它以 Gson 存在本机，推荐
 * 弹框把改过的它交回界面。
 */
public class XC_PatientDrugInfo implements Serializable {

    private XC_ChatModel chatModel = new XC_ChatModel();
    private String msg = "";
    private List<DrugBean> list = new ArrayList<DrugBean>();
    /**
     * Keys are drug ids. A drug removed from the list keeps its entry here until reSetCheckDrugMap
     * clears and rebuilds the map.
     */
    private Map<String, Boolean> checkDrugMap = new HashMap<String, Boolean>();
    private List<DiagnoseBean> diagnoseBeanList = new ArrayList<DiagnoseBean>();
    private String diagnoseDeleteTip = "";
    private RecommendInfo recommendInfo = new RecommendInfo();
    /** 用药建议有效期（毫秒） */
    private String expiration = "";
    /** 发出前要查库存 */
    private boolean checkInventoryInfo;
    /** 患者已购买 */
    private boolean patientBuy;
    /** 推荐用药所依据的病历 */
    private DrRecordVOBean drRecordVOBean;

    public XC_ChatModel getChatModel() {
        return chatModel;
    }

    public void setChatModel(XC_ChatModel chatModel) {
        this.chatModel = chatModel;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DrugBean> getList() {
        return list;
    }

    public void setList(List<DrugBean> list) {
        this.list = list;
    }

    public Map<String, Boolean> getCheckDrugMap() {
        return checkDrugMap;
    }

    /** 选中表按 list 重建：list 里的药都为已选 */
    public void reSetCheckDrugMap() {
        // Clearing first drops ids that are no longer in the list: with list [A, B] and map {A,
        // C}, the result is {A: true, B: true}.
        checkDrugMap.clear();
        for (DrugBean drugBean : list) {
            // Two drugs with the same id leave a single entry. If setList was given null, the loop
            // above throws.
            checkDrugMap.put(drugBean.getId(), true);
        }
    }

    /**
     * 取 drugs（如推荐消息里的药）的数量：list 里与其 id 相同的药，数量改为它的数量。drugs 为 null 时不变。
     */
    public void obtQuantity(List<DrugBean> drugs) {
        if (drugs == null) {
            return;
        }
        // For each drug in the list, the inner loop takes the first drug in drugs with the same id
        // and stops there. With list [A] and drugs [A qty 2, A qty 5], A gets 2; list drugs with
        // no match keep their quantity.
        for (DrugBean drugBean : list) {
            for (DrugBean drug : drugs) {
                if (drugBean.getId().equals(drug.getId())) {
                    // The quantity is written both into the usage bean and onto the drug itself so
                    // that the two stay equal.
                    String quantity = drug.getMedicineUsageBean().getQuantity();
                    drugBean.getMedicineUsageBean().setQuantity(quantity);
                    drugBean.setQuantity(quantity);
                    break;
                }
            }
        }
    }

    public List<DiagnoseBean> getDiagnoseBeanList() {
        return diagnoseBeanList;
    }

    public void setDiagnoseBeanList(List<DiagnoseBean> diagnoseBeanList) {
        this.diagnoseBeanList = diagnoseBeanList;
    }

    public void setDiagnoseDeleteTip(String diagnoseDeleteTip) {
        this.diagnoseDeleteTip = diagnoseDeleteTip;
    }

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(RecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setCheckInventoryInfo(boolean checkInventoryInfo) {
        this.checkInventoryInfo = checkInventoryInfo;
    }

    public void setPatientBuy(boolean patientBuy) {
        this.patientBuy = patientBuy;
    }

    public DrRecordVOBean getDrRecordVOBean() {
        return drRecordVOBean;
    }

    public void setDrRecordVOBean(DrRecordVOBean drRecordVOBean) {
        this.drRecordVOBean = drRecordVOBean;
    }
}
