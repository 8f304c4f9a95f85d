/*
 * Holds the server base address and the relative API paths, all static. On class load the static
 * block runs initIsDev: it picks an environment code, sets the debug and statistics flags from it,
 * resolves a server for that code and hands it to setAddress, which builds the derived page URLs.
 * Each get*Url call first goes through checkServer, so a new app.server value takes effect on the
 * next URL built, without a restart. The methods that change state are synchronized on the class,
 * but the fields are public and can also be written directly.
 */
package com.talralin.ymz.util;

import android.content.Context;
import android.os.Environment;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.application.XCConfig;
import com.sytetix.android.fw.general.util.UtilFiles;
import com.talralin.ymz.BuildConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.util.Properties;

/**
 * 服务器地址与接口路径。
 * <p>
 * 服务器地址（address）：系统属性 app.server 有值时用它（本机的替身服务器设置它）；否则取 assets 里
 * SERVER_PROPERTIES 的 server.&lt;环境&gt;。环境是外部存储根下 XCConfig.ENVIRONMENT 文件里的代码
 * （SystemSettingSecondActivity 写入：0 开发，3 测试，1 线上，-1 恢复），没有该文件或为 -1 时用
 * BuildConfig.RUN_ENVIRONMENT。各 get*Url(path) 都是 address + path。
 */
public class AppConfig {

    /**
     * Read at start and again on every URL build; a non-blank value wins over the properties file.
     */
    public static final String SERVER_PROPERTY = "app.server";
    /**
     * Asset file holding keys of the form server.<code>, with a plain server key as the fallback.
     */
    public static final String SERVER_PROPERTIES = "ymz_server.properties";

    /**
     * Codes are compared as strings, so the environment file must hold exactly one of these after
     * trimming. Any other text is still used, as is, to look up server.<text>.
     */
    public static final String ENV_DEV = "0";
    public static final String ENV_ONLINE = "1";
    public static final String ENV_TEST = "3";
    public static final String ENV_RESET = "-1";

    /** 当前环境代码 */
    public static String environment = BuildConfig.RUN_ENVIRONMENT;
    /** 非线上环境（开发、测试）为 true */
    public static boolean S_ISDEVELOP = false;
    /** 是否开启统计（友盟等）：只在线上环境 */
    public static boolean IS_OPEN_UMENG = true;

    /** 服务器地址，如 http://127.0.0.1:8080（不以 / 结尾） */
    public static String address = "";

    /** 提现的最低积分，服务器的 minApplyPoint 会改它 */
    public static long LIMITE_POINT = 100;
    /** 客服电话 */
    public static String TEL = "4000000000";
    /** mqtt 聊天 clientId 的前缀 */
    public static String mqtt_client = "dr_";

    /** 合理用药服务器（home 接口的 econmicUrl），MatchingApi 为其禁忌检查地址，后接药品 id */
    public static String econmicUrl = "";
    /**
     * setAddress rebuilds it as address + check_taboo on every call, so switching servers updates
     * it.
     */
    public static String MatchingApi = "";

    // ------------------------------------------------------------ 网页
    public static String doctor_integral_rule = "";
    /**
     * Ends in orderId=, so callers append an order id; like the other two page URLs it is rebuilt
     * by every setAddress.
     */
    public static String doctor_integral_detail = "";
    public static String sign_explain = "";

    // ------------------------------------------------------------ 接口路径
    public static final String check_taboo = "/check/taboo?goodsIds=";
    /**
     * Every path starts with / and address never ends with /, so plain concatenation gives exactly
     * one slash: base B plus home becomes B/home.
     */
    public static final String addBankCard = "/addBankCard";
    public static final String attendList = "/attendList";
    public static final String balancePoint_cashList = "/balancePoint/cashList";
    public static final String bank_banks = "/bank/banks";
    public static final String bank_delBankCards = "/bank/delBankCards";
    public static final String bank_userBanks = "/bank/userBanks";
    public static final String biCollect = "/biCollect";
    public static final String bill_detail = "/bill/detail";
    public static final String bill_list = "/bill/list";
    public static final String cancelVideoReason = "/cancelVideoReason";
    public static final String chatRecordList = "/chatRecordList";
    public static final String chat_sendMessage = "/chat/sendMessage";
    public static final String checkVersion = "/checkVersion";
    public static final String check_device = "/check/device";
    public static final String commList = "/commList";
    public static final String customAdd = "/customAdd";
    public static final String doctorLicence_upload = "/doctorLicence/upload";
    public static final String doctorinfo = "/doctorinfo";
    public static final String findPaList = "/findPaList";
    public static final String home = "/home";
    public static final String hospital_list = "/hospital/list";
    public static final String hx_register_psw = "/hx/register_psw";
    public static final String idCardUpload = "/idCardUpload";
    public static final String imgUpload = "/imgUpload";
    public static final String initNotice = "/initNotice";
    public static final String inventory_info = "/inventory/info";
    public static final String login_genLoginKey = "/login/genLoginKey";
    public static final String login_getPublicKey = "/login/getPublicKey";
    public static final String login_login = "/login/login";
    public static final String login_logout = "/login/logout";
    public static final String login_regist = "/login/regist";
    public static final String login_setForgetPwd = "/login/setForgetPwd";
    public static final String login_validateForgetPwd = "/login/validateForgetPwd";
    public static final String login_validateRegist = "/login/validateRegist";
    public static final String madicine_addbox = "/madicine/addbox";
    public static final String medicationGroup_addMedic = "/medicationGroup/addMedic";
    public static final String medicationGroup_detail = "/medicationGroup/detail";
    public static final String medicationGroup_list = "/medicationGroup/list";
    public static final String medicationGroup_modify = "/medicationGroup/modify";
    public static final String medicationGroup_remove = "/medicationGroup/remove";
    public static final String medication_detail = "/medication/detail";
    public static final String medication_removeBox = "/medication/removeBox";
    public static final String medicine_box = "/medicine/box";
    public static final String modify = "/modify";
    public static final String mqttChatAddress = "/mqttChatAddress";
    public static final String mqttChatBi = "/mqttChatBi";
    public static final String mqttChatBiUpload = "/mqttChatBiUpload";
    public static final String mqttPushAddress = "/mqttPushAddress";
    public static final String myWallet = "/myWallet";
    public static final String newList = "/newList";
    public static final String patCategories = "/patCategories";
    public static final String patientGroup_addUser = "/patientGroup/addUser";
    public static final String patientGroup_listUser = "/patientGroup/listUser";
    public static final String patientGroup_removeUser = "/patientGroup/removeUser";
    public static final String patientRecord_monthRemarkList = "/patientRecord/monthRemarkList";
    public static final String patient_abclist = "/patient/abclist";
    public static final String patient_group_add = "/patient/group_add";
    public static final String patient_group_list = "/patient/group_list";
    public static final String patient_group_remove = "/patient/group_remove";
    public static final String patient_my = "/patient/my";
    public static final String patient_search = "/patient/search";
    public static final String pointHistory = "/pointHistory";
    public static final String prescriptionDetail = "/prescriptionDetail";
    public static final String pushToken = "/pushToken";
    public static final String realName = "/realName";
    public static final String rejectVideo = "/rejectVideo";
    public static final String remarkList = "/remarkList";
    public static final String sendSms = "/sendSms";
    public static final String serverTimeAndStatus = "/serverTimeAndStatus";
    public static final String taxInfo = "/taxInfo";
    public static final String user_authData = "/user/authData";
    public static final String user_center = "/user/center";
    public static final String user_detail = "/user/detail";
    public static final String user_qrcode = "/user/qrcode";
    public static final String voucherid = "/voucherid";
    public static final String workTime_addCloudTime = "/workTime/addCloudTime";
    public static final String workTime_timeList = "/workTime/timeList";

    static {
        // Runs on first use of the class, so address is set before any get*Url. Calling initIsDev
        // again redoes the whole setup, for example after the environment file changes.
        initIsDev();
    }

    /** 读环境文件与服务器设置，定下 address 及由它而来的地址；开发、测试环境打开调试（日志、http 记录） */
    public static synchronized void initIsDev() {
        String env = readEnvironmentFile();
        // Both null and the reset code "-1" fall back to BuildConfig.RUN_ENVIRONMENT; any other
        // text is kept as the code. A blank first line, for example, gives "", which then looks up
        // the key "server.".
        environment = env == null || ENV_RESET.equals(env) ? BuildConfig.RUN_ENVIRONMENT : env;
        // Anything except "1" counts as development, so an unknown code such as "5" turns debug on
        // and statistics off.
        S_ISDEVELOP = !ENV_ONLINE.equals(environment);
        IS_OPEN_UMENG = !S_ISDEVELOP;
        // When BuildConfig.releaseTag is false, debug is turned on whatever the environment; when
        // it is true, only non-online codes turn it on. This method never calls initDebug(false),
        // so a later switch to online leaves debug as it was.
        if (!BuildConfig.releaseTag || S_ISDEVELOP) {
            XCConfig.initDebug(true);
        }
        // Resolves the server for the chosen code and rebuilds every derived URL in one step.
        setAddress(serverAddress(environment));
    }

    /** 换服务器地址 */
    public static synchronized void setAddress(String server) {
        // Trailing slashes are stripped so that the paths, which all begin with /, join with a
        // single slash; null becomes "".
        address = trimSlash(server);
        // Every URL built from address is rebuilt here, so any new field that depends on address
        // must also be set in this method.
        MatchingApi = address + check_taboo;
        doctor_integral_rule = address + "/workspace/php/doctor/doctor-integral-rule.html";
        doctor_integral_detail = address + "/workspace/php/doctor/doctor-integral-detail.html?orderId=";
        sign_explain = address + "/workspace/php/doctor/doctor-sign-explain.html";
    }

    /**
     * 系统属性 app.server 在应用启动之后才设置（或换了）时，改用它；返回 address
     */
    public static synchronized String checkServer() {
        // Read fresh on each call, so a value set while the app runs is picked up by the next URL
        // request.
        String server = System.getProperty(SERVER_PROPERTY);
        // Blank values are ignored and the old address is kept. Comparing after trimSlash avoids a
        // rebuild when only a trailing slash differs: "B/" matches an address of "B".
        if (server != null && server.trim().length() > 0 && !trimSlash(server).equals(address)) {
            setAddress(server);
        }
        // Returns the current address whether or not it changed; this is the prefix every get*Url
        // uses.
        return address;
    }

    private static String serverAddress(String env) {
        String server = System.getProperty(SERVER_PROPERTY);
        // The property overrides the environment code entirely. It is trimmed here, and setAddress
        // removes trailing slashes later.
        if (server != null && server.trim().length() > 0) {
            return server.trim();
        }
        Properties p = new Properties();
        // If the application context is not set yet when the class loads, the asset file is
        // skipped and the result is "", which leaves every URL as a bare path.
        Context context = XCApplication.base_context;
        if (context != null) {
            try {
                // Any load failure, such as a missing asset, is caught and leaves p empty.
                InputStream in = context.getAssets().open(SERVER_PROPERTIES);
                p.load(in);
                in.close();
            } catch (Exception e) {
                // 没有设置文件
            }
        }
        // Looks up server.<code> first, then plain server, then ""; code "3", for example, reads
        // server.3.
        return p.getProperty("server." + env, p.getProperty("server", ""));
    }

    /** 外部存储根下环境文件的内容，没有时为 null */
    private static String readEnvironmentFile() {
        try {
            // The path is the external storage root plus the name in XCConfig.ENVIRONMENT. Reading
            // it can need storage permission, and any failure counts as no file.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + UtilFiles.FILE_SEPARATOR + XCConfig.ENVIRONMENT);
            if (!file.exists()) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new FileReader(file));
            // Only the first line counts. An empty file gives null, which means the build default;
            // a blank first line gives "".
            String line = reader.readLine();
            reader.close();
            return line == null ? null : line.trim();
        } catch (Exception e) {
            // Any read error, a SecurityException included, returns null, so the build default is
            // used.
            return null;
        }
    }

    private static String trimSlash(String s) {
        // Trims whitespace first, then strips every trailing slash, so " B// " becomes "B".
        String r = s == null ? "" : s.trim();
        while (r.endsWith("/")) {
            r = r.substring(0, r.length() - 1);
        }
        return r;
    }

    /** 主业务接口 */
    public static String getUrl(String path) {
        // All nine URL builders are the same: each refreshes the address through checkServer and
        // appends the path, so any of them may trigger a rebuild of the derived URLs.
        return checkServer() + path;
    }

    /** 聊天、分组等接口 */
    public static String getUrl2(String path) {
        return checkServer() + path;
    }

    /** 推送设置接口 */
    public static String getUrl3(String path) {
        return checkServer() + path;
    }

    /** 医生主站接口 */
    public static String getHostUrl(String path) {
        return checkServer() + path;
    }

    /** 聊天服务接口 */
    public static String getChatUrl(String path) {
        return checkServer() + path;
    }

    /** 推荐用药接口 */
    public static String getTuijianUrl(String path) {
        return checkServer() + path;
    }

    /** 病历接口 */
    public static String getRecordUrl(String path) {
        return checkServer() + path;
    }

    /** 统计上报接口 */
    public static String getBIUrl(String path) {
        return checkServer() + path;
    }

    /** 推送接口 */
    public static String getPushUrl(String path) {
        return checkServer() + path;
    }

    /** 医生的 mqtt 聊天 clientId */
    public static String getMqttClientID(String doctorId) {
        // Plain concatenation onto mqtt_client; a null doctorId gives the prefix followed by
        // "null".
        return mqtt_client + doctorId;
    }
}
