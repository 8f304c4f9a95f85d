/*
 * Turns chat messages from a message-list response, or from a single MQTT payload via
 * getChatModel, into XC_ChatModel objects. parse takes baseUrl and the "result" array from the
 * first "data" element and sends each entry through getChatModel with the MQTT flag off.
 * getChatModel reads the numeric "type" to decide how "content" is unpacked, then fills session,
 * time, read and direction fields for every message. getDrugList parses drug items for the
 * prescription and medication-plan types.
 */
package com.talralin.ymz.parse;

import android.support.annotation.NonNull;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.util.UtilBasicInfo;
import com.talralin.ymz.util.UtilCollection;
import com.talralin.ymz.util.UtilIMCreateJson;
import com.talralin.ymz.util.UtilPackMsg;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 * 
 */
public class Parse2MessageList {

    /**
     * Returns an empty list when there is no data and null on any exception. All list messages are
     * parsed with isComeFromMqtt false, so they end up marked read.
     */
    public static List<XC_ChatModel> parse(XCJsonBean result_bean) {
        List<XC_ChatModel> list;
        try {
            list = new ArrayList<>();
            if (result_bean != null) {
                List<XCJsonBean> data_list = result_bean.getList("data");
                if (!UtilCollection.isBlank(data_list)) {
                    XCJsonBean data_bean = data_list.get(0);

                    String baseUrl = data_bean.getString("baseUrl");
                    List<XCJsonBean> list_target = data_bean.getList("result");

                    if (!UtilCollection.isBlank(list_target)) {
                        XC_ChatModel model;
                        for (XCJsonBean bean : list_target) {
                            model = getChatModel(false, baseUrl, bean);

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

    /**
     * 消息列表实体
     *
     * @param isComeFromMqtt 是否是来自mqtt传来，不是表示消息列表传来
     * @param baseUrl        baseurl
     * @param bean           传入的数据源
     * @return XC_ChatModel
     */
    @NonNull
    public static XC_ChatModel getChatModel(boolean isComeFromMqtt, String baseUrl, XCJsonBean bean) {
        XC_ChatModel xcChatModel = new XC_ChatModel();
        // An unlisted type falls to default, leaving the message type unset, while session, time
        // and sender fields are still filled below.
        switch (bean.getInt("type")) {
            case 1:// 文本消息
            {
                xcChatModel.setMsgType("1");
                xcChatModel.setMessageText(bean.getString("content"));
                break;
            }
            case 2:// 图片消息
            {
                xcChatModel.setMsgType("2");
                // The media URL is baseUrl and path joined directly with no separator added. For
                // example, baseUrl "a/" with path "b.jpg" gives "a/b.jpg".
                xcChatModel.getChatModelPhoto().setPhotoHttpUri(baseUrl + bean.getModel("content").getString("path"));// 图片url
                break;
            }
            case 4:// 语音消息
            {
                xcChatModel.setMsgType("4");
                xcChatModel.setVoiceHttpUri(baseUrl + bean.getModel("content").getString("path"));// 语音文件url
                xcChatModel.setMediaDuration(bean.getModel("content").getString("timeLength"));// 播放时长，单位秒
                xcChatModel.setMediaSize(bean.getModel("content").getString("size"));// 语音文件大小Byte
                // A voice message arriving over MQTT starts unread.
                if (isComeFromMqtt) {
                    xcChatModel.setIsRead("0");
                }
                break;
            }
            case 8:// 视频消息
            {
                xcChatModel.setMsgType("8");
                xcChatModel.setMoveHttpUri(baseUrl + bean.getModel("content").getString("path"));// 视频 url
                xcChatModel.setMediaDuration(bean.getModel("content").getString("timeLength"));//视频长度，单位秒
                xcChatModel.setMediaSize(bean.getModel("content").getString("size"));// 视频文件大小Byte

                break;
            }
            case 16: {// 处方消息
                xcChatModel.setMsgType("16");
                XCJsonBean contentLink = bean.getModel("content");
                xcChatModel.setRecommandId(contentLink.getString("recommandId"));//处方id
                xcChatModel.setSerialNumber(contentLink.getString("serialNumber"));//处方编号
                xcChatModel.setRequireId(contentLink.getString("requireId"));//处方需求id
                xcChatModel.setDiagnosis(contentLink.getString("diagnosis"));//处方单诊断
                xcChatModel.setRecommandStatus(contentLink.getString("recommandStatus"));//处方状态
                xcChatModel.setAuditDesc(contentLink.getString("auditDesc"));//处方描述
                // Drug items under content.items are parsed into DrugBean objects and then
                // serialized back into a JSON array string stored as the message text.
                xcChatModel.setMessageText(UtilIMCreateJson.drugBean2JsonArrayString(getDrugList(bean.getModel("content"), "items")));//药品列表

                break;
            }
            case 32: {// 典型语录

                xcChatModel.setMsgType("32");
                xcChatModel.setMessageText(bean.getModel("content").getString("orgin"));
                List beans = bean.getModel("content").getList("keys");
                StringBuilder result = new StringBuilder();
                // Non-null keys are joined with a comma and four spaces after each one, including
                // the last; for example, keys [a, b] give "a,    b,    ". Keys are only joined
                // when the list is an ArrayList.
                if (beans.size() > 0 && beans instanceof ArrayList) {
                    int count = beans.size();
                    for (int i = 0; i < count; i++) {
                        if (beans.get(i) != null) {
                            result.append(beans.get(i).toString()).append(",    ");
                        }
                    }
                }
                xcChatModel.setMessageTextRecommand(result.toString());
                break;
            }
            case 64: {// 用药方案

                xcChatModel.setMsgType("64");
                XCJsonBean content = bean.getModel("content");
                xcChatModel.setOriginSendTime(content.getString("originSendTime"));
                xcChatModel.setRequireId(content.getString("requireId"));//用药方案需求id
                xcChatModel.setMessageText(UtilIMCreateJson.drugBean2JsonArrayString(getDrugList(content, "items")));//内容、药品列表

                break;
            }
            case 512: {// 学术、随访、回复信息
                xcChatModel.setMsgType("512");
                XCJsonBean visitContent = bean.getModel("content");
                xcChatModel.setVisitId(visitContent.getString("visitId"));//随访id
                xcChatModel.setVisitType(visitContent.getString("visitType"));//随访类型
                xcChatModel.setViewMessage(visitContent.getString("viewMessage"));//随访内容
                break;
            }
            default:
                break;
        }
        // Every message is marked read except a voice message from MQTT, which keeps the "0" set
        // above. For example, type 4 from the message list still becomes "1".
        if (!(isComeFromMqtt && bean.getInt("type") == 4)) {
            xcChatModel.setIsRead("1");
        }
        // Every message reads its "session" object, whatever its type.
        XCJsonBean session = bean.getModel("session");
        xcChatModel.setSessionId(session.getString("sessionId"));// 会话id
        xcChatModel.setPayMode(session.getString("payType"));// 会话类型
        xcChatModel.getUserPatient().setConsultPayType(session.getString("consultPayType"));
        xcChatModel.setSessionBeginTime(session.getString("beginTime"));// 会话开始时间
        // Messages arriving over MQTT mark their session as online; list messages leave the
        // lifecycle unchanged.
        if (isComeFromMqtt) {
            xcChatModel.setSessionLifeCycle("0");//在线
        }
        xcChatModel.setMsgTime(bean.getString("sendTime"));// 消息发送时间
        xcChatModel.setLastPlatform(bean.getString("lastPlatform"));
        // Incoming and listed messages are always recorded as successfully sent.
        xcChatModel.setIsSendSuccess("1");// 设置是成功的

        // relation与from、to的关系：0表示是从患者方发给医生端,1表示从医生发送给患者，
        String relation = bean.getString("relation");
        // Only "0" is treated as patient-to-doctor. Any other value, including null, is treated as
        // sent by the doctor, with "from" and "to" swapped for the id lookup.
        if ("0".equals(relation)) {// 收到患者的私聊消息
            String patiendId = bean.getModel("from").getString("id");// 患者id
            String doctorId = bean.getModel("to").getString("id");// 医生id
            xcChatModel.setSender("1");// 表示患者发来的消息

            UtilBasicInfo.getAllBasicInfo(xcChatModel, patiendId, doctorId);

        }else{// 自己发给患者
            String patiendId = bean.getModel("to").getString("id");// 患者id
            String doctorId = bean.getModel("from").getString("id");// 医生id
            xcChatModel.setSender("0");// 表示自己发的消息

            UtilBasicInfo.getAllBasicInfo(xcChatModel, patiendId, doctorId);
        }
        // Called last, once every other field has been filled, with the finished model as its
        // input.
        xcChatModel.setMsgUnique(UtilPackMsg.getLocalChatMsgUnique(xcChatModel));// 设置本地的唯一标识
        return xcChatModel;
    }

    /**
     * 药品列表
     *
     * @param list_target 含药品列表的数据源
     * @param items       药品列表的字段名
     * @return 解析出的药品
     */
    public static List<DrugBean> getDrugList(XCJsonBean list_target, String items) {
        // Never returns null. It returns an empty list when the source is null or the named list
        // is blank, skips null items, and reuses one Parse2DrugBean for all items, keeping the
        // bean it returns.
        List<DrugBean> list = new ArrayList<>();
        if (list_target != null) {
            List<XCJsonBean> itemList = list_target.getList(items);
            if (!UtilCollection.isBlank(itemList)) {
                Parse2DrugBean parse2DrugBean = new Parse2DrugBean();
                for (XCJsonBean item : itemList) {
                    if (item != null) {
                        DrugBean drugBean = new DrugBean();
                        drugBean = parse2DrugBean.parse2ImDrugBean(drugBean, item);
                        list.add(drugBean);
                    }
                }
            }
        }
        return list;
    }

}
