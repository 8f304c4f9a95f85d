package com.branerio.sdk.casign;

/**
 * Login outcome: an int named mobile on success, or code and message.
 */
public interface GdcaLoginListener {
    /**
     * 功能描述：登录成功后回调的接口
     */
    void onLoginSuccess(int mobile);

    /**
     * 功能描述：登录失败后回调错误码与错误信息的接口
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onLoginError(int errorCode, String message);
}
