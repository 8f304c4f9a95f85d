/*
 * Holds one text per page as a compile-time constant, usable from Java and Kotlin alike.
 */
package com.zenrilix.common.dw

/** The pages whose visits and events are recorded (burying points). */
object PageEventConstants {
    /**
     * PageEventManager matches onPageStart and onPageEnd by equal strings, so a page must use the
     * same constant for both calls.
     */
    const val PAGE_OPEN = "开屏页"
    const val PAGE_PATIENT_LIST = "患者列表"
    const val PAGE_CHAT_WINDOW = "聊天窗口"
    const val PAGE_CHAT_HISTORY = "聊天记录"
    const val PAGE_WESTERN_MEDICAL_PRESCRIPTION = "西药处方"
    const val PAGE_HERBS_PRE = "中药处方"
    const val PAGE_HERBS_PREVIEW = "中药处方预览"
    const val PAGE_ADD_MEDICATION = "添加药品"
    const val PAGE_COMMON_MEDICATION = "常用药品"
    const val PAGE_PRESCRIPTION_DETAILS = "处方详情"
    const val PAGE_PRESCRIPTION_MANAGEMENT = "处方管理"
    const val PAGE_SERVICE_SETTINGS = "服务设置"
    const val PAGE_PATIENT_EDUCATION_MANAGEMENT = "患教管理"
    const val PAGE_SEARCH_PATIENT_EDUCATION = "搜索患教"
    const val PAGE_PRACTICE_CERTIFICATION = "执业认证"
    const val PAGE_REAL_NAME = "实名认证"
}
