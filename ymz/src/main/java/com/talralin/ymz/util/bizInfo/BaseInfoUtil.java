/*
 * Holds fallback constants for the service phone, business hours, a frozen-account notice,
 * medicine option lists and invitation texts. The medicine usage, timing and unit lists are single
 * comma-separated strings, so splitting DEFAULT_MEDICINE_DIRECTION on commas gives three options
 * and splitting DEFAULT_MEDICINE_UNIT gives seven.
 */
package com.talralin.ymz.util.bizInfo;

public class BaseInfoUtil {

    //默认客服电话
    public static final String DEFAULT_CUSTOMER_SERV_PHONE = "400-000-0000";
    //默认营业时间
    public static final String DEFAULT_SERVER_TIME = "09:00-23:00";

    /**
     * 默认的PT不可用说明
     */
    public static final String DEFAULT_PT_DISABLED_CONTENT = "此患者涉及违规操作，已被冻结帐号，你发送的消息他将无法正常接收";

    /**
     * 默认的药品用法
     */
    public static final String DEFAULT_MEDICINE_DIRECTION = "口服,外用,注射";

    /**
     * 默认的药品服用时间
     */
    public static final String DEFAULT_MEDICINE_EAT_TIME = "不限服用时间,饭前服用,饭后服用,4小时1次,6小时1次,8小时1次";

    /**
     * 默认的药品单位
     */
    public static final String DEFAULT_MEDICINE_UNIT = "片,毫升,毫克,粒,颗,包,其它";

    /**
     * 默认的信息传播标题
     */
    public static final String DEFAULT_APP_SPREAD_TITLE = "晨光健康邀请函";

    /**
     * 默认的信息传播Dr内容
     */
    public static final String DEFAULT_APP_SPREAD_DR_CONTENT = "诚挚地邀请您参加晨光健康，成为首批入驻医生。";

    /**
     * 默认的信息传播Pt内容
     */
    public static final String DEFAULT_APP_SPREAD_PT_CONTENT = "你好，我是xxx医生！欢迎关注我的晨光健康公众号，以便为你提供一对一诊疗服务。";
}
