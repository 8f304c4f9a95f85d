package com.tencent.qcloud.tim.uikit.config;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

/** Stand-in for TUIKit's TUIKitConfigs: the IM SDK settings that TUIKit.init starts the SDK with. */
public class TUIKitConfigs {
    private final V2TIMSDKConfig sdkConfig = new V2TIMSDKConfig();

    public V2TIMSDKConfig getSdkConfig() {
        return sdkConfig;
    }
}
