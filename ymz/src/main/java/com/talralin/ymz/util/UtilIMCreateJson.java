/*
 * Turns chat-message models into the JSON strings sent over IM, builds JSON arrays for drugs,
 * diagnoses and examine items, and parses message text back into drug and examine lists. getImJson
 * picks a builder from the message type string; each builder copies fields from the model into a
 * fresh JSONObject and returns its text. The message builders catch every exception and return
 * "{}", so a missing patient, doctor or media part yields an empty object. createInspectJson and
 * createCommonPrescriptionJson catch only JSONException and return whatever was filled in; the
 * three status-content builders catch only JSONException and then return "{}".
 */
package com.talralin.ymz.util;

import android.content.Context;
import android.support.annotation.Nullable;

import com.talralin.ymz.db.im.XCChatModelDb;
import com.talralin.ymz.db.im.chatmodel.ChatModelMedicalRecord;
import com.talralin.ymz.db.im.chatmodel.UserPatient;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.DiagnoseBean;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.ExamineBean;
import com.talralin.ymz.model.RecipeBean;
import com.talralin.ymz.model.SK_RecommendInfo;
import com.talralin.ymz.model.SQ_InspectSRActivityLaunchModel;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.parse.Parse2PublicityBean;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :发送消息时，消息实体转换为json串
 */
public class UtilIMCreateJson {


	private static final String BEGINTIME = "beginTime";
	private static final String TIMELENGTH = "timeLength";
	private static final String SESSIONID = "sessionId";
	private static final String SESSION = "session";
	private static final String SENDTIME = "sendTime";
	private static final String PAYTYPE = "payType";
	private static final String CONTENT = "content";
	private static final String FROM = "from";
	private static final String RECORD = "record";
	private static final String IMAGES = "images";
	private static final String TO = "to";
	private static final String SIZE = "size";
	private static final String LASTPLATFORM = "lastPlatform";
	private static final String SKUID = "skuId";
	private static final String SPEC = "spec";
	private static final String TYPE = "type";
	public static final String ID = "id";
	private static final String USAGE = "usage";
	private static final String DIAGNOSIS_NAME = "name";
	private static final String COMBIN = "combin";
	private static final String QUANTITY = "quantity";
	private static final String PRODUCTID = "productId";
	private static final String PATH = "path";
	private static final String BAKUP = "bakup";
	private static final String COMMONNAME = "commonName";
	private static final String PRODUCTNAME = "productName";
	private static final String ORGIN = "orgin";
	private static final String DEST = "dest";

	private static final String EDU_TEXT = "text";
	private static final String EDU_ID = "eduId";
	private static final String EDU_READ = "read";
	private static final String EDU_TITLE = "eduTitle";
	private static final String EDU_ORIGIN = "eduOrigin";
	private static final String EDU_URL = "eduUrl";


	/**
	 * 检查项目名称
	 */
	private static final String EXAMINE_NAME = "examineName";
	/**
	 * 检查项目ID
	 */
	private static final String EXAMINE_ID = "examineId";

	/**
	 * @Description :创建 语音/视频/拍照 发送的json串
	 */
	private static String createVoicePhotoMovieJson(XC_ChatModel messagebean) {

		// Any exception in the block, including a null-pointer from a missing photo, doctor or
		// patient, falls to the catch and the method returns "{}".
		try {
			JSONObject json = new JSONObject();
			// 发送消息的时间
			json.put(SENDTIME, (messagebean.getMsgTime()));
			// msgTime is written as the getter returns it; the other builders first pass it
			// through UtilString.toLong.
			json.put(LASTPLATFORM, messagebean.getLastPlatform());
			// 消息类型
			json.put(TYPE, messagebean.getMsgType());
			// 对话session
			JSONObject session = new JSONObject();
			session.put(SESSIONID, messagebean.getSessionId());
			session.put(BEGINTIME, messagebean.getSessionBeginTime());// 服务最近从第一次建立的触发时间戳
			session.put(PAYTYPE, messagebean.getPayMode());
			json.put(SESSION, session);

			// 消息具体内容
				// 获取发送内容
				String http_uri = "";
				// The type code chooses which URI becomes the path: "4" takes the voice URI, "2"
				// the photo URI and "8" the movie URI. Any other type keeps the path "". For
				// example, msgType "2" with a photo URI produces content {"path":<that URI>,
				// "timeLength":…, "size":…}.
				if("4".equals(messagebean.getMsgType())){
					http_uri=messagebean.getVoiceHttpUri();
				}else if("2".equals(messagebean.getMsgType())){
					http_uri=messagebean.getChatModelPhoto().getPhotoHttpUri();
				}else if("8".equals(messagebean.getMsgType())){
					http_uri=messagebean.getMoveHttpUri();
				}
				JSONObject content= new JSONObject();
				content.put(PATH, http_uri);
				content.put(TIMELENGTH, messagebean.getMediaDuration());
				content.put(SIZE, messagebean.getMediaSize());

			json.put(CONTENT, content);

			JSONObject from = new JSONObject();
			// from always carries the doctor's id and to the patient's id, so these messages are
			// built as sent by the doctor.
			from.put(ID, messagebean.getUserDoctor().getDoctorSelfId());
			json.put(FROM, from);

			JSONObject to = new JSONObject();
			to.put(ID, messagebean.getUserPatient().getPatientId());
			json.put(TO, to);

				XCApplication.base_log.i("createVoicePhotoMovieJson---" + json.toString());
				return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "{}";
	}

	/**
	 * @Description :药品助手
	 */
	private static String createMedicineAssistantJson(XC_ChatModel messagebean) {
		try {
			JSONObject json = new JSONObject();
			// 发送消息的时间
			json.put(SENDTIME, UtilString.toLong(messagebean.getMsgTime()));
			json.put(LASTPLATFORM, messagebean.getLastPlatform());
			// 消息类型
			json.put(TYPE, messagebean.getMsgType());
			// 对话session
			JSONObject session = new JSONObject();
			session.put(SESSIONID, messagebean.getSessionId());
			session.put(BEGINTIME, messagebean.getSessionBeginTime());// 服务最近从第一次建立的触发时间戳
			session.put(PAYTYPE, messagebean.getPayMode());
			json.put(SESSION, session);

			JSONObject to = new JSONObject();
			to.put(ID, messagebean.getUserPatient().getPatientId());
			json.put(TO, to);

			JSONObject from = new JSONObject();
			from.put(ID, messagebean.getUserDoctor().getDoctorSelfId());
			json.put(FROM, from);

			JSONObject content = new JSONObject();
			// dest holds the recommended text and orgin the original message text.
			content.put(DEST,messagebean.getMessageTextRecommand());
			content.put(ORGIN,messagebean.getMessageText());
			json.put(CONTENT, content);

			XCApplication.base_log.i("createMedicineAssistantJson---" + json.toString());
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "{}";
	}
	/**
	 * @Description :文本
	 */
	public static String createTextJson(XC_ChatModel messagebean) {
		try {
			JSONObject json = new JSONObject();
			// 发送消息的时间
			json.put(SENDTIME, UtilString.toLong(messagebean.getMsgTime()));
			json.put(LASTPLATFORM, messagebean.getLastPlatform());
			// 消息类型
			json.put(TYPE, messagebean.getMsgType());
			// For text messages, content is the plain message string, not a nested object as in
			// the other builders.
			json.put(CONTENT, messagebean.getMessageText());

			// 对话session
			JSONObject session = new JSONObject();
			session.put(SESSIONID, messagebean.getSessionId());
			session.put(BEGINTIME, messagebean.getSessionBeginTime());
			session.put(PAYTYPE, messagebean.getPayMode());
			json.put(SESSION, session);

			JSONObject to = new JSONObject();
			to.put(ID, messagebean.getUserPatient().getPatientId());
			json.put(TO, to);

			JSONObject from = new JSONObject();
			from.put(ID, messagebean.getUserDoctor().getDoctorSelfId());
			json.put(FROM, from);
			XCApplication.base_log.i("createTextJson ---" + json.toString());
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "{}";
	}

	/**发送病历*/
	public static String createMedicRecordJson(Context context,String recordStr,List<String> imgPathList,String patientId,String doctorId) {
		try {
			// A null context or a blank patient or doctor id returns "{}" before any database
			// access.
			if(context == null){
				return "{}";
			}
			if(UtilString.isBlank(patientId)||UtilString.isBlank(doctorId)){
				return "{}";
			}
			JSONObject json = new JSONObject();
			// 发送消息的时间
			json.put(SENDTIME, System.currentTimeMillis());
			// 取本地数据库中最后一条消息的平台
			XC_ChatModel chatModelInDb = XCChatModelDb.getInstance(context, UtilSP.getIMDetailDbName(doctorId, patientId)).queryLastChatMessage();
			json.put(LASTPLATFORM, chatModelInDb.getLastPlatform());

			// 消息类型
			json.put(TYPE, 256);
			// 对话session
			JSONObject session = new JSONObject();
			// No session is known for a record sent this way, so all three session fields are
			// empty strings.
			session.put(SESSIONID, "");
			session.put(BEGINTIME, "");
			session.put(PAYTYPE, "");
			json.put(SESSION, session);

			JSONObject to = new JSONObject();
			to.put(ID, UtilString.toLong(patientId));
			json.put(TO, to);

			JSONObject from = new JSONObject();
			from.put(ID, UtilString.toLong(doctorId));
			json.put(FROM, from);

			JSONObject content = new JSONObject();
			// content is attached before it is filled; org.json keeps the reference, so the record
			// and images put afterwards still appear in the output.
			json.put(CONTENT, content);
			content.put(RECORD, recordStr);

			//获取病历images
			JSONArray recordImgArray = getMedicRecordJSONArray(imgPathList);
			content.put(IMAGES, recordImgArray);

			XCApplication.base_log.i("createMedicRecordJson-----" + json.toString());
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "{}";
	}

	/**
	 * Puts each path at consecutive indices 0, 1, 2…, so ["a","b"] becomes ["a","b"]. When
	 * UtilCollection.isBlank reports the list blank, the array is returned empty; on an exception,
	 * the entries already put are kept.
	 */
	private static JSONArray getMedicRecordJSONArray(List<String> imgPathList) {
		int i = 0;
		JSONArray json = new JSONArray();
		try {
			if(!UtilCollection.isBlank(imgPathList)){
				for(String s:imgPathList){
					json.put(i++,s);
				}
			}
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * @Description :推荐用药转换为json数组串
	 */
	public static String drugBean2JsonArrayString(List<DrugBean> drugBeanList){
		// The helper returns an array even on failure, so this never returns null; the worst case
		// is "[]".
		return drugBean2JsonArray(drugBeanList).toString();
	}

	static String diagnosisList2JsonArrayString(ArrayList<DiagnoseBean> list) {
		return diagnosisList2JsonArray(list).toString();
	}

	/**
	 * 推荐检查项
	 */
	public static String checkHealthItem2JsonArrayString(List<ExamineBean> list) {
		return checkHealthItem2JsonArray(list).toString();
	}

	/****** 私有方法 ******/

	private static JSONArray drugBean2JsonArray(List<DrugBean> drugBeans) {
		int i = 0;
		JSONArray json = new JSONArray();
		try {
			// Each drug becomes one object. A null usage bean throws, and the array returned holds
			// only the drugs before it: a failure on the third drug gives a two-element array.
			if(!UtilCollection.isBlank(drugBeans)){
				for (DrugBean drug : drugBeans) {
					JSONObject item= new JSONObject();
					// bakup, quantity and usage come from the drug's usage bean, the rest from the
					// drug itself.
					item.put(BAKUP, drug.getMedicineUsageBean().getBakUp());
					item.put(PRODUCTID, drug.getId());
					item.put(SKUID, drug.getSkuId());
					item.put(PRODUCTNAME, drug.getName());
					item.put(COMMONNAME, drug.getCommonName());
					item.put(QUANTITY, drug.getMedicineUsageBean().getQuantity());
					item.put(COMBIN, drug.getCombin());
					item.put(USAGE, drug.getMedicineUsageBean().getUsages());//用法
					item.put(SPEC, drug.getSpec());
					json.put(i++,item);
				}
			}
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	private static JSONArray diagnosisList2JsonArray(ArrayList<DiagnoseBean> list) {
		int i = 0;
		JSONArray json = new JSONArray();
		try {
			if(!UtilCollection.isBlank(list)){
				for (DiagnoseBean diagnosisBean : list) {
					JSONObject item= new JSONObject();
					// Each diagnosis becomes an object holding only its name, e.g. [{"name":"…"}].
					item.put(DIAGNOSIS_NAME, diagnosisBean.name);

					json.put(i++,item);
				}
			}
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 推荐检查项
	 */
	private static JSONArray checkHealthItem2JsonArray(List<ExamineBean> list) {
		int i = 0;
		JSONArray json = new JSONArray();
		try {
			if (!UtilCollection.isBlank(list)) {
				for (ExamineBean item : list) {
					JSONObject jsonObject = new JSONObject();
					// These are the same examineName and examineId keys that checkHealthItems
					// reads back, so a list written here parses back into ExamineBeans.
					jsonObject.put(EXAMINE_NAME, item.getName());
					jsonObject.put(EXAMINE_ID, item.getId());
					json.put(i++, jsonObject);
				}
			}
			return json;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/****** 以下是解析方法 ******/
	/**
	 * @Description :解析推荐用药消息
	 * @param messageBean
	 * @return :
	 */
	@Nullable
	public static List<DrugBean> recommandMedicineMsg2Drugs(XC_ChatModel messageBean) {
		// The message text is expected to hold a JSON list of drugs. A blank parse result returns
		// null rather than an empty list, so callers must check for null.
		List<XCJsonBean> jsonList = XCJsonParse.getJsonListParseData(messageBean.getMessageText());
		if (UtilCollection.isBlank(jsonList)) {
			return null;
		} else {
			List<DrugBean> drugBeanList = new ArrayList<DrugBean>();
			Parse2DrugBean parser = new Parse2DrugBean();
			DrugBean drugBean ;
			for (XCJsonBean jsonBean : jsonList) {
				drugBean = new DrugBean();
				// The parser's return value, not the fresh bean passed in, is what goes into the
				// list.
				drugBean = parser.parse2ImDrugBean(drugBean, jsonBean);
				drugBeanList.add(drugBean);
			}
			return drugBeanList;
		}
	}

	/**
	 * 解析推荐检查项消息
	 *
	 * @param messageBean 消息
	 */
	@Nullable
	public static List<ExamineBean> checkHealthItems(XC_ChatModel messageBean) {
		// Reads back the keys written by checkHealthItem2JsonArray; a blank parse result returns
		// null.
		List<XCJsonBean> jsonList = XCJsonParse.getJsonListParseData(messageBean.getMessageText());
		if (UtilCollection.isBlank(jsonList)) {
			return null;
		} else {
			List<ExamineBean> beanList = new ArrayList<>();
			for (XCJsonBean jsonBean : jsonList) {
				ExamineBean examineBean = new ExamineBean();
				examineBean.setId(jsonBean.getString(EXAMINE_ID));
				examineBean.setName(jsonBean.getString(EXAMINE_NAME));
				beanList.add(examineBean);
			}
			return beanList;
		}
	}


	/**
	 * 教育文章 Content 节点内容json
	 * @param bean Parse2PublicityBean
	 * @return json
	 */
	static String createPublicityEducationContentJson(Parse2PublicityBean bean) {
		// json is created outside the try, so a failure returns "{}" and success returns all six
		// fields. text always starts as "" and read as "0".
		JSONObject json =  new JSONObject();
		try {
			json.put(EDU_ID,bean.getEduId());
			json.put(EDU_TITLE,bean.getEduTitle());
			json.put(EDU_URL,bean.getEduUrl());
			json.put(EDU_ORIGIN,bean.getEduOrigin());
			json.put(EDU_TEXT,"");
			json.put(EDU_READ,"0");
		} catch (Exception e) {
			e.printStackTrace();
			return "{}";
		}
		return json.toString();
	}

	/**发送宣教*/
	public static String createPublicityEducationJson(XC_ChatModel bean) {
		// Unlike the text builder, this message carries no lastPlatform and no session object.
		try {
			JSONObject json = new JSONObject();
			// 发送消息的时间
			json.put(SENDTIME, UtilString.toLong(bean.getMsgTime()));
			// 消息类型
			json.put(TYPE, bean.getMsgType());

			//content
			JSONObject content = new JSONObject();
			// A null education part makes this line throw, and the method returns "{}".
			content.put(EDU_ID,bean.getChatModelEdu().getEduId());
			content.put(EDU_TITLE,bean.getChatModelEdu().getEduTitle());
			content.put(EDU_ORIGIN,bean.getChatModelEdu().getEduOrigin());
			content.put(EDU_URL,bean.getChatModelEdu().getEduUrl());
			content.put(EDU_TEXT,bean.getChatModelEdu().getEduText());
			json.put(CONTENT, content);

			JSONObject to = new JSONObject();
			to.put(ID, UtilString.toLong(bean.getUserPatient().getPatientId()));
			json.put(TO, to);

			JSONObject from = new JSONObject();
			from.put(ID, UtilString.toLong(bean.getUserDoctor().getDoctorSelfId()));
			json.put(FROM, from);
			XCApplication.base_log.i("medicine link json-----" + json.toString());
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "{}";
	}

	/**
	 * 个性化收费
	 * */
	private static String createIndividuationCostJson(XC_ChatModel bean) {
		try {
			JSONObject json = new JSONObject();
			// 发送消息的时间
			json.put(SENDTIME, UtilString.toLong(bean.getMsgTime()));
			json.put(LASTPLATFORM, bean.getLastPlatform());

			// 消息类型
			json.put(TYPE, bean.getMsgType());
			// 对话session
			JSONObject session = new JSONObject();
			session.put(SESSIONID, bean.getSessionId());
			session.put(BEGINTIME, bean.getSessionBeginTime());// 服务最近从第一次建立的触发时间戳
			session.put(PAYTYPE, bean.getPayMode());
			json.put(SESSION, session);

			JSONObject to = new JSONObject();
			to.put(ID, UtilString.toLong(bean.getUserPatient().getPatientId()));
			json.put(TO, to);

			JSONObject from = new JSONObject();
			from.put(ID, UtilString.toLong(bean.getUserDoctor().getDoctorSelfId()));
			json.put(FROM, from);

			// The model's content string is parsed as a JSON object and embedded as it is. Text
			// that is not a JSON object throws, and the method returns "{}".
			JSONObject content = new JSONObject(bean.getContent());
			json.put(CONTENT, content);

			XCApplication.base_log.i("medicine link json-----" + json.toString());
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "{}";
	}

	/**
	 * 获取 IM 的JSON
	 * @param chatModel
	 * @return
	 */
	public static String getImJson(XC_ChatModel chatModel) {
		// "" is returned for a null model, for type "8" and for any type not listed, which callers
		// can tell apart from the "{}" a builder returns on failure.
		String json = "";
		if (chatModel != null) {
			// getMsgType must not be null: a switch on a null String throws NullPointerException,
			// and nothing here catches it.
			switch (chatModel.getMsgType()) {
				case "1":// 1 文本消息
					json = UtilIMCreateJson.createTextJson(chatModel);
					break;
				case "32":// 32 药品助手
					json = UtilIMCreateJson.createMedicineAssistantJson(chatModel);
					break;
				// Voice and picture share one builder, which picks the media URI by this same type
				// code.
				case "4":// 4录音
					json = UtilIMCreateJson.createVoicePhotoMovieJson(chatModel);
					break;
				case "2":// 2图片
					json = UtilIMCreateJson.createVoicePhotoMovieJson(chatModel);
					break;
				case "2048":// 2048 宣教
					json = UtilIMCreateJson.createPublicityEducationJson(chatModel);
					break;
				case "4096":// 4096 个性化收费
					json = UtilIMCreateJson.createIndividuationCostJson(chatModel);
					break;
				// Type "8" builds nothing, so the result stays "".
				case "8":// 8视频
					break;
			}
		}
		return json;
	}


    /**
     * {
     * "anamnesis": "",                        //既往史
     * "patientName": "",                      //患者姓名
     * "patientId": "",                        //患者平台id
     *
     * "patientAge": 25,                       //年龄
     * "symptoms": "",                         //病症
     * "diagnosis": [],                        //诊断
     * "examineItem": [],                      //检查项目
     * "patientGender": 1,                     //性别
     * "timestamp": 1511940102308,
     * "relatedExamine": "",                   //检查结果
     * "patientAgeUnit": "1"                   //年龄单位
     * }
     *
     * @param info
     * @return
     */
    public static String createInspectJson(SQ_InspectSRActivityLaunchModel info) {
        // Only JSONException is caught, so a null chat model, recommend info, examine list or
        // diagnosis list throws out of the method. After a JSONException, the fields already put
        // are still returned.
        JSONObject json = new JSONObject();
        try {
            UserPatient up = info.getChatModel().getUserPatient();
            SK_RecommendInfo recommendInfo = info.getRecommendInfo();

            json.put("patientAge", recommendInfo.getPatientAge());
            json.put("patientAgeUnit", recommendInfo.getPatientAgeUnit());
            json.put("patientGender", recommendInfo.getPatientGender());
            json.put("patientId", up.getPatientId());
            json.put("patientName", recommendInfo.getPatientName());

            json.put("anamnesis", info.getMedicalHistory());
            json.put("symptoms", info.getPathology());
            json.put("relatedExamine", info.getInspectionResult());
            // The timestamp is the moment this JSON is built, not the message time.
            json.put("timestamp", System.currentTimeMillis());

            List<ExamineBean> jcList = info.getExamineBeanList();
            JSONArray jcJsonArray = new JSONArray();
            // Each examine item becomes {"examineId":…, "examineName":…}, the same keys used by
            // checkHealthItem2JsonArray.
            for (ExamineBean bean : jcList) {
                JSONObject jcJson = new JSONObject();
                jcJson.put("examineId", bean.getId());
                jcJson.put("examineName", bean.getName());
                jcJsonArray.put(jcJson);
            }
            json.put("examineItem", jcJsonArray);

            ArrayList<DiagnoseBean> diagnosisBeans = info.getDiagnosisList();
            JSONArray diagnosisArray = new JSONArray();
            // An empty diagnosis list still writes "diagnosis": [].
            if (diagnosisBeans.size() > 0) {
                for (DiagnoseBean bean : diagnosisBeans) {
                    JSONObject diagnosisJson = new JSONObject();
                    diagnosisJson.put("name", bean.name);
                    diagnosisArray.put(diagnosisJson);
                }
            }
            json.put("diagnosis", diagnosisArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * 创建常用处方
     * @param info
     * @return
     */
    public static String createCommonPrescriptionJson(RecipeBean info) {
        JSONObject json = new JSONObject();
        try {
            // The cast needs getDiagnosisList to return an ArrayList or null; null becomes an
            // empty list, so "diagnosis" is at least [].
            ArrayList<DiagnoseBean> diagnosisBeans = (ArrayList<DiagnoseBean>) info.getDiagnosisList();
            if (diagnosisBeans == null) {
                diagnosisBeans = new ArrayList<>();
            }
            JSONArray diagnosisJsonArray = new JSONArray();
            // Here each diagnosis is written as a bare name string, e.g. ["…"], not as the
            // {"name":…} objects used elsewhere.
            for (DiagnoseBean bean : diagnosisBeans) {
                diagnosisJsonArray.put(bean.name);
            }
            json.put("diagnosis", diagnosisJsonArray);
            json.put("id", info.getId());
            // drugs is not null-checked, so a recipe without a drug list throws
            // NullPointerException out of the method.
            List<DrugBean> drugs = info.getDrugBeans();
            JSONArray jcJsonArray = new JSONArray();
            if (drugs.size() > 0) {

                for (DrugBean bean : drugs) {
                    JSONObject drugJson = new JSONObject();
                    // The key here is "backup", while drugBean2JsonArray writes the same value
                    // under "bakup"; skuId is read from the usage bean, not from the drug.
                    drugJson.put("backup", bean.getMedicineUsageBean().getBakUp());
                    drugJson.put("commonName", bean.getCommonName());
                    drugJson.put("dosageCount", bean.getMedicineUsageBean().getDosageCount());
                    drugJson.put("dosageCycle", bean.getMedicineUsageBean().getDosageCycle());
                    drugJson.put("dosageCycleUnit", bean.getMedicineUsageBean().getDosageCycleUnit());
                    drugJson.put("drugCycle", bean.getMedicineUsageBean().getDrugCycle());
                    drugJson.put("drugCycleUnit", bean.getMedicineUsageBean().getDrugCycleUnit());
                    drugJson.put("eachDosageCount", bean.getMedicineUsageBean().getEachDosageCount());
                    drugJson.put("eachDoseUnit", bean.getMedicineUsageBean().getEachDoseUnit());
                    // The output "id" is filled from getPid() and "pid" from getId(), the reverse
                    // of the names.
                    drugJson.put("id", bean.getPid());
                    drugJson.put("name", bean.getName());
                    drugJson.put("pid", bean.getId());
                    drugJson.put("quantity", bean.getMedicineUsageBean().getQuantity());
                    drugJson.put("skuId", bean.getMedicineUsageBean().getSkuId());
                    drugJson.put("usageMethod", bean.getMedicineUsageBean().getUsageMethod());
                    drugJson.put("usageTime", bean.getMedicineUsageBean().getUsageTime());
                    drugJson.put("usages", bean.getMedicineUsageBean().getUsages());
                    jcJsonArray.put(drugJson);
                }
            }
            json.put("predcriptionDetailList", jcJsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

	/**
	 * 病历三级状态之 content
	 */
	public static String createMedicalJson(XC_ChatModel chatModel){
		// The record is read outside the try, and only JSONException is caught, so a null model or
		// record throws out of the method.
		ChatModelMedicalRecord medicalRecord = chatModel.getChatModelMedicalRecord();
		String jsonString = "{}";
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("patientName",medicalRecord.getPatientName());
			jsonObject.put("gender",medicalRecord.getGender());
			jsonObject.put("age",medicalRecord.getAge());
			jsonObject.put("mainComplaint",medicalRecord.getMainComplaint());
			jsonObject.put("diagnosis",medicalRecord.getDiagnosis());
			jsonObject.put("doctorsSummary",medicalRecord.getDoctorsSummary());
			jsonObject.put("medicalRecordId",medicalRecord.getMedicalRecordId());

			jsonObject.put("recommandId",chatModel.getRecommandId());
			jsonObject.put("auditDesc",medicalRecord.getAuditDesc());
			jsonObject.put("checkingStatus",medicalRecord.getCheckingStatus());

			// jsonString is replaced only after every put succeeds, so a JSONException leaves the
			// result "{}".
			jsonString = jsonObject.toString();
		} catch (JSONException e) {
		}

		return jsonString;
	}

	/**
	 * 处方三级状态之 content
	 */
	public static String createMedicineJson(XC_ChatModel chatModel){
		String jsonString = "{}";
		try {
			// The message text must be a JSON array; any other text throws JSONException and the
			// method returns "{}". The array is embedded whole as "items".
			JSONArray jsonArray = new JSONArray(chatModel.getMessageText());
			JSONObject jsonObject = new JSONObject();

			jsonObject.put("recommandId",chatModel.getRecommandId());
			jsonObject.put("serialNumber",chatModel.getSerialNumber());
			jsonObject.put("diagnosis",chatModel.getDiagnosis());
			jsonObject.put("requireId",chatModel.getRequireId());
			jsonObject.put("expiration",chatModel.getExpiration());
			// checkingStatus is filled from the recommend status.
			jsonObject.put("checkingStatus",chatModel.getRecommandStatus());
			jsonObject.put("auditDesc",chatModel.getAuditDesc());
			jsonObject.put("items",jsonArray);

			jsonString = jsonObject.toString();
		} catch (JSONException e) {
		}

		return jsonString;
	}

	/**
	 * 会话三级状态之 content
	 */
	public static String createSessionJson(XC_ChatModel chatModel){
		String jsonString = "{}";
		try {
			JSONObject jsonObject = new JSONObject();

			// A null chat session throws NullPointerException, which the JSONException catch does
			// not handle.
			jsonObject.put("consultSourceType",chatModel.getChatSession().getConsultSourceType());

			jsonString = jsonObject.toString();
		} catch (JSONException e) {
		}

		return jsonString;
	}

}
