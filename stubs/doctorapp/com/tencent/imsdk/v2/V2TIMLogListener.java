package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMLogListener: receives the SDK's log lines at or above the configured level. */
public abstract class V2TIMLogListener {
    public void onLog(int logLevel, String logContent) {
    }
}
