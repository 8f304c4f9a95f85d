/*
 * Reads push payloads in the format agreed with the backend. The top-level key "c" must be "1" for
 * a payload to count as a notice, and "t" picks the notice kind. The "i" field holds either a bare
 * patient id or a nested JSON string, which getSystemBean parses for the notice models.
 * parse2ChatModel instead maps an IM message JSON (session, from, to, content) into a chat model
 * and fills patient details from the UtilObtAbcInfo contact cache. Every parse method returns a
 * model even on failure, because exceptions are caught and printed.
 */
package com.talralin.ymz.receiver;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.XC_DbyzNotifyModel;
import com.talralin.ymz.model.XC_NotifyConfirmMedicineModel;
import com.talralin.ymz.model.XC_NotifySessionEndModel;
import com.talralin.ymz.parse.Parse2RecoderList;
import com.talralin.ymz.util.UtilObtAbcInfo;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.util.XC_IMCreateJson;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;

/**
 * 与后台约定好的推送消息格式:解析通知
 */
public class XC_NotifyHelper {

	// 子类型
	public static final String type = "t";
	// 简单说就是消息类型type
	public static final String c = "c";
	// 附加信息
	public static final String info = "i";

	// 发送方id
	public static final String fromId = "fromId";
	// 消息正文
	public static final String content = "content";
	// 时间
	public static final String time = "time";
	public static final String topic = "topic";
	// H5地址
	public static final String linkUrl = "linkUrl";
	public static final String title = "title";
	public static final String headImg = "headImg";

	// 会话id
	public static final String sessionId = "sessionId";
	// 开始时间
	public static final String beginTime = "beginTime";
	// 结束时间
	public static final String endTime = "endTime";
	// 接收方id
	public static final String toId = "toId";
	// 医生id
	public static final String doctorId = "doctorId";
	// 病人id
	public static final String patientId = "patientId";
	// 角色关系: 为0时fromId是患者, 否则fromId是医生
	public static final String relation = "relation";

	public static final String requireId = "requireId";
	public static final String recommedId = "recommedId";

	// 新人推广
	public static final String NOTICE_ADD_NEW_PATIENT = "1";
	// 服务推广
	public static final String NOTICE_PUB = "2";
	// 账户状态
	public static final String NOTICE_ACCOUNT_STATE = "3";
	// 会话结束通知
	public static final String NOTICE_SESSION_END = "4";

	// 通知医生确认是否需要开药
	public static final String NOTICE_CONFIRM_MEDICINE = "5";


	
	/** 判断是否是推送消息 */
	public static boolean isMessageNotice(XCJsonBean notifyBean) {
		// Every kind check below runs this first, so a payload whose "c" is anything other than
		// exactly "1" matches none of them.
		return "1".equals(notifyBean.getString(c));
	}

	/** 判断是否是新人推广 */
	public static boolean isAddNewPatientNotice(XCJsonBean notifyBean) {
		return isMessageNotice(notifyBean) && NOTICE_ADD_NEW_PATIENT.equals(notifyBean.getString(type));
	}

	/** 判断是否是服务推广 */
	public static boolean isPubNotice(XCJsonBean notifyBean) {
		return isMessageNotice(notifyBean) && NOTICE_PUB.equals(notifyBean.getString(type));
	}

	/** 判断是否是账户状态 */
	public static boolean isAccountStateNotice(XCJsonBean notifyBean) {
		return isMessageNotice(notifyBean) && NOTICE_ACCOUNT_STATE.equals(notifyBean.getString(type));
	}

	/** 判断是否是会话结束通知 */
	public static boolean isSessionEndNotice(XCJsonBean notifyBean) {
		return isMessageNotice(notifyBean) && NOTICE_SESSION_END.equals(notifyBean.getString(type));
	}

	/** 判断是否是需要医者确认是否开药 */
	public static boolean isConfirmMedicineNotice(XCJsonBean notifyBean) {
		return isMessageNotice(notifyBean) && NOTICE_CONFIRM_MEDICINE.equals(notifyBean.getString(type));
	}

	
	/**
	 * 获得新添加患者的id
	 * 
	 * @param notifyBean
	 * @return
	 */
	public static String getNewPatientId(XCJsonBean notifyBean) {
		// For new-patient notices the "i" field is used as the id itself, while the other notice
		// kinds carry a JSON string in the same field.
		return notifyBean.getString(info);
	}

	/**
	 * Parses the "i" string as a nested JSON object; the callers skip field copying when this
	 * returns null.
	 */
	private static XCJsonBean getSystemBean(XCJsonBean notifyBean) {
		String info_json = notifyBean.getString(info);
		return XCJsonParse.getJsonParseData(info_json);
	}

	/**
	 * 解析成固定的模型
	 * 
	 * @param jsonBean
	 * @return 固定的模型 chatmodel
	 */
	public static XC_ChatModel parse2ChatModel(XCJsonBean jsonBean) {

		// The model is created outside the try, so the caller always gets an object; fields set
		// before an exception stay set, and later ones stay empty.
		XC_ChatModel chatModel = new XC_ChatModel();
		try {
			
			// session, from and to are nested objects inside the message; any exception while
			// reading them ends in the catch below.
			XCJsonBean session = jsonBean
					.getModel(XC_IMCreateJson.session);

			String sessionId = session
					.getString(XC_IMCreateJson.sessionId);
			String sessionBeginTime = session
					.getString(XC_IMCreateJson.beginTime);
			String sessionPayType = session
					.getString(XC_IMCreateJson.payType);

			chatModel.setSessionId(sessionId);
			// 购药方式
			chatModel.setPayMode(sessionPayType);
			// 会话开始时间
			chatModel.setSessionBeginTime(sessionBeginTime);
			// 生命周期,会话内
			chatModel.setSessionLifeCycle("0");

			// 谁给谁发的消息
			XCJsonBean from = jsonBean.getModel(XC_IMCreateJson.from);
			// The sender id is treated as the patient id. Name, remark and avatar come from the
			// local contact cache, and each of the three lookups lets UtilObtAbcInfo reparse the
			// cached list if it changed.
			String keyId = from.getString(XC_IMCreateJson.id);
			String patientName = UtilObtAbcInfo.getPatientsName(keyId);
			String patientMemoName = UtilObtAbcInfo.getPatientRemarkName(keyId);
			String icon = UtilObtAbcInfo.getPatientHeadUrl(keyId);

			// 患者的信息
			chatModel.setPatientId(keyId);
			chatModel.setPatientName(patientName);
			// 患者备注名称
			chatModel.setPatientMemoName(patientMemoName);
			// 患者头像
			chatModel.setPatientImgHead(icon);

			// The receiver is the doctor, and the doctor's name and avatar are taken from the
			// payload rather than from a local lookup.
			XCJsonBean to = jsonBean.getModel(XC_IMCreateJson.to);
			String to_id = to.getString(XC_IMCreateJson.id);
			String to_name = to.getString(XC_IMCreateJson.name);
			String to_headImg = to.getString(XC_IMCreateJson.headImg);
			// 医生的信息
			chatModel.setDoctorSelfName(to_name);
			chatModel.setDoctorSelfImgHead(to_headImg);
			chatModel.setDoctorSelfId(to_id);

			// 消息发送的时间
			String sendTime = jsonBean.getString(XC_IMCreateJson.sendTime);
			chatModel.setMsgTime(sendTime);

			// The type is read as an int and stored as text, so 4 is stored as "4".
			int msgType = jsonBean.getInt(XC_IMCreateJson.type);
			// 消息类型
			chatModel.setMsgType(msgType+"");

			// 接受到的是否已读
			chatModel.setIsRead("1");
			// For text (type 1) "content" is a plain string; for voice, video and image it is an
			// object with path, timeLength and size.
			if (msgType == 1) {
				String itemcontent = jsonBean.getString(XC_IMCreateJson.content);
				chatModel.setMessageText(itemcontent);
			} else if (msgType == 4 || msgType == 8 || msgType == 2) {
				// 4:语音 8:视频 2 图片
				XCJsonBean jsonBodyObj = jsonBean
						.getModel(XC_IMCreateJson.content);

				String src_path = jsonBodyObj.getString(XC_IMCreateJson.path);
				String audioTime = jsonBodyObj.getString(XC_IMCreateJson.timeLength);
				String size = jsonBodyObj.getString(XC_IMCreateJson.size);

				// 媒体的大小
				chatModel.setMediaSize(size);
				chatModel.setMediaDuration(audioTime);

				// The same path field is stored in a different URI slot depending on the media
				// type; type 8 falls to the last branch.
				if (msgType == 2) {
					chatModel.setPhotoHttpUri(src_path);
				} else if (msgType == 4) {
					chatModel.setVoiceHttpUri(src_path);
					chatModel.setIsRead("0");
				} else {
					chatModel.setMoveHttpUri(src_path);
				}

			} else if (msgType == 64) {
				// 药品推荐
				XCJsonBean drugContent = jsonBean
						.getModel(XC_IMCreateJson.content);

				// A drug recommendation (type 64) carries originSendTime, requireId and
				// expireTime, and its items list is turned into the link text shown as the message
				// body.
				String originSendTime = drugContent.getString("originSendTime");
				String requireId = drugContent.getString("requireId");
				String expireTime = drugContent.getString("expireTime");
				chatModel.setOriginSendTime(originSendTime);
				chatModel.setRequireId(requireId);
				chatModel.setExpireTime(expireTime);

				chatModel.setMessageText(XC_IMCreateJson
						.getTextMedicineLinkString(Parse2RecoderList.getDrugList(
								drugContent, XC_IMCreateJson.items)));

			}

			/** 发送方标记 */
			chatModel.setSender("1");

			// The unique key is built from doctor id, patient id and send time, the same helper
			// the system hints use before adding their type suffix.
			String gainMsgLocalChatInfoUnique = UtilSP.getLocalChatInfoUnique(
					to_id, keyId, sendTime);
			chatModel.setMsgUnique(gainMsgLocalChatInfoUnique);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return chatModel;
	}

	/**
	 * 获得 普通文本推送模型
	 * 
	 * @param notifyBean
	 * @return
	 */
	public static XC_DbyzNotifyModel parse2DbyzNotifyModel(XCJsonBean notifyBean) {
		XC_DbyzNotifyModel model = new XC_DbyzNotifyModel();
		try {
			// No null check here: a null notifyBean throws inside the try, so the caller gets an
			// empty model.
			XCJsonBean systemBean = getSystemBean(notifyBean);

			if (systemBean != null) {
				model.setHeadImg(systemBean.getString(headImg));
				model.setContent(systemBean.getString(content));
				model.setTime(systemBean.getString(time));
				model.setLinkUrl(systemBean.getString(linkUrl));
				model.setTitle(systemBean.getString(title));
				model.setTopic(systemBean.getString(topic));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return model;
	}

	/**
	 * 获得会话结束推送模型
	 * 
	 * @param notifyBean
	 * @return
	 */
	public static XC_NotifySessionEndModel parse2NofifySessionEndModel(
			XCJsonBean notifyBean) {
		XC_NotifySessionEndModel sessionEndModel = new XC_NotifySessionEndModel();
		try {
			// A null bean or an unparsable "i" field leaves every field of the returned model
			// unset.
			if (notifyBean != null) {
				XCJsonBean systemBean = getSystemBean(notifyBean);
				if (systemBean != null) {
					String beginTimeStr = systemBean.getString(beginTime);
					String endTimeStr = systemBean.getString(endTime);
					String sessionIdStr = systemBean.getString(sessionId);

					sessionEndModel.setBeginTime(beginTimeStr);
					sessionEndModel.setEndTime(endTimeStr);
					sessionEndModel.setSessionId(sessionIdStr);

					String relationStr = systemBean.getString(relation);
					sessionEndModel.setRelation(relationStr);

					String patientIdStr = "";
					String doctorIdStr = "";
					// 为0时发送方是患者
					if ("0".equals(relationStr)) {
						patientIdStr = systemBean.getString(fromId);
						doctorIdStr = systemBean.getString(toId);
					} else {
						patientIdStr = systemBean.getString(toId);
						doctorIdStr = systemBean.getString(fromId);
					}

					sessionEndModel.setPatientId(patientIdStr);
					sessionEndModel.setDoctorId(doctorIdStr);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return sessionEndModel;
	}

	/**
	 * 获得医生是否需要开药
	 * 
	 * @param notifyBean
	 * @return
	 */
	public static XC_NotifyConfirmMedicineModel parse2NofifyConfirmMedicineModel(
			XCJsonBean notifyBean) {
		XC_NotifyConfirmMedicineModel confirmMedicineModel = new XC_NotifyConfirmMedicineModel();
		// A null bean returns the empty model before parsing.
		if (notifyBean == null) {
			return confirmMedicineModel;
		}

		try {
			XCJsonBean systemBean = getSystemBean(notifyBean);
			if (systemBean != null) {
				String sessionIdStr = systemBean.getString(sessionId);
				String endTimeStr = systemBean.getString(endTime);
				String beginTimeStr = systemBean.getString(beginTime);

				confirmMedicineModel.setSessionId(sessionIdStr);
				confirmMedicineModel.setEndTime(endTimeStr);
				confirmMedicineModel.setBeginTime(beginTimeStr);

				// Unlike the session-end notice, the ids here come straight from the patientId and
				// doctorId keys, with no relation lookup.
				String patientIdStr = systemBean.getString(patientId);
				String doctorIdStr = systemBean.getString(doctorId);
				confirmMedicineModel.setPatientId(patientIdStr);
				confirmMedicineModel.setDoctorId(doctorIdStr);

				String timeStr = systemBean.getString(time);
				confirmMedicineModel.setTime(timeStr);

				String requireIdStr = systemBean.getString(requireId);
				confirmMedicineModel.setRequireId(requireIdStr);

				String recommedIdStr = systemBean.getString(recommedId);
				confirmMedicineModel.setRecommedId(recommedIdStr);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return confirmMedicineModel;
	}

}
