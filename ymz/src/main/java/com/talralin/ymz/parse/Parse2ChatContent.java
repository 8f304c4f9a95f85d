/*
 * Splits a chat message's JSON content into the typed sub-model that matches its message type.
 * parseContent first attaches any additionalNotice, then switches on msgType as an int and hands
 * the model to one helper. Each helper re-parses chatModel.getContent() and writes into a
 * sub-object from the chat model's getters, doing nothing when the parse yields null. Unmatched
 * types fall to the medicine-record helper, which can also infer a type code from the text.
 * updateuEduReadtatus works the other way and writes the edu read flag back into the stored
 * content string.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.db.im.chatmodel.AdditionalNoticeModel;
import com.talralin.ymz.db.im.chatmodel.ChatModelMedicineRecord;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilString;

import org.json.JSONException;
import org.json.JSONObject;

public class Parse2ChatContent {
    /**
     * Phrases matched against a record message's text to infer msgType 10002, 10003 or 10004 when
     * no type is set. The text must contain them exactly.
     */
    private static final String MEDICINE_RECORD_EG = "患者已填写完病历请查看后给出治疗意见";
    private static final String MEDICINE_RECORD_LAST_EG = "查询到患者最近的一份病历记录";
    private static final String MEDICINE_RECORD_REMIND_EG = "为患者推荐用药，需要完善的病历信息，患者尚未填写，建议您先提醒患者填写";


    /**
     * Exceptions from any helper are caught and dropped here. A failing message therefore keeps
     * whatever fields were set before the failure, and the caller sees no error.
     */
    public static void parseContent(XC_ChatModel chatModel) {// 分离content里面不同消息类型的content
        try {
            // Runs before the switch, so the notice is handled for every msgType.
            parserAdditionalNoticeModel(chatModel);

            // -1 is the fallback passed to toInt. It matches no case, so such messages take the
            // default branch.
            switch (UtilString.toInt(chatModel.getMsgType(), -1)) {
                case 16:// 病情描述
                    parseMedicineContent(chatModel);
                    break;

                case 1024:// 付费去围观
                    parsePaidContent(chatModel);
                    break;

                case 2048:// 健康推送,教育信息推送
                    parseEduContent(chatModel);
                    break;
                case 4096:// 自定义产品咨询单
                    parseCustomAdvisoryContent(chatModel);
                    break;

                case 8192:// 量表推荐
                    parseScleContent(chatModel);
                    break;
                // 10002 to 10004 and default all share one helper, so they store the same text
                // field.
                case 10002:// 病历已填写完请查看
                    parseMedicineRecordContent(chatModel);
                    break;
                case 10003:// 查看最近一份病历记录
                    parseMedicineRecordContent(chatModel);
                    break;
                case 10004:// 完善病历信息
                    parseMedicineRecordContent(chatModel);
                    break;
                case 10005:// 电子病历
                    parserMedicalRecord(chatModel);
                    break;
                case 10006:// 新量表推荐
                    parserScaleNew(chatModel);
                    break;
                case 10007:// 检查单消息
                    parseCheckRecordContent(chatModel);
                    break;
                case 10008:
                    parseConsultationRoomOnline(chatModel);
                    break;
                default:
                    // Besides unknown codes, this branch receives messages with no msgType, which
                    // the helper may then classify from their text.
                    parseMedicineRecordContent(chatModel);
                    break;
            }

        } catch (Exception e) {

        }
    }

    /**
     * 解析教育内容,健康信息推送
     */
    private static void parseEduContent(XC_ChatModel chatModel) {

        // Content is parsed again here, so each message's content is parsed at least twice: once
        // for the notice and once by its helper.
        XCJsonBean content = XCJsonParse.getJsonParseData(chatModel.getContent());

        if (content != null) {
            chatModel.getChatModelEdu().setEduId(content.getString("eduId"));
            chatModel.getChatModelEdu().setEduTitle(content.getString("eduTitle"));
            chatModel.getChatModelEdu().setEduUrl(content.getString("eduUrl"));
            chatModel.getChatModelEdu().setEduOrigin(content.getString("eduOrigin"));
            // The JSON keys text and read feed EduText and EduReadStatus. read is the key that
            // updateuEduReadtatus rewrites.
            chatModel.getChatModelEdu().setEduText(content.getString("text"));
            chatModel.getChatModelEdu().setEduReadStatus(content.getString("read"));
        }
    }

    /**
     * Rebuilds the content JSON with read taken from the sub-model and keeps the other keys. A
     * null read status removes the key. Content that does not parse as JSON is logged and left
     * unchanged.
     */
    public static void updateuEduReadtatus(XC_ChatModel chatModel) {
        try {
            JSONObject object = new JSONObject(chatModel.getContent());
            object.put("read", chatModel.getChatModelEdu().getEduReadStatus());
            String json = object.toString();
            chatModel.setContent(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析自定义产品咨询单
     */
    private static void parseCustomAdvisoryContent(XC_ChatModel chatModel) {

        XCJsonBean content =
                XCJsonParse.getJsonParseData(chatModel.getContent()); // 消息

        if (content != null) {
            // The JSON keys differ from the setter names: for example, synopsis feeds
            // CustomProductDesc and advisImageUrl feeds CustomAdvisImageUrl.
            chatModel.getChatModelCustomAdvisory().setCustomAdvisoryId(content.getString("productId"));
            chatModel.getChatModelCustomAdvisory().setCustomAdvisoryName(content.getString("productName"));
            chatModel.getChatModelCustomAdvisory().setCustomAdvisImageUrl(content.getString("advisImageUrl"));
            chatModel.getChatModelCustomAdvisory().setCustomPrice(content.getString("price"));
            chatModel.getChatModelCustomAdvisory().setCustomProductDesc(content.getString("synopsis"));
        }
    }


    /**
     * 付费去围观
     */
    private static void parsePaidContent(XC_ChatModel chatModel) {

        XCJsonBean content =
                XCJsonParse.getJsonParseData(chatModel.getContent()); // 消息

        if (content != null) {

            chatModel.getChatModelPaid().setPaidDetail(content.getString("detail"));
            chatModel.getChatModelPaid().setPaidPrice(content.getString("price"));
        }
    }

    /**
     * 量表评分
     */
    private static void parseScleContent(XC_ChatModel chatModel) {

        XCJsonBean content =
                XCJsonParse.getJsonParseData(chatModel.getContent()); // 消息

        if (content != null) {

            chatModel.getChatModelScale().setScaleType(content.getString("scaleType"));
            chatModel.getChatModelScale().setScaleId(content.getString("scaleId"));
            chatModel.getChatModelScale().setScaleTitle(content.getString("scaleTitle"));
            chatModel.getChatModelScale().setScalePoint(content.getString("scalePoint"));
        }
    }

    private static void parseMedicineRecordContent(XC_ChatModel chatModel) {

        XCJsonBean content =
                XCJsonParse.getJsonParseData(chatModel.getContent());// 消息

        if (content != null) {
            ChatModelMedicineRecord medicineRecord = chatModel.getChatModelMedicineRecord();
            String text = content.getString("text");
            medicineRecord.setText(text);
            // A type is inferred only when msgType is blank, so an explicit code, even an unknown
            // one, is kept. The checks run in order, so text containing both MEDICINE_RECORD_EG
            // and MEDICINE_RECORD_LAST_EG becomes 10002, and text matching none leaves msgType
            // blank.
            if (UtilString.isBlank(chatModel.getMsgType()) && !UtilString.isBlank(text)) {
                if (text.contains(MEDICINE_RECORD_EG)) {
                    chatModel.setMsgType("10002");
                } else if (text.contains(MEDICINE_RECORD_LAST_EG)) {
                    chatModel.setMsgType("10003");
                } else if (text.contains(MEDICINE_RECORD_REMIND_EG)) {
                    chatModel.setMsgType("10004");
                }
            }
        }

    }

    /**
     * Builds a fresh AdditionalNoticeModel and attaches it only when the content has an
     * additionalNotice key. If reading that key throws, the catch falls through and the partly
     * filled model is still attached.
     */
    public static void parserAdditionalNoticeModel(XC_ChatModel chatModel) {
        AdditionalNoticeModel additionalNoticeModel = new AdditionalNoticeModel();
        try {
            XCJsonBean content =
                    XCJsonParse.getJsonParseData(chatModel.getContent());// 消息
            // 没有附加通知时不设置
            if (content == null || !content.containsKey("additionalNotice")) {
                // Returning here keeps any notice model the chat model already had.
                return;
            }
            XCJsonBean contentJson = content.getModel("additionalNotice");

            additionalNoticeModel.setDetail(contentJson.getString("detail"));
            additionalNoticeModel.setDisplayPosition(contentJson.getString("displayPosition"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        chatModel.setAdditionalNoticeModel(additionalNoticeModel);
    }

    /**
     * Besides the medical-record sub-model, this also sets recommandId and invalid directly on the
     * chat model.
     */
    public static void parserMedicalRecord(XC_ChatModel chatModel) {
        XCJsonBean content =
                XCJsonParse.getJsonParseData(chatModel.getContent());
        if (content != null) {
            chatModel.getChatModelMedicalRecord().setPatientName(content.getString("patientName"));
            chatModel.getChatModelMedicalRecord().setGender(content.getString("gender"));
            chatModel.getChatModelMedicalRecord().setAge(content.getString("age"));
            chatModel.getChatModelMedicalRecord().setMainComplaint(content.getString("mainComplaint"));
            chatModel.getChatModelMedicalRecord().setDiagnosis(content.getString("diagnosis"));
            chatModel.getChatModelMedicalRecord().setDoctorsSummary(content.getString("doctorsSummary"));
            chatModel.getChatModelMedicalRecord().setMedicalRecordId(content.getString("medicalRecordId"));
            chatModel.setRecommandId(content.getString("recommandId"));
            chatModel.getChatModelMedicalRecord().setAuditDesc(content.getString("auditDesc"));
            chatModel.getChatModelMedicalRecord().setCheckingStatus(content.getString("checkingStatus"));
            // invalid is also written by parseMedicineContent for type 16, so both paths set the
            // same flag.
            chatModel.setInvalid(content.getString("invalid"));
        }
    }

    /**
     * Type 10006 fills the new-scale sub-model, which is separate from the scale sub-model that
     * parseScleContent fills for 8192.
     */
    public static void parserScaleNew(XC_ChatModel chatModel) {
        XCJsonBean content =
                XCJsonParse.getJsonParseData(chatModel.getContent());

        if (content != null) {
            chatModel.getChatModelScaleNew().setScaleId(content.getString("scaleId"));
            chatModel.getChatModelScaleNew().setTitle(content.getString("title"));
            chatModel.getChatModelScaleNew().setDetailUrl(content.getString("detailUrl"));
            chatModel.getChatModelScaleNew().setExtBizId(content.getString("extBizId"));
        }
    }

    /**
     * Type 10007 reuses the medicine-record holder but never infers a msgType from the text.
     */
    private static void parseCheckRecordContent(XC_ChatModel chatModel) {

        XCJsonBean content =
                XCJsonParse.getJsonParseData(chatModel.getContent());// 消息

        if (content != null) {
            ChatModelMedicineRecord medicineRecord = chatModel.getChatModelMedicineRecord();
            String text = content.getString("text");
            medicineRecord.setText(text);
        }

    }

    /**
     * Type 16 keeps only the invalid flag from its content.
     */
    private static void parseMedicineContent(XC_ChatModel chatModel) {

        XCJsonBean content =
                XCJsonParse.getJsonParseData(chatModel.getContent());// 消息

        if (content != null) {
            chatModel.setInvalid(content.getString("invalid"));
        }
    }


    /**
     * Type 10008 writes medicalRecordId into the consultation-room sub-model, not the
     * medical-record one.
     */
    private static void parseConsultationRoomOnline(XC_ChatModel chatModel) {
        XCJsonBean content =
                XCJsonParse.getJsonParseData(chatModel.getContent());
        if (content != null) {
            chatModel.getChatConsultationRoomOnline().setPatientName(content.getString("patientName"));
            chatModel.getChatConsultationRoomOnline().setGender(content.getString("gender"));
            chatModel.getChatConsultationRoomOnline().setAge(content.getString("age"));
            chatModel.getChatConsultationRoomOnline().setFirstDiagnosis(content.getString("firstDiagnosis"));
            chatModel.getChatConsultationRoomOnline().setFirstDiagnosedDesc(content.getString("firstDiagnosedDesc"));
            chatModel.getChatConsultationRoomOnline().setMedicalRecordId(content.getString("medicalRecordId"));
        }
    }

}
