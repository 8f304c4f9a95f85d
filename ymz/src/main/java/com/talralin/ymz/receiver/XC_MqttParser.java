/*
 * Classifies and unpacks JSON push payloads delivered over MQTT. Each payload carries a category
 * under "c", a subtype under "t" and a body under "i". The is...Notice predicates first require
 * category "1" and then compare the subtype with one of the NOTICE_ constants. Most parse2...
 * methods and getUploadLogsType decode the "i" body, which is itself JSON text, through
 * getContentBean and copy selected keys into a model. They catch exceptions instead of throwing,
 * and they do not check category or subtype themselves, so a predicate should decide which parser
 * applies.
 */
package com.talralin.ymz.receiver;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.XC_DbyzNotifyModel;
import com.talralin.ymz.model.XC_NotifyConfirmMedicineModel;
import com.talralin.ymz.model.XC_NotifySessionEndModel;
import com.talralin.ymz.model.XC_VideoStatusModel;
import com.talralin.ymz.model.YM_PushModel;
import com.talralin.ymz.parse.Parse2RecoderList;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;

public class XC_MqttParser {

    /**
     * c是指category，推送的大类，只区分消息和非消息两大类
     */
    public static final String c = "c";
    /**
     * Subtype values compared against the "t" field; a payload matches a predicate only when its
     * category is also "1".
     */
    public static final String NOTICE_VIDEO = "6";
    public static final String NOTICE_ACCOUNT_STATE = "3";
    public static final String NOTICE_CONFIRM_MEDICINE = "5";
    public static final String NOTICE_DOCTOR_STATUS = "7";
    public static final String NOTICE_EVALUATE = "9";
    public static final String NOTICE_PUBILCITYEDUCATION = "9";

    public static final String NOTICE_UPLOAD_LOGS = "8";
    public static final String NOTICE_SESSION_END = "4";
    public static final String NOTICE_ADD_NEW_PATIENT = "1";
    public static final String NOTICE_PUB = "2";

    /**
     * type 是category 下面具体的推送类型(例如 聊天，公告等类型)
     */
    public static final String type = "t";

    /**
     * Key of the body field. For doctor-status and new-patient pushes its value is read as a plain
     * string; for the other parsers it is JSON text that is parsed again.
     */
    public static final String info = "i";

    /**
     * 判断是否是一个message的推送消息（category 为 "1"）
     */
    public static boolean isMessageNotice(XCJsonBean jsonBean) {
        // Only the exact string "1" counts. A missing key or any other category makes every
        // is...Notice predicate return false.
        String cate = jsonBean.getString(c);
        if ("1".equals(cate)) {
            // 这里的小类无作用
            return true;
        }
        return false;
    }

    /**
     * 判断是否是一个视频的推送消息
     **/
    public static boolean isVideoNotice(XCJsonBean jsonBean) {
        // Every subtype predicate uses this shape: the category check first, then an exact string
        // match on "t".
        return isMessageNotice(jsonBean) && NOTICE_VIDEO.equals(jsonBean.getString(type));
    }

    /**
     * 判断是否是一个评价的推送消息
     */
    public static boolean isEvaluateNotice(XCJsonBean jsonBean) {
        return isMessageNotice(jsonBean) && NOTICE_EVALUATE.equals(jsonBean.getString(type));
    }

    /**
     * 判断是否是一个确认续方推荐单的推送消息
     */
    public static boolean isConfirmMedicineNotice(XCJsonBean jsonBean) {
        return isMessageNotice(jsonBean) && NOTICE_CONFIRM_MEDICINE.equals(jsonBean.getString(type));
    }

    /**
     * 判断是否是一个账号状态的推送消息
     */
    public static boolean isAccountStateNotice(XCJsonBean jsonBean) {
        return isMessageNotice(jsonBean) && NOTICE_ACCOUNT_STATE.equals(jsonBean.getString(type));
    }

    /**
     * 判断是否是一个结束会话的推送消息
     */
    public static boolean isSessionEndNotice(XCJsonBean jsonBean) {
        return isMessageNotice(jsonBean) && NOTICE_SESSION_END.equals(jsonBean.getString(type));
    }

    /**
     * 判断是否是一个新患者关注医生的推送消息
     */
    public static boolean isAddNewPatientNotice(XCJsonBean jsonBean) {
        return isMessageNotice(jsonBean) && NOTICE_ADD_NEW_PATIENT.equals(jsonBean.getString(type));
    }

    /**
     * 判断是否是一个公告的推送消息
     */
    public static boolean isPubNotice(XCJsonBean jsonBean) {
        return isMessageNotice(jsonBean) && NOTICE_PUB.equals(jsonBean.getString(type));
    }

    /**
     * 判断是否是一个医生状态的推送消息
     */
    public static boolean isDoctorStatusNotice(XCJsonBean jsonBean) {
        return isMessageNotice(jsonBean) && NOTICE_DOCTOR_STATUS.equals(jsonBean.getString(type));
    }

    /**
     * 判断是否是一个上传日志的推送消息
     */
    public static boolean isUploadLogNotice(XCJsonBean jsonBean) {
        return isMessageNotice(jsonBean) && NOTICE_UPLOAD_LOGS.equals(jsonBean.getString(type));
    }

    /**
     * 判断是否是一个公共教育的推送消息
     */
    public static boolean isPublicityEducationNotice(XCJsonBean jsonBean) {
        return isMessageNotice(jsonBean) && NOTICE_PUBILCITYEDUCATION.equals(jsonBean.getString(type));
    }

    /**
     * 医生状态推送中的信息
     */
    public static String getNoticeDoctorStatus(XCJsonBean jsonBean) {
        // Returns the raw "i" string without parsing it as JSON.
        return jsonBean.getString(info);
    }

    /**
     * 新增加关注患者的患者id
     */
    public static String getNewPatientId(XCJsonBean jsonBean) {
        return jsonBean.getString(info);
    }

    private static XCJsonBean getContentBean(XCJsonBean jsonBean) {
        // The body is nested JSON text, so it is parsed into its own bean. Every caller checks the
        // result for null before reading keys from it.
        String info_json = jsonBean.getString(info);
        return XCJsonParse.getJsonParseData(info_json);
    }

    /**
     * 将mosquitto push 原始json 数据转换成 XC_ChatModel
     *
     */
    public static XC_ChatModel parse2ChatModel(XCJsonBean jsonBean) {
        XC_ChatModel chatModel = null;
        try {

            // Any exception is swallowed and null is returned, so callers must null-check the chat
            // model.
            chatModel = Parse2RecoderList.getChatModel(true, "", jsonBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return chatModel;
    }

    /**
     * 将mosquitto push 原始json 数据转换成 图文无标记公共教育model
     *
     */
    public static YM_PushModel parse2PublicityEducationModel(XCJsonBean jsonBean) {
        // The model is created before the try block. The caller therefore gets a non-null model
        // even when the body is missing or unparsable, but then messageId and patientId are unset.
        YM_PushModel ym_pushModle = new YM_PushModel();

        try {

            XCJsonBean systemBean = getContentBean(jsonBean);

            if (systemBean != null) {
                ym_pushModle.setMessageId(systemBean.getString("messageId"));
                ym_pushModle.setPatientId(systemBean.getString("patientId"));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return ym_pushModle;
    }


    /**
     * 将mosquitto push 原始json 数据转换成 XC_DbyzNotifyModel
     *
     */

    public static XC_DbyzNotifyModel parse2DbyzNotifyModel(XCJsonBean jsonBean) {
        XC_DbyzNotifyModel model = new XC_DbyzNotifyModel();

        try {

            XCJsonBean systemBean = getContentBean(jsonBean);

            if (systemBean != null) {
                model.setHeadImg(systemBean.getString("headImg"));
                model.setContent(systemBean.getString("content"));
                model.setTime(systemBean.getString("time"));

                model.setLinkUrl(systemBean.getString("linkUrl"));
                // Reading this push also writes global state: the doctor status and auth status
                // are saved to shared preferences. A blank or absent value is skipped, so a push
                // without these keys leaves the stored status as it was.
                String recordStatus = systemBean.getString("recordStatus");
                String status = systemBean.getString("status");
                if (!UtilString.isBlank(recordStatus)) {
                    UtilSP.setDoctorStatus(recordStatus);
                }
                if (!UtilString.isBlank(status)) {
                    UtilSP.setAuthStatus(status);
                }
                model.setTitle(systemBean.getString("title"));

                model.setTopic(systemBean.getString("topic"));

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * 将mosquitto push 原始json 数据转换成 {@link com.talralin.ymz.model.XC_NotifySessionEndModel}
     *
     */
    public static XC_NotifySessionEndModel parse2NofifySessionEndModel(XCJsonBean jsonBean) {
        XC_NotifySessionEndModel model = new XC_NotifySessionEndModel();
        try {
            // A null payload yields an empty, non-null model instead of throwing.
            if (jsonBean == null) {
                return model;
            }

            XCJsonBean systemBean = getContentBean(jsonBean);

            if (systemBean == null) {
                return model;
            }

            String beginTime = systemBean.getString("beginTime");
            String endTime = systemBean.getString("endTime");
            String sessionId = systemBean.getString("sessionId");

            model.setBeginTime(beginTime);
            model.setEndTime(endTime);
            model.setSessionId(sessionId);

            String relation = systemBean.getString("relation");
            model.setRelation(relation);

            String fromId = null;
            String toId = null;

            // Relation "0" means the patient sent the message. For example, fromId "12" and toId
            // "34" give patientId 12 and doctorId 34. Any other relation, including a missing one,
            // swaps the roles, so the same ids give patientId 34 and doctorId 12.
            if ("0".equals(relation)) {
                fromId = systemBean.getString("fromId");// 患者是from
                toId = systemBean.getString("toId");
                model.setPatientId(fromId);
                model.setDoctorId(toId);
            } else {// 医生是from,患者是to
                fromId = systemBean.getString("fromId");
                toId = systemBean.getString("toId");
                model.setPatientId(toId);
                model.setDoctorId(fromId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 将mosquitto push 原始json 数据转换成 XC_NotifyConfirmMedicineModel
     *
     * @deprecated 已废弃
     */
    @Deprecated
    public static XC_NotifyConfirmMedicineModel parse2NofifyConfirmMedicineModel(XCJsonBean jsonBean) {
        XC_NotifyConfirmMedicineModel model = new XC_NotifyConfirmMedicineModel();
        // This null check sits outside the try block, unlike the one in the session-end parser;
        // both return an empty model.
        if (jsonBean == null) {
            return model;
        }

        try {

            XCJsonBean systemBean = getContentBean(jsonBean);

            if (systemBean == null) {
                return model;
            }

            String sessionId = systemBean.getString("sessionId");
            String endTime = systemBean.getString("endTime");
            String beginTime = systemBean.getString("beginTime");

            model.setSessionId(sessionId);
            model.setEndTime(endTime);
            model.setBeginTime(beginTime);
            model.setPatientId(systemBean.getString("patientId"));
            model.setDoctorId(systemBean.getString("doctorId"));
            model.setTime(systemBean.getString("time"));
            model.setRequireId(systemBean.getString("requireId"));
            model.setRecommedId(systemBean.getString("recommedId"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 将mosquitto push 原始json 数据转换成 XC_VideoStatusModel
     *
     */
    public static XC_VideoStatusModel parse2VideoStatusModel(XCJsonBean jsonBean) {
        XC_VideoStatusModel model = new XC_VideoStatusModel();
        // An empty model has null patientId, reservationId and reservationStatus.
        if (jsonBean == null) {
            return model;
        }

        try {

            XCJsonBean systemBean = getContentBean(jsonBean);

            if (systemBean == null) {
                return model;
            }

            String patientId = systemBean.getString("patientId");
            String reservationId = systemBean.getString("reservationId");
            String reservationStatus = systemBean.getString("reservationStatus");
            model.setPatientId(patientId);
            model.setReservationId(reservationId);
            model.setReservationStatus(reservationStatus);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * 作用于医生端允许上传日志时
     *
     * @return 返回index 0 为邮件，index 1为type
     */
    public static ArrayList<String> getUploadLogsType(XCJsonBean jsonBean) {
        // Index 0 holds the first address of the "email" array and index 1 holds "type". If
        // reading the first email fails, the exception is caught before anything is added, so the
        // list comes back empty. Callers should check its size before reading either index.
        ArrayList<String> list = new ArrayList<String>();
        try {
            XCJsonBean contentBean = getContentBean(jsonBean);
            if (contentBean != null) {
                list.add(contentBean.getStringList("email").get(0));
                list.add(contentBean.getString("type"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the original MQTT JSON stored under "origin_mqtt_msg_json". A null bean yields an
     * empty string.
     */
    public static String getOriginMqttJson(XCJsonBean jsonBeanWithOriginMqttInfo) {

        if (jsonBeanWithOriginMqttInfo != null) {
            return jsonBeanWithOriginMqttInfo.getString("origin_mqtt_msg_json");
        }

        return "";

    }

}
