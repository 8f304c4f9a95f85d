package com.hyphenate;

/** Stand-in for HuanXin (Easemob) IM's result callback. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
