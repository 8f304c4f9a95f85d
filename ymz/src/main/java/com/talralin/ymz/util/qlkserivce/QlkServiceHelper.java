/*
 * Wraps the Hyphenate chat SDK (EMClient plus EaseUI) as one shared instance for a single
 * doctor-assistant service conversation. init installs avatar, notification and emoji providers
 * and registers connection and message listeners. loginHuanXin then ends any earlier session,
 * takes a "user#password" credential from SharedPreferences or fetches an AES-encrypted one from
 * the server, and logs in on a background thread. Each incoming message becomes a chat-model row
 * in the local DB, is broadcast to the UI and may raise a notification, sound and vibration. After
 * a successful login a one-time text message carrying the doctor's profile in its "weichat"
 * attribute goes to the service account, and a failed login triggers one credential refresh
 * guarded by the static JudgeRegister flag.
 */
package com.talralin.ymz.util.qlkserivce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.XD_ServiceChatActivity;
import com.talralin.ymz.application.DBApplication;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.TF_DoctorInfo;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtiDoctorCheck;
import com.talralin.ymz.util.UtilInsertMsg2JsDb;
import com.talralin.ymz.util.UtilSetting;
import com.talralin.ymz.util.Utils;
import com.talralin.ymz.util.UtilsAES;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilMedia;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilsBase64;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class QlkServiceHelper {

    /**
     * 自动登录后调用，接收未用消息的通知
     */

    private boolean alreadyNotified = false;
    /**
     * Held in a field so the listener stays referenced after it is added to EMClient in
     * setGlobalListeners.
     */
    private EMConnectionListener connectionListener;
    protected EMMessageListener messageListener = null;
    /**
     * EaseUI instance
     */
    private EaseUI easeUI;

    public static final int QLKSERVICE_LOGIN_SUCCESS = 1;
    public static final int QLKSERVICE_LOGIN_ERROR = 2;
    public static final String NETWOK_FAIL = "网络请求失败，请重试";
    /**
     * Set to "qlk123" in init; the profile message built in requestCmsDectorInfo is addressed to
     * this account.
     */
    private String toChatUsername;
    /**
     * Recreated on every requestCmsDectorInfo call; holds the raw doctor-info JSON text written to
     * the log file.
     */
    private StringBuilder mDoctorInfo;
    /**
     * The JSON most recently built by setUserInfoAttribute; after sending, it is appended to the
     * log entry next to the message.
     */
    private JSONObject weichatJson;

    private QlkServiceHelper() {
    }

    private static QlkServiceHelper instance = null;

    /**
     * Synchronized lazy creation, so every caller shares the same listeners, credentials and
     * cached doctor info.
     */
    public synchronized static QlkServiceHelper getInstance() {
        if (instance == null) {
            instance = new QlkServiceHelper();
        }
        return instance;
    }

    /**
     * All state, including appContext and easeUI, is assigned only when EaseUI.init returns true,
     * so init must run before login, activity push/pop or notifications, which all read these
     * fields.
     */
    public void init(Context context) {
        if (EaseUI.getInstance().init(context, null)) {
            appContext = context;
            EMClient.getInstance().setDebugMode(AppConfig.S_ISDEVELOP);
            easeUI = EaseUI.getInstance();
            setEaseUIProviders();

            setGlobalListeners();
            toChatUsername="qlk123";

        }
    }

    private Context appContext;
    private String hxDoctorUser;
    /**
     * The bytes of this string are used directly as the AES key when decrypting the accountToken
     * returned by the server.
     */
    private String hxKey = "YOUR_HX_AES_KEY_";
    /**
     * Holds the decrypted credential in "user#password" form; it is also cached through
     * UtilSP.setHXUserPsw.
     */
    private String hxLock;
    private String password;
    /**
     * These two strings are sent as the "refresh" request parameter: "false" when no credential is
     * cached yet, "true" when a login failed and a new one is wanted.
     */
    private String REGISTERE = "false";
    private String UPDATE = "true";
    /**
     * Static one-shot guard: the first login error clears it and starts a refresh; only the logout
     * callbacks set it back to true.
     */
    public static boolean JudgeRegister=true;
    public static Uri uri = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


    /**
     * Runs on the main looper so that the login error callback, which arrives on an SDK thread,
     * can start the HTTP refresh on the main thread; any message clears the cached credential and
     * re-requests it with refresh=true.
     */
    Handler updateHxHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UtilSP.setHXUserPsw("");
            RegisterHuanXin(UPDATE);
        }
    };

    /**
     * Posts the refresh flag; on success takes accountToken from the first "data" item,
     * Base64-decodes it, AES-decrypts it with hxKey, caches and splits it, then logs in with a
     * null callback, so a caller that reached this path through loginHX gets no onSuccess or
     * onError.
     */
    public void RegisterHuanXin(final String mlogin) {
        RequestParams params = new RequestParams();
        params.put("refresh", mlogin);
        XCHttpAsyn.postAsyn(appContext, AppConfig.getHostUrl(AppConfig.hx_register_psw),
                params, new XCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        super.onSuccess(arg0, arg1, arg2);
                        // result_boolean and result_bean are inherited handler fields, read only
                        // after super.onSuccess has run.
                        if (result_boolean) {
                            String lockText = result_bean.getList("data").get(0).getString("accountToken");
                            // An empty token caches nothing and starts no login.
                            if (!TextUtils.isEmpty(lockText)) {
                                //解密
                                hxLock = UtilsAES.decrypt(UtilsBase64.decode(lockText), hxKey.getBytes());
                                UtilSP.setHXUserPsw(hxLock);
                                //切割字符串
                                incisionHXLock(hxLock);
                                try {
                                    login(hxDoctorUser, password, false, null);
                                } catch (Exception e) {
                                    XCApplication.base_log.e("QlkServiceHelper", e);
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                        super.onFailure(arg0, arg1, arg2, arg3);
                        XCApplication.base_log.i("QlkService", "环信获取用户名密码失败");
                    }
                });
    }

    /**
     * 切割环信加密串
     *
     * @param tempThunder
     */
    private void incisionHXLock(String tempThunder) {
        if (!TextUtils.isEmpty(tempThunder)) {
            String[] spilt = tempThunder.split("#");
            hxDoctorUser = spilt[0];
            password = spilt[1];
        }
    }

    /**
     * 设置EaseUI获取的provider
     * 如果想设置使用自定义的provider，直接调用easeUI的setter，但不使用setEaseUIProviders这个方法
     */
    private void setEaseUIProviders() {
        // 设置用户信息提供者，显示头像
        easeUI.setEaseUserInfoProvider(new EaseUI.EaseUserInfoProvider() {

            @Override
            public void setNickAndAvatar(Context context, EMMessage message, ImageView userAvatarView, TextView usernickView) {
                // 设置显示自己的头像
                if (message.direct() == EMMessage.Direct.SEND) {
                    if (UtiDoctorCheck.isVertify()) {
                        String url = UtilSP.getUserHeaderImage();
                        if (UtilString.isBlank(url)) {
                            userAvatarView.setImageResource(R.mipmap.sx_d_identity_personal_head_icon_v2);
                        } else {
                            XCApplication.base_imageloader.displayImage(url, userAvatarView, XCImageLoaderHelper.getDisplayImageOptions2(R.mipmap.js_d_icon_doctor));
                        }
                    }
                    else
                        userAvatarView.setImageResource(R.mipmap.sx_d_identity_personal_head_icon_v2);
                }
                else userAvatarView.setImageResource(R.drawable.doctor_asstant_head);
            }
        });

        // 设置通知提供者
        easeUI.getNotifier().setNotificationInfoProvider(
                new EaseNotifier.EaseNotificationInfoProvider() {

                    @Override
                    public String getTitle(EMMessage message) {
                        //修改标题
                        return "医生助手";
                    }

                    @Override
                    public int getSmallIcon(EMMessage message) {
                        //设置小图标
                        return 0;
                    }

                    // Emoji codes of two or three characters in brackets are masked, e.g. "你好[微笑]"
                    // becomes "你好[表情]", and the result is prefixed with "医生助手: ".
                    @Override
                    public String getDisplayedText(EMMessage message) {
                        // 设置状态栏的消息提示
                        String digest = EaseCommonUtils.getMessageDigest(message, appContext);
                        if (message.getType() == EMMessage.Type.TXT) {
                            digest = digest.replaceAll("\\[.{2,3}\\]", "[表情]");
                        }
                        return "医生助手: " + digest;
                    }

                    @Override
                    public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                        String ticker;
                        if (messageNum == 0) {
                            ticker = ((EMTextMessageBody) message.getBody()).getMessage();
                        } else {
                            ticker = "";
                            switch (message.getType()) {
                                case TXT:
                                    EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                                    ticker = body.getMessage();
                                    break;
                                case IMAGE:
                                    ticker = "图片消息";
                                    break;
                                case VOICE:
                                    ticker = "语音消息";
                                    break;
                                case FILE:
                                    ticker = "文件消息";
                                    break;
                                default:
                                    break;
                            }
                            ticker = "[" + messageNum + "条] " + ticker;
                        }
                        return ticker;
                    }

                    @Override
                    public Intent getLaunchIntent(EMMessage message) {
                        // 设置点击通知栏跳转事件
                        Intent intent = new Intent(appContext, JS_MainActivity.class);
                        intent.putExtra("notificationType", "3");
                        return intent;
                    }
                });

        //设置表情提供者
        easeUI.setEmojiconInfoProvider(new EaseUI.EaseEmojiconInfoProvider() {
            @Override
            public EaseEmojicon getEmojiconInfo(String emojiconIdentityCode) {
                return null;
            }

            @Override
            public Map<String, Object> getTextEmojiconMapping() {
                //返回表情map
                return null;
            }
        });
    }

    /**
     * 设置全局事件监听
     */
    private void setGlobalListeners() {
        // 连接监听
        connectionListener = new EMConnectionListener() {

            @Override
            public void onDisconnected(int error) {
                // 207: 账号被移除，206: 账号在其他设备登录
                if (error == 207) {
                    onCurrentAccountRemoved();
                } else if (error == 206) {
                    onConnectionConflict();
                }
            }

            @Override
            public void onConnected() {
                // Marks the first successful connection through the synchronized flag setter.
                notifyForRecevingEvents();
            }
        };

        EMClient.getInstance().addConnectionListener(connectionListener);
        registerMessageListener();
    }

    /**
     * 消息监听器
     */

    private void registerMessageListener() {
        messageListener = new EMMessageListener() {

            /**
             * SDK运行在后台即没有Activity页面在运行时，如果还要接受消息的话，可以用这个方法获取消息。
             * params
             * -messages
             */
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Each message is handled on its own, so one batch can produce several DB rows,
                // broadcasts and notifications.
                for (EMMessage message : messages) {
                    XC_ChatModel item = new XC_ChatModel();
                    // Every message uses the same fixed patient id "serviceId", which
                    // messageUpdate also uses to clear the unread count, so all traffic lands in
                    // one conversation row.
                    item.getUserPatient().setPatientId("serviceId");
                    // 发送方类型：医生助手
                    item.setSender("" + 6);
                    item.setMsgTime("" + message.getMsgTime());
                    item.getUserDoctor().setDoctorSelfId(UtilSP.getUserId());
                    item.getUserPatient().setPatientName("医生助手");
                    // 消息类型：1 文本，2 图片，4 语音
                    switch (message.getType()) {
                        case TXT:
                            EMTextMessageBody txtBodys = (EMTextMessageBody) message.getBody();
                            String contents = txtBodys.getMessage();
                            if (!TextUtils.isEmpty(contents)) {
                                item.setMsgType("" + 1);
                                item.setMessageText(contents);
                            } else {
                                continue;
                            }
                            break;
                        case IMAGE:
                            item.setMsgType("" + 2);
                            break;
                        case VOICE:
                            item.setMsgType("" + 4);
                            break;
                        case FILE:
                            continue;
                    }
                    messageUpdate(item);


                    // The unread counter grows only for received messages and only while the
                    // service chat screen is not showing, e.g. two incoming texts in the
                    // background raise it by 2 and send two broadcasts.
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        //接受完消息的回调
                        if (!XD_ServiceChatActivity.isShowing) {
                            int doctorAsstantNum = UtilSP.getDoctorAsstantNum();
                            UtilSP.putDoctorAsstantNum(doctorAsstantNum + 1);
                            Intent intent = new Intent();
                            intent.setAction("new_doctor_asstant_msg_action");
                            DBApplication.base_context.sendBroadcast(intent);
                        }

                    }


                    //是否收到消息后设置（在设置中，如果关闭消息提醒后，就不执行了）
                    if (UtilSetting.isSendNotifyBar(appContext, null)) {
                        //此时应通知给通知栏
                        getNotifier().notify(message);
                        boolean timeRefuse = UtilSetting.isTimeRefuse();
                        launchVoice(appContext, timeRefuse);
                        lunchVibrate(appContext, timeRefuse);
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                //收到透传消息
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
                //收到已读回执

            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
                //收到已送达回执，不作通知栏提醒
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                //消息状态变动

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     * 将所有的消息放在数据中
     *
     * @param item
     */
    private void messageUpdate(XC_ChatModel item) {

        UtilInsertMsg2JsDb.insert(DBApplication.base_context, item);
        if (XD_ServiceChatActivity.isShowing) {
            JS_ChatListDB.getInstance(appContext, UtilSP.getUserId())
                    .setUnReadMessageNum2Zero(item.getUserPatient().getPatientId());
        }

        Intent intent = new Intent();
        intent.setAction("chat_detail_action");
        DBApplication.base_context.sendBroadcast(intent);

    }

    /**
     * Both removal of the account and a login from another device end the session the same way,
     * through logout.
     */
    protected void onCurrentAccountRemoved() {
        logout();
    }

    protected void onConnectionConflict() {
        logout();
    }

    private EaseNotifier getNotifier() {
        return easeUI.getNotifier();
    }

    /**
     * Synchronized so concurrent connection callbacks flip the flag only once.
     */
    private synchronized void notifyForRecevingEvents() {
        if (!alreadyNotified) {
            alreadyNotified = true;
        }
    }

    /**
     * True only when the "msgtype" attribute holds a non-null "choice" object with an "items" or
     * "list" key; a missing attribute or any other exception gives false.
     */
    public boolean isRobotMenuMessage(EMMessage message) {
        try {
            JSONObject jsonObj = message.getJSONObjectAttribute("msgtype");
            if (jsonObj.has("choice")) {
                if (!jsonObj.isNull("choice")) {
                    JSONObject jsonChoice = jsonObj.getJSONObject("choice");
                    return jsonChoice.has("items") || jsonChoice.has("list");
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True when the "weichat" attribute's ctrlType equals "inviteEnquiry" or "enquiry", ignoring
     * case; a missing attribute (HyphenateException), a bad ctrlType or an empty value gives
     * false.
     */
    public boolean isEvalMessage(EMMessage message) {
        try {
            JSONObject jsonObj = message.getJSONObjectAttribute("weichat");
            if (jsonObj.has("ctrlType")) {
                try {
                    String type = jsonObj.getString("ctrlType");
                    if (!TextUtils.isEmpty(type)) {
                        return type.equalsIgnoreCase("inviteEnquiry") || type
                                .equalsIgnoreCase("enquiry");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (HyphenateException e) {
        }
        return false;
    }


    /**
     * 增加activity
     *
     * @param activity
     */
    public void pushActivity(Activity activity) {
        easeUI.pushActivity(activity);
    }

    /**
     * 退出activity
     *
     * @param activity
     */
    public void popActivity(Activity activity) {
        easeUI.popActivity(activity);
    }

    /**
     * True when the "msgtype" attribute exists and contains an "order" or "track" key; a missing
     * attribute gives false.
     */
    public boolean isPictureTxtMessage(EMMessage message) {
        boolean isPictureTxt = false;
        try {
            JSONObject jsonObj = null;
            jsonObj = message.getJSONObjectAttribute("msgtype");
            if (jsonObj != null) {
                if (jsonObj.has("order") || jsonObj.has("track")) {
                    isPictureTxt = true;
                }
            }
        } catch (HyphenateException e) {
        }
        return isPictureTxt;
    }

    /**
     * True only when the "weichat" ctrlType equals "TransferToKfHint", ignoring case; otherwise
     * false, including when the attribute is absent.
     */
    public boolean isTransferToKefuMsg(EMMessage message) {
        try {
            JSONObject jsonObj = message.getJSONObjectAttribute("weichat");
            if (jsonObj.has("ctrlType")) {
                try {
                    String type = jsonObj.getString("ctrlType");
                    if (!TextUtils.isEmpty(type)) {
                        return type.equalsIgnoreCase("TransferToKfHint");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (HyphenateException e) {
        }
        return false;
    }

    /**
     * Plays the default notification sound only when not inside the refused time, sound is
     * enabled, and the system, ring and music streams are all above zero; e.g. music volume 0
     * silences it even with the ringer up.
     */
    private void launchVoice(Context context, boolean timeRefuse) {
        if (!timeRefuse && isLaunchSound()) {
            AudioManager mAudioManager = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
            int current_system = mAudioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            int current_ring = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            int current_music = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (current_system != 0 && current_ring != 0 && current_music != 0) {
                UtilMedia.openVoice(context, uri);
            }
        }
    }

    /**
     * AudioManager comes from appContext while the vibration uses the passed context; only
     * RINGER_MODE_SILENT blocks it, so vibrate mode still vibrates.
     */
    private void lunchVibrate(Context context, boolean timeRefuse) {
        AudioManager mAudioManager = (AudioManager) appContext
                .getSystemService(Context.AUDIO_SERVICE);
        boolean isCurrentSilence = mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        if (!isCurrentSilence && !timeRefuse && isLaunchVibrate()) {
            // 振动
            Utils.vibrate(context, Utils.VIBRATE_TIME);
        }
    }

    /**
     * Requires the IM notice and sound switches on, and either do-not-disturb off or the current
     * time outside its range.
     */
    private boolean isLaunchSound() {
        return GlobalConfigSP.getIMNoticeSetting()
                && GlobalConfigSP.getIMSoundSetting()
                && (!UtilSP.getDistrubSetting() || !UtilSetting
                .isDistrubRange());
    }

    /**
     * Same rule as isLaunchSound, but with the vibrate switch instead of the sound switch.
     */
    private boolean isLaunchVibrate() {
        return GlobalConfigSP.getIMNoticeSetting()
                && GlobalConfigSP.getIMVibrateSetting()
                && (!UtilSP.getDistrubSetting() || !UtilSetting
                .isDistrubRange());
    }

    /**
     * With a previous SDK session and the stored flag saying not yet logged out, it logs out first
     * and posts loginHX to the main thread after success. If a session exists but the flag already
     * says logged out, or the logout fails, nothing further happens and emCallBack is not called.
     */
    public void loginHuanXin(final EMCallBack emCallBack) {
        if (EMClient.getInstance().isLoggedInBefore()) {
            boolean loginout = GlobalConfigSP.isHXLoginout();
            if (!loginout) {
                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        GlobalConfigSP.putHXLoginout(true);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                loginHX(emCallBack);
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {
                        GlobalConfigSP.putHXLoginout(false);
                    }

                    @Override
                    public void onProgress(int i, String s) {
                    }
                });
            }
        } else {
            loginHX(emCallBack);
        }
    }

    /**
     * A cached credential is split and used at once; without one the credential is fetched with
     * refresh=false, and that path logs in without emCallBack.
     */
    private void loginHX(final EMCallBack emCallBack) {
        String HXUserPsw = UtilSP.getHXUserPsw();
        if (!TextUtils.isEmpty(HXUserPsw)) {
            try {
                incisionHXLock(HXUserPsw);
                login(hxDoctorUser, password, false, emCallBack);
            } catch (Exception e) {
                XCApplication.base_log.e("QlkServiceHelper", e);
                e.printStackTrace();
            }
        } else {
            RegisterHuanXin(REGISTERE);
        }
    }

    /**
     * The SDK login call is started from a new thread; the callbacks below run on SDK threads, so
     * UI-bound work is posted to the main looper.
     */
    private void login(final String userName,
                       final String userPwd,boolean showProgress, final EMCallBack emCallBack) {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().login(userName, userPwd, new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            // Conversations are loaded from local storage right after login,
                            // before the caller's onSuccess runs.
                            EMClient.getInstance().chatManager().loadAllConversations();
                            // The profile message is sent only until UtilSP.isSended becomes true
                            // and only when AppConfig.IS_OPEN_UMENG is set.
                            if (!UtilSP.isSended() && AppConfig.IS_OPEN_UMENG && "1".equals("1")) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestCmsDectorInfo(DBApplication.getInstance());
                                    }
                                });
                            }
                            if (emCallBack != null) emCallBack.onSuccess();

                        }

                        @Override
                        public void onProgress(int i, String s) {
                            if (emCallBack != null) emCallBack.onProgress(i, s);
                        }

                        @Override
                        public void onError(int back, String b) {
                            // Only the first failure after startup or logout triggers a credential
                            // refresh; later failures just log and forward the error until logout
                            // re-arms the flag.
                            if (JudgeRegister) {
                                updateHxHandler.sendEmptyMessage(0);
                                JudgeRegister = false;
                            }
                            XCApplication.base_log.newI("usernameqq", "登录聊天服务器失败医生名称" + userName);

                            if (emCallBack != null) emCallBack.onError(back, b);

                        }
                    });
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        });
        thread.start();
    }
    /**
     * Filled by requestCmsDectorInfo and read by setUserInfoAttribute; it stays null until a
     * profile request succeeds.
     */
    protected TF_DoctorInfo info;

    /**
     * Fetches the doctor profile, maps each field (empty becomes "无"), logs the raw JSON, sends a
     * fixed-text message to toChatUsername with the profile attached, logs it and marks it sent.
     * Any exception shows a debug toast and leaves isSended false, so the next successful login
     * tries again.
     */
    private void requestCmsDectorInfo(final Context context) {
        mDoctorInfo=new StringBuilder();
        XCHttpAsyn.postAsyn(context, AppConfig.getHostUrl(AppConfig.doctorinfo),
                new RequestParams(), new XCHttpResponseHandler() {

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        super.onSuccess(arg0, arg1, arg2);
                        try {
                            if (result_boolean) {
                                XCJsonBean bean = result_bean.getList("data").get(0);
                                info = new TF_DoctorInfo();
                                // A missing doctorId defaults to "-1" before the empty check.
                                info.setDoctorId(checkDectorInfo(bean.getString("doctorId", "-1") + ""));
                                info.setGender(checkDectorInfo(bean.getString("gender")));
                                info.setDoctorName(checkDectorInfo(bean.getString("doctorName")));
                                info.setTitle(checkDectorInfo(bean.getString("title")));
                                info.setPhone(checkDectorInfo(bean.getString("phone")));
                                info.setHospital(checkDectorInfo(bean.getString("hospital")));
                                info.setDepartment(checkDectorInfo(bean.getString("department")));
                                info.setCityName(checkDectorInfo(bean.getString("cityName")));
                                info.setParentName(checkDectorInfo(bean.getString("parentName")));
                                info.setParentPhone(checkDectorInfo(bean.getString("parentPhone")));
                                info.setBusinessArea(checkDectorInfo(bean.getString("businessArea")));
                                info.setPartnerName(checkDectorInfo(bean.getString("partnerName")));
                                mDoctorInfo.append(bean.toString());
                                TF_DoctorAsstantFileUtils.getInstance().saveLogInfo(context, TF_DoctorAsstantFileUtils.getDoctorAsstantChat(), mDoctorInfo.toString());
                                EMMessage message = EMMessage.createTxtSendMessage("qlkdsm&!$", toChatUsername);
                                setUserInfoAttribute(message);
                                EMClient.getInstance().chatManager().sendMessage(message);
                                TF_DoctorAsstantFileUtils.getInstance().saveLogInfo(DBApplication.getInstance(), TF_DoctorAsstantFileUtils.getDoctorAsstantChat(), message.toString() + weichatJson);
                                UtilSP.setSended(true);
                            }
                        } catch (Exception e) {
                            XCApplication.base_log.debugShortToast("请求cms接口失败");
                        }

                    }
                });

    }

    /**
     * Null or empty values become "无", so the profile text never shows a blank field.
     */
    private String checkDectorInfo(String info) {
        return TextUtils.isEmpty(info) ? "无" : info;
    }

    /**
     * 设置用户个人信息展示到客服端
     *
     * @param message
     */
    private void setUserInfoAttribute(EMMessage message) {
        weichatJson = getWeichatJSONObject(message);
        try {
            JSONObject visitorJson = new JSONObject();
            if (info != null) {
                String s3 = "医生id:" + info.getDoctorId() + "\n";
                String s1 = "医生姓名:" + info.getDoctorName() + "\n";
               String s2 = "医生电话 :" + info.getPhone() + "\n";
                String s33 = "医生性别 :" + info.getGender() + "\n";
                String s4 = "医生所在单位 :" + info.getHospital() + "\n";
                String s5 = "医生科室 :" + info.getDepartment() + "\n";
               String s55 = "医生职称 :" +info .getTitle() + "\n";
               String s6 = "医生所在地区 :" + info.getCityName() + "\n";
                String s66 = "医生昵称:" + info.getDoctorName() + "\n";
                String s7 = "上级商务代表:" + info.getParentName() + "\n";
                String s77 = "上级商务代表所属地区 :" + info.getBusinessArea() + "\n";
                String s8 = "上级商务代表所属公司 :" + info.getPartnerName() + "\n";
                String s9 = "上级商务代表手机号码 :" +
                       info. getParentPhone() + "\n";
                visitorJson.put("description",
                        s3 + s1 + s2 + s33 + s4 + s5 + s55 + s6 + s66 + s7 + s77 + s8 + s9);
                visitorJson.put("trueName", info.getDoctorName());
                visitorJson.put("phone", info.getPhone());
                visitorJson.put("companyName", info.getPartnerName());
                visitorJson.put("userNickname", info.getDoctorName());
                weichatJson.put("visitor", visitorJson);
                message.setAttribute("weichat", weichatJson);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A message with no "weichat" string attribute yields a new empty object; a string that fails
     * to parse yields null.
     */
    private JSONObject getWeichatJSONObject(EMMessage message) {
        JSONObject weichatJson = null;
        try {
            String weichatString = message.getStringAttribute("weichat", null);
            if (weichatString == null) {
                weichatJson = new JSONObject();
            } else {
                weichatJson = new JSONObject(weichatString);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return weichatJson;
    }


    /**
     * Unbinds the device token; success and failure both re-arm JudgeRegister, while the stored
     * logged-out flag records which outcome occurred.
     */
    public void logout() {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                GlobalConfigSP.putHXLoginout(true);
                JudgeRegister =true;
            }

            @Override
            public void onError(int i, String s) {
                GlobalConfigSP.putHXLoginout(false);
                JudgeRegister =true;

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }
}
