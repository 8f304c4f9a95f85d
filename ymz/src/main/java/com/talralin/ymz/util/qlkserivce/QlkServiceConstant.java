/*
 * Constants for the customer-service chat: a default service account and password, a message
 * attribute key and intent extra names. The class extends EaseConstant, so EaseConstant's keys can
 * also be reached through this class.
 */
package com.talralin.ymz.util.qlkserivce;

import com.hyphenate.easeui.EaseConstant;

public class QlkServiceConstant extends EaseConstant {
    // ~~~~~~~~~~~~~~~~~~~~常量参数~~~~~~~~~~~~~~~~~~~
    //客服账号
    public static final String  DEFAULT_COSTOMER_ACCOUNT="example_service";
    //默认密码
    public static final String DEFAULT_ACCOUNT_PWD="<DEFAULT_ACCOUNT_PWD>";
    //新消息添加额外的属性
    public static final String MESSAGE_ATTR_MSGTYPE="msgtype";
     //私聊智齿
     public static final String WEICHAT_MSG="weichat";
    //~~~~~~~~~~~~~~~~~~~~~~~intent参数~~~~~~~~~~~~~~~~~~~
    //进入聊天页面需要的信息
    public static final String MESSAGE_TO_INTENT_EXTRA="message_to";
    //进入聊天界面，本信息的位置
    public static final   int MESSAGE_TO_DEFAULT = 0;
}
