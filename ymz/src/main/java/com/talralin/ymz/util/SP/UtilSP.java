/*
 * Stores the app's state as values in the shared store base_sp under string keys, and reads each
 * value back with a typed default. A value sits under a fixed key, shared by every user, or under
 * a key built from getUserId() plus a constant, which keeps it apart for each user id. getUserId()
 * reads USER_ID from the same store, so putUserId must run before any per-user accessor is used.
 * Until then the prefix is "" and, for example, isSended reads the key "_have_send". Most String
 * setters turn null or empty input into "" before storing it, and a few turn it into "0".
 */
package com.talralin.ymz.util.SP;

import android.text.TextUtils;

import com.sytetix.android.fw.general.util.UtilString;

import java.util.Arrays;

import static com.sytetix.android.fw.general.application.XCApplication.base_sp;

/**
 * Every member is static and the class keeps no state of its own. All values live in base_sp, so
 * every caller sees the same data. If a key constant's value is changed, values already stored
 * under the old string can no longer be found.
 */
public class UtilSP {
    /**
     * The string value is what ends up in the store, not the field name. Each accessor below
     * decides whether a constant is used on its own or combined with getUserId().
     */
    private static final String EXPLAIN = "explain";
    private static final String SEND_SUCCESS = "have_send";
    private static final String TEMPLATE = "template";
    public static final String RECOM_SAFE = "recomSafe";

    private static final String RECORDRECOM = "recordRecom";
    public static final String IDCARD_NUM = "idcardnum";
    private static final String HEPATOPAGTHY = "hepatopathy";
    /**
     * setShowContents and getShowContents both go through this exact string. Any change to its
     * spelling would stop saved states from being found.
     */
    private static final String IS_SHOW_WRITTEN_CONSENT = "is_show_written_cibsent";
    private static final String IS_HAVE_RATE_MESSAGE = "is_have_rate_message";


    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String DOCTOR_SEX = "doctorSex";
    public static final String PATIENT_SUM = "patientSum";
    /**
     * The key ends with a space, and that space is part of the key. Code that reads this entry
     * through get or getKeyValue must pass this constant rather than retype the text.
     */
    private static final String EXAMINE = "examine ";

    public static final String DOCTOR_UPLOAD_STATUS = "uploadStatus";
    public static final String HOSPITAL = "hospital";
    public static final String AUTH_STATUS = "authStatus";
    public static final String DOCTOR_STATUS = "doctorStatus";
    public static final String INFO_STATUS = "infoStatus";

    public static final String DOCTOR_WORK_TIME = "WorkTime";
    public static final String DBY_TIME = "DbyTime";

    private static final String HOSPITAL_NAME = "hospitalName";
    private static final String DEPARTMENT_NAME = "departmentName";
    private static final String COMMENT_COUNT = "commentCount";
    private static final String SYSTEM_MESSAGE = "systemMessage";
    private static final String NOTICE_DOT = "noticeDot";
    public static final String IS_UPDATE_HTML5 = "isUpdateHtml5";
    private static final String FIRST_DEPARTMENT_NAME = "firstDepartmentName";
    private static final String LATE_TITLE = "lateTitle";
    private static final String DEL_FROM = "delFrom";

    public static final String DEPARTMENT = "department";
    public static final String LAST_CERTIFICATION_PHONE = "lastCertificationPhone";
    public static final String USER_HEADER_IMAGE = "myPhotoUrl";

    public static final String FIRST_FLAG = "firstFlag";
    public static final String DISTURB_MODE = "DisturbMode";
    public static final String DISTURB_BEGIN_TIME = "disturb_begin_time";
    public static final String DISTURB_BND_TIME = "disturb_end_time";
    public static final String DISTURB_AUTO_REPLY = "disturb_auto_reply";
    public static final String DISTURB_AUTO_REPLY_CONTENT = "disturb_auto_reply_content";

    public static final String SHOW_GOODS_COMMISSION = "showGoodsCommission";
    public static final String SHOW_COMMISSION = "showCommission";
    public static final String USER_SIG = "user_sig";

    /**
     * These keys are public and not final, so assigning a new string at run time moves every
     * accessor that uses them. Every per-user key goes through getUserId(), which reads USER_ID.
     */
    public static String USER_ID = "doctorId";
    public static String IS_LOGIN = "is_login";
    public static String USER_TOKEN = "token";
    public static String USER_NAME = "user_name";
    public static String PUBLIC_KEY = "publicKey";
    public static String USER_PHONE = "user_phone";
    public static final String HX_UserName = "_hx_userName";
    public static String DOCTOR_GRAYLEVEL = "doctor_graylevel";
    public static String DOCTOR_SUNSHINE = "doctor_sunshine";
    public static final String CONTACTS_LIST = "contacts_list";
    public static final String DIACRISIS_HISTORY = "diacrisis_history";

    public static String NEW_VIDEO_NUM = "new_video_num";
    public static String NEW_DOCTOR_ASSTANT_NUM = "new_doctor_asstant_num";
    public static String MAIN_UNREAD_NUM = "main_unread_num";
    public static String NEW_PATIENT_IDS = "new_patient_ids";
    public static String NEW_PATIENT_NUM = "new_patient_num";
    public static String IS_LOUDSPEAK = "is_loud_speaker";
    public static final String LAST_ISAPPFOREGROUND = "last_isAppForeground_new";

    public static final String INIT_NOTICE = "InitNotice";
    public static final String INIT_NOTICE_YES = "InitNoticeYES";
    public static final String INIT_NOTICE_NO = "InitNoticeNO";

    public static String GROUP_SEND_TEXT = "groupSendText";//批量发送的消息

    // 添加缴费指引状态值
    public static final String IS_RATE_PAYMENT_STATE = "is_rate_payment_state";
    /**
     * getRatepaymentGuide joins this value directly to the user id with no underscore. For
     * example, user "12" gives the key "12ratempayent_guide".
     */
    public static final String RATEPAYMENT_GUIDE = "ratempayent_guide";

    //视频开关
    public static final String VIDEO_IS_OPEN = "video_open";
    //视频设置列表
    public static final String VIDEO_CHARGES = "video_charges_list";
    //视频费用介绍
    public static final String VIDEO_CHARGE_DESC = "video_charge_desc";
    //视频默认费用
    public static final String VIDEO_DEFAULT_CHARGE = "video_default_charge";
    //视频当前费用
    public static final String VIDEO_CURRENT_CHARGE = "video_current_charge";
    //视频最大费用
    public static final String VIDEO_MAX_CHARGE = "video_max_charge";
    //视频最小费用
    public static final String VIDEO_MIN_CHARGE = "video_min_charge";
    //视频计价单位
    public static final String VIDEO_CHARGE_UNIT = "video_charge_unit";


    public static final String LINK_MEDICINE_SUCCESS_TIMES = "link_medicine_success_times";
    public static final String SPREAD_PATIENT_QR_URL = "spreadPatient_qrUrl";
    public static final String SPREAD_DOCTOR_QR_URL = "spreadDoctor_qrUrl";

    public static final String AVSDK_INIT_SUCCESS = "avsdk_init_success";
    //推荐用药是否处方取药
    public static final String GO_FILING = "go_filing";

    public static final String GO_FILING_AGAIN = "go_filing_again";
    //推荐用药立即签约
    public static final String GO_SIGN = "go_sign";
    /**
     * Per-user flag that reads false until it is set. The key is the user id, an underscore and
     * the constant, for example "12_have_send" for user "12".
     */
    public static boolean isSended() {
        return base_sp.getBoolean(getUserId() + "_" + SEND_SUCCESS, false);
    }
    public static void setSended(boolean send_success) {
        base_sp.putBoolean(getUserId() + "_" + SEND_SUCCESS, send_success);
    }
    public static boolean isHepatopathyShow(){
        return base_sp.getBoolean(getUserId()+"_"+HEPATOPAGTHY,false);
    }
    public static void setHepatopathyShow(boolean isShow){
        base_sp.putBoolean(getUserId()+"_"+HEPATOPAGTHY,isShow);
    }

    /**
     * The key depends on both the user and the patient, and the patient id and the constant are
     * joined with no separator. For example, user "12" and patient "7" give "12_7template".
     * Returns 1 when nothing has been stored for that pair.
     */
    public static int getMedicalTemplate(String patientId){
        return base_sp.getInt(getUserId()+"_"+patientId+TEMPLATE,1);
    }

    public static void setMedicalTemplate(int template,String patientId){
        base_sp.putInt(getUserId()+"_"+patientId+TEMPLATE,template);
    }
    /**
     * Declared here, but only isMedicationsGuide and setMedicationsGuide near the end of the class
     * use it.
     */
    private static final String MEDICATIONS_RECIPE = "medications_of_details";

    /**
     * 协议备案是否成功
     */
    public static String getOnlyBackups(){
        // "protocol" is a literal here rather than a constant, so user "12" reads the key
        // "12_protocol". Returns "" when nothing has been stored.
        return base_sp.getString(getUserId()+"_"+"protocol","");
    }
    public static void setOnlyBackups(String str){
        // TextUtils.isEmpty returns true for null as well as "", so this guard stores "" for both.
        // Most String setters below use the same guard.
        if(TextUtils.isEmpty(str)){
            str = "";
        }
        base_sp.putString(getUserId()+"_"+"protocol",str);
    }

    /**
     * 处方取药
     */
    public static boolean  getGoFiling(){
        // Defaults to true, so the flag reads as set for a user until false is stored.
        // getGoFilingAgain and getGoSign follow the same rule, each with its own per-user key.
        return base_sp.getBoolean(getUserId()+"_"+GO_FILING,true);
    }
    public static void setGoFiling(boolean value){
        base_sp.putBoolean(getUserId()+"_"+GO_FILING,value);
    }
    /**
     * 处方取药，再次上传处方单
     */
    public static boolean  getGoFilingAgain(){
        return base_sp.getBoolean(getUserId()+"_"+GO_FILING_AGAIN,true);
    }
    public static void setGoFilingAgain(boolean value){
        base_sp.putBoolean(getUserId()+"_"+GO_FILING_AGAIN,value);
    }

    /**
     * 立即签约的按钮显示
     */
    public static boolean  getGoSign(){
        return base_sp.getBoolean(getUserId()+"_"+GO_SIGN,true);
    }
    public static void setGoSign(boolean value){
        base_sp.putBoolean(getUserId()+"_"+GO_SIGN,value);
    }

    public static String getUseridCardNum(){
        // Stored under a fixed key, not per user, so one value is shared by whoever logs in.
        return base_sp.getString(IDCARD_NUM,"");
    }
    public static void setUseridCardNum(String value){
        if(TextUtils.isEmpty(value)){
            value = "";
        }
        base_sp.putString(IDCARD_NUM,value);
    }

    // 将环信的账号密码保存到sp中
    public static String getHXUserPsw() {
        // HX_UserName already begins with an underscore and none is added here. User "12"
        // therefore reads the key "12_hx_userName".
        return base_sp.getString(getUserId() + HX_UserName, "");
    }

    public static void setHXUserPsw(String hx_username) {
        if (TextUtils.isEmpty(hx_username)){
            hx_username = "";
        }
        base_sp.putString(getUserId() + HX_UserName, hx_username);
    }
    //读取是否显示在服务排行榜缴费指引页
    public static boolean  getRatepaymentGuide() {
        // The user id and the constant are concatenated without "_". Returns true when nothing has
        // been stored.
        return  base_sp.getBoolean(getUserId()+RATEPAYMENT_GUIDE,true);
    }

    public static void setRatepaymentGuide(boolean boo) {
        base_sp.putBoolean(getUserId()+RATEPAYMENT_GUIDE,boo);
    }

    public static final String SIGN_TODAY = "signToday";
    public static final String SIGN_AUTO = "signAuto";


    public static String getSignToday() {
        // Here the user id comes after the constant, for example "signToday12", unlike the prefix
        // pattern used by most per-user keys. getSignAuto and the group-send text follow this
        // suffix pattern as well.
        return base_sp.getString(SIGN_TODAY+getUserId(),"");
    }

    public static void setSignToday(String value) {
        if(TextUtils.isEmpty(value)){
            value = "";
        }
        base_sp.putString(SIGN_TODAY+getUserId(),value);
    }

    public static String getSignAuto() {
        // The "0" fallback applies only when the key is absent. setSignAuto stores "" for null or
        // empty input, and this then returns "" rather than "0".
        return base_sp.getString(SIGN_AUTO+getUserId(),"0");
    }

    public static void setSignAuto(String value) {
        if(TextUtils.isEmpty(value)){
            value = "";
        }
        base_sp.putString(SIGN_AUTO+getUserId(),value);
    }
    public static String getGroupSendText() {
        return base_sp.getString(GROUP_SEND_TEXT+getUserId(), "");
    }

    public static void setGroupSendText(String text) {
        if(TextUtils.isEmpty(text)){
            text = "";
        }
        base_sp.putString(GROUP_SEND_TEXT+getUserId(), text);
    }
    public static String getUserSig() {
        // A global key, so the value is not separated per user.
        return base_sp.getString(USER_SIG, "");
    }

    public static void setUserSig(String userSig) {
        if (TextUtils.isEmpty(userSig)) {
            userSig = "";
        }
        base_sp.putString(USER_SIG, userSig);
    }

    public static final String DEPARTMENT_ID = "departmentId";
    public static String getDepartmentId() {
        return base_sp.getString(DEPARTMENT_ID, "");
    }
    public static boolean getAVSDKSatus(){
        // Not tied to the user id, so it keeps its value from one user to the next. Reads false
        // until setAVSDKStatus(true) is stored.
        return base_sp.getBoolean(AVSDK_INIT_SUCCESS,false);
    }
    public static void setAVSDKStatus(boolean status){
        base_sp.putBoolean(AVSDK_INIT_SUCCESS,status);
    }

    public static void setDepartmentId(String departmentId) {
        if (TextUtils.isEmpty(departmentId)) {
            departmentId = "";
        }
        base_sp.putString(DEPARTMENT_ID, departmentId);
    }

    public static void setFirstFlag(String flag) {
        if (TextUtils.isEmpty(flag)) {
            flag = "";
        }
        base_sp.putString(FIRST_FLAG, flag);
    }

    public static String getFirstFlag() {
        return base_sp.getString(FIRST_FLAG, "");
    }

    public static String getPublicKey() {
        return base_sp.getString(PUBLIC_KEY, "");
    }

    public static String getPatientSum() {
        // Both a missing key and a stored blank value read as "0". setPatientSum stores its
        // argument without this check, so the mapping happens only on read.
        String patientSum = base_sp.getString(PATIENT_SUM, "");
        if (UtilString.isBlank(patientSum)) {
            patientSum = "0";
        }
        return patientSum;
    }

    public static void setPatientSum(String patientSum) {
        base_sp.putString(PATIENT_SUM, patientSum);
    }

    public static String getShowGoodsCommission() {
        // The "0" default covers a missing key and the isBlank check covers a stored blank. The
        // setter also turns null or empty into "0", so all three paths produce the same text.
        String showGoodsCommission = base_sp.getString(SHOW_GOODS_COMMISSION, "0");
        if (UtilString.isBlank(showGoodsCommission)) {
            showGoodsCommission = "0";
        }
        return showGoodsCommission;

    }

    public static void setShowGoodsCommission(String showGoodsCommission) {
        if (TextUtils.isEmpty(showGoodsCommission)) {
            showGoodsCommission = "0";
        }
        base_sp.putString(SHOW_GOODS_COMMISSION, showGoodsCommission);
    }

    public static String getShowCommission() {
        // Same rules as getShowGoodsCommission, applied to the SHOW_COMMISSION key.
        String showGoodsCommission = base_sp.getString(SHOW_COMMISSION, "0");
        if (UtilString.isBlank(showGoodsCommission)) {
            showGoodsCommission = "0";
        }
        return showGoodsCommission;

    }

    public static void setShowCommission(String showCommission) {
        if (TextUtils.isEmpty(showCommission)) {
            showCommission = "0";
        }
        base_sp.putString(SHOW_COMMISSION, showCommission);
    }

    public static void setLastIsappforeground(String appForeground) {
        base_sp.putString(LAST_ISAPPFOREGROUND, appForeground);
    }

    public static String getLastIsappforeground() {
        return base_sp.getString(LAST_ISAPPFOREGROUND, "");
    }

    /**
     * The braceless if covers only the next statement, so the write that follows always runs.
     */
    public static void setInitNotice(String InitNotice) {
        if (TextUtils.isEmpty(InitNotice))
            InitNotice = "";
        base_sp.putString(INIT_NOTICE, InitNotice);
    }

    public static String getInitNotice() {
        return base_sp.getString(INIT_NOTICE, "");
    }

    /**
     * Untyped pass-through accessors where the caller supplies the whole key. For a per-user
     * entry, build the key first, for example with getContactsListKey().
     */
    public static String get(String key, String defValue) {
        return base_sp.getString(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return base_sp.getBoolean(key, defValue);
    }

    public static void put(String key, String value) {
        base_sp.putString(key, value);
    }

    public static void put(String key, boolean value) {
        base_sp.putBoolean(key, value);
    }


    /**
     * Stores the value exactly as given. Unlike setKeyValue, it does not turn empty input into "".
     */
    public static void putPublicKey(String publicKey) {
        base_sp.putString(PUBLIC_KEY, publicKey);
    }

    /**
     * Each key builder reads the current user id on every call. A key string kept from before a
     * putUserId call still points at the earlier user's entry. These builders let other code reach
     * per-user entries through get, put or base_sp.
     */
    public static String getDoctorSunshineKey() {
        return getUserId() + "_" + DOCTOR_SUNSHINE;
    }

    public static String getContactsListKey() {
        return getUserId() + "_" + CONTACTS_LIST;
    }

    public static String getNewPatientNumKey() {
        return getUserId() + "_" + NEW_PATIENT_NUM;
    }

    public static String getNewVideoNumKey() {
        return getUserId() + "_" + NEW_VIDEO_NUM;
    }

    /**
     * Returns the key string, not a count. getDoctorAsstantNum and putDoctorAsstantNum read and
     * write the int stored under it.
     */
    public static String getNewDoctorAsstantNum() {
        return getUserId() + "_" + NEW_DOCTOR_ASSTANT_NUM;
    }

    public static String getNewPatientIdsKey() {
        return getUserId() + "_" + NEW_PATIENT_IDS;
    }

    public static String getUnReadMessageNumKey() {
        return getUserId() + "_" + MAIN_UNREAD_NUM;
    }

    public static String getDistrubSettingKey() {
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

    public static String getSpeakSettingKey() {
        return getUserId() + "_" + IS_LOUDSPEAK;
    }

    public static String getVideoIsOpenKey() {
        return getUserId() + "_" + VIDEO_IS_OPEN;
    }

    public static String getVideoChargesKey() {
        return getUserId() + "_" + VIDEO_CHARGES;
    }

    public static String getVideoChargeDescKey() {
        return getUserId() + "_" + VIDEO_CHARGE_DESC;
    }

    public static String getVideoCurrentChargeKey() {
        return getUserId() + "_" + VIDEO_CURRENT_CHARGE;
    }

    public static String getVideoDefaultChargeKey() {
        return getUserId() + "_" + VIDEO_DEFAULT_CHARGE;
    }

    public static String getVideoMaxChargeKey() {
        return getUserId() + "_" + VIDEO_MAX_CHARGE;
    }

    public static String getVideoMINChargeKey() {
        return getUserId() + "_" + VIDEO_MIN_CHARGE;
    }

    public static String getVideoChargeUnitKey() {
        return getUserId() + "_" + VIDEO_CHARGE_UNIT;
    }

    /**
     * The value is kept as an opaque string, and no JSON parsing or checking happens here.
     */
    public static void putContactsList(String json) {
        base_sp.putString(getContactsListKey(), json);
    }

    public static String getContactsList() {
        return base_sp.getString(getContactsListKey(), "");
    }

    public static String getDoctorSunshine() {
        // Returns "1" when nothing has been stored for the current user.
        return base_sp.getString(getDoctorSunshineKey(), "1");
    }

    public static void putDoctorSunshine(String status) {
        base_sp.putString(getDoctorSunshineKey(), status);
    }

    public static String getDiacrisisHistory(String doctorId) {
        // Uses the doctorId argument instead of getUserId(), and joins it with no separator. For
        // example, "12" gives the key "12diacrisis_history".
        return base_sp.getString(doctorId + DIACRISIS_HISTORY, "");
    }

    public static void setDiacrisisHistory(String doctorId, String diacrisisHistory) {
        base_sp.putString(doctorId + DIACRISIS_HISTORY, diacrisisHistory);
    }

    public static void putNewPatientIds(String ids) {
        base_sp.putString(getNewPatientIdsKey(), ids);
    }

    public static String getNewPatientIds() {
        return base_sp.getString(getNewPatientIdsKey(), "");
    }

    public static void putNewPatientNum(int num) {
        // The count is stored as a plain int under a per-user key and reads 0 when unset. To
        // change it, callers read the value, adjust it and put it back. The video, assistant and
        // unread counts below work the same way.
        base_sp.putInt(getNewPatientNumKey(), num);
    }

    public static int getNewPatientNum() {
        return base_sp.getInt(getNewPatientNumKey(), 0);
    }

    public static int getNewVideoNum() {
        return base_sp.getInt(getNewVideoNumKey(), 0);
    }

    public static void putNewVideoNum(int num) {
        base_sp.putInt(getNewVideoNumKey(), num);
    }

    public static int getDoctorAsstantNum() {
        return base_sp.getInt(getNewDoctorAsstantNum(), 0);
    }

    public static void putDoctorAsstantNum(int num) {
        base_sp.putInt(getNewDoctorAsstantNum(), num);
    }

    public static void putUnReadMessageNum(int num) {
        base_sp.putInt(getUnReadMessageNumKey(), num);
    }

    public static int getUnReadMessageNum() {
        return base_sp.getInt(getUnReadMessageNumKey(), 0);
    }

    public static boolean getIsSpeakLoud() {
        // Returns true until setIsSpeakLoud stores a value for this user.
        return base_sp.getBoolean(getSpeakSettingKey(), true);
    }

    public static void setIsSpeakLoud(boolean result) {
        base_sp.putBoolean(getSpeakSettingKey(), result);
    }

    public static boolean getDistrubSetting() {
        // The do-not-disturb switch and auto-reply flag default to false. The begin time, end time
        // and reply text default to "", and their setters store the value as given.
        return base_sp.getBoolean(getDistrubSettingKey(), false);
    }

    public static void setDistrubSetting(boolean model) {
        base_sp.putBoolean(getDistrubSettingKey(), model);
    }

    public static boolean getDistrubAutoReply() {
        return base_sp.getBoolean(getDistrubAutoReplyKey(), false);
    }

    public static void setDistrubAutoReply(boolean reply) {
        base_sp.putBoolean(getDistrubAutoReplyKey(), reply);
    }

    public static String getDistrubAutoReplyContent() {
        return base_sp.getString(getDistrubAutoReplyContentKey(), "");
    }

    public static void setDistrubAutoReplyContent(String content) {
        base_sp.putString(getDistrubAutoReplyContentKey(), content);
    }

    public static String getDistrubBeginTime() {
        return base_sp.getString(getDistrubBeginTimeKey(), "");
    }

    public static void setDistrubBeginTime(String time) {
        base_sp.putString(getDistrubBeginTimeKey(), time);
    }

    public static String getDistrubEndTime() {
        return base_sp.getString(getDistrubEndTimeKey(), "");
    }

    public static void setDistrubEndTime(String time) {
        base_sp.putString(getDistrubEndTimeKey(), time);
    }

    public static int getVideoIsOpen() {
        // Kept as an int that reads 0 when unset, not as a boolean, so callers compare against the
        // numbers they stored.
        return base_sp.getInt(getVideoIsOpenKey(), 0);
    }

    public static void setVideoIsOpen(int isOpen) {
        base_sp.putInt(getVideoIsOpenKey(), isOpen);
    }

    public static String getVideoCharges() {
        return base_sp.getString(getVideoChargesKey(), "");
    }

    public static void setVideoCharges(String videoCharges) {
        base_sp.putString(getVideoChargesKey(), videoCharges);
    }

    public static String getVideoChargeDesc() {
        return base_sp.getString(getVideoChargeDescKey(), "");
    }

    public static void setVideoChargeDesc(String videoChargeDesc) {
        base_sp.putString(getVideoChargeDescKey(), videoChargeDesc);
    }

    public static int getVideoCurrentCharge() {
        // When unset, the current charge reads 50, the maximum 1000 and the minimum 0. The three
        // values are stored separately, so min ≤ current ≤ max holds only as far as the callers
        // keep it.
        return base_sp.getInt(getVideoCurrentChargeKey(), 50);
    }

    public static void setVideoCurrentCharge(int videoCurrentCharge) {
        base_sp.putInt(getVideoCurrentChargeKey(), videoCurrentCharge);
    }

    public static int getVideoMaxCharge() {
        return base_sp.getInt(getVideoMaxChargeKey(), 1000);
    }

    public static void setVideoMaxCharge(int maxCharge) {
        base_sp.putInt(getVideoMaxChargeKey(), maxCharge);
    }

    public static int getVideoMinCharge() {
        return base_sp.getInt(getVideoMINChargeKey(), 0);
    }

    public static void setVideoMinCharge(int minCharge) {
        base_sp.putInt(getVideoMINChargeKey(), minCharge);
    }

    public static String getVideoChargeUnit() {
        // Falls back to a fixed unit text when no unit has been stored for this user.
        return base_sp.getString(getVideoChargeUnitKey(), "元/次");
    }

    public static void setVideoChargeUnit(String videoChargeUnit) {
        base_sp.putString(getVideoChargeUnitKey(), videoChargeUnit);
    }

    /**
     * 得到某个医生某个病人的IM会话表名，任一参数为空时返回null
     */
    public static String getIMDetailDbName(String doctorId, String patientId) {
        // Reads nothing from the store; it only builds a name. For example, ("12", "7") gives
        // "12_7".
        if (UtilString.isBlank(doctorId) || UtilString.isBlank(patientId)) {
            return null;
        }
        return doctorId + "_" + patientId;
    }

    public static void setSpreadPatientQrUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        base_sp.putString(SPREAD_PATIENT_QR_URL, value);
    }

    public static String getSpreadPatientQrUrl() {
        // Delegates with "" as the fallback, so a missing key reads as "". The doctor QR URL
        // getter pair works the same way.
        return getSpreadPatientQrUrl("");
    }

    public static String getSpreadPatientQrUrl(String value) {
        return base_sp.getString(SPREAD_PATIENT_QR_URL, value);
    }

    public static void setSpreadDoctorQrUrl(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        base_sp.putString(SPREAD_DOCTOR_QR_URL, value);
    }

    public static String getSpreadDoctorQrUrl() {
        return getSpreadDoctorQrUrl("");
    }

    public static String getSpreadDoctorQrUrl(String value) {
        return base_sp.getString(SPREAD_DOCTOR_QR_URL, value);
    }

    public static void setDepartment(String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        base_sp.putString(DEPARTMENT, value);
    }

    public static String getDepartment() {
        return base_sp.getString(DEPARTMENT, "");
    }

    public static void setName(String name) {
        // The braceless if covers only the reassignment. The write after it always runs, storing
        // "" for null or empty input.
        if (TextUtils.isEmpty(name))
            name = "";
        base_sp.putString(NAME, name);
    }

    public static String getName() {
        return base_sp.getString(NAME, "");
    }

    public static void setTitle(String title) {
        if (TextUtils.isEmpty(title))
            title = "";
        base_sp.putString(TITLE, title);
    }

    public static String getTitle() {
        return base_sp.getString(TITLE, "");
    }

    public static void setHospital(String hospital) {
        if (TextUtils.isEmpty(hospital))
            hospital = "";
        base_sp.putString(HOSPITAL, hospital);
    }

    public static String getHospital() {
        return base_sp.getString(HOSPITAL, "");
    }

    public static String getKeyValue(String key) {
        // Same as getKeyValue(key, "").
        return getKeyValue(key, "");
    }

    public static String getKeyValue(String key, String defValue) {
        return base_sp.getString(key, defValue);
    }

    public static void setKeyValue(String key, String value) {
        // Unlike put(String, String), turns null or empty input into "" before storing.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        base_sp.putString(key, value);
    }

    public static void setInfoStatus(String infoStatus) {
        if (TextUtils.isEmpty(infoStatus)) {
            infoStatus = "";
        }
        base_sp.putString(INFO_STATUS, infoStatus);
    }

    public static String getInfoStatus() {
        return base_sp.getString(INFO_STATUS, "");
    }

    public static String getDbyTime() {
        return base_sp.getString(DBY_TIME, "");
    }

    public static void putDbyTime(String time) {
        // Stored as given, with no empty check, and read back with "" as the default.
        // putDoctorWorkTime follows the same rule.
        base_sp.putString(DBY_TIME, time);
    }

    public static String getDoctorWorkTime() {
        return base_sp.getString(DOCTOR_WORK_TIME, "");
    }

    public static void putDoctorWorkTime(String time) {
        base_sp.putString(DOCTOR_WORK_TIME, time);
    }

    public static void putLinkMedicineSuccessTimes(int times) {
        base_sp.putInt(LINK_MEDICINE_SUCCESS_TIMES, times);
    }

    public static void putLinkMedicineSuccessTimes(String times) {
        // Any parsing failure leaves 0, whether the input is null, padded like " 3" or not an
        // integer like "3.5". "3" stores 3. Both overloads write the same int key, so
        // getLinkMedicineSuccessTimes reads either one.
        int recomTrialTimes_int = 0;
        try {
            recomTrialTimes_int = Integer.valueOf(times);
        } catch (Exception e) {
        }
        base_sp.putInt(LINK_MEDICINE_SUCCESS_TIMES, recomTrialTimes_int);
    }

    public static int getLinkMedicineSuccessTimes() {
        return base_sp.getInt(LINK_MEDICINE_SUCCESS_TIMES, 0);
    }


    public static void clear() {
        // Delegates to base_sp.clear() with no key of its own, so its effect on USER_ID and
        // IS_LOGIN is whatever that call does.
        base_sp.clear();
    }

    public static String getUserId() {
        // The prefix for every per-user key comes from here. It returns "" when no id is stored,
        // which gives keys such as "_noticeDot".
        return base_sp.getString(USER_ID, "");
    }

    public static void putUserId(String userId) {
        base_sp.putString(USER_ID, userId);
    }

    public static String getUserName() {
        return base_sp.getString(USER_NAME, "");
    }

    public static void setUserName(String userName) {
        base_sp.putString(USER_NAME, userName);
    }

    public static String getUserPhone() {
        return base_sp.getString(USER_PHONE, "");
    }

    public static void setUserPhone(String user_phone) {
        base_sp.putString(USER_PHONE, user_phone);
    }

    public static boolean isLogin() {
        // Returns false until putLogin(true) is stored under IS_LOGIN.
        return base_sp.getBoolean(IS_LOGIN, false);
    }

    public static void putLogin(boolean isLogin) {
        base_sp.putBoolean(IS_LOGIN, isLogin);
    }

    public static String getUserToken() {
        return base_sp.getString(USER_TOKEN, "");
    }

    public static void putUserToken(String userToken) {
        base_sp.putString(USER_TOKEN, userToken);
    }

    public static String getUserHeaderImage() {
        return base_sp.getString(USER_HEADER_IMAGE, "");

    }

    public static void putUserHeader(String userHeaderImage) {
        // Writes only when UtilString.isBlank returns false. A blank argument leaves the
        // previously stored image unchanged rather than clearing it.
        if (!UtilString.isBlank(userHeaderImage))
            base_sp.putString(USER_HEADER_IMAGE, userHeaderImage);
    }

    public static void setAuthStatus(String authStatus) {
        if (TextUtils.isEmpty(authStatus)) {
            authStatus = "";
        }
        base_sp.putString(AUTH_STATUS, authStatus);
    }

    public static String getAuthStatus() {
        return base_sp.getString(AUTH_STATUS, "");
    }

    public static String getAuthStatus(String defaultValue) {
        // Lets the caller choose the value returned when AUTH_STATUS is absent, where the overload
        // above uses "".
        return base_sp.getString(AUTH_STATUS, defaultValue);
    }

    public static String getDoctorStatus() {
        // Defaults to "0" under a global key. The upload status below uses the same default but a
        // per-user key.
        return base_sp.getString(DOCTOR_STATUS, "0");
    }

    public static void setDoctorStatus(String doctorStatus) {
        base_sp.putString(DOCTOR_STATUS, doctorStatus);
    }

    public static String getDoctorUploadStatus() {
        return base_sp.getString(getUserId() + "_" + DOCTOR_UPLOAD_STATUS, "0");
    }

    public static void setDoctorUploadStatus(String doctorUploadStatus) {
        base_sp.putString(getUserId() + "_" + DOCTOR_UPLOAD_STATUS, doctorUploadStatus);
    }

    public static String getDoctorSex() {
        return base_sp.getString(DOCTOR_SEX, "");

    }

    public static void setDoctorSex(String doctorSex) {
        base_sp.putString(DOCTOR_SEX, doctorSex);
    }

    public static String getLastCertificationPhone() {
        return base_sp.getString(LAST_CERTIFICATION_PHONE, "");
    }

    public static void setLastCertificationPhone(String lastCertificationPhone) {
        if (TextUtils.isEmpty(lastCertificationPhone)) {
            lastCertificationPhone = "";
        }
        base_sp.putString(LAST_CERTIFICATION_PHONE, lastCertificationPhone);
    }

    public static boolean isExamine() {
        // True only for exactly "1"; a missing key reads "" and gives false. isRecomSafe and
        // isRecordRecom use the same test on their own keys.
        return "1".equals(getExamine());
    }

    private static String getExamine() {
        return base_sp.getString(EXAMINE, "");
    }

    public static void setExamine(String examine) {
        if (TextUtils.isEmpty(examine)) {
            examine = "";
        }
        base_sp.putString(EXAMINE, examine);
    }

    public static boolean isRecomSafe() {
        return "1".equals(getRecomSafe());
    }

    private static String getRecomSafe() {
        return base_sp.getString(RECOM_SAFE, "");
    }

    public static void setRecomSafe(String recomSafe) {
        if (TextUtils.isEmpty(recomSafe)) {
            recomSafe = "";
        }
        base_sp.putString(RECOM_SAFE, recomSafe);
    }

    public static String getRecordRecom() {
        return base_sp.getString(RECORDRECOM, "");
    }

    public static void setRecordRecom(String recordRecom) {
        if (TextUtils.isEmpty(recordRecom)) {
            recordRecom = "";
        }
        base_sp.putString(RECORDRECOM, recordRecom);
    }

    public static boolean isRecordRecom() {
        return "1".equals(getRecordRecom());
    }

    public static String getExplain() {
        // The user id comes after the constant with an underscore, for example "explain_12".
        return base_sp.getString(EXPLAIN + "_" + getUserId(), "");
    }

    public static void setExplain(boolean isExplain) {
        // Stores "1" or "2" rather than a boolean. getExplain returns "" when nothing has been
        // set, and isExplain treats both "" and "2" as false.
        base_sp.putString(EXPLAIN + "_" + getUserId(), isExplain ? "1" : "2");
    }

    public static boolean isExplain() {
        return "1".equals(getExplain());
    }

    public static String getDepartmentName() {
        return base_sp.getString(DEPARTMENT_NAME, "");
    }

    public static void setDepartmentName(String departmentName) {
        if (TextUtils.isEmpty(departmentName)) {
            departmentName = "";
        }
        base_sp.putString(DEPARTMENT_NAME, departmentName);
    }

    public static String getHospitalName() {
        return base_sp.getString(HOSPITAL_NAME, "");
    }

    public static void setHospitalName(String hospitalName) {
        if (TextUtils.isEmpty(hospitalName)) {
            hospitalName = "";
        }
        base_sp.putString(HOSPITAL_NAME, hospitalName);
    }

    public static String getDelFrom() {
        // The "1" fallback applies only when the key is absent. setDelFrom turns null or empty
        // into "", which this then returns as is.
        return base_sp.getString(DEL_FROM, "1");
    }

    public static void setDelFrom(String delFrom) {
        if (TextUtils.isEmpty(delFrom)) {
            delFrom = "";
        }
        base_sp.putString(DEL_FROM, delFrom);
    }

    public static void setLateTitle(String lateTitle) {
        if (TextUtils.isEmpty(lateTitle)) {
            lateTitle = "";
        }
        // Per-user key, for example "12_lateTitle". The system-message and notice-dot entries
        // below follow the same prefix pattern.
        base_sp.putString(getUserId() + "_" + LATE_TITLE, lateTitle);
    }

    public static String getLateTitle() {
        return base_sp.getString(getUserId() + "_" + LATE_TITLE, "");
    }

    public static String getSystemMessage() {
        return base_sp.getString(getUserId() + "_" + SYSTEM_MESSAGE, "");
    }

    public static void setSystemMessage(String systemMessage) {
        if (TextUtils.isEmpty(systemMessage)) {
            systemMessage = "";
        }
        base_sp.putString(getUserId() + "_" + SYSTEM_MESSAGE, systemMessage);
    }

    public static void setNoticeDot(boolean noticeDot) {
        base_sp.putBoolean(getUserId() + "_" + NOTICE_DOT, noticeDot);
    }

    public static boolean isNoticeDot() {
        // Returns false when nothing has been stored for the current user.
        return base_sp.getBoolean(getUserId() + "_" + NOTICE_DOT, false);
    }

    public static String getCommentCount() {
        return base_sp.getString(COMMENT_COUNT, "");
    }

    public static void setCommentCount(String commentCount) {
        if (TextUtils.isEmpty(commentCount)) {
            commentCount = "";
        }
        base_sp.putString(COMMENT_COUNT, commentCount);
    }

    public static void setIsUpdateHtml5(String isUpdate) {
        if (TextUtils.isEmpty(isUpdate)) {
            isUpdate = "";
        }
        base_sp.putString(IS_UPDATE_HTML5, isUpdate);
    }

    public static boolean isUpdateHtml5() {
        // True for anything except exactly "0", including a missing key or one stored as "". It
        // therefore reads true until "0" is stored.
        return !("0".equals(base_sp.getString(IS_UPDATE_HTML5, "")));
    }

    public static final String IS_CLEAR_UPDATE_FLAG = "isClearUpdateFlag";

    public static void setIsClearUpdateFlag(String isClearUpdateFlag) {
        if (TextUtils.isEmpty(isClearUpdateFlag)) {
            isClearUpdateFlag = "";
        }
        base_sp.putString(IS_CLEAR_UPDATE_FLAG, isClearUpdateFlag);
    }

    public static boolean isClearUpdateFlag() {
        // The opposite default from isUpdateHtml5: only "1" gives true, so a missing key gives
        // false.
        return "1".equals(base_sp.getString(IS_CLEAR_UPDATE_FLAG, ""));
    }

    public static boolean isMedicationsGuide() {
        // Returns true until false is stored for the current user.
        return base_sp.getBoolean(getUserId() + "_" + MEDICATIONS_RECIPE, true);
    }

    public static void setMedicationsGuide(boolean value) {
        base_sp.putBoolean(getUserId() + "_" + MEDICATIONS_RECIPE, value);
    }

    public static String getFirstDepartmentName() {
        return base_sp.getString(FIRST_DEPARTMENT_NAME, "");
    }

    public static void setFirstDepartmentName(String departmentName) {
        if (TextUtils.isEmpty(departmentName)) {
            departmentName = "";
        }
        base_sp.putString(FIRST_DEPARTMENT_NAME, departmentName);
    }
    /**
     * Per-user list kept as a single string, with a comma after each entry, for example "a,b,".
     */
    private static final String STORE_TEMPLATE = "storeTemplate";
    public static boolean isContainTemplate(String v){
        String str = base_sp.getString(getUserId() + "_" + STORE_TEMPLATE, "");
        // String.split drops trailing empty strings, so "a,b," gives [a, b]. An empty stored
        // string gives [""], so "" counts as contained even when nothing has been added. A value
        // that contains a comma never matches a single entry.
        String[] split = str.split(",");
        return Arrays.asList(split).contains(v);
    }

    public static void setStoreTemplate(String v){
        String str = base_sp.getString(getUserId() + "_" + STORE_TEMPLATE, "");
        String[] split = str.split(",");
        // Appends only when v is not already listed. For example, the list grows "" → "a," →
        // "a,b,", and adding "a" again writes nothing.
        if(!Arrays.asList(split).contains(v)){
            str += v+",";
            base_sp.putString(getUserId() + "_" + STORE_TEMPLATE, str);
        }
    }
    // 保存缴费状态
    public static void setPayMentState(String isPayment) {
        // The user id and the constant are joined without "_", for example
        // "12is_rate_payment_state". The getter returns "3" when unset. The consent and
        // rate-message pairs below use the same key pattern and the same "3" default.
        base_sp.putString(getUserId() + IS_RATE_PAYMENT_STATE, isPayment);
    }
    // 获取缴费状态
    public static String getPayMentState() {
        return base_sp.getString(getUserId() + IS_RATE_PAYMENT_STATE, "3");
    }
    // 是否查看知情同意书
    public static void setShowContents(String isShow) {
        base_sp.putString(getUserId() + IS_SHOW_WRITTEN_CONSENT, isShow);
    }
    // 获取查看知情同意书状态
    public static String getShowContents() {
        // Returns "3" when nothing has been stored for the current user.
        return base_sp.getString(getUserId() + IS_SHOW_WRITTEN_CONSENT, "3");
    }

    // 是否接受到患者缴费成功的消息
    public static void setRateMessge(String isShowMessage) {
        base_sp.putString(getUserId() + IS_HAVE_RATE_MESSAGE, isShowMessage);
    }
    // 获取患者缴费成功的消息
    public static String getRateMessage() {
        // Returns "3" when unset, matching the other two status getters above.
        return base_sp.getString(getUserId() + IS_HAVE_RATE_MESSAGE, "3");
    }
}
