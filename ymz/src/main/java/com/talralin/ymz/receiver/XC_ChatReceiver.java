/*
 * Handles chat broadcasts that carry an XCJsonBean from MQTT, queuing each one on a single shared
 * worker thread so that messages are processed one at a time, in arrival order, off the main
 * thread. chatReceiver tests the bean with XC_MqttParser checks in a fixed order: new patient,
 * public notice, account state, session end, medicine confirm, video, doctor status, log upload
 * and patient education. A bean that matches none of these is handled as a chat message. The
 * handlers write to per-doctor/patient chat databases, the chat list database, shared preferences
 * and an MQTT log database, then send broadcasts such as "chat_detail_action" so that open screens
 * refresh. Sound, vibration and HTTP requests are posted to a main-looper Handler.
 */
package com.talralin.ymz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.activity.XC_ChatDetailActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.XCChatModelDb;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.db.mqttlog.MqttLogDb;
import com.talralin.ymz.db.mqttlog.MqttLogModel;
import com.talralin.ymz.model.HomeBaseInfoBean;
import com.talralin.ymz.model.XC_DbyzNotifyModel;
import com.talralin.ymz.model.XC_NotifyConfirmMedicineModel;
import com.talralin.ymz.model.XC_NotifySessionEndModel;
import com.talralin.ymz.model.XC_VideoStatusModel;
import com.talralin.ymz.model.YM_PushModel;
import com.talralin.ymz.parse.Parse2ChatContent;
import com.talralin.ymz.parse.Parse2HomeInfoBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GrowingIOUtil;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.SystemMessageUtil;
import com.talralin.ymz.util.UtilInsertMsg2JsDb;
import com.talralin.ymz.util.UtilPackMsg;
import com.talralin.ymz.util.UtilSetting;
import com.talralin.ymz.util.Utils;
import com.talralin.ymz.util.qlkserivce.TF_DoctorAsstantFileUtils;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilMedia;
import com.sytetix.android.fw.general.util.UtilNet;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;

public class XC_ChatReceiver extends BroadcastReceiver {
    public static final String CHAT_INFO_ACTION = "com.ymz.chat.action";
    public static final String CHAT_INFO_DETAIL = "chat_info_receiver";
    /**
     * The default notification ringtone, resolved once at class load and played by launchVoice.
     */
    public static Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    /**
     * Static, so one queue is shared by every receiver instance, which Android may create anew for
     * each broadcast. Processing stays serialized and in order across broadcasts.
     */
    private static ExecutorService singleThread = Executors.newSingleThreadExecutor();
    /**
     * Used to hop from the worker thread back onto the main thread for sound, vibration and
     * starting HTTP requests.
     */
    private static android.os.Handler handler = new android.os.Handler(
            Looper.getMainLooper());
    /**
     * Separator for the new-patient id list kept in preferences. The same value is used to join
     * the list and to split it again for the count.
     */
    public static String PATIENT_IDS_SPLIT = ",";


    @Override
    public void onReceive(final Context context, final Intent intent) {
        // onReceive returns at once. The context and intent are captured and used later on the
        // worker thread.
        singleThread.execute(new Runnable() {

            @Override
            public void run() {
                chatReceiver(context, intent);
            }
        });
    }

    private void chatReceiver(Context context, Intent intent) {
        XCJsonBean bean = (XCJsonBean) intent.getSerializableExtra(CHAT_INFO_DETAIL);
        if (bean != null) {
            XCApplication.base_log.i(bean.toString() + "---静态广播接收到的原始string");
            // Read once per message and shared by the sound and vibration checks.
            boolean timeRefuse = UtilSetting.isTimeRefuse();
            // Every message type plays a sound and vibrates except session-end and doctor-status
            // notices. This runs before classification, so the hint is queued even for beans that
            // later turn out not to be stored.
            if (!XC_MqttParser.isSessionEndNotice(bean) && !XC_MqttParser.isDoctorStatusNotice(bean)) {
                voiceHint(context, bean, timeRefuse);
            }
            // 新病人
            if (XC_MqttParser.isAddNewPatientNotice(bean)) {
                // Only the new-patient, public-notice, account-state and stored-chat branches
                // write the raw message to MqttLogDb.
                saveLog(context, bean);
                receiverNewPatientMessage(context, bean);
            }
            // 公告接受处理
            else if (XC_MqttParser.isPubNotice(bean)) {
                saveLog(context, bean);
                // Type 2 files the notice under the pseudo patient id "noticeId" (see
                // receiverSystemNoticeMessage).
                receiverSystemNoticeMessage(context, bean, 2);
                Intent intentPubNotice = new Intent();
                intentPubNotice.setAction("chat_detail_action");
                context.sendBroadcast(intentPubNotice);
                context.sendBroadcast(new Intent("systemMessage"));
            }
            // 账户状态通知接受处理
            else if (XC_MqttParser.isAccountStateNotice(bean)) {
                saveLog(context, bean);
                // Sets a static flag on the main activity before the notice is stored and the
                // refresh broadcasts go out.
                JS_MainActivity.isPubNotice = true;
                receiverSystemNoticeMessage(context, bean, 3);
                Intent change_intent = new Intent();
                change_intent.setAction("com.talralin.ymz.PA_NEW_MSG");
                context.sendBroadcast(change_intent);
                Intent intentSinglePersonNotice = new Intent();
                intentSinglePersonNotice.setAction("chat_detail_action");
                context.sendBroadcast(intentSinglePersonNotice);
                context.sendBroadcast(new Intent("systemMessage"));
            }
            // 结束会话通知接受处理
            else if (XC_MqttParser.isSessionEndNotice(bean)) {
                receiverSessionEnd(context, bean);
            }
            // 药袋确认通知接受处理
            else if (XC_MqttParser.isConfirmMedicineNotice(bean)) {
                receiverConfirmMedicine(context, bean);
            }
            // 视频问诊来了
            else if (XC_MqttParser.isVideoNotice(bean)) {
                XC_VideoStatusModel videoStatusModel = XC_MqttParser.parse2VideoStatusModel(bean);
                // Only a waiting-ask status raises the stored new-video count, for example from 2
                // to 3. The broadcast below is sent for every video status.
                if (videoStatusModel.isWaitingAsk()) {
                    int videoNum = UtilSP.getNewVideoNum();
                    UtilSP.putNewVideoNum(videoNum + 1);
                }
                // 发送广播通知其他地方刷新tab
                sendVideoReceiver(context, videoStatusModel);
            }
            // 医生状态更改
            else if (XC_MqttParser.isDoctorStatusNotice(bean)) {
                // 更新状态
                UtilSP.setDoctorStatus(XC_MqttParser.getNoticeDoctorStatus(bean));

                // 访问网络，更新首页数据（继续接单状态）
                updateDoctorStatus(context);
            }
            // 上传日志
            else if (XC_MqttParser.isUploadLogNotice(bean)) {
                // uploadLog reads element 0 as the email and element 1 as the log type.
                ArrayList<String> list = XC_MqttParser.getUploadLogsType(bean);
                if (list.size() > 0) {
                    uploadLog(context, list);
                }
            }
            // 患教
            else if (XC_MqttParser.isPublicityEducationNotice(bean)) {
                YM_PushModel ym_pushModle = XC_MqttParser.parse2PublicityEducationModel(bean);
                // The detail database is picked by the current user id and the push's patient id.
                // The message is then found by its message id.
                XCChatModelDb chatModelDb = XCChatModelDb.getInstance(context, UtilSP.getIMDetailDbName(UtilSP.getUserId(), ym_pushModle.getPatientId()));
                XC_ChatModel chatModel = chatModelDb.queryByMessageId(ym_pushModle.getMessageId());
                if (chatModel != null) {
                    // Marks the education message as read ("1"), rewrites its content to match,
                    // and saves it. The update broadcast is sent even when no stored message
                    // matched.
                    chatModel.getChatModelEdu().setEduReadStatus("1");
                    Parse2ChatContent.updateuEduReadtatus(chatModel);
                    chatModelDb.update(chatModel);
                }
                sendUpdateEduReceiver(context, ym_pushModle);
            }
            // 聊天消息
            else {
                // A null return means the message was not stored, and in that case it is neither
                // logged nor reported to BI.
                XC_ChatModel model = receiveChatMessage(context, bean);
                if(model!=null){
                    // 保存日志
                    saveLog(context, bean);
                    // bi
                    biUpload(context, model);
                }
            }
        }
    }

    private void uploadLog(final Context context, final ArrayList<String> list) {
        // Runs on the main thread. For example, a list ["x", "1"] sends the MqttLogDb contents to
        // "x", type "2" sends the assistant file log info, and any other type returns without a
        // request.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String email = list.get(0);
                String type = list.get(1);
                RequestParams params = new RequestParams();
                params.put("doctorId", UtilSP.getUserId());
                params.put("logType", type);
                params.put("logEmail", email);

                if ("1".equals(type)) {
                    params.put("logData", MqttLogDb.getInstance(context).queryLogString());
                } else if ("2".equals(type)) {
                    params.put("logData", TF_DoctorAsstantFileUtils.getInstance().postLogInfo(context));
                } else {
                    return;
                }
                // Neither callback acts on the result, so a failed upload is not retried or
                // reported.
                XCHttpAsyn.postAsyn(false, context, AppConfig.getChatUrl("/analyse/logUpload"), params, new XCHttpResponseHandler() {
                    @Override
                    public void fail() {

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (result_boolean) {
                        }
                    }
                });
            }
        });
    }

    private void saveLog(Context context, XCJsonBean bean) {
        if (bean != null) {
            try {
                MqttLogModel model = new MqttLogModel();
                // Stores the original MQTT JSON with the current epoch milliseconds as a string.
                // Failures are only printed, so logging never stops message handling.
                model.setMsg(XC_MqttParser.getOriginMqttJson(bean));
                model.setTime(System.currentTimeMillis() + "");
                MqttLogDb.getInstance(context).insert(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void updateDoctorStatus(final Context context) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Asks the server for the home base info after a doctor-status push. The status
                // itself has already been written to UtilSP before this request starts.
                XCHttpAsyn.postAsyn(false, context, AppConfig.getHostUrl("/index/baseInfo"), new RequestParams(), new XCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int code, Header[] headers, byte[] arg2) {
                        super.onSuccess(code, headers, arg2);
                        if (result_boolean) {
                            // The response is handed to Parse2HomeInfoBean.parse only when the
                            // result flag is true.
                            Parse2HomeInfoBean.parse(result_bean, new HomeBaseInfoBean());

                        }
                    }
                });
            }
        });
    }

    @Deprecated
    private void receiverConfirmMedicine(Context context, XCJsonBean bean) {
        // Builds a "patient bought" end hint from the notice and inserts it into the detail
        // database, named by the notice's own doctor and patient ids, and into the chat list. It
        // then broadcasts the hint. Any failure is printed and the rest is skipped.
        try {
            XC_NotifyConfirmMedicineModel model = XC_MqttParser.parse2NofifyConfirmMedicineModel(bean);
            XC_ChatModel endModel = UtilPackMsg.packPatientBuyEndHint(model.getSessionId(), model.getTime(), model.getDoctorId(), model.getPatientId(), model.getRequireId());
            XCChatModelDb chat_dao = XCChatModelDb.getInstance(context, UtilSP.getIMDetailDbName(model.getDoctorId(), model.getPatientId()));
            chat_dao.insert(endModel);
            UtilInsertMsg2JsDb.insert(context, endModel);
            sendChatDetailReceiver(context, endModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void voiceHint(final Context context, final XCJsonBean bean, final boolean timeRefuse) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The patient id comes from the bean's "from.id" and selects that patient's own
                // sound and vibration settings.
                final String patientId = bean.getModel("from").getString("id");
                launchVoice(context, timeRefuse, patientId);
                lunchVibrate(context, timeRefuse, patientId);
            }
        });
    }

    private XC_ChatModel getPatientBuyMedicineHint(Context context, XCChatModelDb chat_dao, XC_ChatModel model) {
        XC_ChatModel patientBuyMedicineHint = null;
        try {
            // Only message type "64" produces a hint, which is stored in both databases. Other
            // types, or an exception, return null.
            if ("64".equals(model.getMsgType())) {
                patientBuyMedicineHint = UtilPackMsg.packPatientBuyComeHint(model.getSessionId(), model.getMsgTime(), model.getUserDoctor().getDoctorSelfId(), model.getUserPatient().getPatientId(), model.getRequireId());
                chat_dao.insert(patientBuyMedicineHint);
                UtilInsertMsg2JsDb.insert(context, patientBuyMedicineHint);
            }
        } catch (Exception e) {
            e.printStackTrace();
            patientBuyMedicineHint = null;
        }
        return patientBuyMedicineHint;
    }

    private void jsDb(Context context, XC_ChatModel model) {
        // The insert comes first, so the name fill-in below only affects the model object that
        // receiveChatMessage later broadcasts.
        UtilInsertMsg2JsDb.insert(context, model);
        JS_ChatListModel js_chatListModel = JS_ChatListDB.getInstance(context, model.getUserDoctor().getDoctorSelfId()).getChatStatus(model.getUserPatient().getPatientId());
        // An incoming name is kept when present. Otherwise the name stored in the chat list is
        // used, and the memo name is always taken from the chat list.
        if (TextUtils.isEmpty(model.getUserPatient().getPatientName())) {
            model.getUserPatient().setPatientName(js_chatListModel.getUserPatient().getPatientName());
        }
        model.getUserPatient().setPatientMemoName(js_chatListModel.getUserPatient().getPatientMemoName());
    }

    private void receiverSessionEnd(Context context, XCJsonBean bean) {
        XC_NotifySessionEndModel model = XC_MqttParser.parse2NofifySessionEndModel(bean);
        // The packed session-end message is only broadcast to the chat detail screen. An empty
        // string is passed for the slot between the begin and end times.
        XC_ChatModel sessionEndModel = UtilPackMsg.getSessionEndMsg(context, model.getDoctorId(), model.getPatientId(), model.getSessionId(), model.getBeginTime(), "", model.getEndTime());
        sendChatDetailReceiver(context, sessionEndModel);
    }

    private void clearMsgNum(Context context, XC_ChatModel model) {
        if (isChatingWithThePatient(context, model)) {
            // Resets the unread count only when this patient's detail screen is recorded as open
            // and the app is in the foreground.
            JS_ChatListDB.getInstance(context, UtilSP.getUserId()).setUnReadMessageNum2Zero(model.getUserPatient().getPatientId());
        }
    }

    private boolean isChatingWithThePatient(Context context, XC_ChatModel model) {
        return XC_ChatDetailActivity.recoder_which_patient_id.equals(model.getUserPatient().getPatientId()) && UtilSystem.isAppToForeground(context);
    }

    private void launchVoice(Context context, boolean timeRefuse, String patientId) {
        if (!timeRefuse && UtilSetting.isLaunchSound(context, patientId)) {
            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int current_system = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            int current_ring = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            int current_music = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            // Any one of the system, ring or music streams at volume 0 suppresses the sound. For
            // example, ring at 5 with music at 0 stays silent.
            if (current_system == 0 || current_ring == 0 || current_music == 0) {
                return;
            }
            UtilMedia.openVoice(context, uri);
        }

    }

    private void lunchVibrate(Context context, boolean timeRefuse, String patientId) {
        if (!timeRefuse && UtilSetting.isLaunchVibrate(context, patientId)) {
            // Vibrates for Utils.VIBRATE_TIME unless the time setting refuses it or vibration is
            // off for this patient.
            Utils.vibrate(context, Utils.VIBRATE_TIME);
        }
    }

    private void receiverSystemNoticeMessage(Context context, XCJsonBean bean, int type) {
        if (bean != null) {
            XC_ChatModel model = new XC_ChatModel();
            XC_DbyzNotifyModel dbyzNotifyModel = XC_MqttParser.parse2DbyzNotifyModel(bean);
            String patientId = "";
            String patientName = "";
            // Type 2 gives the pseudo id "noticeId" and copies the topic, and type 3 gives
            // "accountId" with no topic. Any other type leaves both the id and the name empty.
            if (type == 2) {
                patientId = "noticeId";
                patientName = dbyzNotifyModel.getTitle();
                model.setTopic(dbyzNotifyModel.getTopic());
            } else if (type == 3) {
                patientId = "accountId";
                patientName = dbyzNotifyModel.getTitle();
            }
            // The sender is the type as text, for example "3" for an account notice, and msgType
            // is fixed at "1".
            model.setSender(String.valueOf(type));
            model.getUserPatient().setPatientId(patientId);
            model.getUserPatient().setPatientName(patientName);
            model.getUserPatient().setPatientImgHead(dbyzNotifyModel.getHeadImg());
            model.setMessageText(dbyzNotifyModel.getContent());
            model.setMsgTime(dbyzNotifyModel.getTime());
            model.setLinkUrl(dbyzNotifyModel.getLinkUrl());
            model.getUserDoctor().setDoctorSelfId(UtilSP.getUserId());
            model.setMsgType(String.valueOf(1));

            UtilInsertMsg2JsDb.insert(context, model);
            // This is true exactly for types 2 and 3. Those notices also go to SystemMessageUtil
            // and turn on the notice dot.
            if (model.getUserPatient().getPatientId().equals("accountId") || model.getUserPatient().getPatientId().equals("noticeId")) {
                SystemMessageUtil.insert(model);
                UtilSP.setNoticeDot(true);
            }
        }
    }

    private void receiverNewPatientMessage(Context context, XCJsonBean bean) {

        String newPatientId = XC_MqttParser.getNewPatientId(bean);

        Map<String, String> track = new HashMap<>();
        track.put("patientID", newPatientId);
        track.put("docID", UtilSP.getUserId());
        GrowingIOUtil.track("addPatient", track);

        // Appends the new id to the stored list. For example, "p1,p2" plus "p3" becomes
        // "p1,p2,p3", and the new-patient count becomes 3. A repeated id is appended and counted
        // again.
        String origin = UtilSP.getNewPatientIds();
        if (UtilString.isBlank(origin)) {
            origin = newPatientId;
        } else {
            origin = origin + PATIENT_IDS_SPLIT + newPatientId;
        }
        String old_str_patientSum = UtilSP.getPatientSum();
        int old_int_patientSum = 0;
        try {
            // A missing or unparsable stored sum counts as 0, so it becomes 1 after the increment.
            old_int_patientSum = Integer.valueOf(old_str_patientSum);
        } catch (Exception e) {
        }
        old_int_patientSum++;
        String new_str_patientSum = String.valueOf(old_int_patientSum);
        UtilSP.setPatientSum(new_str_patientSum);
        UtilSP.putNewPatientIds(origin);
        String[] strs = origin.split(PATIENT_IDS_SPLIT);
        UtilSP.putNewPatientNum(strs.length);

        // 发送广播通知其他地方刷新tab
        Intent intent = new Intent();
        // Tells listeners to refresh the patient tab with refresh type "0".
        intent.putExtra("refresh_type", "0");
        intent.setAction("new_patient_action");
        context.sendBroadcast(intent);
    }

    // 接受聊天时走这个方法
    private XC_ChatModel receiveChatMessage(Context context, XCJsonBean bean) {
        // A message is stored only when it parses and has both a patient id and a doctor id.
        // Otherwise null is returned and nothing is written or broadcast.
        XC_ChatModel model = XC_MqttParser.parse2ChatModel(bean);
        if (model != null && !UtilString.isBlank(model.getUserPatient().getPatientId()) && !UtilString.isBlank(model.getUserDoctor().getDoctorSelfId())) {
            XCChatModelDb chat_dao = XCChatModelDb.getInstance(context, UtilSP.getIMDetailDbName(model.getUserDoctor().getDoctorSelfId(), model.getUserPatient().getPatientId()));
            chat_dao.checkChatMsgNum();
            // This must run before the insert, so that an earlier copy of the same recommendation
            // is removed and the new row takes over its session id.
            checkRecommandMedicineStatus(chat_dao, model);
            chat_dao.insert(model);
            jsDb(context, model);
            // The unread reset and the detail broadcast come after both database writes, so
            // receivers see the stored state.
            clearMsgNum(context, model);
            sendChatDetailReceiver(context, model);
        } else {
            model = null;
        }
        return model;
    }

    private void checkRecommandMedicineStatus(XCChatModelDb chat_dao, XC_ChatModel msg) {
        // Applies only to recommend-medicine and medicine-record messages. The lookup must come
        // before the delete, because the delete removes the row the session id is copied from.
        if (msg != null && (msg.isDoctorRecommandMedicineType() || msg.isDoctorMedicineRecordType())) {
            if (UtilString.isBlank(msg.getSessionId())) {
                XC_ChatModel dbModel = chat_dao.queryByRecommandId(msg.getRecommandId());
                if (dbModel != null) {
                    msg.setSessionId(dbModel.getSessionId());
                }
            }
            // Deletes every stored message with this recommend id, so the caller's insert leaves a
            // single current copy.
            chat_dao.deleteByRecomandId(msg.getRecommandId());
        }
    }

    private void sendChatDetailReceiver(Context context, XC_ChatModel model) {
        // A null model sends nothing. Otherwise the model travels as the "chat_detail_model"
        // extra.
        if (model != null) {
            Intent model_intent = new Intent();
            model_intent.setAction("chat_detail_action");
            model_intent.putExtra("chat_detail_model", model);
            context.sendBroadcast(model_intent);
        }
    }

    public void sendVideoReceiver(Context context, XC_VideoStatusModel model) {
        // A null model sends nothing. Otherwise the model travels as the "new_video_key" extra for
        // tab refresh.
        if (model != null) {
            Intent model_intent = new Intent();
            model_intent.setAction("new_video_action");
            model_intent.putExtra("new_video_key", model);
            context.sendBroadcast(model_intent);
        }
    }

    public void sendUpdateEduReceiver(Context context, YM_PushModel model) {
        // A null model sends nothing. Otherwise the model travels as the "update_model" extra.
        if (model != null) {
            Intent model_intent = new Intent();
            model_intent.setAction("update_edu_action");
            model_intent.putExtra("update_model", model);
            context.sendBroadcast(model_intent);
        }
    }

    private void biUpload(final Context context, final XC_ChatModel model) {
        // BI reporting happens only when the GlobalConfigSP switch allows it. The request itself
        // is started on the main thread.
        if (GlobalConfigSP.getCanBiUpload()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    requestBiUpload(context, model);
                }
            });
        }
    }

    private void requestBiUpload(Context context, XC_ChatModel model) {
        // The keys are sent as the BI endpoint takes them, with "p" fixed at 1 and the patient id
        // and message time taken from the stored message.
        RequestParams params = new RequestParams();
        params.put("av", UtilSystem.getVersionCode(context));
        params.put("ci", AppConfig.getMqttClientID(UtilSP.getUserId()));
        params.put("m", UtilSystem.getModel());
        params.put("di", UtilSP.getUserId());
        params.put("ov", UtilSystem.getOSVersion());
        params.put("p", 1);
        params.put("n", UtilNet.getCurrentNetType(context));
        params.put("pi", model.getUserPatient().getPatientId());
        params.put("rt", model.getMsgTime());

        // A GET to the configured BI host plus the chat upload path. The response is not acted on.
        XCHttpAsyn.getAsyn(false, context, GlobalConfigSP.getBiHost() + AppConfig.mqttChatBiUpload, params, new XCHttpResponseHandler() {
            @Override
            public void fail() {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (result_boolean) {

                }
            }
        });
    }
}
