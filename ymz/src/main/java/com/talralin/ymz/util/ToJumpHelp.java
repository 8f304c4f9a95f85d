/*
 * Static launch helpers that each open one screen of the app. Each builds an explicit Intent for
 * the target activity, attaches the caller's data as extras under string keys, and starts it.
 * Helpers that need an answer call startActivityForResult with a fixed or caller-given request
 * code, so the result arrives in the calling Activity's onActivityResult under that code; most
 * others hand the Intent to VdsAgent.startActivity through an instanceof Context test. Extra keys
 * are literals or constants of the target class and must stay in step with what each target reads.
 * A few helpers also choose between screens from values in UtilSP, or fill the RecomMedicineHelper
 * singleton before opening a screen.
 */
package com.talralin.ymz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.activity.CommonPrescriptionsActivity;
import com.talralin.ymz.activity.LT_CertificateEditorActivity;
import com.talralin.ymz.activity.LT_DoctorqualificationActivity;
import com.talralin.ymz.activity.LT_HospitalBackupsActivity;
import com.talralin.ymz.activity.LT_IDCardEditorActivity;
import com.talralin.ymz.activity.LT_NetWorkHospitalProtocol;
import com.talralin.ymz.activity.LT_NewDoctorQualificatioiinActivity;
import com.talralin.ymz.activity.LT_OldDoctorQualificationActivity;
import com.talralin.ymz.activity.LT_PublicityActivity;
import com.talralin.ymz.activity.LT_UsualServiceActivity;
import com.talralin.ymz.activity.LoginAndRegisterActivity;
import com.talralin.ymz.activity.PF_ChatSetting;
import com.talralin.ymz.activity.PF_IndividuationCostActivity;
import com.talralin.ymz.activity.PatientsRecoverActivity;
import com.talralin.ymz.activity.PriceCalculatorActivity;
import com.talralin.ymz.activity.RatePayMentVerifyIdCardActivity;
import com.talralin.ymz.activity.RatePaymentAuthActivity;
import com.talralin.ymz.activity.RatePaymentAuthResultActivity;
import com.talralin.ymz.activity.RecordsSurveyActivity;
import com.talralin.ymz.activity.SK_MedicineSearchActivity;
import com.talralin.ymz.activity.SQ_ExamineCategoryActivity;
import com.talralin.ymz.activity.SX_ChatRecordActivity;
import com.talralin.ymz.activity.SX_SessionEndActivity;
import com.talralin.ymz.activity.SX_ShowPictureActivity;
import com.talralin.ymz.activity.ShowPDFActivity;
import com.talralin.ymz.activity.SignContentActivity;
import com.talralin.ymz.activity.UsageActivityV2;
import com.talralin.ymz.activity.XC_ChatImageShowActivity;
import com.talralin.ymz.activity.XD_BatchSelctPatientsActivity;
import com.talralin.ymz.activity.XD_CaseRecipeDetailActivity;
import com.talralin.ymz.activity.XD_EditMedicalRecordActivity;
import com.talralin.ymz.activity.XD_EditPhoneNumberActivity;
import com.talralin.ymz.activity.XD_ElectronicSignatureActivity;
import com.talralin.ymz.activity.XD_MedicalRecordDetailActivity;
import com.talralin.ymz.activity.XD_MedicationRemindActivity;
import com.talralin.ymz.activity.XD_NewGroupSendActivity;
import com.talralin.ymz.activity.XD_RecommendedMedicationActivity;
import com.talralin.ymz.activity.XD_ServiceChatActivity;
import com.talralin.ymz.activity.XD_SetConsultingFeesActivity;
import com.talralin.ymz.activity.XD_SetPersonalConsultingFeesActivity;
import com.talralin.ymz.activity.XL_PatientInfoAActivity;
import com.talralin.ymz.activity.XL_PatientInfoChatPhotoActivity;
import com.talralin.ymz.activity.XL_PointsActivityV2;
import com.talralin.ymz.activity.YM_ChatSettingActivity;
import com.talralin.ymz.activity.YM_ExplainActivity;
import com.talralin.ymz.activity.YR_AllMedicineClassActivity;
import com.talralin.ymz.activity.YR_MyMissionaryActivity;
import com.talralin.ymz.activity.YR_RecommendDetailActivity;
import com.talralin.ymz.activity.YY_SelectImgsActivity;
import com.talralin.ymz.db.im.chatmodel.UserPatient;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.db.medicineUageDosage.MedicineDraftboxDb;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.RecommendInfo;
import com.talralin.ymz.model.SQ_InspectSRActivityLaunchModel;
import com.talralin.ymz.model.XC_PatientDrugInfo;
import com.talralin.ymz.model.record.DrRecordVOBean;
import com.talralin.ymz.parse.Parse2PublicityBean;
import com.talralin.ymz.util.SP.UtilSP;

import java.io.File;
import java.util.ArrayList;

/**
 * The class holds no fields; every method is static and works only through its arguments, UtilSP,
 * the draft-box database and RecomMedicineHelper.
 */
public class ToJumpHelp {
    /**
     * Opens the individual cost screen for a result. The patient model, the caller's entry code
     * and the goneView string are passed through unchecked, and requestCode is the value the
     * caller must match in onActivityResult.
     */
    public static void toJumpIndividuationCostActivity(Activity context, XC_ChatModel patientInfoModel, int fromActivity, int requestCode, String isShowType) {
        Intent intent = new Intent(context, PF_IndividuationCostActivity.class);
        intent.putExtra("patientInfoTag", patientInfoModel);
        intent.putExtra("entryTag", fromActivity);
        intent.putExtra("goneView", isShowType);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Chooses between two screens by fromActivity and does nothing when the chat model is null.
     * With fromActivity 1 it opens the publicity screen for a result under
     * CommonConfig.PUBLICITY_EDUCATION_CODE and echoes the 1 as PublicityEducationIntentCode. Any
     * other value copies the four education fields of the model's edu item into a new
     * Parse2PublicityBean and opens the missionary screen with page type "0" instead.
     */
    public static void toJumpPublicityActivity(Activity context, XC_ChatModel xc_chatModel, int fromActivity) {
        if (xc_chatModel != null) {
            if (1 == fromActivity) {
                Intent intent = new Intent(context, LT_PublicityActivity.class);
                intent.putExtra(LT_PublicityActivity.PATIENT_INFO, xc_chatModel);
                intent.putExtra("PublicityEducationIntentCode", fromActivity);
                context.startActivityForResult(intent, CommonConfig.PUBLICITY_EDUCATION_CODE);
            } else {
                // This branch needs getChatModelEdu() to be non-null; it is called once per field,
                // four times in all, and a null result throws NullPointerException at the first
                // setter.
                Parse2PublicityBean educationBean = new Parse2PublicityBean();
                educationBean.setEduId(xc_chatModel.getChatModelEdu().getEduId());
                educationBean.setEduOrigin(xc_chatModel.getChatModelEdu().getEduOrigin());
                educationBean.setEduTitle(xc_chatModel.getChatModelEdu().getEduTitle());
                educationBean.setEduUrl(xc_chatModel.getChatModelEdu().getEduUrl());
                // The four-argument overload used here always sends PublicityEducationIntentCode
                // 0, so the value of fromActivity does not reach the target on this path.
                toJumpMyMissionaryActivity(context, "0", educationBean);
            }
        }

    }

    /**
     * Opens the group-send screen and adds the education item under pro_edu only when one is
     * given, so the key may be absent.
     */
    public static void toJumpNewGroupSendActivity(Activity context, Parse2PublicityBean educationBean) {
        Intent intent = new Intent(context, XD_NewGroupSendActivity.class);
        if (educationBean != null) {
            intent.putExtra("pro_edu", educationBean);
        }
        // An Activity is always a Context, so for any non-null argument this test is false and the
        // Intent goes to VdsAgent.startActivity; the same two-way start is repeated in the
        // fire-and-forget helpers below.
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context)context,intent);
        }
    }

    /**
     * Opens the consulting-fee screen with no extras and no result.
     */
    public static void toJumpSetConsultFeesActivity(Activity context) {
        Intent intent = new Intent(context, XD_SetConsultingFeesActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context)context,intent);
        }
    }

    /**
     * Opens per-patient fee setting for a result; the patient model travels under patient_info and
     * requestCode is returned to the caller.
     */
    public static void toJumpSetPersonalConsultFeesActivity(Activity context, XC_ChatModel xc_chatModel, int requestCode) {
        Intent intent = new Intent(context, XD_SetPersonalConsultingFeesActivity.class);
        intent.putExtra("patient_info", xc_chatModel);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens batch patient selection for a result. A null list adds no select_info extra, while an
     * empty list is still sent, so the two cases arrive differently.
     */
    public static void toJumpBatchSelectPatientsActivity(Activity context, ArrayList<String> patients, int requestCode) {
        Intent intent = new Intent(context, XD_BatchSelctPatientsActivity.class);
        if (patients != null) {
            intent.putStringArrayListExtra("select_info", patients);
        }

        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the image viewer at position index of images. Both values are passed as given with no
     * range check here; for example, index 3 with a two-item list is still sent.
     */
    public static void toJumpChatImageShowActivity(Context context, ArrayList<String> images, int index) {
        Intent intent = new Intent(context, XC_ChatImageShowActivity.class);
        intent.putExtra(XC_ChatImageShowActivity.PICTURES_KEY, images);
        intent.putExtra(XC_ChatImageShowActivity.INDEX, index);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context,intent);
        }
    }

    /**
     * Same launch as the three-argument overload, plus IS_SHOW_TITLE set to true and titleName as
     * the title; a null titleName is still sent with the flag on.
     */
    public static void toJumpChatImageShowActivity(Context context, ArrayList<String> images, int index, String titleName) {
        Intent intent = new Intent(context, XC_ChatImageShowActivity.class);
        intent.putExtra(XC_ChatImageShowActivity.PICTURES_KEY, images);
        intent.putExtra(XC_ChatImageShowActivity.INDEX, index);
        intent.putExtra(XC_ChatImageShowActivity.IS_SHOW_TITLE, true);
        intent.putExtra(XC_ChatImageShowActivity.TITLE_NAME, titleName);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context,intent);
        }


    }




    /**
     * Opens the single-picture screen for a result. messageID goes under toShowPicture, path under
     * FILE_PATH and where under PICTURE_NAME, so key names do not match parameter names; isShow is
     * passed as is.
     */
    public static void toJumpXCChatImageShowActivity(Activity context, String path, int messageID, String where, int requestCode, boolean isShow) {
        Intent intent = new Intent(context, SX_ShowPictureActivity.class);
        intent.putExtra("toShowPicture", messageID);
        intent.putExtra("FILE_PATH", path);
        intent.putExtra("isShow", isShow);
        intent.putExtra("PICTURE_NAME", where);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the chat setting screen for a result under CommonConfig.REQUEST_CODE_CHAT_SETTING.
     * toJumpChatSettingActivity uses the same code for a different screen, so a caller that
     * launches both cannot tell their results apart by request code alone.
     */
    public static void toJumpChatSettingDialogActivity(Activity mContext, XC_ChatModel patientInfo, String from) {
        Intent intent = new Intent(mContext, YM_ChatSettingActivity.class);
        intent.putExtra("chatSettingPatientInfo", patientInfo);
        intent.putExtra("chatFrom", from);
        mContext.startActivityForResult(intent, CommonConfig.REQUEST_CODE_CHAT_SETTING);
    }

    /**
     * Opens the patient info screen from a whole chat model under chat_params_model.
     * toJumpWithIdPatientInfoActivity opens the same screen with only a patientId, so the target
     * receives one key or the other depending on which helper ran.
     */
    public static void toJumpChatPatientInfoActivity(Activity context, XC_ChatModel sessionInfo) {
        Intent intent = new Intent(context, XL_PatientInfoAActivity.class);
        intent.putExtra("chat_params_model", sessionInfo);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context)context,intent);
        }

    }

    /**
     * With only a user id, the id goes under patientId and no chat_params_model extra is set.
     */
    public static void toJumpWithIdPatientInfoActivity(Activity context, String userId) {
        Intent intent = new Intent(context, XL_PatientInfoAActivity.class);
        intent.putExtra("patientId", userId);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context)context,intent);
        }
    }

    /**
     * Opens the patient chat-photo screen keyed by the patient id under patientId.
     */
    public static void toJumpChatPhotoActivity(Activity context, String userId) {
        Intent intent = new Intent(context, XL_PatientInfoChatPhotoActivity.class);
        intent.putExtra("patientId", userId);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context)context,intent);
        }
    }


    /**
     * Opens the chat record screen with the session under chat_params_model, the same key the
     * patient info and session helpers use.
     */
    public static void toJumpChatRecordActivity(Activity context, XC_ChatModel sessionInfo) {
        Intent intent = new Intent(context, SX_ChatRecordActivity.class);
        intent.putExtra("chat_params_model", sessionInfo);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context)context,intent);
        }
    }

    /**
     * Builds the Intent empty and sets the class afterwards, which yields the same explicit Intent
     * as the constructor form used elsewhere.
     */
    public static void toJumpChatSettingActivity(Activity context, XC_ChatModel sessionInfo) {
        Intent intent = new Intent();
        intent.putExtra("chat_params_model", sessionInfo);
        intent.setClass(context, PF_ChatSetting.class);
        context.startActivityForResult(intent, CommonConfig.REQUEST_CODE_CHAT_SETTING);
    }


    /**
     * Opens the missionary screen without expecting a result and always with
     * PublicityEducationIntentCode 0; the overload below lets the caller set that code and add a
     * chat model.
     */
    public static void toJumpMyMissionaryActivity(Context context, String pageType, Parse2PublicityBean mParse2PublicityModel) {
        Intent intent = new Intent(context, YR_MyMissionaryActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("missionary_bean", mParse2PublicityModel);
        intent.putExtra("PublicityEducationIntentCode",0);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context,intent);
        }
    }

    /**
     * Request code 0 is fixed here, so the caller's onActivityResult sees 0 for this screen; other
     * helpers in this class also use 0.
     */
    public static void toJumpMyMissionaryActivity(Activity context, String pageType, Parse2PublicityBean mParse2PublicityModel, int fromcode, XC_ChatModel chatModel) {
        Intent intent = new Intent(context, YR_MyMissionaryActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("missionary_bean", mParse2PublicityModel);
        intent.putExtra("xc_chatModel", chatModel);
        intent.putExtra("PublicityEducationIntentCode",fromcode);
        context.startActivityForResult(intent, 0);
    }

    /**
     * Opens the session-end screen for a result under CommonConfig.REQUEST_CODE_SESSION_END.
     */
    public static void toJumpSessionEndActivity(Activity context, XC_ChatModel sessionInfo) {
        Intent intent = new Intent();
        intent.setClass(context, SX_SessionEndActivity.class);
        intent.putExtra("chat_params_model", sessionInfo);
        context.startActivityForResult(intent, CommonConfig.REQUEST_CODE_SESSION_END);
    }

    /**
     * Picks the hospital screen from two stored values. The protocol screen opens only when the
     * doctor status is "0" and the backups value is null or empty. For example, status "0" with
     * backups "" goes to the protocol, while status "0" with any non-empty backups, or any other
     * status including null, goes to the backups screen.
     */
    public static void toJumpBackupsOrProtocolActivity(Context context) {
        String judgeBakcUpNet = UtilSP.getOnlyBackups();
        String judgeBakcUp = UtilSP.getDoctorStatus();
        if ("0".equals(judgeBakcUp) && TextUtils.isEmpty(judgeBakcUpNet)) {
            toJumpNetWorkHospitalProtocol(context);
        } else {
            toJumpHospitalBackupsActivity(context);
        }
    }

    public static void toJumpHospitalBackupsActivity(Context context) {
        Intent intent = new Intent(context, LT_HospitalBackupsActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context,intent);
        }
    }

    /**
     * Opens the protocol screen with no extras; toJumpProtocolNetWorkHospitalProtocol opens the
     * same screen with goneview and a URL.
     */
    public static void toJumpNetWorkHospitalProtocol(Context context) {
        Intent intent = new Intent(context, LT_NetWorkHospitalProtocol.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context,intent);
        }
    }

    /**
     * goneview is the literal "gone" on this path and absent on the plain protocol launch;
     * together with netUrl, it is what sets the two launches of this screen apart.
     */
    public static void toJumpProtocolNetWorkHospitalProtocol(Context context,String netUrl) {
        Intent intent = new Intent(context, LT_NetWorkHospitalProtocol.class);
        intent.putExtra("goneview", "gone");
        intent.putExtra("netUrl", netUrl);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context,intent);
        }
    }

    /**
     * Opens the new-style qualification editor for a result with request code 0, adding the file
     * only when it is non-null.
     */
    public static void toJumpNewDoctorQualificatioiinActivity(Activity context, File newfile) {
        Intent intent = new Intent(context, LT_NewDoctorQualificatioiinActivity.class);
        if (newfile != null) {
            intent.putExtra("newfile", newfile);
        }
        context.startActivityForResult(intent, 0);
    }

    /**
     * Opens the old-style qualification editor for a result with request code 1. Each of the two
     * image files is added only when non-null, so the target may receive none, one or both.
     */
    public static void tojumpOldDoctorQualificationActivity(Activity context, File oldupimage, File olddownimage) {
        Intent intent = new Intent(context, LT_OldDoctorQualificationActivity.class);
        if (oldupimage != null) {
            intent.putExtra("oldupimage", oldupimage);
        }
        if (olddownimage != null) {
            intent.putExtra("olddownimage", olddownimage);
        }
        context.startActivityForResult(intent, 1);
    }

    /**
     * Opens the combined qualification screen for a result with request code 3, carrying up to
     * three optional files plus the versionType string, which is sent even when null.
     */
    public static void toJumpDoctorqualificationActivity(Activity context, File newfile, File oldupimage, File olddownimage, String versionType) {
        Intent intent = new Intent(context, LT_DoctorqualificationActivity.class);
        if (newfile != null) {
            intent.putExtra("newfile", newfile);
        }
        if (oldupimage != null) {
            intent.putExtra("oldupimage", oldupimage);
        }
        if (olddownimage != null) {
            intent.putExtra("olddownimage", olddownimage);
        }
        intent.putExtra("versionType", versionType);
        context.startActivityForResult(intent, 3);
    }

    /**
     * Opens the ID card editor for a result with request code 0. Each image is added only when
     * non-null, and the ID number only when TextUtils.isEmpty is false: null and "" both leave
     * idCardNum out, while " " is sent.
     */
    public static void toJumpIDCardEditorActivity(Activity context, File positive, File reverse, String idNumber) {
        Intent intent = new Intent(context, LT_IDCardEditorActivity.class);
        if (positive != null) {
            intent.putExtra("frontImage", positive);
        }
        if (reverse != null) {
            intent.putExtra("reverseImage", reverse);
        }
        if (!TextUtils.isEmpty(idNumber)) {
            intent.putExtra("idCardNum", idNumber);
        }
        context.startActivityForResult(intent, 0);
    }

    /**
     * Opens the certificate editor for a result with request code 1, the same code as the old
     * qualification editor.
     */
    public static void toJumpCertificateEditorActivity(Activity context, File cfefile) {
        Intent intent = new Intent(context, LT_CertificateEditorActivity.class);
        if (cfefile != null) {
            intent.putExtra("cfefile", cfefile);
        }
        context.startActivityForResult(intent, 1);
    }

    /**
     * Opens the usual-service screen for a result; the boolean parameter named fromActivity is
     * sent under isUpdateData.
     */
    public static void toJumpUsualServiceActivity(Activity context, XC_ChatModel sessionInfo, int requestCode, boolean fromActivity) {
        Intent intent = new Intent(context, LT_UsualServiceActivity.class);
        intent.putExtra("chatModel", sessionInfo);
        intent.putExtra("isUpdateData", fromActivity);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Shared body of the three public overloads below. It sends all five values under
     * YR_RecommendDetailActivity's own key constants, nulls included, so the target sees null for
     * any chat model or user patient that an overload does not supply.
     */
    private static void toJumpRecommendDetailActivity(Context context, String recommendId, String patientId, XC_ChatModel chatModel, UserPatient userPatient, String flag) {
        Intent intent = new Intent(context, YR_RecommendDetailActivity.class);
        intent.putExtra(YR_RecommendDetailActivity.RECOMMEND_ID, recommendId);
        intent.putExtra(YR_RecommendDetailActivity.PATIEND_ID, patientId);
        intent.putExtra(YR_RecommendDetailActivity.REBUY_MSG, chatModel);
        intent.putExtra(YR_RecommendDetailActivity.USER_PATIENT, userPatient);
        intent.putExtra(YR_RecommendDetailActivity.FLAG, flag);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        } else {
            VdsAgent.startActivity(context,intent);
        }
    }

    /**
     * Opens the recommendation detail from two ids with flag "3" and neither a chat model nor a
     * user patient.
     */
    public static void toJumpRecommendDetailActivity(Context context, String recommendId, String patientId) {
        toJumpRecommendDetailActivity(context, recommendId, patientId, null, null, "3");
    }

    /**
     * Takes the patient id from userPatient, so userPatient must be non-null; the caller chooses
     * the flag.
     */
    public static void toJumpRecommendDetailActivity(Context context, String recommendId, UserPatient userPatient, String flag) {
        toJumpRecommendDetailActivity(context, recommendId, userPatient.getPatientId(), null, userPatient, flag);
    }

    /**
     * Derives both ids from the chat model and uses flag "1". chatModel, its re-buy notice and its
     * user patient must all be non-null, or the id lookups throw NullPointerException.
     */
    public static void toJumpRecommendDetailActivity(Context context, XC_ChatModel chatModel) {
        toJumpRecommendDetailActivity(context, chatModel.getReBuyNotic().getRecommandId(), chatModel.getUserPatient().getPatientId(), chatModel, null, "1");
    }

    /**
     * Opens the electronic signature screen for a result with the fixed request code 2 and passes
     * the caller's from value.
     */
    public static void toJumpElectronicSignatureActivity(Activity context, int from) {
        Intent intent = new Intent(context, XD_ElectronicSignatureActivity.class);
        intent.putExtra("from", from);
        context.startActivityForResult(intent, 2);
    }

    /**
     * Sends the type parameter under the key from, the same key the signature helper uses for its
     * own value.
     */
    public static void toJumpEditPhoneNumberActivity(Activity context, int requestCode, int type) {
        Intent intent = new Intent(context, XD_EditPhoneNumberActivity.class);
        intent.putExtra("from", type);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the medication reminder screen; remindFlag is sent under notificationId.
     */
    public static void toJumpMedicationRemindActivity(Activity activity, String remindFlag) {
        Intent intent = new Intent(activity, XD_MedicationRemindActivity.class);
        intent.putExtra("notificationId", remindFlag);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context)activity,intent);
        }
    }


    /**
     * Opens the price calculator with the sku id under custom_price_skuId.
     */
    public static void toJumpPriceCalculatorActivity(Activity activity, String skuId) {
        Intent intent = new Intent(activity, PriceCalculatorActivity.class);
        intent.putExtra("custom_price_skuId", skuId);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context)activity,intent);
        }
    }


    /**
     * The chat model is stored under SQ_InspectSRActivityLaunchModel.LAUNCH_CODE, a key owned by a
     * model class rather than by the category screen that is opened.
     */
    public static void toJumpInspectActivity(Activity activity, XC_ChatModel chatModel) {
        Intent intent = new Intent(activity, SQ_ExamineCategoryActivity.class);
        intent.putExtra(SQ_InspectSRActivityLaunchModel.LAUNCH_CODE, chatModel);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        } else {
            VdsAgent.startActivity((Context)activity,intent);
        }
    }

    /**
     * Opens the image picker for a result with the fixed request code 66. The six options go in as
     * given; isShow is sent under ShowCamera and showFolder under showFolders, so keys and
     * parameter names differ.
     */
    public static void toJumpSelctImgsActivity(Activity mContext, int maxSelectNum, int selectMode, boolean isShow, boolean isPreview, boolean isCrop, boolean showFolder) {
        Intent intent = new Intent(mContext, YY_SelectImgsActivity.class);
        intent.putExtra("MaxSelectNum", maxSelectNum);
        intent.putExtra("SelectMode", selectMode);
        intent.putExtra("ShowCamera", isShow);
        intent.putExtra("EnablePreview", isPreview);
        intent.putExtra("EnableCrop", isCrop);
        intent.putExtra("showFolders", showFolder);
        mContext.startActivityForResult(intent, 66);
    }

    /**
     * Opens the medicine class list with only the entry flag; the overload below adds the
     * common-prescription string.
     */
    public static void toJumpAllMedicineClassActivity(Activity activity, int interFlag) {
        Intent intent = new Intent(activity, YR_AllMedicineClassActivity.class);
        intent.putExtra(YR_AllMedicineClassActivity.INTER_FLAG, interFlag);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        }else {
            VdsAgent.startActivity((Context)activity,intent);
        }
    }

    /**
     * The key for the prescription string is CommonPrescriptionsActivity.COMMONPRESCRIPTION, so it
     * comes from a different class than the screen being opened.
     */
    public static void toJumpAllMedicineClassActivity(Activity activity, int interFlag,String commonprescription) {
        Intent intent = new Intent(activity, YR_AllMedicineClassActivity.class);
        intent.putExtra(YR_AllMedicineClassActivity.INTER_FLAG, interFlag);
        intent.putExtra(CommonPrescriptionsActivity.COMMONPRESCRIPTION,commonprescription);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        }else {
            VdsAgent.startActivity((Context)activity,intent);
        }
    }
    /**
     * Delegates entirely to UsageActivityV2.launch, so how the usage screen starts and which
     * extras it gets are decided there.
     */
    public static void toJumpUsageActivitiy(Activity activity, DrugBean drugBean, int intentFlag,String commonprescription){
        UsageActivityV2.launch(activity, drugBean, intentFlag,commonprescription);
    }

    /**
     * Likewise delegates to SK_MedicineSearchActivity.launch, and accepts any Context rather than
     * an Activity.
     */
    public static void toJumpMedicineSearchActivity(Context activity, int intentFlag,String commonprescription) {
        SK_MedicineSearchActivity.launch(activity,intentFlag,commonprescription);

    }



    /**
     * Opens the records survey with no extras.
     */
    public static void toJumpRecordsSurveyActivity(Context activity) {
        Intent intent = new Intent(activity, RecordsSurveyActivity.class);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        }else {
            VdsAgent.startActivity(activity,intent);
        }
    }

    /**
     * Opens the record editor for a patient with a caller-chosen pageFlag; the two overloads below
     * fix pageFlag to 4 and 3.
     */
    public static void toJumpEditMedicalRecordActivity(Context activity, String patientId, int pageFlag) {
        Intent intent = new Intent(activity, XD_EditMedicalRecordActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("pageFlag", pageFlag);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        }else {
            VdsAgent.startActivity(activity,intent);
        }
    }

    /**
     * Edit path with an existing record: pageFlag is fixed to 4 and sent with the record, the
     * patient id and the haveDrug flag.
     */
    public static void toJumpEditMedicalRecordActivity(Context activity, DrRecordVOBean recordModel, String patientId,boolean haveDrug) {
        Intent intent = new Intent(activity, XD_EditMedicalRecordActivity.class);
        intent.putExtra("DrRecordVOBean", recordModel);
        intent.putExtra("patientId", patientId);
        intent.putExtra("pageFlag", 4);
        intent.putExtra("haveDrug",haveDrug);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        }else {
            VdsAgent.startActivity(activity,intent);
        }
    }

    /**
     * Opens the editor with pageFlag 3 and no record or patient id, so neither of those extras is
     * present.
     */
    public static void toJumpEditMedicalRecordActivity(Context activity) {
        Intent intent = new Intent(activity, XD_EditMedicalRecordActivity.class);
        intent.putExtra("pageFlag", 3);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        }else {
            VdsAgent.startActivity(activity,intent);
        }
    }
    /**
     * Opens the record detail, passing isDetail as given.
     */
    public static void toJumpMedicalRecordDetailActivity(Context activity, DrRecordVOBean recordModel,boolean isDetail) {
        Intent intent = new Intent(activity, XD_MedicalRecordDetailActivity.class);
        intent.putExtra("recordDetail", recordModel);
        intent.putExtra("isDetail",isDetail);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        }else {
            VdsAgent.startActivity(activity,intent);
        }
    }

    /**
     * The record goes under drRecordVOBean with a lower-case first letter, while
     * toJumpEditMedicalRecordActivity sends it under DrRecordVOBean; extra keys are
     * case-sensitive.
     */
    public static void toJumpCaseRecipeDetailActivity(Context activity, DrRecordVOBean recordModel,RecommendInfo recommendInfo, int tab, UserPatient userPatient, String flag) {
        Intent intent = new Intent(activity, XD_CaseRecipeDetailActivity.class);
        intent.putExtra("drRecordVOBean", recordModel);
        intent.putExtra("recommendInfo", recommendInfo);
        intent.putExtra("tab", tab);
        intent.putExtra("flag",flag);
        intent.putExtra("userPatient",userPatient);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        }else {
            VdsAgent.startActivity(activity,intent);
        }

    }
    /**
     * pageFlag is sent under explainFlag, and every value is put in whether or not it is null.
     */
    public static void toJumpExplainActivity(Context activity, String pageFlag,String caseType,XC_ChatModel recommendChat,DrRecordVOBean recordModel) {
        Intent intent = new Intent(activity, YM_ExplainActivity.class);
        intent.putExtra("explainFlag", pageFlag);
        intent.putExtra("recommend_chat", recommendChat);
        intent.putExtra("caseType",caseType);
        intent.putExtra("drRecordVOBean",recordModel);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        }else {
            VdsAgent.startActivity(activity,intent);
        }

    }

    /**
     * Prepares the shared recommendation state before opening the recommended-medication screen,
     * but only when UtilSP.isRecordRecom() is false; otherwise RecomMedicineHelper keeps whatever
     * it already held.
     */
    public static void toJumpRecommendedMedicationActivity(Context activity, XC_ChatModel recommendChat) {
        if (!UtilSP.isRecordRecom()) {
            // Looks up the saved draft for this patient in the current user's draft-box database;
            // recommendChat and its user patient must be non-null.
            XC_PatientDrugInfo drugInfo = MedicineDraftboxDb.getInstance(activity, UtilSP.getUserId()).query(recommendChat.getUserPatient().getPatientId());
            // With no saved draft, a fresh drug info is used. A found draft has its recommend info
            // marked so the draft box is requested, and that call needs getRecommendInfo() to be
            // non-null.
            if (drugInfo == null) {
                drugInfo = new XC_PatientDrugInfo();
            } else {
                drugInfo.getRecommendInfo().setRequestDraftBox(true);
            }
            // The chat model attached to the drug info is rebuilt from a new XC_ChatModel via
            // UtilBasicInfo.getAllBasicInfo with the patient and user ids, not taken from
            // recommendChat itself.
            XC_ChatModel modelNew = new XC_ChatModel();
            XC_ChatModel chatModelAll = UtilBasicInfo.getAllBasicInfo(modelNew, recommendChat.getUserPatient().getPatientId(), UtilSP.getUserId());
            drugInfo.setChatModel(chatModelAll);

            // The helper is a singleton, so these settings are seen by every later caller of
            // RecomMedicineHelper.getInstance(). The drug info must be set before
            // reSetCheckDrugMap, which runs on the object just stored.
            RecomMedicineHelper.getInstance().setFlag("1");
            RecomMedicineHelper.getInstance().setSaveDraftBox(true);
            RecomMedicineHelper.getInstance().setXC_patientDrugInfo(drugInfo);
            RecomMedicineHelper.getInstance().getXC_patientDrugInfo().reSetCheckDrugMap();
        }
        // The intent carries no extras; the draft and flags set above live only in the singleton.
        Intent intent = new Intent(activity, XD_RecommendedMedicationActivity.class);
        if (!(activity instanceof Context)) {
            activity.startActivity(intent);
        }else {
            VdsAgent.startActivity(activity,intent);
        }
    }

    /**
     * Opens the main activity with the tab tag under tabTag.
     */
    public static void toJumpHomeFragment(Context context,String tabTag){
        Intent intent = new Intent(context, JS_MainActivity.class);
        intent.putExtra("tabTag",tabTag);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context,intent);
        }

    }
    /**
     * Opens the PDF screen with the url under urlTag.
     */
    public static void toJumpShowPDFActivity(Context context,String url){
        Intent intent = new Intent(context, ShowPDFActivity.class);
        intent.putExtra("urlTag",url);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context,intent);
        }
    }


    /**
     * Opens login and register with no extras.
     */
    public static void toJumpLoginAndRegisterAcitivity(Context context){
        Intent intent = new Intent(context, LoginAndRegisterActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context,intent);
        }

    }


    /**
     * Sends the location array, content and size under their own names; the array is passed as
     * given, so its length is up to the caller.
     */
    public static void toJumpSignContentAcitivity(Context context,int[] location,String content,int width,int height){
        Intent intent = new Intent(context, SignContentActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("location",location);
        intent.putExtra("width",width);
        intent.putExtra("height",height);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context,intent);
        }

    }


    /**
     * Opens patient recovery with no extras.
     */
    public static void toJumPatientsRecoverActivity(Context context){
        Intent intent = new Intent(context, PatientsRecoverActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context,intent);
        }
    }


    /**
     * Opens the rate payment auth screen with no extras.
     */
    public static void toJumRatePaymentAuthActivity(Context context) {
        Intent intent = new Intent(context, RatePaymentAuthActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context,intent);
        }
    }
    /**
     * Opens the ID card verification step with no extras.
     */
    public static void toJumRatePayMentVerifyIdCardActivity(Context context) {
        Intent intent = new Intent(context, RatePayMentVerifyIdCardActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context,intent);
        }
    }
    /**
     * Opens the service chat with no extras.
     */
    public static void toJumXDServiceChatActivity(Context context) {
        Intent intent = new Intent(context, XD_ServiceChatActivity.class);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context,intent);
        }
    }

    /**
     * The boolean is sent under result_rate_is_show_dialog.
     */
    public static void toJumRatePaymentAuthResultActivity(Context context, boolean isShowDialog) {
        Intent intent = new Intent(context, RatePaymentAuthResultActivity.class);
        intent.putExtra("result_rate_is_show_dialog", isShowDialog);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context,intent);
        }
    }

    /**
     * fromJumpType is sent under form_page_state, a key spelled with "form", and auth_state is
     * passed as given.
     */
    public static void toJumXLPointsActivityV2(Context context, String fromJumpType,String auth_state) {
        Intent intent = new Intent(context, XL_PointsActivityV2.class);
        intent.putExtra("form_page_state",fromJumpType);
        intent.putExtra("auth_state",auth_state);
        if (!(context instanceof Context)) {
            context.startActivity(intent);
        }else {
            VdsAgent.startActivity(context,intent);
        }
    }
}
