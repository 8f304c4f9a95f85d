package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK's V2TIMSDKConfig: the log level and the listener that the SDK's log lines go to. */
public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_INFO = 4;

    int logLevel = V2TIM_LOG_INFO;
    V2TIMLogListener logListener;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setLogListener(V2TIMLogListener logListener) {
        this.logListener = logListener;
    }
}
