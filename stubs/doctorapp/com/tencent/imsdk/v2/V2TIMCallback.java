package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMCallback: the answer to a call such as login (used by the TUIKit stand-in). */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
