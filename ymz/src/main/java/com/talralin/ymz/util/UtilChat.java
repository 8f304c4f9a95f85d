/*
 * Static helpers for the chat screens. Most methods post a request through XCHttpAsyn, treat a
 * server code of "0" as success, and then open a screen (chat detail, PDF report, medical record,
 * prescription detail or recommendation) or show a toast, leaving other codes to
 * GeneralReqExceptionProcess.checkCode. The record and prescription requests chain into one
 * another, passing a flag that picks the next step. They share state through the
 * RecomMedicineHelper singleton, which is loaded with an XC_PatientDrugInfo and flag "1" before
 * navigating, and through one static loading dialog. The rest maps stored message fields to
 * view-type constants, formats read status, gender and doctor-advice text, and blocks double taps
 * with static timestamps.
 */
package com.talralin.ymz.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.SQ_RecommendActivity;
import com.talralin.ymz.activity.XC_ChatDetailActivity;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.db.im.chatmodel.ChatModelCustomAdvisory;
import com.talralin.ymz.db.im.chatmodel.ReBuyNotic;
import com.talralin.ymz.db.im.chatmodel.UserPatient;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.ExamineReportBean;
import com.talralin.ymz.model.Param;
import com.talralin.ymz.model.RecommendInfo;
import com.talralin.ymz.model.XC_PatientDrugInfo;
import com.talralin.ymz.model.XC_SessionInfo;
import com.talralin.ymz.model.record.DrCaseVOBean;
import com.talralin.ymz.model.record.DrRecordVOBean;
import com.talralin.ymz.parse.Parse2ExamineReport;
import com.talralin.ymz.parse.Parse2MedicalRecordModel;
import com.talralin.ymz.parse.Parse2PatientDrugInfoModel;
import com.talralin.ymz.parse.Parse2RecentSessionId;
import com.talralin.ymz.parse.Parser2RecommendInfo;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.YR_CommonDialog;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.dialog.XCSystemVDialog;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class UtilChat {

	/**
	 * View-type values returned by getChatViewType run from 0 to 27. They are grouped by sender
	 * rather than kept in numeric order, so 18 sits among the doctor types and 15 to 17 among the
	 * system ones.
	 */
	public static final int UI_DOCTOR_TEXT = 0;// 0 医生的文字
	public static final int UI_DOCTOR_PHOTO = 1;// 1 医生的图片
	public static final int UI_DOCTOR_VOICE = 2;//2 医生的录音
	public static final int UI_DOCTOR_MEDICINE_RECOMMAND = 3;// 3 医生开的药品信息共享(推荐药品)
	public static final int UI_DOCTOR_PUBLICITY_EDUCATION = 4;// 4 医生宣教...
	public static final int UI_DOCTOR_TEXT_ASSISTANT = 5;// 助理发的消息
	/*-------------------病人对医生------------------------------*/
	public static final int UI_PATIENT_TEXT = 6;// 病人的文字
	public static final int UI_PATIENT_PHOTO = 7;// 病人的图片
	public static final int UI_PATIENT_VOICE = 8;// 病人的录音
	public static final int UI_PATIENT_MOVIE = 9;// 病人对推荐药品的回复
	public static final int UI_PATIENT_BUY_MEDICINE = 10;// 病人购药信息

	public static final int UI_SYSTEM = 11;// 系统消息
	/*-------------------医生对病人------------------------------*/
	public static final int UI_DOCTOR_VISIT = 12;// 医生随访
	public static final int UI_PAIENT_VISIT = 13;// 病人对随访的回复
	public static final int UI_DOCTOR_INDIVIDUATION_COST = 14;// 个性化资费说明与建议
	public static final int UI_DOCTOR_CHECK_HEALTH = 18;// 接受医生分享的慢病随访

	/*-----------系统消息------------*/
	public static final int UI_SYSTEM_PAID = 15;// 开始服务提示
	public static final int UI_PAIENT_SCALE_SELF_TEST = 16;// 患者医生参与的量表检查 自测  （请求已发送等）
	public static final int UI_PAIENT_SCALE_QUESITIONARY = 17;	// 患者对量表检查问卷等 回复
	public static final int UI_SYSTEM_MEDICIEN_TIME_LIMIT = 19;// 文字咨询限时提醒
	// 用药记录提醒
	public static final int UI_SYSTEM_MEDICIEN_RECORD = 20;
	// 填写用药记录
	public static final int UI_SYSTEM_MEDICIEN_RECORD_LAST = 21;
	// 查看用药记录提醒卡片消息
	public static final int UI_SYSTEM_MEDICIEN_RECORD_REMIND = 22;
	/*------------------------------------*/

	public static final int UI_DEFAULT = 23;// 默认

	// 医生查阅的患者病历
	public static final int UI_DOCTOR_MEDICAL_RECORD = 24;

	public static final int UI_PAIENT_SCALE_NEW = 25;// 量表

	// 通用-非IM业务-体检报告
	public static final int UI_PSYSTEM_CHECK_REPORT = 26;

	// 后台管家聊天室 已支付 未开始
	public static final int UI_PATIENT_CONSULTATION_ROOM_ON_LINE = 27;

	/**
	 * One more than the largest view-type value (27). A new type numbered 28 or above needs this
	 * raised so it stays above every value.
	 */
	public static final int UI_TYPE_COUNT = 28;

	/**
	 * Holds the most recent filter dialog so its own confirm button can dismiss it. Each call to
	 * medicineFifterDialog replaces it.
	 */
	private static YR_CommonDialog medicineFifterDialog;

	/**
	 * onFinish is called when the session request completes, whether it succeeded or failed.
	 * onError is called only on a network failure, and it replaces the default error toast.
	 */
	public interface LaunchChatDetailListener {
		void onFinish();

		void onError();
	}

	/**
	 * Opens chat detail with no action and no ReBuyNotic.
	 */
	public static void launchChatDetail(final XCBaseActivity act, final String patientId, final LaunchChatDetailListener launchChatDetailListener) {
		launchChatDetail(act, patientId, launchChatDetailListener, "", null);
	}

	/**
	 * Passing action "come_from_video" adds that extra to the launch intent. Any other action is
	 * ignored.
	 */
	public static void launchChatDetail(final XCBaseActivity act, final String patientId, final LaunchChatDetailListener launchChatDetailListener, final String action) {
		launchChatDetail(act, patientId, launchChatDetailListener, action, null);
	}

	/**
	 * A non-null reBuyNotic is attached to the chat model, and the model is marked to show expiry.
	 */
	public static void launchChatDetail(final XCBaseActivity act, final String patientId, final ReBuyNotic reBuyNotic, final LaunchChatDetailListener launchChatDetailListener) {
		launchChatDetail(act, patientId, launchChatDetailListener, "", reBuyNotic);
	}

	/**
	 * Asks for a single record (pageNo 1, pageSize 1, status "1", orderBy "1") to find the
	 * patient's current session. It then builds an XC_ChatModel holding the patient id and the
	 * stored doctor id, copies the session fields if a session came back, and starts
	 * XC_ChatDetailActivity. If the code is not "0", no screen opens, but the listener's onFinish
	 * and checkCode still run.
	 */
	private static void launchChatDetail(final XCBaseActivity act,
	                                     final String patientId,
	                                     final LaunchChatDetailListener launchChatDetailListener,
	                                     final String action,
	                                     final ReBuyNotic reBuyNotic) {
		RequestParams params = new RequestParams();
		params.put("patientId", patientId);
		params.put("status", "1");
		params.put("orderBy", "1");
		params.put("pageNo", 1);
		params.put("pageSize", 1);
		// result_boolean is set in yourCompanyLogic to whether getCode() is "0". onSuccess reads
		// it after super.onSuccess.
		XCHttpAsyn.postAsyn(act, AppConfig.getChatUrl(AppConfig.chatRecordList), params, new XCHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
				if (result_boolean) {
					XC_SessionInfo sessionModel = Parse2RecentSessionId.parse2SessionModel(result_bean);
					XC_ChatModel tempParamModel = new XC_ChatModel();
					tempParamModel.getUserPatient().setPatientId(patientId);
					tempParamModel.getUserDoctor().setDoctorSelfId(UtilSP.getUserId());
					// With no session in the response, the model carries only the two ids, and the
					// detail screen opens without a session id.
					if (sessionModel != null) { //当前有会话存在
						tempParamModel.setSessionId(sessionModel.getSessionId());
						tempParamModel.setSessionBeginTime(sessionModel.getBeginTime());
						tempParamModel.setPayMode(sessionModel.getPayType());
						tempParamModel.setSessionLifeCycle(sessionModel.getSessionLifeCycle());
						tempParamModel.setSessionEndTime(sessionModel.getEndTime());
					}
					if (reBuyNotic != null) {
						tempParamModel.setReBuyNotic(reBuyNotic);
						tempParamModel.setShowExpire(true);
					}
					Intent intent = new Intent(act, XC_ChatDetailActivity.class);

					intent.putExtra("chat_params_model", tempParamModel);
					if ("come_from_video".equals(action)) {
						intent.putExtra("come_from_video", "come_from_video");
					}
					// When act is a Context, the start goes through VdsAgent.startActivity.
					// Otherwise the activity's own startActivity is used.
					if (act instanceof Context) {
						VdsAgent.startActivity((Context) act, intent);
					} else {
						act.startActivity(intent);
					}
				}
			}

			@Override
			public void yourCompanyLogic() {
				result_boolean = "0".equals(getCode());
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
				// A listener takes over error reporting. The network-error toast appears only when
				// no listener was given.
				if (launchChatDetailListener != null) {
					launchChatDetailListener.onError();
				} else {
					act.shortToast("网络错误,不能发送消息,请您稍后重试!");
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				if (launchChatDetailListener != null) {
					launchChatDetailListener.onFinish();
				}
				// Runs after the listener's onFinish, using whatever code and message the handler
				// holds at that point.
				GeneralReqExceptionProcess.checkCode(act, getCode(), getMsg());
			}
		});
	}

	/***添加自定义服务***/
	public static void customeAdd(final DBActivity act, final ChatModelCustomAdvisory customAdvisory) {
		// Sends the service name, price and description from customAdvisory, plus the stored user
		// id as doctorId. Code "0" shows the "added to my common services" toast, and checkCode
		// handles any other code.
		RequestParams params = new RequestParams();
		params.put("id", "");
		params.put("productName", customAdvisory.getCustomAdvisoryName());
		params.put("price", customAdvisory.getCustomPrice());
		params.put("synopsis", customAdvisory.getCustomProductDesc());
		params.put("doctorId", UtilSP.getUserId());
		XCHttpAsyn.postAsyn(act, AppConfig.getHostUrl(AppConfig.customAdd), params, new XCHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
				if (result_boolean) {
					act.shortToast("已添加至\"我的常用服务\"中");
				}
			}

			@Override
			public void yourCompanyLogic() {
				result_boolean = "0".equals(getCode());
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				GeneralReqExceptionProcess.checkCode(act, getCode(), getMsg());
			}
		});
	}

	/***用药记录提醒***/
	public static void requestMedicineRecord(final Context act, final String url, final List<Param> paramList) {
		// Copies every Param into the request. The last Param named "patientId" supplies the
		// tracked patient id. With none, the tracked id is left as initialised.
		RequestParams params = new RequestParams();
		String current_patientId = "";
		for (Param param : paramList) {
			params.put(param.name, param.value);
			// param.name is dereferenced, so every Param needs a non-null name.
			if (param.name.equals("patientId")) current_patientId = param.value;
		}
		Map<String, String> track = new HashMap<>();
		track.put("patientID", current_patientId);
		// The tracking event is sent before the request is posted, so it is recorded even if the
		// post fails.
		GrowingIOUtil.track("remindMedicalRecord", track);
		XCHttpAsyn.postAsyn(act, url, params, new XCHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
				if (result_boolean) {
					// The "reminder sent" toast appears only on code "0". Failures show nothing
					// here beyond checkCode.
					UtilToast.showCenterToast(act, "已发送提醒", 0);
				}
			}

			@Override
			public void yourCompanyLogic() {
				result_boolean = "0".equals(getCode());
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				GeneralReqExceptionProcess.checkCode(act, getCode(), getMsg());
			}
		});
	}

	/***请求报告数据***/
	public static void requestExamineRecord(final Context act, final String url, final List<Param> paramList) {
		RequestParams params = new RequestParams();
		// The stored user id is added as doctorId before the caller's params.
		params.put("doctorId", UtilSP.getUserId());
		for (Param param : paramList) {
			params.put(param.name, param.value);
		}
		XCHttpAsyn.postAsyn(act, url, params, new XCHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
				if (result_boolean) {
					// Parses result_bean into an ExamineReportBean and opens the PDF viewer with
					// its report URL.
					ExamineReportBean reportBean = new ExamineReportBean();
					Parse2ExamineReport parse2ExamineReport = new Parse2ExamineReport(reportBean);
					parse2ExamineReport.parseJson(result_bean);

					ToJumpHelp.toJumpShowPDFActivity(act, reportBean.getReportUrl());
				}
			}

			@Override
			public void yourCompanyLogic() {
				result_boolean = "0".equals(getCode());
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				GeneralReqExceptionProcess.checkCode(act, getCode(), getMsg());
			}
		});
	}

	/**请求病历详情并跳转到病历详情页面**/
	public static void requestMedicalRecord(final Context act, final String url, final List<Param> paramList, final XC_ChatModel chatModel) {
		// Loads one record from the caller's url and params. Code "0" leads either to the record
		// detail screen or, for prescription records, to a second request.
		RequestParams params = new RequestParams();
		for (Param param : paramList) {
			params.put(param.name, param.value);
		}
		XCHttpAsyn.postAsyn(act, url, params, new XCHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
				if (result_boolean) {
					DrRecordVOBean drRecordVOBean = new DrRecordVOBean();
					Parse2MedicalRecordModel parse2MedicalRecordModel = new Parse2MedicalRecordModel(drRecordVOBean);
					parse2MedicalRecordModel.parseJson(result_bean);

					Map<String, String> track = new HashMap<>();
					// A viewMedicalRecord event is tracked with the patient id parsed from the
					// record.
					track.put("patientID", drRecordVOBean.getPatientId());
					GrowingIOUtil.track("viewMedicalRecord", track);
					//病历类型为7时先请求处方详情,再跳转
					if (drRecordVOBean.getCaseType().equals("7")) {
						DrCaseVOBean drCaseVOBean = (DrCaseVOBean) drRecordVOBean.getMdicalRecordVO();
						String recommenId = drCaseVOBean.getPrescriptionVO().getRecommendId();
						requestRecommendInfo(act, recommenId, chatModel.getUserPatient(), chatModel.isShowExpire(), drRecordVOBean, "NewRecommendPersciption");
					} else {
						//跳转到详情页面
						ToJumpHelp.toJumpMedicalRecordDetailActivity(act, drRecordVOBean, true);
					}
				}
			}

			@Override
			public void yourCompanyLogic() {
				result_boolean = "0".equals(getCode());
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				GeneralReqExceptionProcess.checkCode(act, getCode(), getMsg());
			}
		});
	}

	/**
	 * 请求患者最近的病历,并按来源跳转
	 *
	 * @param patientId  患者id
	 * @param flag       recommendOld / recommendActivity / recommendBottom 等来源标识
	 **/
	public static void requestMedicalRecord(final Context act, String patientId, final String flag, final XC_ChatModel chatModel) {
		// Fetches the patient's latest medical record, resets the prescription state in
		// RecomMedicineHelper, and then routes on flag and case type, possibly through the explain
		// page.
		RequestParams params = new RequestParams();
		params.put("doctorId", UtilSP.getUserId());
		params.put("patientId", patientId);

		XCHttpAsyn.postAsyn(act, AppConfig.getRecordUrl("/record/latelyMedicalRecord"), params, new XCHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
				if (result_boolean) {
					DrRecordVOBean drRecordVOBean = new DrRecordVOBean();
					Parse2MedicalRecordModel parse2MedicalRecordModel = new Parse2MedicalRecordModel(drRecordVOBean);
					parse2MedicalRecordModel.parseJson(result_bean);

					XC_PatientDrugInfo patientDrugInfo;
					// "recommendOld" and "recommendActivity" keep the drug info already held by
					// RecomMedicineHelper. Every other flag starts from a new XC_PatientDrugInfo.
					if ("recommendOld".equals(flag) || "recommendActivity".equals(flag)) {
						patientDrugInfo = RecomMedicineHelper.getInstance().getXC_patientDrugInfo();
					} else {
						//其他来源新建处方信息,避免沿用之前的数据
						patientDrugInfo = new XC_PatientDrugInfo();
					}

					//重新初始化处方信息的 聊天信息
					patientDrugInfo.setChatModel(chatModel);
					// Stored on the singleton so the screens opened below, and
					// requestRecommendInfo's fallback branch, read this drug info.
					RecomMedicineHelper.getInstance().setXC_patientDrugInfo(patientDrugInfo);
					RecomMedicineHelper.getInstance().setFlag("1");
					// Example: flag "recommendBottom" with case type "7" gives true, so the
					// explain page is skipped even when UtilSP.isExplain() is false, and the flow
					// goes straight to requestRecommendAgain.
					boolean isBottomAndPrescription = "recommendBottom".equals(flag)
							&& "7".equals(drRecordVOBean.getCaseType());

					// While the explain flag is unset, every other combination goes to the explain
					// activity, which is handed the flag, case type, chat model and record.
					if (!UtilSP.isExplain() && !isBottomAndPrescription) {
						ToJumpHelp.toJumpExplainActivity(act, flag, drRecordVOBean.getCaseType(), chatModel, drRecordVOBean);
					} else {
						//按来源和病历类型跳转
						if ("recommendActivity".equals(flag)) {
							//病历类型为-1时编辑病历
							if ("-1".equals(drRecordVOBean.getCaseType())) {
								ToJumpHelp.toJumpEditMedicalRecordActivity(act, patientId, 2);
							} else {
								//跳转到病历详情界面
								ToJumpHelp.toJumpMedicalRecordDetailActivity(act, drRecordVOBean, false);
							}
						} else if ("recommendOld".equals(flag)) {
							if ("-1".equals(drRecordVOBean.getCaseType())) {
								ToJumpHelp.toJumpEditMedicalRecordActivity(act, patientId, 2);
							} else {
								//跳转到病历详情界面
								ToJumpHelp.toJumpMedicalRecordDetailActivity(act, drRecordVOBean, false);
							}
						} else {
							// Other flags also route "-1" to the editor. They add a path for case
							// type "7", which repeats the record's prescription with isShowDialog
							// true.
							if ("-1".equals(drRecordVOBean.getCaseType())) {
								ToJumpHelp.toJumpEditMedicalRecordActivity(act, patientId, 2);
							} else if ("7".equals(drRecordVOBean.getCaseType())) {
								DrCaseVOBean drCaseVOBean = (DrCaseVOBean) drRecordVOBean.getMdicalRecordVO();
								requestRecommendAgain(act, chatModel, drRecordVOBean, drCaseVOBean.getPrescriptionVO().getRecommendId(), flag, true);
							} else {
								//跳转到病历详情界面
								ToJumpHelp.toJumpMedicalRecordDetailActivity(act, drRecordVOBean, false);
							}
						}

					}
				}
			}

			@Override
			public void yourCompanyLogic() {
				result_boolean = "0".equals(getCode());
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
			}

			@Override
			public void onFinish() {
				super.onFinish();
				GeneralReqExceptionProcess.checkCode(act, getCode(), getMsg());
			}
		});
	}

	/** 请求处方详情,并按来源跳转 **/
	public static void requestRecommendInfo(final Context act, final String recommendId, final UserPatient userPatient, final boolean isShowExpire, final DrRecordVOBean drRecordVOBean, final String flag) {
		// Loads prescription details for recommendId. Depending on flag, it opens the recipe
		// detail in mode 2 ("NewRecommendShow") or mode 1 ("NewRecommendPersciption"), or
		// otherwise attaches the record to the singleton's drug info and opens
		// SQ_RecommendActivity.
		RequestParams params = new RequestParams();
		params.put("recommendId", recommendId);
		params.put("patientId", userPatient.getPatientId());
		params.put("doctorId", UtilSP.getUserId());
		params.put("showExpire", isShowExpire);

		// This handler does not override yourCompanyLogic, so result_boolean here is whatever the
		// base handler sets. A null result_bean is also treated as no result.
		XCHttpAsyn.postAsyn(false, act, AppConfig.getTuijianUrl(AppConfig.prescriptionDetail), params, new XCHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				// Shows the shared loading dialog. If an earlier chained request left it showing,
				// nothing new is created.
				netDialogShow(act);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
				// The dialog is dismissed on any successful HTTP response, before the result is
				// checked.
				netDialogDismiss();
				if (result_boolean && result_bean != null) {
					RecommendInfo recommendInfo = new RecommendInfo();
					Parser2RecommendInfo parser2RecommendInfo = new Parser2RecommendInfo(recommendInfo);
					parser2RecommendInfo.parseJson(result_bean);

					if ("NewRecommendShow".equals(flag)) {
						ToJumpHelp.toJumpCaseRecipeDetailActivity(act, drRecordVOBean, recommendInfo, 2, userPatient, "1");
					} else if ("NewRecommendPersciption".equals(flag)) {
						ToJumpHelp.toJumpCaseRecipeDetailActivity(act, drRecordVOBean, recommendInfo, 1, userPatient, "1");
					} else {
						// Needs RecomMedicineHelper to already hold a drug info, as set by the
						// callers above before they chain here.
						RecomMedicineHelper.getInstance().getXC_patientDrugInfo().setDrRecordVOBean(drRecordVOBean);
						SQ_RecommendActivity.launch(act);
					}
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
				netDialogDismiss();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				GeneralReqExceptionProcess.checkCode(act, getCode(), getMsg());
			}
		});
	}

	/**
	 * 依据病历id获取病历内容,并按来源继续请求或跳转
	 *
	 * @param recordId 病历id
	 * @param flag     来源标识
	 */
	public static void requestMedicalRecordByRecordId(final Context act, final XC_ChatModel chatModel, final String recordId, final String recommendId, final boolean isIncludePrescription, final String flag, final boolean isShowDialog) {
		// Loads a record by its id, sent under the key "recoreId". It then resets the singleton
		// with a fresh XC_PatientDrugInfo for chatModel and continues according to flag.
		RequestParams params = new RequestParams();
		params.put("doctorId", UtilSP.getUserId());
		params.put("recoreId", recordId);
		XCHttpAsyn.postAsyn(false, act, AppConfig.getRecordUrl("/record/medicalRecord"), params, new XCHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				netDialogShow(act);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
				if (result_boolean) {
					DrRecordVOBean drRecordVOBean = new DrRecordVOBean();
					Parse2MedicalRecordModel parse2MedicalRecordModel = new Parse2MedicalRecordModel(drRecordVOBean);
					parse2MedicalRecordModel.parseJson(result_bean);

					XC_PatientDrugInfo patientDrugInfo = new XC_PatientDrugInfo();
					patientDrugInfo.setChatModel(chatModel);
					RecomMedicineHelper.getInstance().setXC_patientDrugInfo(patientDrugInfo);
					RecomMedicineHelper.getInstance().setFlag("1");
					// When the flow chains into requestRecommendInfo or requestRecommendAgain, the
					// dialog is left showing. The next request's onStart finds it already visible,
					// and that request's response dismisses it.
					if ("NewRecommendPersciption".equals(flag)) {
						if (isIncludePrescription) {
							// 处方
							requestRecommendInfo(act, recommendId, chatModel.getUserPatient(), chatModel.isShowExpire(), drRecordVOBean, flag);
						} else {
							// 无处方
							netDialogDismiss();
							ToJumpHelp.toJumpMedicalRecordDetailActivity(act, drRecordVOBean, true);
						}
					} else if ("NewRecommendShow".equals(flag)) {
						requestRecommendInfo(act, recommendId, chatModel.getUserPatient(), chatModel.isShowExpire(), drRecordVOBean, flag);
					} else if ("recommendNew".equals(flag)) {
						requestRecommendAgain(act, chatModel, drRecordVOBean, recommendId, flag, isShowDialog);
					}
				} else {
					// A code other than "0" closes the dialog without navigating.
					netDialogDismiss();
				}
			}

			@Override
			public void yourCompanyLogic() {
				result_boolean = "0".equals(getCode());
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
				netDialogDismiss();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				GeneralReqExceptionProcess.checkCode(act, getCode(), getMsg());
			}
		});
	}

	/**
	 * 再次推荐
	 *
	 * @param recommendId    (处方id)
	 * @param flag           (来源标识)
	 */
	public static void requestRecommendAgain(final Context act,
	                                         final XC_ChatModel bean,
	                                         final DrRecordVOBean drRecordVOBean,
	                                         final String recommendId,
	                                         final String flag,
	                                         final boolean isShowDialog) {
		// Asks the server to repeat a past prescription for the patient. On success it fills a
		// drug info from the response and opens either the explain page, the record detail or
		// SQ_RecommendActivity.
		RequestParams params = new RequestParams();
		params.put("recommendId", recommendId);
		params.put("patientId", bean.getUserPatient().getPatientId());
		params.put("doctorId", UtilSP.getUserId());
		XCHttpAsyn.postAsyn(false, act, AppConfig.getTuijianUrl("/recom/repeat"), params, new XCHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				netDialogShow(act);
			}

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				super.onSuccess(arg0, arg1, arg2);
				netDialogDismiss();
				// Code "30320" shows the server's message in the medicine filter dialog instead of
				// using the result. This branch runs regardless of isShowDialog.
				if ("30320".equals(getCode())) {
					medicineFifterDialog(act, getMsg());// 药材筛选的弹出框
				} else if (isShowDialog) {
					// The response is parsed before result_boolean is checked. Only the success
					// path uses the result.
					XC_PatientDrugInfo patientDrugInfo = Parse2PatientDrugInfoModel.parse(result_bean, bean);
					if (result_boolean) {
						// Quantities come from the drug list built from the chat model by
						// UtilIMCreateJson.
						patientDrugInfo.obtQuantity(UtilIMCreateJson.recommandMedicineMsg2Drugs(bean));
						patientDrugInfo.setCheckInventoryInfo(true);
						patientDrugInfo.setPatientBuy(false);
						if (!UtilCollection.isBlank(patientDrugInfo.getDiagnoseBeanList())) {
							patientDrugInfo.setCheckInventoryInfo(true);
						}

						patientDrugInfo.setChatModel(bean);
						patientDrugInfo.setDrRecordVOBean(drRecordVOBean);

						RecomMedicineHelper.getInstance().setFlag("1");
						RecomMedicineHelper.getInstance().setXC_patientDrugInfo(patientDrugInfo);
						// Example: flag "recommendBottom", case type "7" and an unset explain flag
						// reach this point from requestMedicalRecord. This check has no
						// bottom-flag exception, so the explain page opens here.
						if (!UtilSP.isExplain()) {
							ToJumpHelp.toJumpExplainActivity(act, flag, drRecordVOBean.getCaseType(), bean, drRecordVOBean);
						} else {
							if ("recommendBottom".equals(flag)) {
								ToJumpHelp.toJumpMedicalRecordDetailActivity(act, drRecordVOBean, false);
							} else {
								SQ_RecommendActivity.launch(act);
							}
						}
					}
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				super.onFailure(arg0, arg1, arg2, arg3);
				netDialogDismiss();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				GeneralReqExceptionProcess.checkCode(act, getCode(), getMsg());
			}
		});
	}

	/**
	 * 中药筛选弹框
	 *
	 * @param context 上下文
	 * @param params  显示的内容
	 */
	private static void medicineFifterDialog(final Context context, final String params) {
		medicineFifterDialog = new YR_CommonDialog(context, params, "", "我知道了") {
			@Override
			public void confirmBtn() {
				medicineFifterDialog.dismiss();
			}
		};
		medicineFifterDialog.setCanceledOnTouchOutside(false);
		if (medicineFifterDialog instanceof Dialog) {
			VdsAgent.showDialog((Dialog) medicineFifterDialog);
		} else {
			medicineFifterDialog.show();
		}
	}

	/**
	 * Timestamps for isTwoOnclick. They are static, so every caller in the process shares one tap
	 * history.
	 */
	private static long lastTime = 0;
	private static long currentTime = 0;

	/**
	 * Builds a drug info whose chat model UtilBasicInfo fills for this patient and the stored
	 * doctor id. RecomMedicineHelper is not touched.
	 */
	public static XC_PatientDrugInfo getPatientInfo(String patientId) {
		XC_PatientDrugInfo info = new XC_PatientDrugInfo();

		XC_ChatModel chatModel = new XC_ChatModel();
		info.setChatModel(UtilBasicInfo.getAllBasicInfo(chatModel, patientId, UtilSP.getUserId()));
		return info;
	}

	/**
	 * The single loading dialog shared by every request in this class. It is created on show and
	 * set back to null on dismiss.
	 */
	static Dialog netDialog;

	private static void netDialogInit(Context context) {
		netDialog = new XCSystemVDialog(context);
		// The back key dismisses the dialog. Returning false lets the key event continue to other
		// handling.
		netDialog.setOnKeyListener(new Dialog.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK) {
					netDialog.dismiss();
				}
				return false;
			}
		});
	}

	private static void netDialogShow(Context context) {
		// The dialog is shown only for an Activity that is not finishing. With any other Context,
		// no dialog appears, and the later dismiss finds null and does nothing.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			// A dialog is created only when none exists. An existing one is shown again only if it
			// is hidden, so overlapping requests share one dialog.
			if (netDialog == null) {
				netDialogInit(context);
				if (netDialog instanceof Dialog) {
					VdsAgent.showDialog((Dialog) netDialog);
				} else {
					netDialog.show();
				}
			} else {
				if (!netDialog.isShowing()) {
					if (netDialog instanceof Dialog) {
						VdsAgent.showDialog((Dialog) netDialog);
					} else {
						netDialog.show();
					}
				}
			}
		}
	}

	private static void netDialogDismiss() {
		if (netDialog != null && netDialog.isShowing()) {
			netDialog.dismiss();
		}
		// Cleared even when it was not showing, so the next show builds a dialog on the context
		// passed at that time.
		netDialog = null;
	}

	/**
	 * 判断是否是两次相同消息点击 为屏蔽
	 *
	 * @return 两次点击间隔不超过500毫秒时为true
	 */
	public static boolean isTwoOnclick() {
		// lastTime is updated on every call, including blocked ones. Example: taps at 1000 and
		// 1400 ms give a diff of 400, so the second returns true. A tap at 2000 gives 600 and
		// returns false. The first call since start compares against 0 and returns false.
		currentTime = System.currentTimeMillis();
		long diffTime = currentTime - lastTime;
		lastTime = currentTime;
		if (diffTime <= 500) {
			return true;
		} else {
			return false;
		}
	}

	//消息是否已读
	private static boolean isReaded(String readStatus) {
		// Only "1" counts as read. null, "0" and any other value count as unread.
		return "1".equals(readStatus);
	}

	public static String getReadStatusContent(String readStatus) {
		return isReaded(readStatus) ? "已读" : "未读";
	}

	public static int getReadStatusColor(String readStatus) {
		// Returns a color resource id, not a resolved color value.
		return isReaded(readStatus) ? R.color.c_grey_444444 : R.color.c_a5a5a5;
	}

	//是否显示系统消息
	public static boolean isOpenTitleTip(String titleTipCloseTime) {
		// The tip shows when no close time is stored, or when the close time lies in the future.
		// It also shows once a full day has passed: for example, a close 3 hours ago gives a diff
		// of 10,800,000 ms, which is below 86,400,000, so the tip stays hidden.
		if (!TextUtils.isEmpty(titleTipCloseTime)) {
			long closeTime = UtilString.toLong(titleTipCloseTime);
			long oneDayTime = 24 * 60 * 60 * 1000;
			long diffTime = System.currentTimeMillis() - closeTime;
			if (diffTime < 0 || diffTime >= oneDayTime) {
				return true;
			}
		} else {
			return true;
		}
		return false;
	}

	public static String parserGender(String patientGender) {
		// "1" maps to male and "0" to female. Any other value, including null, gives an empty
		// string.
		return "1".equals(patientGender) ? "男" : "0".equals(patientGender) ? "女" : "";
	}

	/*
		下次复诊时间：(1月后)拼接+医嘱
		<1.如果revisitDateUnit=月，n个月后
		<2.非月，n天后
		<3.如果revisitFalg=2，医嘱
	 */

	/**
	 * @param drCaseVOBean          病历
	 * @param isIncludePrescription 是否有处方
	 * @return 医嘱文案
	 */
	public static String doctorAdvice(DrCaseVOBean drCaseVOBean, final boolean isIncludePrescription) {
		// Builds the advice text: an optional buy-as-prescribed sentence, then the revisit part,
		// then the doctor's order. Example: no prescription, unit "月" and number "1" produce
		// "1个月后", then "(" + UtilDate.addDate("月", 1) + ")。", then the order.
		String doctorAdvice = "";

		if (isIncludePrescription) {
			doctorAdvice = "请按医嘱购药后服用。";
		}

		// revisitFalg "2" skips the revisit time and appends only the doctor's order.
		if ("2".equals(drCaseVOBean.getRevisitFalg())) {
			doctorAdvice = doctorAdvice + drCaseVOBean.getDoctorOrder();
		} else if ("月".equals(drCaseVOBean.getRevisitDateUnit())) {
			doctorAdvice = doctorAdvice + getTrimStr("", drCaseVOBean.getRevisitNumber() + "个" + drCaseVOBean.getRevisitDateUnit(), "后") + getAfterTime(drCaseVOBean.getRevisitDateUnit(), drCaseVOBean.getRevisitNumber()) + getTrimStr("", drCaseVOBean.getDoctorOrder(), "");
		} else {
			// Units other than "月" are joined to the number directly, so "3" with "天" becomes
			// "3天后".
			doctorAdvice = doctorAdvice + getTrimStr("", drCaseVOBean.getRevisitNumber() + drCaseVOBean.getRevisitDateUnit(), "后") + getAfterTime(drCaseVOBean.getRevisitDateUnit(), drCaseVOBean.getRevisitNumber()) + getTrimStr("", drCaseVOBean.getDoctorOrder(), "");
		}
		doctorAdvice = clearEnd(doctorAdvice, "");
		//内容为空时使用默认文案
		if (UtilString.isBlank(doctorAdvice)) {
			doctorAdvice = "我为你写了一份病历，点击就可以查看";
		}

		return doctorAdvice;
	}

	private static String getAfterTime(final String dateUnit, final String num) {
		// Both parts must be non-blank. An unparsable number becomes 0 through UtilString.toInt's
		// default.
		if (!UtilString.isBlank(dateUnit) && !UtilString.isBlank(num)) {
			return "(" + UtilDate.addDate(dateUnit, UtilString.toInt(num, 0)) + ")。";
		}
		return "";
	}

	private static String getTrimStr(final String prefix, final String values, final String unit) {
		String tempStr = "";
		// A null or empty values gives "". Otherwise the result is prefix + values + unit.
		tempStr += TextUtils.isEmpty(values) ? "" : prefix + values + unit;
		return tempStr;
	}

	private static String clearEnd(final String strSource, final String strRemove) {
		// Strips strRemove from the end through UtilString only when the source ends with it.
		// Otherwise the source is returned unchanged.
		return strSource.endsWith(strRemove) ? UtilString.getStringWithoutLast(strSource, strRemove) : strSource;
	}

	//根据聊天表结构定义View选择类型
	public static int getChatViewType(XC_ChatModel model) {
		// Starts from UI_SYSTEM, so cancelled messages (cancelFlag "1") and senders other than
		// "0", "1" and "8" keep it. Under a known sender, an unknown msgType gives UI_DEFAULT.
		// Example: sender "1" with msgType "1024" gives UI_SYSTEM_PAID (15).
		int viewType = UI_SYSTEM;
		String sender = model.getSender();
		String msgType = model.getMsgType();
		//cancelFlag=1，此消息已经被撤销
		if (!"1".equals(model.getCancelFlag())) {
			if ("0".equals(sender)) { //医生的消息
				if ("1".equals(msgType)) { //文字
					viewType = UI_DOCTOR_TEXT;
				} else if ("2".equals(msgType)) { //图片
					viewType = UI_DOCTOR_PHOTO;
				} else if ("4".equals(msgType)) { //语音消息
					viewType = UI_DOCTOR_VOICE;
				} else if ("16".equals(msgType)) { //推荐药品
					viewType = UI_DOCTOR_MEDICINE_RECOMMAND;
				} else if ("10001".equals(msgType)) { //慢病随访
					viewType = UI_DOCTOR_CHECK_HEALTH;
				} else if ("512".equals(msgType)) { //随访
					// The same msgType maps by sender: "512" is UI_DOCTOR_VISIT from a doctor and
					// UI_PAIENT_VISIT from a patient.
					viewType = UI_DOCTOR_VISIT;
				} else if ("2048".equals(msgType)) { //宣教消息
					viewType = UI_DOCTOR_PUBLICITY_EDUCATION;
				} else if ("4096".equals(msgType)) { //个性化资费开方
					viewType = UI_DOCTOR_INDIVIDUATION_COST;
				} else if ("32".equals(msgType)) {
					viewType = UI_DOCTOR_TEXT_ASSISTANT;// 助理消息
				} else if ("10005".equals(msgType)) {
					viewType = UI_DOCTOR_MEDICAL_RECORD;// 医生分享病历(资料的病历等)
				} else {
					viewType = UI_DEFAULT;
				}
			} else if ("1".equals(sender)) { //病人的消息
				if ("1".equals(msgType)) { //文字消息
					viewType = UI_PATIENT_TEXT;
				} else if ("2".equals(msgType)) { //图片消息
					viewType = UI_PATIENT_PHOTO;
				} else if ("4".equals(msgType)) { //语音消息
					viewType = UI_PATIENT_VOICE;
				} else if ("8".equals(msgType)) { //推荐的药品信息回复
					viewType = UI_PATIENT_MOVIE;
				} else if ("512".equals(msgType)) { //随访回复
					viewType = UI_PAIENT_VISIT;
				} else if ("1024".equals(msgType)) {
					viewType = UI_SYSTEM_PAID;
				} else if ("8192".equals(msgType)) { //量表检查信息回复(问卷完成)
					// Type "8192" is split by the scale model's test flag, so getChatModelScale()
					// must be non-null for these messages.
					viewType = model.getChatModelScale().isScaleTest() ? UI_PAIENT_SCALE_SELF_TEST : UI_PAIENT_SCALE_QUESITIONARY;
				} else if ("10002".equals(msgType)) {
					viewType = UI_SYSTEM_MEDICIEN_RECORD;// 用药记录提醒卡片消息
				} else if ("10003".equals(msgType)) {
					viewType = UI_SYSTEM_MEDICIEN_RECORD_LAST;// 患者填写用药记录卡片消息
				} else if ("10004".equals(msgType)) {
					viewType = UI_SYSTEM_MEDICIEN_RECORD_REMIND;// 患者查看用药记录卡片消息
				} else if ("64".equals(msgType)) {
					viewType = UI_PATIENT_BUY_MEDICINE;// 购药信息
				} else if ("10006".equals(msgType)) {
					viewType = UI_PAIENT_SCALE_NEW;// 量表回复
				} else if ("10007".equals(msgType)) {
					viewType = UI_PSYSTEM_CHECK_REPORT;// 体检报告
				} else if ("10008".equals(msgType)) {
					viewType = UI_PATIENT_CONSULTATION_ROOM_ON_LINE;// 后台管家聊天室
				} else {
					viewType = UI_DEFAULT;
				}
			} else if ("8".equals(sender)) { //系统消息
				// Every message from sender "8" is shown as the time-limit reminder, whatever its
				// msgType.
				viewType = UI_SYSTEM_MEDICIEN_TIME_LIMIT;
			}
		}
		return viewType;
	}
}
