/*
 * Static accessors persist the app's global settings as key/value pairs in the shared store
 * XCApplication.base_sp. Each getter/setter pair reads or writes one key constant, and the store
 * must already exist because every method dereferences it. Getters fill in a built-in default when
 * the stored value is absent or blank. Setters differ on empty input: some swap it for a fixed
 * value, some skip the write and keep the old value, and some store it unchanged. The
 * three-argument getLimitValue parses the JSON kept under LIMIT_VALUE to read per-key max, min or
 * default numbers.
 */
package com.talralin.ymz.util.SP;

import android.content.Context;
import android.text.TextUtils;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilSystem;

import java.util.List;

/**
 * Holds no instance state; every member is static, and all reads and writes go through the one
 * XCApplication.base_sp store.
 */
public class GlobalConfigSP {
  /**
   * 获取/设置悬浮按钮标志
   */
  public static boolean getFloatBtnFlag() {
    // Returns false until setFloatBtnFlag has written a value.
    return XCApplication.base_sp.getBoolean(FLOAT_BTN_FLAG, false);
  }

  public static void setFloatBtnFlag(boolean requiredFlag) {
    XCApplication.base_sp.putBoolean(FLOAT_BTN_FLAG, requiredFlag);
  }

  /**
   * Private, so other classes can reach this flag only through the two accessors above.
   */
  private final static String FLOAT_BTN_FLAG = "floatBtnFlag";
  /**
   * Key for setCanBiUpload/getCanBiUpload further down, whose getter defaults to true.
   */
  public static String CAN_BI_UPLOAD = "can_bi_upload";
  /**
   * Key for isHXLoginout/putHXLoginout further down, whose getter defaults to true.
   */
  public static String IS_HX_LOGIN_OUT = "is_hx_login_out";
  /**
   * 获取/设置强制完善信息标志
   */
  public static String getRequiredFlag() {
    // Falls back to "1" when nothing is stored, the same value setRequiredFlag substitutes for
    // empty input.
    return XCApplication.base_sp.getString(REQUIRED_FLAG, "1");
  }

  public static void setRequiredFlag(String requiredFlag) {
    // Null or empty input becomes "1", so an empty flag is never written and a reader sees the
    // same value as an unset key.
    requiredFlag = !TextUtils.isEmpty(requiredFlag) ? requiredFlag : "1";
    XCApplication.base_sp.putString(REQUIRED_FLAG, requiredFlag);
  }

  private final static String REQUIRED_FLAG = "requiredFlag";
  /**
   * 获得/设置群发患者是否重复
   */

  public static boolean getPatientRepeat() {
    // Defaults to false when the key has never been written.
    return XCApplication.base_sp.getBoolean(PATIENT_REPEAT, false);
  }

  public static void setPatientRepeat(boolean repeat) {
    XCApplication.base_sp.putBoolean(PATIENT_REPEAT, repeat);
  }

  public final static String PATIENT_REPEAT = "patientRepeat";
  /**
   * 获取/设置 url 类型，默认 "0"
   */

  public static String getUrlType() {
    // Defaults to "0", matching the value setUrlType writes for empty input.
    return XCApplication.base_sp.getString(URL_TYPE, "0");
  }

  public static void setUrlType(String urlType) {
    // Null or empty input is replaced by "0" before storing, for example setUrlType("") stores
    // "0".
    urlType = !TextUtils.isEmpty(urlType) ? urlType : "0";
    XCApplication.base_sp.putString(URL_TYPE, urlType);
  }

  public final static String URL_TYPE = "urlType";
  /**
   * 获取/设置个性化设置-保存个性化设置
   */
  public static String getSaveIndividuationCostInfo() {
    // Defaults to an empty string.
    return XCApplication.base_sp.getString(SAVE_INDIVIDUATION_COST_INFO, "");
  }

  public static void setSaveIndividuationCostInfo(String saveIndividuationCostInfo) {
    // Stored exactly as passed, with no empty check.
    XCApplication.base_sp.putString(SAVE_INDIVIDUATION_COST_INFO, saveIndividuationCostInfo);
  }

  public final static String SAVE_INDIVIDUATION_COST_INFO = "saveIndividuationCostInfo";
  /**
   * 描述:保存医生是否点击过评价
   */

  public static boolean getEvaluateClick() {
    // Defaults to false until setEvaluateClick runs.
    return XCApplication.base_sp.getBoolean(EVALUATE_CLICK, false);
  }

  public static void setEvaluateClick(boolean click) {
    XCApplication.base_sp.putBoolean(EVALUATE_CLICK, click);
  }

  public final static String EVALUATE_CLICK = "evaluateClick";
  /**
   * 获取/设置个性化设置-咨询费用列表（以逗号分隔，无逗号时返回 null）
   */
  public static String[] getConsultChargeList() {
    // The stored form is the comma-joined string written by setConsultChargeList.
    String list = XCApplication.base_sp.getString(CONSULT_CHARGE_LIST, "");
    // Only a string containing a comma is split, so "10,20,30" gives {"10","20","30"}, while a
    // single value such as "30" or an empty string returns null rather than an array. Callers must
    // handle null.
    if (list.contains(",")) {
      return list.split(",");
    } else {
      return null;
    }
  }

  /**
   * The list must be non-null. Elements are joined with commas and no trailing separator: [10, 20,
   * 30] becomes "10,20,30", [30] becomes "30", and an empty list stores "".
   */
  public static void setConsultChargeList(List<Integer> list) {
    String str = "";
    for (int i = 0; i < list.size(); i++) {
      // Every element except the last gets a trailing comma.
      if (i != list.size() - 1) {
        str += String.valueOf(list.get(i)) + ",";
      } else {
        str += String.valueOf(list.get(i));
      }
    }
    // Replaces any previously stored list as a whole.
    XCApplication.base_sp.putString(CONSULT_CHARGE_LIST, str);
  }

  public final static String CONSULT_CHARGE_LIST = "consultChargeList";
  public final static String DEFAULT_MSG = "defaultMsg";
  public final static String RED_MSG = "redMsg";
  public final static String GREEN_MSG = "greenMsg";

  /**
   * 描述:获取/设置群发时候的提示文字
   */
  public static String getDefaultMsg() {
    // Built-in hint text is returned when no value has been stored.
    return XCApplication.base_sp.getString(DEFAULT_MSG, "开始编辑发送内容");
  }

  public static String getRedMsg() {
    return XCApplication.base_sp.getString(RED_MSG, "为了防止打扰用户，今天不能再发群发了");
  }

  public static String getGreenMsg() {
    // The default text contains a %s format placeholder.
    return XCApplication.base_sp.getString(GREEN_MSG, "为了防止打扰用户，今天还可以群发%s次");
  }

  public static void setDefaultMsg(String str) {
    // Null or empty input is stored as "" rather than passed through.
    str = TextUtils.isEmpty(str) ? "" : str;
    XCApplication.base_sp.putString(DEFAULT_MSG, str);
  }

  public static void setRedMsg(String str) {
    str = TextUtils.isEmpty(str) ? "" : str;
    XCApplication.base_sp.putString(RED_MSG, str);
  }

  public static void setGreenMsg(String str) {
    str = TextUtils.isEmpty(str) ? "" : str;
    XCApplication.base_sp.putString(GREEN_MSG, str);
  }

  public final static String SIGN_RESULT_DIALOG = "signResultDialog";
  public final static String IS_SEND_NOTICE = "isSendNotice";

  /**
   * 获取/设置签到信息
   */
  public static String getSignResultDialog() {
    // Holds a JSON string as given to setSignResultDialog. It defaults to "".
    return XCApplication.base_sp.getString(SIGN_RESULT_DIALOG, "");
  }

  public static void setSignResultDialog(String json) {
    XCApplication.base_sp.putString(SIGN_RESULT_DIALOG, json);
  }

  public static boolean isSendNotice() {
    // Defaults to true when never set.
    return XCApplication.base_sp.getBoolean(IS_SEND_NOTICE, true);
  }

  public static void setSendNotice(boolean is) {
    XCApplication.base_sp.putBoolean(IS_SEND_NOTICE, is);
  }

  /**
   * The key constants from here to PHONE_CONTACT_SEARCH have no accessors in this class; only
   * their names are defined here.
   */
  public final static String QUICK_REPLY = "quickReply";
  public final static String CUSTOMDEPARTMENT = "customDepartment";
  public final static String DISTURB_REPLY = "disturbReply";
  public final static String INTRODUCTION = "introduction";
  public final static String REALNAME = "realName";
  public final static String BANKCARDBRANCH = "bankCardBranch";
  public final static String BANKCARDNUM = "bankCardNum";
  public final static String CASE_DOCTOR_ORDER = "caseDoctorOrder ";
  public final static String APP_VERSION = "app_version";
  public final static String IS_VERSION_UPDATE = "is_version_update";

  public final static String ALT = "caseAlt";
  public final static String AST = "caseAst";
  public final static String CASEMAINCOMPLAINT = "caseMainComplaint";
  public final static String CASEPAST = "casePast";
  public final static String CASEPRESENTDISEASE = "casePresentDisease";
  public final static String DIASTOLE_PRESSURE = "caseDiastole";
  public final static String SYSTOLIC_PRESSURE = "caseSystolic";
  public final static String HBV_DNA = "caseHbvDna";
  public final static String HEART_RATE = "caseHeartRete";
  public final static String MORE_EXAMIN = "caseMoreExamin";
  public final static String TEMPERATURE = "caseTemperature";
  public final static String WEIGHT = "caseWeight";

  public final static String BATCH_MESSAGE_CONTENT = "batchMessageContent";
  public final static String CUSTOM_CHARGE_AMOUNT = "customChargeAmount";
  public final static String CUSTOM_CHARGE_NAME = "customChargeName";
  public final static String CUSTOM_CHARGE_SYNOPSIS = "customChargeSynopsis";
  public final static String MESSAGE_CHARGE_AMOUNT = "messageChargeAmount";
  public final static String EXPERTISE = "expertise";
  public final static String MEDICINE_SEARCH = "medicineSearch";
  public final static String PASSWORD = "password";
  public final static String PATIENTRECORDTEXT = "patientRecordText";
  public final static String PATIENT_GROUP_NAME = "patientGroupName";
  public final static String PATIENT_RECORD_PIC_NUM = "patientRecordPicNum";
  public final static String PATIENT_REMARK_ADDRESS = "patientRemarkAddress";
  public final static String PATIENT_REMARK_DISEASE = "patientRemarkDisease";
  public final static String PATIENT_REMARK_NAME = "patientRemarkName";
  public final static String PATIENT_SEARCH = "patientSearch";
  public final static String PHONE_CONTACT_SEARCH = "phoneContactSearch";

  /**
   * 获取/设置app版本信息
   */
  public static String getApp_version() {
    // Defaults to "". The setter below stores its argument unchanged.
    return XCApplication.base_sp.getString(APP_VERSION, "");
  }

  public static void setApp_version(String app_version) {
    XCApplication.base_sp.putString(APP_VERSION, app_version);
  }

  /**
   * 获取/设置是否更新app版本
   */
  public static boolean getIsVersionUpdate() {
    // Defaults to true until setISVersionUpdate writes false.
    return XCApplication.base_sp.getBoolean(IS_VERSION_UPDATE, true);
  }

  public static void setISVersionUpdate(boolean is_version_update) {
    XCApplication.base_sp.putBoolean(IS_VERSION_UPDATE, is_version_update);
  }

  /**
   * 描述:获取/设置邀请
   */
  public final static String INVITED_MSG = "invitedMsg";

  public static String getInvitedMsg() {
    return XCApplication.base_sp.getString(INVITED_MSG, "");
  }

  public static void setInvitedMsg(String msg) {
    XCApplication.base_sp.putString(INVITED_MSG, msg);
  }

  /**
   * 获取各个页面的新手指导是否开启的key
   */
  public final static String GUIDE_PAGE_KEY = "guide";

  //以及一些指导性key
  public final static String GUIDE_LONG_CLICK_RECOMMEND = "guide_long_click_recommend";

  //h5
  public final static String GUIDE_H5_notice = "H5_notice";
  public final static String GUIDE_H5_QRCODE = "H5_qrcode";

  /**
   * A non-blank key gives "guide_" + key, so GUIDE_H5_QRCODE gives "guide_H5_qrcode". A blank key
   * falls back to "guide_" plus the simple class name of self, so a context of class MainActivity
   * gives "guide_MainActivity". self is used only in that blank branch.
   */
  public static String getGuideKey(Context self, String key) {
    if (!UtilString.isBlank(key)) {
      return "guide_" + key;
    } else {
      return GUIDE_PAGE_KEY + "_" + self.getClass().getSimpleName();
    }
  }

  /*病人列表json MD5 */
  public final static String PATIENT_LIST_JSON = "patient_list_json";

  public static void putMD5PatientListJson(String md5) {
    // Per the key's comment, stores an MD5 of the patient list JSON. The value is written as
    // given.
    XCApplication.base_sp.putString(PATIENT_LIST_JSON, md5);
  }

  public static String getMD5PatientListJson() {
    return XCApplication.base_sp.getString(PATIENT_LIST_JSON, "");
  }

  public static final String BI_HOST = "bi_host";

  public static void setBiHost(String result) {
    // Written unchanged. getBiHost returns "" when unset.
    XCApplication.base_sp.putString(BI_HOST, result);
  }

  public static String getBiHost() {
    return XCApplication.base_sp.getString(BI_HOST, "");
  }

  public final static String P_ID = "pid";

  public static String getPid() {
    // Defaults to "". setPid stores its argument unchanged.
    return XCApplication.base_sp.getString(P_ID, "");
  }

  public static void setPid(String value) {
    XCApplication.base_sp.putString(P_ID, value);
  }

  /**
   * session time out
   */
  public final static String SESSION_TIME_OUT = "sessionTimeout";

  public static void setSessionTimeOut(String sessionTimeOut) {
    // Null or empty input is normalized to "" before writing.
    sessionTimeOut = TextUtils.isEmpty(sessionTimeOut) ? "" : sessionTimeOut;
    XCApplication.base_sp.putString(SESSION_TIME_OUT, sessionTimeOut);
  }

  public static String getSessionTimeOut() {
    return XCApplication.base_sp.getString(SESSION_TIME_OUT, "");
  }

  /**
   * 单点登录状态
   */
  public final static String SINGLE_LOGIN_STATE = "single_login_state";
  public final static String SINGLE_LOGIN_MSG = "single_login_msg";

  public static boolean getSingleLoginState() {
    // Defaults to false, meaning no single-login state recorded.
    return XCApplication.base_sp.getBoolean(SINGLE_LOGIN_STATE, false);
  }

  public static void setSingleLoginState(boolean singleLoginState) {
    XCApplication.base_sp.putBoolean(SINGLE_LOGIN_STATE, singleLoginState);
  }

  public static void setSingleLoginMsg(String singleLoginMsg) {
    // Null or empty message is stored as "".
    singleLoginMsg = TextUtils.isEmpty(singleLoginMsg) ? "" : singleLoginMsg;
    XCApplication.base_sp.putString(SINGLE_LOGIN_MSG, singleLoginMsg);
  }

  public static String getSingleLoginMsg() {
    return XCApplication.base_sp.getString(SINGLE_LOGIN_MSG, "");
  }
  //IM设置相关
  /**
   * 描述:IM设置相关
   */
  public final static String NOTIFY_SETTING = "notify";

  public static boolean getIMNoticeSetting() {
    // Notification, sound and vibrate settings all default to true, so IM alerts are on until the
    // user turns them off.
    return XCApplication.base_sp.getBoolean(NOTIFY_SETTING, true);
  }

  public static void putIMNoticeSetting(boolean isNoticeOpen) {
    XCApplication.base_sp.putBoolean(NOTIFY_SETTING, isNoticeOpen);
  }

  public final static String SOUND_SETTING = "sound";

  public static boolean getIMSoundSetting() {
    return XCApplication.base_sp.getBoolean(SOUND_SETTING, true);
  }

  public static void putIMSoundSetting(boolean isSoundOpen) {
    XCApplication.base_sp.putBoolean(SOUND_SETTING, isSoundOpen);
  }

  public final static String VIBRATE_SETTING = "vibrate";

  public static boolean getIMVibrateSetting() {
    return XCApplication.base_sp.getBoolean(VIBRATE_SETTING, true);
  }

  public static void putIMVibrateSetting(boolean isVibrateOpen) {
    XCApplication.base_sp.putBoolean(VIBRATE_SETTING, isVibrateOpen);
  }

  public static final String HTML5_VERSION = "htmlVersion";

  public static void setHtml5Version(String h5Version) {
    // Stored as given, with no empty check.
    XCApplication.base_sp.putString(HTML5_VERSION, h5Version);
  }

  public static String getHtml5Version() {
    return XCApplication.base_sp.getString(HTML5_VERSION, "");
  }

  public static final String HTML5_NATIVE_PATH = "html5NativePath";

  public static void setHtml5NativePath(String h5Path) {
    // Empty or null paths are ignored, so an earlier non-empty path survives a later empty update.
    if (!TextUtils.isEmpty(h5Path)) {
      XCApplication.base_sp.putString(HTML5_NATIVE_PATH, h5Path);
    }
  }

  public static String getHtml5NativePath() {
    return XCApplication.base_sp.getString(HTML5_NATIVE_PATH, "");
  }

  public static void setCanBiUpload(boolean result) {
    XCApplication.base_sp.putBoolean(CAN_BI_UPLOAD, result);
  }

  public static boolean getCanBiUpload() {
    // Defaults to true, so BI upload is allowed until setCanBiUpload(false) is called.
    return XCApplication.base_sp.getBoolean(CAN_BI_UPLOAD, true);
  }

  /**
   * 分享内容
   */
  public final static String SHARE_TITLE = "appSpreadTitle";
  public final static String DC_SHARE_CONTENT = "appSpreadDrContent";
  public final static String PT_SHARE_CONTENT = "appSpreadPtContent";
  public final static String SERVER_TIME = "serverTime";

  public static String getShareTitle() {
    // Reads the stored title and substitutes the built-in invitation title when UtilString.isBlank
    // reports it blank.
    String shareTitle = XCApplication.base_sp.getString(SHARE_TITLE, "");
    if (UtilString.isBlank(shareTitle)) {
      shareTitle = "示例健康邀请函";
    }

    return shareTitle;
  }

  public static void setAppSpreadTitle(String shareTitle) {
    // Empty titles are not written, so the stored title changes only to a non-empty value.
    if (!TextUtils.isEmpty(shareTitle)) {
      XCApplication.base_sp.putString(SHARE_TITLE, shareTitle);
    }
  }

  public static String getDcShareContent() {
    // Same fallback pattern as getShareTitle: stored text, or the built-in doctor invitation text
    // if blank.
    String dcShareContentContent = XCApplication.base_sp.getString(DC_SHARE_CONTENT, "");
    if (UtilString.isBlank(dcShareContentContent)) {
      dcShareContentContent = "诚挚地邀请您参加示例健康，成为首批入驻医生。";
    }

    return dcShareContentContent;
  }

  public static void setAppSpreadDrContent(String dcShareContentContent) {
    // Empty content is skipped, leaving the previous stored text.
    if (!TextUtils.isEmpty(dcShareContentContent)) {
      XCApplication.base_sp.putString(DC_SHARE_CONTENT, dcShareContentContent);
    }
  }

  public static String getPtShareContent() {
    // The stored text, or the default, may contain the marker "xxx", which is replaced below.
    String ptShareContentContent = XCApplication.base_sp.getString(PT_SHARE_CONTENT, "");
    //默认值
    if (UtilString.isBlank(ptShareContentContent)) {
      ptShareContentContent =
          "你好，我是xxx医生！欢迎关注我的示例健康公众号，以便为你提供一对一诊疗服务。";
    }

    // Reads the user-name key defined in UtilSP from the same base_sp store.
    String dcName = XCApplication.base_sp.getString(UtilSP.USER_NAME, "");
    // Replaces every "xxx" occurrence, including in server-supplied text. With no stored name the
    // marker becomes "", so "我是xxx医生" turns into "我是医生".
    ptShareContentContent = ptShareContentContent.replace("xxx", dcName);

    return ptShareContentContent;
  }

  public static void setAppSpreadPtContent(String ptShareContentContent) {
    // Empty content is ignored, keeping the previous template.
    if (!TextUtils.isEmpty(ptShareContentContent)) {
      XCApplication.base_sp.putString(PT_SHARE_CONTENT, ptShareContentContent);
    }
  }

  public static String getServerTime() {
    // Falls back to "09:00-23:00" when the stored service time is blank.
    String serverTime = XCApplication.base_sp.getString(SERVER_TIME, "");
    if (UtilString.isBlank(serverTime)) {
      serverTime = "09:00-23:00";
    }
    return serverTime;
  }

  public static void setServerTime(String time) {
    // Uses UtilString.isBlank here, unlike the TextUtils.isEmpty check used by most other setters.
    if (!UtilString.isBlank(time)) {
      XCApplication.base_sp.putString(SERVER_TIME, time);
    }
  }

  public final static String PT_DISABLED_CONTENT = "ptDisabledContent";

  public static String getPtDisabledContent() {
    // Blank stored text is replaced by the built-in frozen-account notice.
    String ptDisabledContent = XCApplication.base_sp.getString(PT_DISABLED_CONTENT, "");
    if (UtilString.isBlank(ptDisabledContent)) {
      ptDisabledContent = "此患者涉及违规操作，已被冻结帐号，你发送的消息他将无法正常接收";
    }
    return ptDisabledContent;
  }

  public static void setPtDisabledContent(String ptDisabledContent) {
    if (!UtilString.isBlank(ptDisabledContent)) {
      XCApplication.base_sp.putString(PT_DISABLED_CONTENT, ptDisabledContent);
    }
  }

  public final static String HOME_PUBLICTY_DOT = "eduUnreadSign";

  public static String getHomePublictyDot() {
    // A blank value reads as "0".
    String dot = XCApplication.base_sp.getString(HOME_PUBLICTY_DOT, "");
    if (UtilString.isBlank(dot)) {
      dot = "0";
    }
    return dot;
  }

  public static void setHomePublictyDot(String dot) {
    // Empty input is not written, so the dot value is never overwritten with "".
    if (!TextUtils.isEmpty(dot)) {
      XCApplication.base_sp.putString(HOME_PUBLICTY_DOT, dot);
    }
  }

  public final static String CUSTOMER_SERV_PHONE = "customerServPhone";

  public static String getCustomerServPhone() {
    // Returns the built-in hotline number when none is stored.
    String phone = XCApplication.base_sp.getString(CUSTOMER_SERV_PHONE, "");
    if (UtilString.isBlank(phone)) {
      phone = "400-000-0000";
    }
    return phone;
  }

  public static void setCustomerServPhone(String phone) {
    // Only non-empty numbers are saved. An empty argument keeps the old value.
    if (!TextUtils.isEmpty(phone)) {
      XCApplication.base_sp.putString(CUSTOMER_SERV_PHONE, phone);
    }
  }

  public final static String MEDICINE_EAT_TIME = "medicineEatTime";
  public final static String MEDICINE_UNIT = "medicineUnit";
  public final static String MEDICINE_DIRECTION = "medicineDirection";

  /**
   * 描述:获取服药时间数据
   */
  public static String getMedicineEatTime() {
    // Returns a comma-separated string, with the built-in list of dosing times used when nothing
    // is stored.
    String result = XCApplication.base_sp.getString(MEDICINE_EAT_TIME, "");
    if (UtilString.isBlank(result)) {
      result = "不限服用时间,饭前服用,饭后服用,4小时1次,6小时1次,8小时1次";
    }
    return result;
  }

  public static void setMedicineEatTime(String result) {
    // Empty input is skipped, so the stored list can only be replaced, never cleared.
    if (!TextUtils.isEmpty(result)) {
      XCApplication.base_sp.putString(MEDICINE_EAT_TIME, result);
    }
  }

  /**
   * 描述:获取系统设置的用药单位
   */
  public static String getMedicineUnit() {
    // Same comma-separated pattern as getMedicineEatTime, with a built-in unit list as the
    // default.
    String result = XCApplication.base_sp.getString(MEDICINE_UNIT, "");
    if (UtilString.isBlank(result)) {
      result = "片,毫升,毫克,粒,颗,包,其它";
    }
    return result;
  }

  public static void setMedicineUnit(String result) {
    if (!TextUtils.isEmpty(result)) {
      XCApplication.base_sp.putString(MEDICINE_UNIT, result);
    }
  }

  /**
   * 描述:获取/设置病历搜索中搜索过的病号的分层（默认是空字符串）
   */
  public final static String LOOKED_LAYER_CODE = "lookedLayerCode";

  public static String getLookedLayerCode() {
    // A blank stored value is returned as "", which is also the default when unset.
    String LookedLayerCode = XCApplication.base_sp.getString(LOOKED_LAYER_CODE, "");
    if (UtilString.isBlank(LookedLayerCode)) {
      LookedLayerCode = "";
    }
    return LookedLayerCode;
  }

  public static void setLookedLayerCode(String LookedLayerCode) {
    // Null or empty input is normalized to "" before storing.
    LookedLayerCode = TextUtils.isEmpty(LookedLayerCode) ? "" : LookedLayerCode;
    XCApplication.base_sp.putString(LOOKED_LAYER_CODE, LookedLayerCode);
  }

  public static String getMedicineDirection() {
    // Falls back to a comma-separated default of three administration routes.
    String result = XCApplication.base_sp.getString(MEDICINE_DIRECTION, "");
    if (UtilString.isBlank(result)) {
      result = "口服,外用,注射";
    }
    return result;
  }

  public static void setMedicineDirection(String result) {
    // Empty input leaves the stored routes unchanged.
    if (!TextUtils.isEmpty(result)) {
      XCApplication.base_sp.putString(MEDICINE_DIRECTION, result);
    }
  }

  public final static String DEVICE_ID = "device_id";

  /**
   * 获取设备id，本地没有时从系统获取并保存
   */
  public static String getDeviceId(Context context) {
    // Lazily caches the device id. The first call, or any call while the stored id is blank, asks
    // UtilSystem.getDeviceId and saves the result. Later calls return the stored id without
    // querying the system.
    String deviceId = XCApplication.base_sp.getString(DEVICE_ID, "");
    if (UtilString.isBlank(deviceId)) {
      deviceId = UtilSystem.getDeviceId(context);
      // Persisting here is what lets later calls skip the system lookup. If the system returns a
      // blank id, the next call queries again.
      setDeviceId(deviceId);
    }
    return deviceId;
  }

  private static void setDeviceId(String deviceId) {
    // Null or empty ids are stored as "".
    deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
    XCApplication.base_sp.putString(DEVICE_ID, deviceId);
  }

  public static boolean isHXLoginout() {
    // Defaults to true when the key was never written.
    return XCApplication.base_sp.getBoolean(IS_HX_LOGIN_OUT, true);
  }

  public static void putHXLoginout(boolean isLogin) {
    // Writes the given boolean under the IS_HX_LOGIN_OUT key that isHXLoginout reads.
    XCApplication.base_sp.putBoolean(IS_HX_LOGIN_OUT, isLogin);
  }

  /**
   * 推荐处方相关设置
   */
  public final static String RECOM_REMARK = "recomRemark";
  public final static String RECOM_USAGE = "recomUsage";
  public final static String RECOM_CYCLE_DAY = "recomCycleDay";
  public final static String RECOM_EXPIRATION = "recomExpiration";
  public final static String RECOM_DAILY_USAGE = "recomDailyUsage";
  public final static String RECOM_OTHER_UNIT = "recomOtherUnit";
  public final static String RECOM_NUM = "recomNum";

  /**
   * 用于限制的最大值、最小值和默认值（json）
   */
  public final static String LIMIT_VALUE = "limitValue";

  public static void setLimitValue(String limitValue) {
    // Empty JSON is ignored, so a previously stored limit table stays in place.
    if (!TextUtils.isEmpty(limitValue)) {
      XCApplication.base_sp.putString(LIMIT_VALUE, limitValue);
    }
  }

  public static String getLimitValue() {
    // Returns "" for an unset or blank value. The three-argument overload below relies on this to
    // detect that no table exists.
    String limitValue = XCApplication.base_sp.getString(LIMIT_VALUE, "");
    if (UtilString.isBlank(limitValue)) {
      limitValue = "";
    }
    return limitValue;
  }

  /**
   * 根据key和type取max,min,def数据
   */
  public static int getLimitValue(String key, int type, int defValue) {
    try {
      String limitValue = GlobalConfigSP.getLimitValue();
      if (!UtilString.isBlank(limitValue)) {
        // A null result from parsing leads to the defValue fallback.
        XCJsonBean bean = XCJsonParse.getJsonParseData(limitValue);
        if (bean != null) {
          // If the value under key is not an XCJsonBean, the cast throws and the catch below
          // returns defValue.
          XCJsonBean typeBean = (XCJsonBean) bean.get(key);
          if (typeBean != null) {
            String typeKey;
            if (type == 0) {
              typeKey = "max";
            } else if (type == 1) {
              typeKey = "min";
            } else {
              typeKey = "def";
            }
            // Integer.valueOf throws NumberFormatException for a null or non-numeric string such
            // as "abc". That exception is swallowed, so the caller gets defValue.
            Integer num = Integer.valueOf(typeBean.getString(typeKey));
            if (num != null) {
              return num;
            }
          }
        }
      }
    } catch (Exception e) {
    }
    // Reached when no table is stored, the key or bean is missing, or any step above threw.
    return defValue;
  }
}
