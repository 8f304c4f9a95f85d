/*
 * Describes one recipient entry when choosing message addressees: a title, a type, a selectable
 * flag, and either patient groups or single chat models. The two lists behave differently on set:
 * groups are copied into the bean's own list, while single patients replace the stored reference.
 */
package com.talralin.ymz.model;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息 集合 选择收件人
 * 机构医生 暂时不加
 * 全部患者 选择的标题
 * 可到账/不可到账（签约 、关注、私人） 下属的构成集合 选择收件人  group/patient
 * 单个患者(拿到添加/关注/签约 的所有患者 在拼在一起） 添加为group/patient 都有也可能 都没有
 */

public class AddresseeInfoBean implements Serializable{

    public static final int ALL_PATIENTS = 1;//全部患者
    public static final int CAN_RECEIVE = 2;//可到账
    public static final int CANNOT_RECEIVE = 3;
    public static final int INDIVIDUAL = 4;//个人

    private String addresseeName = "";//标题

    /**
     * Starts at 0, which matches none of the four type constants until set.
     */
    private int addresseeType = 0;

    private boolean isChoose = false;//是否可选

    private List<PatientGroupBean> patientGroupBeen = new ArrayList<>();//可到账和不可到账分组

    private List<XC_ChatModel> choosePatientBeen  = new ArrayList<>();//单个病人


    public String getAddresseeName() {
        return addresseeName;
    }

    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }

    public int getAddresseeType() {
        return addresseeType;
    }

    public void setAddresseeType(int addresseeType) {
        this.addresseeType = addresseeType;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public List<PatientGroupBean> getPatientGroupBeen() {
        return patientGroupBeen;
    }

    /**
     * Clears and then copies, so the bean keeps its own list instance. The argument must not be
     * null, or addAll throws after the old entries are already gone.
     */
    public void setPatientGroupBeen(List<PatientGroupBean> patientGroupBeen) {
        this.patientGroupBeen.clear();
        this.patientGroupBeen.addAll(patientGroupBeen);
    }

    public List<XC_ChatModel> getChoosePatientBeen() {
        return choosePatientBeen;
    }

    public void setChoosePatientBeen(List<XC_ChatModel> choosePatientBeen) {
        this.choosePatientBeen = choosePatientBeen;
    }
}
