package com.tencent.callsdk;

/** Stand-in for Tencent CallSDK's call manager (video calls): init does nothing, and no call is made. */
public class ILVCallManager {
    private static final ILVCallManager INSTANCE = new ILVCallManager();

    public static ILVCallManager getInstance() {
        return INSTANCE;
    }

    public void init(ILVCallConfig config) {
    }
}
