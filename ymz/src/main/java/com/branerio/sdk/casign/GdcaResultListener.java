package com.branerio.sdk.casign;

/**
 * Generic outcome: a statistics string on success, or code and message.
 */
public interface GdcaResultListener {
    /**
     * 功能描述：成功后回调结果的接口
     */
    void onResultSuccess(String statistics);

    /**
     * 功能描述：失败后回调错误码与错误信息的接口
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onResultError(int errorCode, String message);
}
