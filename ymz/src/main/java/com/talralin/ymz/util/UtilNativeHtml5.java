package com.talralin.ymz.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.growingio.android.sdk.agent.VdsAgent;
import com.talralin.ymz.activity.JS_WebViewActivity;
import com.talralin.ymz.model.WebviewBean;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.sytetix.android.fw.general.util.UtilFiles;
import com.sytetix.android.fw.general.util.UtilString;

/**
 * html5原生化URL
 */

public class UtilNativeHtml5 {
    /**
     * Fragments use standard percent-encoding: %2C is a comma, %5B/%5D are square brackets,
     * %7B/%7D are braces, %22 is a quote and %3A is a colon. So "#detail%2C%7B%7D" reads as route
     * "detail" with the parameter "{}".
     */
    public static final String EXPLAIN = "ruleDescription.html#detail%2C%7B%7D"; // 咨询页面收费规则说明
    public static final String SERVICE_CHARGE = "serviceCharge.html#service-charge%2C%7B%7D"; // 服务规则（费用）
    /**
     * The '@' is where toJumpViagraText and toJumpViagraSurvey insert the scale id. It sits
     * outside quotes, so the id lands in the JSON unquoted: [{"scaleId":<id>}].
     */
    public static final String VIAGRA_SURVEY = "viagra.html#viagra-test%2C%5B%7B%22scaleId%22%3A@%7D%5D"; // 伟哥测试问卷
    public static final String INSPECT_DETAIL = "inspect.html#deatil%2C%5B%7B%22id%22%3A@%7D%5D"; // 检验单详情
    public static final String NATIVE_FEEDBACK = "feedback.html#feed-back%2C%7B%7D"; // 意见反馈&投诉建议
    public static final String NATIVE_POINT_HISTORY = "my-point.html#point-histroy%2C%5B%7B%22num%22%3A20%7D%5D"; // 积分历史
    public static final String NATIVE_POINT_INTEGRAL = "doctor-integral-rule.html"; // 积分规则
    public static final String NATIVE_ABOUT = "about.html"; // 关于
    public static final String NATIVE_ABOUT_QLK = "/doctor-about-qlk.html"; // 关于我们
    public static final String NATIVE_ABOUT_DOCTOR = "/about-doctor.html"; // 关于医生
    public static final String NATIVE_BUSINESS_MODE = "/doctor-business-mode.html"; // 经营模式
    public static final String NATIVE_FAQ = "doctor-oftensee-problem.html"; // 常见问题
    public static final String NATIVE_QRCODE = "QRCode.html#code%2C%5B%7B%22type%22%3A%22@%22%7D%5D"; // 推广（邀请患者进来，医生进来）（0代表患者，1代表医生）
    public static final String NATIVE_POINT = "my-point.html#my-point%2C%7B%7D"; // 我的积分
    public static final String NATIVE_POINT_DETAIL = "my-point.html#integral-details%2C%5B%7B%22pointId%22%3A%22@%22%7D%5D"; // 积分详情
    public static final String NATIVE_APPLY_RECORD = "my-point.html#apply-record%2C%7B%7D"; // 申请记录
    /**
     * Has no placeholder and is opened unchanged by toJumpSelectHospital. Its parameter array
     * holds two objects, the second with pid "1".
     */
    public static final String NATIVE_SELECT_HOSPITAL = "select-hospital.html#provinceList%2C%5B%7B%7D%2C%7B%22pid%22%3A%221%22%7D%5D"; // 选择所属医院
    /**
     * key, value, key2 and value2 are literal placeholder words that toJumpPomegranateInvite
     * overwrites one at a time with replaceFirst.
     */
    public static final String POMEGRANATE_INVITE = "pomegranateInvite.html#pomegranateInvite%2C%5B%7B%22key%22%3A%22value%22%2C%22key2%22%3A%22value2%22%7D%5D"; //邀请链接
    public static final String NATIVE_VIDEO_BESPEAK_TIME = "video-bespeak-time.html#time%2C%5B%7B%22weekNum%22%3A%2210%22%7D%5D"; // 视频面诊时间设置
    public static final String NATIVE_DRUG_SELECT = "drug-select.html#drug-select%2C%5B%7B%7D%5D"; // 咨询页选择互联网药品
    public static final String NATIVE_DRUG_DETAIL = "drug.html#detail%2C%5B%7B%22pid%22%3A%22@%22%7D%5D"; // 互联网药品详情
    public static final String NATIVE_MEDICATION_RECORD = "drag-record.html#drag-record%2C%5B%7B%22key%22%3A%22%22%7D%5D"; // 用药记录
    public static final String NATIVE_MEDICATION_DETAIL = "drag-record.html#record-detail%2C%5B%7B%22id%22%3A@%7D%2C%7B%7D%5D"; // 用药记录详情
    /**
     * The three placeholders value, value2 and value3 are filled left to right by
     * toJumpScaleDetail with extBizId, templateId and type.
     */
    public static final String SCALE_DETAIL = "previewFormTwo.html#detail%2C%5B%7B%22extBizId%22%3A%22value%22%2C%22templateId%22%3A%22value2%22%2C%22typeNum%22%3A%22value3%22%7D%5D"; // 详情
    public static final String NATIVE_SERVICE_CONTRACT = "service-contract.html"; //服务协议（特指医生端）
    public static final String INVITE_PATIENT = "invitePatient.html#code%2C%7B%7D"; //推广活动（邀请患者）
    public static final String INVITE_DOCTOR = "inviteDoctor.html#code%2C%7B%7D"; //推广活动（邀请医生）
    public static final String PUBLICITY = "publicity.html"; //《推广资料》页面
    /**
     * The key/value pair is rewritten by toJumpScaleNewDetail to the field name scaleId and the
     * caller's id.
     */
    public static final String SCALE_NEW_DETAIL = "medicalRecords.html#detail%2C%5B%7B%22key%22%3A%22value%22%7D%5D"; // 检查评估基础版 详情
    public static final String SUNLIGHT_PAGE = "sunlight-page.html#sunlight%2C%5B%7B%22key%22%3A%22value%22%7D%5D"; // 互联网处方
    public static final String EVALUATE = "patient-evaluation.html#patient-evaluation%2C%7B%7D"; // 互联网处方 评价
    public static final String INTERNET_HOSPITAL_RECORD = "internetHospitalRecord.html"; // 互联网处方 在线问诊
    public static final String INTERNET_RECORD_DEAL = "internetRecordDeal.html"; // 互联网处方 处方办理指南
    public static final String REGISTRATION_PROCESS = "registrationProcess.html"; // 入驻审核流程
    public static final String SINGLE_PAY_SETTING_EXPLAIN = "consulting.html"; // 付费咨询设置说明
    public static final String INDIVIDUATION_COST_EXPLAIN = "instruction.html"; // 个性化付费设置说明
    public static final String GRAPHIC_CONSULTING = "graphicConsulting.html"; //图文咨询
    public static final String PERSONALIZED_SERVE = "personalizedServe.html";


    /**
     * html5页面截取#前部分
     *
     * @param amurl
     * @return
     */
    public static String splitString(String amurl) {
        // Input that UtilString.isBlank rejects returns "". Otherwise everything from the first
        // '#' is cut off, so "drug.html#detail%2C..." becomes "drug.html", while "about.html"
        // comes back unchanged.
        String url = "";
        if (!UtilString.isBlank(amurl)) {
            url = amurl;
            if (url.contains("#")) {
                url = url.substring(0, url.indexOf("#"));
            }
        }
        return url;
    }

    /**
     * html5原生化链接跳转
     *
     * @param context
     * @param htmlUrl
     */
    public static void toJumpNativeH5(Context context, String htmlUrl) {
        // Only the file name before '#' is checked on disk, because the fragment is not part of
        // the file path. The web view is then given the whole htmlUrl, fragment included.
        String url = splitString(htmlUrl);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(GlobalConfigSP.getHtml5NativePath() + "/html/" + url)) {
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + GlobalConfigSP.getHtml5NativePath() + "/html/" + htmlUrl));
            // The parameter is declared as Context, so any non-null context makes this test false,
            // and the intent is started through VdsAgent.startActivity.
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化链接跳转(附带回退json)
     *
     * @param context
     */
    public static void toJumpNativeH5(Context context, String htmlUrl, String backJson) {
        // Does the same file check and launch as the two-argument overload, but also stores
        // backJson on the WebviewBean so that JS_WebViewActivity receives it with the URL.
        String url = splitString(htmlUrl);
        if (UtilFiles.fileIsExists(GlobalConfigSP.getHtml5NativePath() + "/html/" + url)) {
            WebviewBean bean = new WebviewBean("file://" + GlobalConfigSP.getHtml5NativePath() + "/html/" + htmlUrl);
            bean.backJson = backJson;
            Intent intent = JS_WebViewActivity.newIntent(context, bean);
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化跳转(药品详情)
     *
     * @param context
     * @param pid
     */
    public static void toJumpDrugDetail(Context context, String pid) {
        // Existence is checked on "drug.html" alone. The '@' in the fragment is then replaced with
        // pid inside quotes, so pid "88" yields [{"pid":"88"}].
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(NATIVE_DRUG_DETAIL);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + NATIVE_DRUG_DETAIL;
            // Only the first '@' in the assembled path is replaced.
            url = url.replaceFirst("@", pid);
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化跳转(积分详情)
     *
     * @param context
     * @param orderId
     */
    public static void toJumpPointDetail(Context context, String orderId) {
        // Works like the drug detail jump. orderId fills the quoted '@', giving
        // [{"pointId":"<orderId>"}].
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(NATIVE_POINT_DETAIL);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + NATIVE_POINT_DETAIL;
            url = url.replaceFirst("@", orderId);
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化跳转(分享推广)
     *
     * @param context
     * @param tag     标签 0 ,1
     */
    public static void toJumpQRcode(Context context, String tag) {
        // Tag "0" selects the patient invite page and "1" the doctor invite page. Any other value,
        // null included (equals is called on the literal), leaves the URL as "", and that is what
        // goes on to toJumpNativeH5.
        String qRcodeHtml = "";
        if ("0".equals(tag)) {
            //患者推广
            qRcodeHtml = INVITE_PATIENT;
        } else if ("1".equals(tag)) {
            // 邀请医生推广
            qRcodeHtml = INVITE_DOCTOR;
        }
        toJumpNativeH5(context, qRcodeHtml);
    }

    /**
     * html5原生化跳转(意见反馈)
     *
     * @param context
     */
    public static void toJumpFeedback(Context context) {
        // The feedback page has no placeholders, so the full constant, fragment included, is
        // loaded unchanged.
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(NATIVE_FEEDBACK);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + NATIVE_FEEDBACK;
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化跳转(积分历史)
     *
     * @param context
     */
    public static void toJumpPointHistory(Context context) {
        // The fragment already holds a fixed parameter, [{"num":20}], and no caller value is
        // inserted.
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(NATIVE_POINT_HISTORY);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + NATIVE_POINT_HISTORY;
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化跳转(选择所属医院)
     *
     * @param context
     */
    public static void toJumpSelectHospital(Context context) {
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(NATIVE_SELECT_HOSPITAL);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(url)) {
            // Checks for the province-list page with its fixed parameter.
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + NATIVE_SELECT_HOSPITAL;
            // Only an Activity can be started for a result, so any other context does nothing
            // here. The chosen hospital comes back to that Activity with request code 3.
            if (context instanceof Activity) {
                Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
                ((Activity) context).startActivityForResult(intent, 3);
            }
        }
    }

    // 咨询页面收费规则说明
    public static String toJumpExplain() {
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(EXPLAIN);
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + EXPLAIN;
            url = "file://" + url;
        } else {
            url = "";
        }
        return url;
    }

    /**
     * 点击伟哥问卷链接
     *
     * @param context
     * @param scaleId 问卷id
     */
    public static void toJumpViagraText(Context context, String scaleId) {
        // Has the same body as toJumpViagraSurvey. scaleId replaces the unquoted '@' after
        // "scaleId": in the fragment.
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(VIAGRA_SURVEY);
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + VIAGRA_SURVEY;
            url = url.replaceFirst("@", scaleId);
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化跳转（伟哥问卷）
     *
     * @param context
     * @param scaleId 问卷id
     */
    public static void toJumpViagraSurvey(Context context, String scaleId) {
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(VIAGRA_SURVEY);
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + VIAGRA_SURVEY;
            url = url.replaceFirst("@", scaleId);
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化跳转(检验单详情)
     *
     * @param context
     * @param id
     */
    public static void toJumpInspectDetail(Context context, String id) {
        // id replaces the unquoted '@', giving [{"id":<id>}] in the fragment.
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(INSPECT_DETAIL);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + INSPECT_DETAIL;
            url = url.replaceFirst("@", id);
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化跳转(用药记录详情)
     *
     * @param context
     * @param id
     */
    public static void toJumpMedicationDetail(Context context, String id) {
        // The fragment's array has two objects, [{"id":@},{}], and only the first receives the id.
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(NATIVE_MEDICATION_DETAIL);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + NATIVE_MEDICATION_DETAIL;
            url = url.replaceFirst("@", id);
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化跳转(新增量表)
     *
     * @param context
     * @param scaleId
     */
    public static void toJumpScaleNewDetail(Context context, String scaleId) {
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(SCALE_NEW_DETAIL);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + SCALE_NEW_DETAIL;
            // For example, scaleId "7" turns [{"key":"value"}] into [{"scaleId":"7"}].
            url = url.replaceFirst("key", "scaleId");  // key是占位符
            url = url.replaceFirst("value", scaleId);  // value是占位符
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * 邀请链接
     *
     * @param context
     * @param recomId : 医生id
     * @param price   推荐类型
     */
    public static void toJumpPomegranateInvite(Context context, String recomId, String price) {
        // The file check uses only "pomegranateInvite.html"; the four placeholders are replaced
        // after it passes.
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(POMEGRANATE_INVITE);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(url)) {
            // key 与value是占位符
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + POMEGRANATE_INVITE;
            // Each replaceFirst stops at the earliest match. The first "key" and "value" therefore
            // hit the first pair and leave key2 and value2 whole for the next two calls. For
            // example, recomId "5" and price "1" yield [{"recomId":"5","price":"1"}].
            url = url.replaceFirst("key", "recomId");
            url = url.replaceFirst("value", recomId);
            // key2 与value2是占位符
            url = url.replaceFirst("key2", "price");
            url = url.replaceFirst("value2", price);
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * html5原生化跳转(互联网处方)
     *
     * @param context
     * @param pid
     */
    public static void toJumpSunlightPage(Context context, String pid) {
        // Same placeholder scheme as the new-scale detail jump.
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(SUNLIGHT_PAGE);
        // 判断页面内容是否存在
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + SUNLIGHT_PAGE;
            // "key" becomes the literal field name pid and "value" the caller's pid, e.g.
            // [{"pid":"42"}].
            url = url.replaceFirst("key", "pid");
            url = url.replaceFirst("value", pid);
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

    /**
     * 量表详情 type 域类型
     **/
    public static void toJumpScaleDetail(Context context, String extBizId, String templateId, String type) {
        // For example, extBizId "A", a null templateId and type "2" produce
        // [{"extBizId":"A","templateId":"","typeNum":"2"}].
        String url = GlobalConfigSP.getHtml5NativePath() + "/html/" + splitString(SCALE_DETAIL);
        if (UtilFiles.fileIsExists(url)) {
            url = GlobalConfigSP.getHtml5NativePath() + "/html/" + SCALE_DETAIL; // 占位符
            url = url.replaceFirst("value", extBizId); // 跳转前替换特定字段
            // A null templateId is written as an empty string, so the page receives "" instead of
            // the literal placeholder value2.
            if (templateId != null) {
                url = url.replaceFirst("value2", templateId);
            } else {
                url = url.replaceFirst("value2", "");
            }
            url = url.replaceFirst("value3", type);
            Intent intent = JS_WebViewActivity.newIntent(context, new WebviewBean("file://" + url));
            if (!(context instanceof Context)) {
                context.startActivity(intent);
            } else {
                VdsAgent.startActivity(context, intent);
            }
        }
    }

}
