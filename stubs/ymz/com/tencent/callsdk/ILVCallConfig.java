package com.tencent.callsdk;

/** Stand-in for the settings of Tencent's CallSDK (video calls); the stand-in call manager uses none. */
public class ILVCallConfig {

    public ILVCallConfig setTimeOut(long seconds) {
        return this;
    }

    public ILVCallConfig setAutoBusy(boolean autoBusy) {
        return this;
    }
}
