/*
 * Fills an outgoing chat message model with doctor and patient details before sending.
 * getAllBasicInfo first writes the doctor fields, taking name and head image from the signed-in
 * user's preferences when the ids match. It then loads the patient's stored record from the chat
 * list database selected by the doctor id, and copies its profile, consult source, session JSON
 * and tip close time into the model. The model is modified in place, and the same reference is
 * returned at each step.
 */
package com.talralin.ymz.util;

import com.talralin.ymz.application.DBApplication;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.util.UtilString;

/**
 * @说明:发送时，model去填充基本信息角色的Util类
 */
public class UtilBasicInfo {

    /**
     * localdbid picks which JS_ChatListDB instance is read, and getAllBasicInfo passes the doctor
     * id here. getPatientBasicInfo checks the returned record for null before using it.
     */
    public static JS_ChatListModel getJsModel(String patientId, String localdbid) {
        //获取数据库对象
        JS_ChatListDB js_chatListDB = JS_ChatListDB.getInstance(DBApplication.getInstance(), localdbid);
        return js_chatListDB.getPatientInfo(patientId);
    }

    //患者基本资料的配置
    private static XC_ChatModel getPatientBasicInfo(XC_ChatModel model, JS_ChatListModel info_model, String patientId) {

        // Copying happens only when a record was found and it carries a non-blank patient id.
        // Otherwise the model's other patient fields are left untouched and only the id passed in
        // is set.
        if (info_model != null && !UtilString.isBlank(info_model.getUserPatient().getPatientId())) {

            model.getUserPatient().setPatientId(info_model.getUserPatient().getPatientId());

            //患者年龄
            model.getUserPatient().setPatientAge(info_model.getUserPatient().getPatientAge());

            //患者性别
            model.getUserPatient().setPatientGender(info_model.getUserPatient().getPatientGender());

            //患者城市
            model.getUserPatient().setCityName(info_model.getUserPatient().getCityName());

            //患者姓名
            model.getUserPatient().setPatientName(info_model.getUserPatient().getPatientName());

            //患者备注名
            model.getUserPatient().setPatientMemoName(info_model.getUserPatient().getPatientMemoName());

            //患者真实头像
            model.getUserPatient().setPatientImgHead(info_model.getUserPatient().getPatientImgHead());

            //对方默认头像字母
            model.getUserPatient().setPatientLetter(info_model.getUserPatient().getPatientLetter());

            //消费金额
            model.getUserPatient().setPayAmount(info_model.getUserPatient().getPayAmount());

            //患者来源
            model.getChatSession().setConsultSourceType(info_model.getChatSession().getConsultSourceType());

            //会话的修改信息
            model.setSessionJson(info_model.getSessionJson());

            //头部提示的关闭日期
            model.setTitleTipCloseTime(info_model.getTitleTipCloseTime());

        } else {
            //没有患者资料时只设置患者id
            model.getUserPatient().setPatientId(patientId);
        }
        return model;
    }

    //医生基本资料的配置
    public static XC_ChatModel getDoctorBasicInfo(XC_ChatModel model, String doctorId) {

        // Profile fields are filled only when doctorId equals the stored user id and that id is
        // non-blank. For any other doctor just the id is set, and name and head image stay as they
        // were.
        if (!UtilString.isBlank(UtilSP.getUserId()) && UtilSP.getUserId().equals(doctorId)) {

            //医生id
            model.getUserDoctor().setDoctorSelfId(UtilSP.getUserId());

            //医生名字
            model.getUserDoctor().setDoctorSelfName(UtilSP.getUserName());

            //医生头像
            model.getUserDoctor().setDoctorSelfImgHead(UtilSP.getUserHeaderImage());

        } else {
            model.getUserDoctor().setDoctorSelfId(doctorId);
        }
        return model;
    }

    /**
     * Doctor and patient fields live in separate sub-objects of the model, userDoctor and
     * userPatient plus the session fields, so the two steps write to different places.
     */
    public static XC_ChatModel getAllBasicInfo(XC_ChatModel model, String patientId, String doctorId) {

        //首先获取医生的基本信息
        model = getDoctorBasicInfo(model, doctorId);

        //获取病人的基本信息
        model = getPatientBasicInfo(model, getJsModel(patientId,doctorId), patientId);

        return model;
    }
}
