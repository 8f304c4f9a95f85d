package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;

/**
 * Stand-in for Tencent iLive's login manager (the IM / video-call service's sign-in). Nothing is sent: a
 * login with an id and a signature succeeds through its callback at once, one without fails; a logout
 * succeeds.
 */
public class ILiveLoginManager {
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Answers before returning, on the caller's thread; iLive answers later from its service.
     */
    public void iLiveLogin(String id, String sig, ILiveCallBack callBack) {
        if (id == null || id.isEmpty() || sig == null || sig.isEmpty()) {
            callBack.onError("ILiveLoginManager", -1, "no id or signature");
            return;
        }
        callBack.onSuccess(null);
    }

    public void iLiveLogout(ILiveCallBack callBack) {
        callBack.onSuccess(null);
    }
}
