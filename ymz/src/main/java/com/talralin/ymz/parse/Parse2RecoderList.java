/*
 * Converts chat history records from a server response into XC_ChatModel objects and exposes the
 * per-record conversion for callers that pass isComeFromMqtt. parse walks data[0].result and hands
 * each record, together with data[0].baseUrl, to getChatModel. getChatModel fills content and
 * extension data, branches on the numeric type for type-specific fields, then applies read state,
 * session data, sender direction and user info before the session parser runs last. getDrugList
 * and parseCheckHealthContent turn item arrays into bean lists that are serialized into the
 * message text.
 */
package com.talralin.ymz.parse;

import android.support.annotation.NonNull;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.ExamineBean;
import com.talralin.ymz.util.UtilBasicInfo;
import com.talralin.ymz.util.UtilCollection;
import com.talralin.ymz.util.UtilIMCreateJson;
import com.talralin.ymz.util.UtilPackMsg;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

public class Parse2RecoderList {
    /**
     * The result is an empty list for a null bean or blank lists. It is null if any record throws,
     * and records already converted are then dropped.
     */
    public static List<XC_ChatModel> parse(final XCJsonBean result_bean) {
        List<XC_ChatModel> list = null;
        try {
            list = new ArrayList<>();
            if (result_bean != null) {
                List<XCJsonBean> list_bean = result_bean.getList("data");
                if (!UtilCollection.isBlank(list_bean)) {
                    XCJsonBean data_bean = list_bean.get(0);

                    // baseUrl is prepended to the relative media paths of photo, voice and video
                    // records.
                    String baseUrl = data_bean.getString("baseUrl");

                    List<XCJsonBean> list_target = data_bean.getList("result");
                    if (!UtilCollection.isBlank(list_target)) {

                        for (XCJsonBean bean : list_target) {

                            // History records always pass false, so none of them get the unread
                            // voice state or the default "0" lifecycle.
                            XC_ChatModel model = getChatModel(false, baseUrl, bean);

                            list.add(model);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    @NonNull
    public static XC_ChatModel getChatModel(boolean isComeFromMqtt, String baseUrl, XCJsonBean bean) {
        String contentStr;
        XC_ChatModel model = new XC_ChatModel();

        {
            // Content may arrive as a nested object or a plain string. Objects are serialized back
            // to JSON so the model always holds a string before the additional-notice parser reads
            // it.
            if (bean.getParaMap().get("content") instanceof XCJsonBean){
                contentStr = bean.getModel("content").toJson();
            }else
                contentStr = bean.getString("content");
            model.setContent(contentStr);
            Parse2ChatContent.parserAdditionalNoticeModel(model);

            // Extension data is processed only when the key exists. It is stored as JSON and then
            // parsed into the model.
            if (bean.containsKey("exd")){
                String exdStr = bean.getModel("exd").toJson();
                model.setExd(exdStr);

                Parse2ChatExd.parseExd(model);
            }
        }

        // The message type is set from the numeric type before the switch, so types reaching the
        // default branch still carry their number as a string.
        model.setMsgType(bean.getInt("type") + "");
        model.setMessageId(bean.getString("id"));
        switch (bean.getInt("type")) {
            case 1:
                model.setMsgType("1");
                model.setMessageText(bean.getString("content"));
                break;
            case 2:
                model.setMsgType("2");
                // The photo URL is baseUrl plus content.path. For example, a base of "x/" and a
                // path of "a.jpg" give "x/a.jpg".
                model.getChatModelPhoto().setPhotoHttpUri(baseUrl + bean.getModel("content").getString("path"));
                break;
            case 4:
                model.setMsgType("4");
                model.setVoiceHttpUri(baseUrl + bean.getModel("content").getString("path"));
                model.setMediaDuration(bean.getModel("content").getString("timeLength"));
                model.setMediaSize(bean.getModel("content").getString("size"));
                // Only voice records with the flag start unread. The read-marking step after the
                // switch skips exactly this case.
                if (isComeFromMqtt) {
                    model.setIsRead("0");
                }
                break;
            case 8:
                model.setMsgType("8");
                model.setMoveHttpUri(baseUrl + bean.getModel("content").getString("path"));
                model.setMediaDuration(bean.getModel("content").getString("timeLength"));
                model.setMediaSize(bean.getModel("content").getString("size"));
                break;
            case 16:
                model.setMsgType("16");
                XCJsonBean contentLink = bean.getModel("content");
                model.setRecommandId(contentLink.getString("recommandId"));
                model.setSerialNumber(contentLink.getString("serialNumber"));
                model.setRequireId(contentLink.getString("requireId"));
                model.setDiagnosis(contentLink.getString("diagnosis"));
                // The server's checkingStatus is stored as the model's recommandStatus.
                model.setRecommandStatus(contentLink.getString("checkingStatus"));
                model.setAuditDesc(contentLink.getString("auditDesc"));
                model.setInvalid(contentLink.getString("invalid"));
                // The items array under content is turned into DrugBeans and serialized back into
                // a JSON array string stored as the message text.
                model.setMessageText(UtilIMCreateJson.drugBean2JsonArrayString(getDrugList(bean.getModel("content"), "items")));
                break;
            case 32:
                model.setMsgType("32");
                XCJsonBean bean_rec = bean.getModel("content");
                // The text comes from the content's orgin key. The keys entries are joined by
                // their toString with a comma and four spaces, nulls skipped, leaving an empty
                // string when keys is null or empty.
                model.setMessageText(bean_rec.getString("orgin"));
                List<XCJsonBean> beans = bean_rec.getList("keys");
                StringBuilder sb = new StringBuilder();
                if (beans != null && beans.size() > 0) {
                    if (beans instanceof ArrayList) {
                        int count = beans.size();
                        for (int i = 0; i < count; i++) {
                            if (beans.get(i) != null) {
                                sb.append(beans.get(i).toString()).append(",    ");
                            }
                        }
                    }
                }
                model.setMessageTextRecommand(sb.toString());
                break;
            case 64:

                model.setMsgType("64");

                XCJsonBean bean_rec_confirm = bean.getModel("content");

                model.setOriginSendTime(bean_rec_confirm.getString("originSendTime"));
                model.setRequireId(bean_rec_confirm.getString("requireId"));
                model.setMessageText(UtilIMCreateJson.drugBean2JsonArrayString(getDrugList(bean_rec_confirm, "items")));
                break;

            case 512:
                model.setMsgType("512");
                XCJsonBean bean_visit = bean.getModel("content");
                model.setVisitId(bean_visit.getString("visitId"));
                model.setVisitType(bean_visit.getString("visitType"));
                model.setViewMessage(bean_visit.getString("viewMessage"));
                break;
            // Types 1024, 2048, 4096 and 8192, along with 10002 through 10006 and 10008, all reset
            // the message id and delegate to Parse2ChatContent.parseContent. They differ from the
            // default branch only in setting the type explicitly.
            case 1024:
                model.setMsgType("1024");
                model.setMessageId(bean.getString("id"));

                Parse2ChatContent.parseContent(model);
                break;
            case 2048:
                model.setMsgType("2048");
                model.setMessageId(bean.getString("id"));

                Parse2ChatContent.parseContent(model);
                break;
            case 4096:
                model.setMsgType("4096");
                model.setMessageId(bean.getString("id"));

                Parse2ChatContent.parseContent(model);
                break;
            case 8192:
                model.setMsgType("8192");
                model.setMessageId(bean.getString("id"));

                Parse2ChatContent.parseContent(model);
                break;

            case 10001:
                model.setMsgType("10001");

                XCJsonBean checkHealthContent = bean.getModel("content");
                model.setMessageId(bean.getString("id"));
                model.setRecommandId(checkHealthContent.getString("recommandId"));
                model.setSerialNumber(checkHealthContent.getString("serialNumber"));
                // Examination items are converted to ExamineBeans and serialized into a JSON array
                // string stored as the message text.
                model.setMessageText(UtilIMCreateJson.checkHealthItem2JsonArrayString(parseCheckHealthContent(checkHealthContent)));


                break;
            case 10002:
                model.setMsgType("10002");
                model.setMessageId(bean.getString("id"));
                Parse2ChatContent.parseContent(model);
                break;

            case 10003:
                model.setMsgType("10003");
                model.setMessageId(bean.getString("id"));

                Parse2ChatContent.parseContent(model);
                break;
            case 10004:
                model.setMsgType("10004");
                model.setMessageId(bean.getString("id"));

                Parse2ChatContent.parseContent(model);
                break;
            case 10005:
                model.setMsgType("10005");
                model.setMessageId(bean.getString("id"));

                Parse2ChatContent.parseContent(model);
                break;
            case 10006:
                model.setMsgType("10006");
                model.setMessageId(bean.getString("id"));

                Parse2ChatContent.parseContent(model);
                break;
            case 10008:

                model.setMsgType("10008");
                model.setMessageId(bean.getString("id"));

                Parse2ChatContent.parseContent(model);
                break;
            default:
                Parse2ChatContent.parseContent(model);
                break;
        }

        // Every parsed record ends up marked read, except voice records with the flag set, which
        // keep the unread state the switch gave them.
        if (!(isComeFromMqtt && bean.getInt("type") == 4)) {
            model.setIsRead("1");
        }

        XCJsonBean session = bean.getModel("session");
        // Session fields come from the record's session object, whose raw JSON is also stored
        // further down for the session parser.
        model.setSessionId(session.getString("sessionId"));
        model.setPayMode(session.getString("payType"));
        model.getUserPatient().setConsultPayType(session.getString("consultPayType"));
        model.setSessionBeginTime(session.getString("beginTime"));
        model.setSessionEndTime(session.getString("endTime"));
        if (isComeFromMqtt)
            model.setSessionLifeCycle("0");

        // Any non-blank end time other than "0" forces the lifecycle to "1". Otherwise the
        // lifecycle keeps its earlier value, which is "0" only for flagged records.
        if (!UtilString.isBlank(model.getSessionEndTime())) {
            if (!"0".equals(model.getSessionEndTime())) {
                model.setSessionLifeCycle("1");
            }
        }

        model.setMsgTime(bean.getString("sendTime"));
        model.setLastPlatform(bean.getString("lastPlatform"));
        model.setIsSendSuccess("1");
        // Relation "0" means from is the patient and to is the doctor, with sender "1". Any other
        // relation swaps the roles and sets sender "0", and both ids go to the basic-info lookup.
        if ("0".equals(bean.getString("relation"))) {
            String patiendId = bean.getModel("from").getString("id");
            String doctorId = bean.getModel("to").getString("id");
            model.setSender(1 + "");
            UtilBasicInfo.getAllBasicInfo(model, patiendId, doctorId);
        } else {
            String patiendId = bean.getModel("to").getString("id");
            String doctorId = bean.getModel("from").getString("id");
            model.setSender(0 + "");
            UtilBasicInfo.getAllBasicInfo(model, patiendId, doctorId);
        }
        // The unique key is built from the model only after sender, user info and send time are in
        // place.
        model.setMsgUnique(UtilPackMsg.getLocalChatMsgUnique(model));
        model.setSessionJson(session.toJson());
        Parse2ChatSession.parseSession(model);
        return model;
    }

    /**
     * Returns an empty list for a null bean or a blank array and skips null entries. One
     * Parse2DrugBean instance fills each new DrugBean, and the instance it returns is what gets
     * added to the list.
     */
    public static List<DrugBean> getDrugList(XCJsonBean bean, String key_key) {
        List<DrugBean> list = new ArrayList<>();

        if (bean != null) {
            List<XCJsonBean> drug_list = bean.getList(key_key);
            if (!UtilCollection.isBlank(drug_list)) {
                Parse2DrugBean parse2DrugBean = new Parse2DrugBean();
                for (XCJsonBean j_bean : drug_list) {
                    if (j_bean != null) {
                        DrugBean img = new DrugBean();
                        img = parse2DrugBean.parse2ImDrugBean(img, j_bean);
                        list.add(img);
                    }
                }
            }

        }
        return list;

    }

    /**
     * A missing items list gives an empty result. Each item maps examineName and examineId onto a
     * new ExamineBean.
     */
    private static List<ExamineBean> parseCheckHealthContent(XCJsonBean checkHealthContent) {
        List<XCJsonBean> xcJsonBeanList = checkHealthContent.getList("items");
        List<ExamineBean> examineBeanList = new ArrayList<>();
        if (xcJsonBeanList != null) {
            for (XCJsonBean xcJsonBean : xcJsonBeanList) {
                ExamineBean examineBean = new ExamineBean();
                examineBean.setName(xcJsonBean.getString("examineName"));
                examineBean.setId(xcJsonBean.getString("examineId"));
                examineBeanList.add(examineBean);
            }
        }
        return examineBeanList;
    }
}
