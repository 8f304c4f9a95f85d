/*
 * Wraps the application-wide key-value store XCApplication.base_sp in static getters and setters
 * keyed by the string constants declared at the top. Many getters substitute a default when
 * nothing is stored. Several of them return built-in fallback text or option lists while the
 * stored value is blank. Setters follow one of three patterns: normalize null or empty input to
 * "", ignore blank input so an earlier value survives, or store the value as given. IM counters,
 * do-not-disturb and loudspeaker settings use keys built at call time from the stored user id, so
 * they are scoped to whichever id is stored when the call runs. All state lives in that one shared
 * store; nothing is cached in this class.
 */
package com.talralin.ymz.util;

import android.text.TextUtils;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.util.UtilString;

/**
 * Every member is static and the class keeps no state of its own, so each call reads or writes
 * XCApplication.base_sp directly and relies on it being set before first use.
 */
public class UtilSP {

    /**
     * Key for the support phone number; getCustomerServPhone falls back to a built-in number while
     * this entry is blank, and setCustomerServPhone ignores empty input so an earlier value is
     * kept.
     */
    public static final String CUSTOMER_SERV_PHONE = "customerServPhone";
    /**
     * The three medication keys share one rule: each getter returns a built-in comma-separated
     * list while the stored entry is blank, and each setter skips empty input.
     */
    public static final String MEDICINE_EAT_TIME = "medicineEatTime";
    public static final String MEDICINE_UNIT = "medicineUnit";
    public static final String MEDICINE_DIRECTION = "medicineDirection";

    // 医生推广定制： 标题、医生内容、患者内容
    public static final String SHARE_TITLE = "appSpreadTitle";
    /**
     * Written by setAppSpreadDrContent and read by getDcShareContent; the patient counterpart
     * below also has its "xxx" placeholder filled on read.
     */
    public static final String DC_SHARE_CONTENT = "appSpreadDrContent";
    public static final String PT_SHARE_CONTENT = "appSpreadPtContent";
    /**
     * Stored as an int; the String overload of putLinkMedicineSuccessTimes parses text and stores
     * 0 when parsing fails.
     */
    public static final String LINK_MEDICINE_SUCCESS_TIMES = "link_medicine_success_times";

    // ------------------------------guide start-----------------------------------------------------------------//
    public static final String ISGUIDED_MAIN = "isguided_main_1.4";

    /* 引导图接口 参数 */
    public static final String CODE = "code";
    /**
     * CODE and MSG are bare generic key strings, so any caller that passes "code" or "msg" to
     * get/put or getKeyValue/setKeyValue reads and writes these same entries.
     */
    public static final String MSG = "msg";

    /* 销售推广 */
    public static final String SPREAD_PATIENT_QR_URL = "spreadPatient_qrUrl"; // 推广二维码
    public static final String SPREAD_DOCTOR_QR_URL = "spreadDoctor_qrUrl";
    /* 医生信息 */
    public static final String DEPARTMENT = "department";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String HOSPITAL = "hospital";
    /**
     * The constant is EREA but the stored key is "city"; lookups go by the string value, not the
     * constant's name.
     */
    public static final String EREA = "city";
    public static final String REMARK_NAME = "remarkName";
    public static final String PAID = "paId";
    public static final String PA_NAME = "paName";
    public static final String PA_ICON = "paIcon";
    public static final String PA_TEL = "paTel";
    public static final String DOCTOR_NAME = "doctorName";
    public static final String PATIENT_ID = "patientId";
    public static final String ADD_NOTE = "addNote";
    public static final String AUTH_STATUS = "authStatus";
    public static final String INFO_STATUS = "infoStatus";
    /* 首页引导图 1.4 */
    public static final String page_chatlist = "guided_page_chatlist";
    public static final String page_chating = "guided_page_chating";
    public static final String page_QRCode = "guided_page_QRCode";
    public static final String ISGUIDED_MY = "isguided_my_1.4";

    // ------------------------------guide end-------------------------------------------------------------------//

    public static final String FIRST_FLAG = "firstFlag"; // 是否是第一次

    /**
     * The IM alert switches default to true in their getters, so alerts count as on until
     * explicitly stored as false.
     */
    public static final String NOTIFY_SETTING = "notify";
    public static final String SOUND_SETTING = "sound";
    public static final String VIBRATE_SETTING = "vibrate";
    /* 上传头像 */
    public static final String USER_HEADER_IMAGE = "myPhotoUrl";
    /* 扫码加好友 */
    public static final String STATUS = "status"; // 是否加好友
    public static final String CONTACTS_LIST = "contacts_list"; // 联系人列表
    /**
     * getServerTime returns "09:00-18:00" while this entry is blank, and setServerTime ignores
     * blank input.
     */
    public static final String SERVER_TIME = "serverTime";
    public static final String WORK_TIME = "workTime";
    /**
     * "WorkTime" differs from WORK_TIME's "workTime" only in letter case, so getDoctorWorkTime and
     * getPAWorktime read two separate entries.
     */
    public static final String DOCTOR_WORK_TIME = "WorkTime";
    public static String CHAT_PARAMS_MODEL = "chat_params_model";
    /**
     * Within this class these three are used only as suffixes: the matching ...Key() methods
     * prefix them with the current user id, so each account gets its own counter.
     */
    public static String MAIN_UNREAD_NUM = "main_unread_num"; // 未读消息个数
    public static String NEW_PATIENT_NUM = "new_patient_num"; // 新患者个数
    public static String NEW_PATIENT_IDS = "new_patient_ids"; // 新患者id
    public static final String SINGLE_LOGIN_STATE = "single_login_state"; // 单点登录判断
    public static final String SINGLE_LOGIN_MSG = "single_login_msg"; // 单点登录消息
    /**
     * Also used here only as a suffix, in getSpeakSettingKey.
     */
    public static String IS_LOUDSPEAK = "is_loud_speaker"; // 是否使用扬声器
    /**
     * Read as an int with default 1, so the first read before any setStartSum yields 1, not 0.
     */
    public static final String START_SUM = "startSum"; // app打开个数
    public static String PUBLIC_KEY = "publicKey";
    /**
     * The DISTURB_* values are suffixes joined to the user id by the getDistrub...Key methods.
     */
    public static final String DISTURB_MODE = "DisturbMode"; // 免打扰
    public static final String DISTURB_BEGIN_TIME = "disturb_begin_time";
    public static final String DISTURB_BND_TIME = "disturb_end_time";
    public static final String DISTURB_AUTO_REPLY = "disturb_auto_reply";
    public static final String DISTURB_AUTO_REPLY_CONTENT = "disturb_auto_reply_content";
    public static final String CONTACT_INVITE = "邀请"; // 邀请
    public static final String CONTACT_INVITED_AGINE = "再次邀请";
    public static final String PT_DISABLED_CONTENT = "ptDisabledContent"; // 患者被冻结时的提示


    /**
     * The stored value under this key prefixes every per-user key, so changing it through
     * putUserId changes which counters and do-not-disturb entries later calls see.
     */
    public static String USER_ID = "doctorId";
    public static String IS_LOGIN = "is_login";
    public static final String IS_CHARGE = "isCharge";
    public static String USER_TOKEN = "token";
    public static String USER_NAME = "user_name";
    public static String USER_PHONE = "user_phone";
    /**
     * getCanBiUpload defaults to true, so uploading counts as allowed until false is stored.
     */
    public static String CAN_BI_UPLOAD = "can_bi_upload";
    public static final String BI_HOST = "bi_host";

    public static final String GROUP_ID = "groupId";
    public static final String P_ID = "pid";
    public static final String SESSION_TIME_OUT = "sessionTimeout";
    public static final String INIT_NOTICE = "InitNotice";
    public static final String INIT_NOTICE_YES = "InitNoticeYES";
    public static final String INVITED_MSG = "invitedMsg"; // 推广邀请消息
    public static final String INIT_NOTICE_NO = "InitNoticeNO";
    public static final String PATIENT_SUM = "patientSum";

    public static final String DBY_TIME = "DbyTime";
    public static final String SHOW_GOODS_COMMISSION = "showGoodsCommission"; // 推广赚钱
    /**
     * Prefixes completed by getMqttChatAddrKey and getMqttPushAddrKey; these two only build key
     * names and read nothing.
     */
    public static String KEY_MQTT_CHAT = "MQTT_CHAT_"; // Mqtt chat address
    public static String KEY_MQTT_PUSH = "MQTT_PUSH_"; // Mqtt push address
    public static final String PATIENT_LIST_JSON = "patient_list_json";

    // 获取分享title
    public static String getShareTitle() {
        // Reading with "" as the default lets one blank check cover both a missing entry and a
        // stored blank value, replacing either with the built-in invitation title.
        String share_title_string = XCApplication.base_sp.getString(SHARE_TITLE, "");
        if (UtilString.isBlank(share_title_string)) {
            share_title_string = "安和医生医生版邀请函";
        }
        return share_title_string;
    }

    // 获取医生端分享内容
    public static String getDcShareContent() {
        // Same pattern: a missing or blank doctor share text is replaced with the built-in default
        // sentence.
        String dc_share_content_string = XCApplication.base_sp.getString(DC_SHARE_CONTENT, "");
        if (UtilString.isBlank(dc_share_content_string)) {
            dc_share_content_string = "诚挚地邀请您参加安和医生，成为首批入驻医生。";
        }
        return dc_share_content_string;
    }

    // 获取患者端分享内容
    public static String getPtShareContent() {
        // Stored text and built-in default both go through the placeholder substitution below.
        String pt_share_content_string = XCApplication.base_sp.getString(PT_SHARE_CONTENT, "");
        if (UtilString.isBlank(pt_share_content_string)) {
            pt_share_content_string = "你好，我是xxx医生！欢迎关注我的安和医生公众号，以便为你提供一对一诊疗服务。";
        }
        // String.replace swaps every "xxx" for the stored user name; for example "我是xxx医生" with
        // name "ABC" becomes "我是ABC医生", and with no name stored the placeholder becomes "".
        return pt_share_content_string.replace("xxx", getUserName());
    }

    /**
     * The count is kept as text, unlike START_SUM which is an int; a blank stored value reads back
     * as "0".
     */
    public static String getPatientSum() {
        String sum = XCApplication.base_sp.getString(PATIENT_SUM, "");
        if (UtilString.isBlank(sum)) {
            sum = "0";
        }
        return sum;
    }

    /**
     * Stored as given, with no null or empty normalization; a blank value still reads back as "0"
     * through getPatientSum.
     */
    public static void setPatientSum(String sum) {
        XCApplication.base_sp.putString(PATIENT_SUM, sum);
    }

    public static String getPid() {
        return XCApplication.base_sp.getString(P_ID, "");
    }

    public static void setPid(String pid) {
        XCApplication.base_sp.putString(P_ID, pid);
    }

    public static String getInvitedMsg() {
        return XCApplication.base_sp.getString(INVITED_MSG, "");
    }

    // 设置分享邀请消息
    public static void setInvitedMsg(String invitedMsg) {
        XCApplication.base_sp.putString(INVITED_MSG, invitedMsg);
    }

    /**
     * 是否展示推广赚钱
     */
    public static String getShowGoodsCommission() {
        String status = XCApplication.base_sp.getString(SHOW_GOODS_COMMISSION, "0");
        // A blank stored status reads back as "0"; any other stored string is returned unchanged,
        // so the result is never blank.
        return UtilString.isBlank(status) ? "0" : XCApplication.base_sp.getString(SHOW_GOODS_COMMISSION, "0");
    }

    /**
     * 设置是否展示推广赚钱，空值存为"0"
     */
    public static void setShowGoodsCommission(String status) {
        // With this normalization no value written through this setter can make
        // getShowGoodsCommission see an empty entry.
        XCApplication.base_sp.putString(SHOW_GOODS_COMMISSION, TextUtils.isEmpty(status) ? "0" : status);
    }

    public static void setSessionTimeOut(String time) {
        // Null or empty input becomes "", so the entry is always overwritten and reads back as ""
        // rather than keeping an older value; most set... methods below that use TextUtils.isEmpty
        // follow this same rule.
        XCApplication.base_sp.putString(SESSION_TIME_OUT, TextUtils.isEmpty(time) ? "" : time);
    }

    public static String getSessionTimeOut() {
        return XCApplication.base_sp.getString(SESSION_TIME_OUT, "");
    }

    public static void setInitNotice(String serverTime) {
        XCApplication.base_sp.putString(INIT_NOTICE, TextUtils.isEmpty(serverTime) ? "" : serverTime);
    }

    public static String getInitNotice() {
        return XCApplication.base_sp.getString(INIT_NOTICE, "");
    }

    public static void setFirstFlag(String firstFlag) {
        XCApplication.base_sp.putString(FIRST_FLAG, TextUtils.isEmpty(firstFlag) ? "" : firstFlag);
    }

    public static String getFirstFlag() {
        return XCApplication.base_sp.getString(FIRST_FLAG, "");
    }

    public static void setStartSum(int startSum) {
        XCApplication.base_sp.putInt(START_SUM, startSum);
    }

    public static int getStartSum() {
        // Default 1 applies only while no int has been stored under START_SUM.
        return XCApplication.base_sp.getInt(START_SUM, 1);
    }

    public static boolean getSingleLoginState() {
        // Defaults to false, so no single-login state is reported until setSingleLoginState(true)
        // has run.
        return XCApplication.base_sp.getBoolean(SINGLE_LOGIN_STATE, false);
    }

    public static void setSingleLoginState(boolean state) {
        XCApplication.base_sp.putBoolean(SINGLE_LOGIN_STATE, state);
    }

    public static void setAddNote(String addNote) {
        XCApplication.base_sp.putString(ADD_NOTE, TextUtils.isEmpty(addNote) ? "" : addNote);
    }

    public static String getAddNote() {
        return XCApplication.base_sp.getString(ADD_NOTE, "");
    }

    public static void setSingleLoginMsg(String msg) {
        XCApplication.base_sp.putString(SINGLE_LOGIN_MSG, TextUtils.isEmpty(msg) ? "" : msg);
    }

    public static String getSingleLoginMsg() {
        return XCApplication.base_sp.getString(SINGLE_LOGIN_MSG, "");
    }

    /******
     * get set key
     ******/
    public static String get(String key, String default_str) {
        // The generic accessors pass key and default straight to the store and apply none of the
        // blank fallbacks used by the named getters above.
        return XCApplication.base_sp.getString(key, default_str);
    }

    public static boolean get(String key, boolean default_str) {
        return XCApplication.base_sp.getBoolean(key, default_str);
    }

    public static boolean put(String key, String value) {
        // Returns the store's own boolean result from putString, which the named setters in this
        // class discard.
        return XCApplication.base_sp.putString(key, value);
    }

    public static boolean put(String key, boolean value) {
        return XCApplication.base_sp.putBoolean(key, value);
    }

    public static String getUserId() {
        // Defaults to "", so before any user id is stored every per-user key starts with "_".
        return XCApplication.base_sp.getString(USER_ID, "");
    }

    public static String getUserName() {
        return XCApplication.base_sp.getString(USER_NAME, "");
    }

    public static String getUserPhone() {
        return XCApplication.base_sp.getString(USER_PHONE, "");
    }

    public static void setServerTime(String serverTime) {
        // Blank input is ignored, so a previously stored value stays, and getServerTime's fallback
        // applies only while no non-blank value has been saved.
        if (!UtilString.isBlank(serverTime)) {
            XCApplication.base_sp.putString(SERVER_TIME, serverTime);
        }
    }

    public static String getServerTime() {
        String serverTime = XCApplication.base_sp.getString(SERVER_TIME, "");
        // For example, an empty stored value yields "09:00-18:00"; any non-blank stored string is
        // returned as is.
        return UtilString.isBlank(serverTime) ? "09:00-18:00" : serverTime;
    }

    public static void setPtDisabledContent(String content) {
        // Blank content is skipped, so the built-in freeze notice in the getter remains in use
        // until real content arrives.
        if (!UtilString.isBlank(content)) {
            XCApplication.base_sp.putString(PT_DISABLED_CONTENT, content);
        }
    }

    public static String getPtDisabledContent() {
        String content = XCApplication.base_sp.getString(PT_DISABLED_CONTENT, "");
        // Falls back to the built-in frozen-patient notice while the stored text is blank.
        return UtilString.isBlank(content) ? "此患者涉及违规操作，已被冻结帐号，你发送的消息他将无法正常接收" : content;
    }

    public static void putPublicKey(String key) {
        XCApplication.base_sp.putString(PUBLIC_KEY, key);
    }

    public static String getPublicKey() {
        return XCApplication.base_sp.getString(PUBLIC_KEY, "");
    }

    public static void putIsCharge(boolean isCharge) {
        XCApplication.base_sp.putBoolean(IS_CHARGE, isCharge);
    }

    public static boolean getIsCharge() {
        return XCApplication.base_sp.getBoolean(IS_CHARGE, false);
    }

    public static String getUserHeaderImage() {
        return XCApplication.base_sp.getString(USER_HEADER_IMAGE, "");
    }

    public static boolean isLogin() {
        // Defaults to false, so the user counts as logged out until putLogin(true) is stored.
        return XCApplication.base_sp.getBoolean(IS_LOGIN, false);
    }

    public static String getUserToken() {
        return XCApplication.base_sp.getString(USER_TOKEN, "");
    }

    public static String getCustomerServPhone() {
        String customerServPhone = XCApplication.base_sp.getString(CUSTOMER_SERV_PHONE, "");
        return UtilString.isBlank(customerServPhone) ? "400-000-0000" : customerServPhone;
    }

    public static String getMedicineEatTime() {
        String medicineEatTime = XCApplication.base_sp.getString(MEDICINE_EAT_TIME, "");
        // The default options come back as one comma-joined string, the same shape as a value
        // stored through setMedicineEatTime.
        return UtilString.isBlank(medicineEatTime) ? "不限服用时间,饭前服用,饭后服用,4小时1次,6小时1次,8小时1次" : medicineEatTime;
    }

    public static String getMedicineUnit() {
        String medicineUnit = XCApplication.base_sp.getString(MEDICINE_UNIT, "");
        return UtilString.isBlank(medicineUnit) ? "片,毫升,毫克,粒,颗,包,其它" : medicineUnit;
    }

    public static String getMedicineDirection() {
        String medicineDirection = XCApplication.base_sp.getString(MEDICINE_DIRECTION, "");
        return UtilString.isBlank(medicineDirection) ? "口服,外用,注射" : medicineDirection;
    }

    public static void putUserId(String userId) {
        // Stored as given; every per-user key resolved after this call uses the new id as its
        // prefix.
        XCApplication.base_sp.putString(USER_ID, userId);
    }

    public static void putUserToken(String token) {
        XCApplication.base_sp.putString(USER_TOKEN, token);
    }

    public static void setUserName(String num) {
        XCApplication.base_sp.putString(USER_NAME, num);
    }

    public static void setUserPhone(String num) {
        XCApplication.base_sp.putString(USER_PHONE, num);
    }

    public static void putUserHeader(String userHeader) {
        // Blank input is ignored, so the stored avatar URL cannot be cleared through this method.
        if (!UtilString.isBlank(userHeader)) {
            XCApplication.base_sp.putString(USER_HEADER_IMAGE, userHeader);
        }
    }

    public static void putLogin(boolean isLogin) {
        XCApplication.base_sp.putBoolean(IS_LOGIN, isLogin);
    }

    // --------------------------------------im--------------------------------------
    /**
     * 获取聊天详情表名，任一id为空时返回null
     */
    public static String getIMDetailDbName(String doctorId, String patientId) {
        // Returns null when either id is blank, so callers must check for null before using the
        // result as a table name; otherwise ("12", "34") gives "12_34".
        if (UtilString.isBlank(doctorId) || UtilString.isBlank(patientId)) {
            return null;
        }
        return doctorId + "_" + patientId;
    }

    /**
     * 获取本地消息记录的唯一标识
     */
    public static String getLocalChatInfoUnique(String doctorId, String patientId, String time) {
        // Unlike getIMDetailDbName there is no blank check; ("12", "34", "1500") gives
        // "12_34_1500", and a null argument appears as "null" through string concatenation.
        return doctorId + "_" + patientId + "_" + time;
    }

    public static boolean getIMNoticeSetting() {
        // IM notification, sound and vibration getters all default to true.
        return XCApplication.base_sp.getBoolean(NOTIFY_SETTING, true);
    }

    public static void putIMNoticeSetting(boolean result) {
        XCApplication.base_sp.putBoolean(NOTIFY_SETTING, result);
    }

    public static boolean getIMSoundSetting() {
        return XCApplication.base_sp.getBoolean(SOUND_SETTING, true);
    }

    public static void putIMSoundSetting(boolean result) {
        XCApplication.base_sp.putBoolean(SOUND_SETTING, result);
    }

    public static boolean getIMVibrateSetting() {
        return XCApplication.base_sp.getBoolean(VIBRATE_SETTING, true);
    }

    public static void putIMVibrateSetting(boolean result) {
        XCApplication.base_sp.putBoolean(VIBRATE_SETTING, result);
    }

    public static void putNewPatientIds(String param) {
        // The key is resolved on each call from the currently stored user id, so the write lands
        // under whichever account is stored at that moment.
        XCApplication.base_sp.putString(getNewPatientIdsKey(), param);

    }

    public static String getNewPatientIds() {
        return XCApplication.base_sp.getString(getNewPatientIdsKey(), "");
    }

    public static void putNewPatientNum(int num) {
        XCApplication.base_sp.putInt(getNewPatientNumKey(), num);
    }

    public static int getNewPatientNum() {
        // Defaults to 0 for a user with no stored count.
        return XCApplication.base_sp.getInt(getNewPatientNumKey(), 0);
    }

    public static void putUnReadMessageNum(int num) {
        XCApplication.base_sp.putInt(getUnReadMessageNumKey(), num);
    }

    public static int getUnReadMessageNum() {
        return XCApplication.base_sp.getInt(getUnReadMessageNumKey(), 0);
    }

    public static String getNewPatientNumKey() {
        // For example, user id "12" gives "12_new_patient_num"; with no id stored the key is
        // "_new_patient_num", shared by every call made in that state.
        return getUserId() + "_" + NEW_PATIENT_NUM;

    }

    public static String getNewPatientIdsKey() {
        return getUserId() + "_" + NEW_PATIENT_IDS;
    }

    public static String getUnReadMessageNumKey() {
        return getUserId() + "_" + MAIN_UNREAD_NUM;
    }

    /**
     * 免打扰
     */
    public static String getDistrubSettingKey() {
        // Built like the other per-user keys, e.g. "12_DisturbMode" for user id "12".
        return getUserId() + "_" + DISTURB_MODE;
    }

    public static String getDistrubBeginTimeKey() {
        return getUserId() + "_" + DISTURB_BEGIN_TIME;
    }

    public static String getDistrubEndTimeKey() {
        return getUserId() + "_" + DISTURB_BND_TIME;
    }

    public static String getDistrubAutoReplyKey() {
        return getUserId() + "_" + DISTURB_AUTO_REPLY;
    }

    public static String getDistrubAutoReplyContentKey() {
        return getUserId() + "_" + DISTURB_AUTO_REPLY_CONTENT;
    }

    public static boolean getDistrubSetting() {
        // Defaults to false, so do-not-disturb is off for a user with no stored setting.
        return XCApplication.base_sp.getBoolean(getDistrubSettingKey(), false);
    }

    public static void setDistrubSetting(boolean model) {
        XCApplication.base_sp.putBoolean(getDistrubSettingKey(), model);
    }

    public static boolean getDistrubAutoReply() {
        // Auto-reply defaults to off, independent of the do-not-disturb switch itself.
        return XCApplication.base_sp.getBoolean(getDistrubAutoReplyKey(), false);
    }

    public static void setDistrubAutoReply(boolean reply) {
        XCApplication.base_sp.putBoolean(getDistrubAutoReplyKey(), reply);
    }

    public static String getDistrubAutoReplyContent() {
        return XCApplication.base_sp.getString(getDistrubAutoReplyContentKey(), "");
    }

    public static void setDistrubAutoReplyContent(String content) {
        // Content is stored as given, with no empty check or normalization.
        XCApplication.base_sp.putString(getDistrubAutoReplyContentKey(), content);
    }

    public static String getDistrubBeginTime() {
        return XCApplication.base_sp.getString(getDistrubBeginTimeKey(), "");
    }

    public static void setDistrubBeginTime(String time) {
        // Begin and end times are stored as given strings; no format or ordering check happens
        // here.
        XCApplication.base_sp.putString(getDistrubBeginTimeKey(), time);
    }

    public static String getDistrubEndTime() {
        return XCApplication.base_sp.getString(getDistrubEndTimeKey(), "");
    }

    public static void setDistrubEndTime(String time) {
        XCApplication.base_sp.putString(getDistrubEndTimeKey(), time);
    }

    public static String getSpeakSettingKey() {
        return getUserId() + "_" + IS_LOUDSPEAK;
    }

    public static boolean getIsSpeakLoud() {
        // Defaults to true, so the loudspeaker counts as on for a user with no stored choice.
        return XCApplication.base_sp.getBoolean(getSpeakSettingKey(), true);
    }

    public static boolean setIsSpeakLoud(boolean result) {
        // Unlike most setters here, this one returns the store's put result.
        return XCApplication.base_sp.putBoolean(getSpeakSettingKey(), result);
    }

    public static void setCanBiUpload(boolean result) {
        XCApplication.base_sp.putBoolean(CAN_BI_UPLOAD, result);
    }

    public static boolean getCanBiUpload() {
        // Defaults to true until setCanBiUpload(false) is stored.
        return XCApplication.base_sp.getBoolean(CAN_BI_UPLOAD, true);
    }

    public static void setBiHost(String result) {
        XCApplication.base_sp.putString(BI_HOST, result);
    }

    public static String getBiHost() {
        return XCApplication.base_sp.getString(BI_HOST, "");
    }

    public static void setMsg(String msg) {
        XCApplication.base_sp.putString(MSG, TextUtils.isEmpty(msg) ? "" : msg);
    }

    public static String getMsg() {
        return XCApplication.base_sp.getString(MSG, "");
    }

    public static void setCode(String code) {
        XCApplication.base_sp.putString(CODE, TextUtils.isEmpty(code) ? "" : code);
    }

    public static String getCode() {
        return XCApplication.base_sp.getString(CODE, "");
    }

    public static void setIsguidedMain(String isguidedMain) {
        XCApplication.base_sp.putString(ISGUIDED_MAIN, TextUtils.isEmpty(isguidedMain) ? "" : isguidedMain);
    }

    public static void setIsguidedMy(String isguidedMy) {
        XCApplication.base_sp.putString(ISGUIDED_MY, TextUtils.isEmpty(isguidedMy) ? "" : isguidedMy);
    }

    public static String getIsguidedMain() {
        return XCApplication.base_sp.getString(ISGUIDED_MAIN, "");
    }

    public static String getIsguidedMain(String default_str) {
        // Same key as getIsguidedMain() but with a caller-chosen default for the missing case.
        return XCApplication.base_sp.getString(ISGUIDED_MAIN, default_str);
    }

    public static String getIsguidedMy() {
        return XCApplication.base_sp.getString(ISGUIDED_MY, "");
    }

    public static void setStatus(String status) {
        XCApplication.base_sp.putString(STATUS, TextUtils.isEmpty(status) ? "" : status);
    }

    public static String getStatus() {
        // Delegates with "" as the default.
        return getStatus("");
    }

    public static String getStatus(String default_str) {
        return XCApplication.base_sp.getString(STATUS, default_str);
    }

    public static void setSpreadPatientQrUrl(String spreadPatientQrUrl) {
        XCApplication.base_sp.putString(SPREAD_PATIENT_QR_URL, TextUtils.isEmpty(spreadPatientQrUrl) ? "" : spreadPatientQrUrl);
    }

    public static String getSpreadPatientQrUrl() {
        // Delegates with "" as the default, so both overloads read the same entry.
        return getSpreadPatientQrUrl("");
    }

    public static String getSpreadPatientQrUrl(String default_str) {
        return XCApplication.base_sp.getString(SPREAD_PATIENT_QR_URL, default_str);
    }

    public static void setSpreadDoctorQrUrl(String spreadDoctorQrUrl) {
        XCApplication.base_sp.putString(SPREAD_DOCTOR_QR_URL, TextUtils.isEmpty(spreadDoctorQrUrl) ? "" : spreadDoctorQrUrl);
    }

    public static String getSpreadDoctorQrUrl() {
        return getSpreadDoctorQrUrl("");
    }

    public static String getSpreadDoctorQrUrl(String default_str) {
        return XCApplication.base_sp.getString(SPREAD_DOCTOR_QR_URL, default_str);
    }

    public static void setDepartment(String department) {
        XCApplication.base_sp.putString(DEPARTMENT, TextUtils.isEmpty(department) ? "" : department);
    }

    public static String getDepartment() {
        return XCApplication.base_sp.getString(DEPARTMENT, "");
    }

    public static void setName(String name) {
        XCApplication.base_sp.putString(NAME, TextUtils.isEmpty(name) ? "" : name);
    }

    public static String getName() {
        return XCApplication.base_sp.getString(NAME, "");
    }

    public static void setTitle(String title) {
        XCApplication.base_sp.putString(TITLE, TextUtils.isEmpty(title) ? "" : title);
    }

    public static String getTitle() {
        return XCApplication.base_sp.getString(TITLE, "");
    }

    public static void setHospital(String hospital) {
        XCApplication.base_sp.putString(HOSPITAL, TextUtils.isEmpty(hospital) ? "" : hospital);
    }

    public static String getHospital() {
        return XCApplication.base_sp.getString(HOSPITAL, "");
    }

    public static void setPaId(String paId) {
        XCApplication.base_sp.putString(PAID, TextUtils.isEmpty(paId) ? "" : paId);
    }

    public static String getPaId() {
        return XCApplication.base_sp.getString(PAID, "");
    }

    public static void setPaName(String paName) {
        XCApplication.base_sp.putString(PA_NAME, TextUtils.isEmpty(paName) ? "" : paName);
    }

    public static String getPaName() {
        return XCApplication.base_sp.getString(PA_NAME, "");
    }

    public static void setPaIcon(String paIcon) {
        XCApplication.base_sp.putString(PA_ICON, TextUtils.isEmpty(paIcon) ? "" : paIcon);
    }

    public static String getPaIcon() {
        return XCApplication.base_sp.getString(PA_ICON, "");
    }

    public static void setPaTel(String paTel) {
        XCApplication.base_sp.putString(PA_TEL, TextUtils.isEmpty(paTel) ? "" : paTel);
    }

    public static String getKeyValue(String key) {
        // Delegates with "" as the default.
        return getKeyValue(key, "");
    }

    public static String getKeyValue(String key, String default_str) {
        return XCApplication.base_sp.getString(key, default_str);
    }

    public static void setKeyValue(String key, String value) {
        // Like the named setters, null or empty values are stored as "", so an arbitrary key can
        // be blanked but not removed through this method.
        XCApplication.base_sp.putString(key, TextUtils.isEmpty(value) ? "" : value);
    }

    public static String getPaTel() {
        return XCApplication.base_sp.getString(PA_TEL, "");
    }

    public static void setDoctorName(String doctorName) {
        XCApplication.base_sp.putString(DOCTOR_NAME, TextUtils.isEmpty(doctorName) ? "" : doctorName);
    }

    public static String getDoctorName() {
        return XCApplication.base_sp.getString(DOCTOR_NAME, "");
    }

    public static void setPaWorktime(String paWorktime) {
        XCApplication.base_sp.putString(WORK_TIME, TextUtils.isEmpty(paWorktime) ? "" : paWorktime);
    }

    public static String getPAWorktime() {
        return XCApplication.base_sp.getString(WORK_TIME, "");
    }

    public static void setAuthStatus(String authStatus) {
        XCApplication.base_sp.putString(AUTH_STATUS, TextUtils.isEmpty(authStatus) ? "" : authStatus);
    }

    public static String getAuthStatus() {
        return XCApplication.base_sp.getString(AUTH_STATUS, "");
    }

    public static void setInfoStatus(String infoStatus) {
        XCApplication.base_sp.putString(INFO_STATUS, TextUtils.isEmpty(infoStatus) ? "" : infoStatus);
    }

    public static String getInfoStatus() {
        return XCApplication.base_sp.getString(INFO_STATUS, "");
    }

    public static String getAuthstatus(String default_str) {
        // Reads the same AUTH_STATUS entry as getAuthStatus, but with a caller-supplied default.
        return XCApplication.base_sp.getString(AUTH_STATUS, default_str);
    }

    // -------------------------------------------------------------------------------------------------//
    public static void putMD5PatientListJson(String jsonStr) {
        // The JSON string is stored raw; nothing here parses or checks it.
        XCApplication.base_sp.putString(UtilSP.PATIENT_LIST_JSON, jsonStr);
    }

    public static String getMD5PatientListJson() {
        return XCApplication.base_sp.getString(UtilSP.PATIENT_LIST_JSON, "");
    }

    public static void putContactsList(String contactsList) {
        // The whole list is stored as one string and returned as is.
        XCApplication.base_sp.putString(UtilSP.CONTACTS_LIST, contactsList);
    }

    public static String getContactsList() {
        return XCApplication.base_sp.getString(UtilSP.CONTACTS_LIST, "");
    }

    public static String getDbyTime() {
        return XCApplication.base_sp.getString(UtilSP.DBY_TIME, "");
    }

    public static void putDbyTime(String ymdeb) {
        // Stored as given, with no normalization.
        XCApplication.base_sp.putString(UtilSP.DBY_TIME, ymdeb);
    }

    public static String getDoctorWorkTime() {
        return XCApplication.base_sp.getString(UtilSP.DOCTOR_WORK_TIME, "");
    }

    public static void putDoctorWorkTime(String ymdeb) {
        XCApplication.base_sp.putString(UtilSP.DOCTOR_WORK_TIME, ymdeb);
    }

    public static String getMqttChatAddrKey(String chat_flag) {

        // For example, flag "a" gives "MQTT_CHAT_a"; a null flag gives "MQTT_CHAT_null" through
        // string concatenation.
        return KEY_MQTT_CHAT + chat_flag;

    }

    public static String getMqttPushAddrKey(String push_flag) {
        return KEY_MQTT_PUSH + push_flag;
    }

    public static void setCustomerServPhone(String customerServPhone) {
        // Empty input is ignored, so either the earlier value or the getter's built-in fallback
        // stays in effect; the setters down to setAppSpreadPtContent share this rule.
        if (!TextUtils.isEmpty(customerServPhone))
            XCApplication.base_sp.putString(CUSTOMER_SERV_PHONE, customerServPhone);
    }

    public static void setMedicineEatTime(String medicineEatTime) {
        if (!TextUtils.isEmpty(medicineEatTime))
            XCApplication.base_sp.putString(MEDICINE_EAT_TIME, medicineEatTime);
    }

    public static void setMedicineUnit(String medicineUnit) {
        if (!TextUtils.isEmpty(medicineUnit))
            XCApplication.base_sp.putString(MEDICINE_UNIT, medicineUnit);
    }

    public static void setMedicineDirection(String medicineDirection) {
        if (!TextUtils.isEmpty(medicineDirection))
            XCApplication.base_sp.putString(MEDICINE_DIRECTION, medicineDirection);
    }

    public static void setAppSpreadTitle(String appSpreadTitle) {
        // Writes the SHARE_TITLE entry that getShareTitle reads.
        if (!TextUtils.isEmpty(appSpreadTitle))
            XCApplication.base_sp.putString(SHARE_TITLE, appSpreadTitle);
    }

    public static void setAppSpreadDrContent(String appSpreadDrContent) {
        if (!TextUtils.isEmpty(appSpreadDrContent))
            XCApplication.base_sp.putString(DC_SHARE_CONTENT, appSpreadDrContent);
    }

    public static void setAppSpreadPtContent(String appSpreadPtContent) {
        if (!TextUtils.isEmpty(appSpreadPtContent))
            XCApplication.base_sp.putString(PT_SHARE_CONTENT, appSpreadPtContent);
    }

    public static void putLinkMedicineSuccessTimes(int times) {
        // Stores the int directly; the String overload below parses first.
        XCApplication.base_sp.putInt(LINK_MEDICINE_SUCCESS_TIMES, times);
    }

    public static void putLinkMedicineSuccessTimes(String times) {
        int recomTrialTimes_int;
        try {
            // Integer.valueOf accepts only a plain signed decimal: "3" gives 3, while null, "",
            // "3.5", " 3" or a number outside int range throws and is caught below.
            recomTrialTimes_int = Integer.valueOf(times);
        } catch (Exception e) {
            // Any parse failure stores 0, which matches the getter's default.
            recomTrialTimes_int = 0;
        }
        XCApplication.base_sp.putInt(LINK_MEDICINE_SUCCESS_TIMES, recomTrialTimes_int);
    }

    public static int getLinkMedicineSuccessTimes() {
        // Defaults to 0 while no count is stored.
        return XCApplication.base_sp.getInt(LINK_MEDICINE_SUCCESS_TIMES, 0);
    }

    public static boolean clear() {
        // Passes through to the store's clear and returns its result.
        return XCApplication.base_sp.clear();
    }

    // 首页的引导图：记录的版本与当前版本不同时显示
    public static boolean isShowIndexGuide(String versionName) {
        // The guide version is read from a hard-coded key; no constant above names it, and this
        // class has no setter for it.
        String versionSP = XCApplication.base_sp.getString("guide_JS_HomeFragment", "");
        boolean isShow = true;
        // Only an exact match between the stored version and versionName hides the guide; a null
        // versionName never matches, because equals(null) is false, so the guide shows.
        if (versionSP != null && versionSP.equals(versionName)) {
            isShow = false;
        }
        return isShow;
    }

}
