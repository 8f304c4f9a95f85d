package com.tencent.qcloud.tim.uikit.base;

/** Stand-in for TUIKit's IUIKitCallBack: the answer to a kit call such as TUIKit.login. */
public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
