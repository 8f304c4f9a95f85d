package com.tencent.ilivesdk;

/** Stand-in for Tencent iLive's result callback (IM / video-call SDK). */
public interface ILiveCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
