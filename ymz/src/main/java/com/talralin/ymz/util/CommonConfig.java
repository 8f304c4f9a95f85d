/*
 * Holds app-wide constants that other code reads directly as static fields. They fall into a few
 * groups: int codes 101 to 108 that the comments call request codes, string keys for passing
 * values between components, short string codes for record, patient and gender types, int
 * selection states 0 to 4 for a medicine list, and fixed prompt texts. The class is final and
 * declares only static fields, so it carries no behaviour of its own.
 */
package com.talralin.ymz.util;

public final class CommonConfig {

    public static final String PERSONAL_CONSULTING_FEES = "PersonalConsultingFees";// 设置个性化咨询费
    public static final String INDIVIDUATION_COST_JSON = "IndividuationCostJson";// 个性化咨询费json

    /**
     * The int codes 101 through 108 declared across this class are all distinct, so a handler can
     * tell them apart by value; a new code has to avoid all eight.
     */
    public static final int REQUEST_CODE_QUICK_REPLY = 101; // 常用语请求代码
    public static final int REQUEST_CODE_CHOICE_MEDICINE = 102; // 选择药物请求代码
    public static final int REQUEST_CODE_CHAT_SETTING = 103; // 设置请求代码
    public static final int REQUEST_CODE_PATIENT_INFO = 104; // 病例就诊人选择请求代码
    public static final int REQUEST_CODE_SESSION_END = 105; // 选择会话结束类型的请求代码
    /**
     * These four keys are plain strings, so a lookup only matches when the exact spelling,
     * including the existing typo in the last one, is reused.
     */
    public final static String RECOMMEND_OLD = "recommendOld"; // 老用户还没加入个性化推荐，未进行处方个性化推荐
    public final static String RECOMMEND_NEW = "recommendNew"; // 新注册未进行个性化推荐注册
    public final static String RECOMMEND_SHOW = "NewRecommendShow"; // 新用户进入进入医生服务引导页
    public final static String RECOMMEND_PERSCIPTION = "NewRecommendPersciption"; // 新用户进行个性化含有处方的处方单
    public final static int SET_PERSONAL_CONSULTING_FEES_CODE = 108; // 个性化医生推荐咨询费代码
    public final static String MEDICINE_FIFTER_CODE = "30320"; // 医院相关的药物代码
    public final static String UNMARRIED = "未婚";
    public final static String MARRIED = "已婚";

    public final static String CHAT_SETTING_FROM_PATIENT = "patientFrom";
    /**
     * CHAT_SETTING_FROM_CHAT and CHAT_SETTING_FROM both hold "chatFrom", so a value stored under
     * one is read back by the other and the two cannot be told apart.
     */
    public final static String CHAT_SETTING_FROM_CHAT = "chatFrom";
    public final static String CHAT_SETTING_FROM = "chatFrom";
    public final static String CHAT_SETTING_PATIENT_INFO = "chatSettingPatientInfo";

    public final static int INDIVIDUATION_COST_REQUESED_CODE = 106; // 个性化咨询费
    public final static int PUBLICITY_EDUCATION_CODE = 107; // 宣教
    public final static String PUBLICITY_EDUCATION_DATA = "publicity_education_data"; // 宣教数据通过该key传输
    public final static String QUICK_REPLY_KEY = "reply_result"; // 果通过常用语回复，则以该key向聊天界面传递

    public final static String COME_FROM_VIDEO = "come_from_video"; // 所设置内容来自视频通话

    public final static String DEL_PATIENT_ACTION = "del_patient"; // 删除患者对应key
    public final static String EXPLAIN_FLAG = "explainFlag";
    public static String RESERVATION_ID = "reservationId";
    /**
     * The "\n" puts the opening phrase on its own line, and each ">" separates one menu level from
     * the next in the path shown to the user.
     */
    public final static String SIGN_PATH = "稍后您可以在\n个人中心>互联网医院备案>电子签名，设置电子签名";
    public final static String RECOMMEND_PATH = "稍后您可以在\n个人中心>互联网医院备案，提交备案资料";
    public final static String UNAVOID = "13050119"; // 不可修改处方要求补录

    public final static String PATIENT_MEDICALRECORD = "patient_medcialrecord_params_model";// 病友病历传参

    public final static String CHAT_PARAMS_MODEL = "chat_params_model";
    //聊天会话关闭到达新消息提醒提示为再次打开本次会话标识
    public final static String SESSION_END_REOPEN_MESSAGE = "session_end_reopen_message";

    public final static String REMARK_NAME = "remarkName";
    public final static String PATIENT_ID = "patientId";
    public final static String REAL_NAME = "realName";
    /**
     * The type codes are the strings "0" to "9" plus "-1", each distinct; being strings, they have
     * to be compared with equals, and their numeric order carries no meaning in the code shown.
     */
    public final static String MEDICAL_RECORD = "0";
    public final static String MEDICAL_PRESCRIPTION = "2";
    public final static String MEDICAL_PATIENT_OLD = "1";
    public final static String MEDICAL_PATIENT_NEW = "3";
    public final static String MEDICAL_DOCTOR = "4";
    public final static String MEDICAL_CONDITION_RECORD = "5";
    public final static String MEDICAL_CONDITION_PRESCRIPTION = "6";
    public final static String MEDICAL_DOCTOR_PRESCRIPTION = "7";
    public final static String MEDICAL_CONSULT_ROOM = "8";
    public final static String MEDICAL_PATIENT_SCALE = "9";
    public final static String NO_MEDICAL_RECORD = "-1";
    public final static String RE_BUY_NOTIC = "reBuyNotic";
    /**
     * Gender codes are strings as well, "1" for male and "0" for female, so an int gender value
     * must be converted before comparing.
     */
    public final static String GENDER_MALE = "1";
    public static final String GENDER_FEMALE = "0";
    public static final String EREA = "city";

    public static final String RECOMMEND_BOTTOM = "recommendBottom";
    public static final String RECOMMEND = "recommendActivity";
    //推荐处方药物类型1 拆药，2  非拆药
    public static final String RECOMMEND_Type = "caseType";
    /**
     * Flags 0 to 4 form one state value; flags 3 and 4 differ from 1 and 0 only by recording that
     * the previous state was a full selection.
     */
    public static final int ALL_MEDICINE_FLAG_0 = 0;// 选药默认状态
    public static final int ALL_MEDICINE_FLAG_1 = 1;// 选中状态
    public static final int ALL_MEDICINE_FLAG_2 = 2;// 半选中状态
    public static final int ALL_MEDICINE_FLAG_3 = 3;// 点击选中状态，但上一次状态确实全选的
    public static final int ALL_MEDICINE_FLAG_4 = 4;// 点击未选中状态，但上一次状态确实全选的

    public final static String RECOMMEND_RECORD_MODEL = "drRecordVOBean";

    public final static String RECOMMEND_CHAT = "recommend_chat";
    public final static String RECIPE_DETAIL = "recipeDetail";
}
