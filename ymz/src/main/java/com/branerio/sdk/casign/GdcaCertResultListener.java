package com.branerio.sdk.casign;

import com.branerio.sdk.casign.model.GdcaCertModel;

/**
 * Certificate request outcome: the model on success, or a code and message.
 */
public interface GdcaCertResultListener {
    /**
     * 功能描述：成功后返回证书信息的接口
     */
    void onResultSuccess(GdcaCertModel gdcaCertModel);

    /**
     * 功能描述：失败后回调错误码与错误信息的接口
     *
     * @param errorCode 错误码
     * @param message   错误信息
     */
    void onResultError(int errorCode, String message);
}
