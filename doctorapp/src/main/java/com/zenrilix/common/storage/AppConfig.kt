/*
 * Gathers the app's settings in one mutable data class: privacy consent for the app and live
 * login, red-dot badges, consultation-hall and live-page tips, burying-point collection and a
 * recorded platform version.
 */
package com.zenrilix.common.storage

import com.zenrilix.common.base.BaseApplication
import com.zenrilix.common.utils.AppUtils

data class AppConfig @JvmOverloads constructor(
    var isAgreePrivacy: Boolean = false,//是否同意隐私协议
    var isShowUpgradeDot: Boolean = false,//是否显示升级dot
    var platformVersionNo: String = AppUtils.getVersionName(BaseApplication.getContext()),//平台版本号记录
    var enableBuryingPoint: Boolean = false,//埋点数据采集（默认false）
    var isShowNewFunctionDot: Boolean = true,//是否显示新功能dot
    var showServiceTimeTip:Boolean = true,//咨询大厅是否显示服务时间提示
    var showDepartmentUpdateTip:Boolean = true,//咨询大厅是否显示科室更新提示

    var showPaperUpdateTip:Boolean = true,//咨询大厅是否显示问诊单更新提示
    var showOpenPhoneInquiryTip:Boolean = true,//咨询大厅是否显示开启电话问诊
    var showOpenVideoInquiry:Boolean = true,//咨询大厅是否显示开启视频问诊

    var isLiveAgreePrivacy: Boolean = false,//直播页面的登陆页面是否同意隐私协议
    var isShowLivePageTip:Boolean = true,//是否显示直播页面提示


)
