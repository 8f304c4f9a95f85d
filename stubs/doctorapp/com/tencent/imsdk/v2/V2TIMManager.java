package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent IM SDK's V2TIMManager (the SDK is not served here and its native core would
 * not run). Nothing leaves the machine: initSDK marks the SDK ready and reports a connection, and a login
 * answers through its callback on the main thread, as the SDK's do. Its message manager sends custom
 * messages (see V2TIMMessageManager).
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;
    /** The SDK's error code for a call made before initSDK. */
    private static final int ERR_SDK_NOT_INITIALIZED = 6013;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<V2TIMSDKListener> listeners = new CopyOnWriteArrayList<>();
    private Context application;
    private V2TIMSDKConfig config;
    private boolean initialized;
    private int loginStatus = V2TIM_STATUS_LOGOUT;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        Context application = context.getApplicationContext();
        if (application != this.application) {
            // Another application object means another process: it starts logged out.
            this.application = application;
            loginStatus = V2TIM_STATUS_LOGOUT;
        }
        this.config = config;
        initialized = true;
        log(V2TIMSDKConfig.V2TIM_LOG_INFO, "initSDK sdkAppID=" + sdkAppID);
        // Listeners hear onConnecting and onConnectSuccess before initSDK returns, on the caller's
        // thread; the IM SDK reports these later, once it reaches its server.
        for (V2TIMSDKListener listener : listeners) {
            listener.onConnecting();
            listener.onConnectSuccess();
        }
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Any userID and userSig log in here; the IM SDK checks the UserSig with its server and
     * answers a bad one through onError.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (!initialized) {
            mainHandler.post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init"));
            return;
        }
        loginStatus = V2TIM_STATUS_LOGINING;
        mainHandler.post(() -> {
            loginStatus = V2TIM_STATUS_LOGINED;
            log(V2TIMSDKConfig.V2TIM_LOG_INFO, "login userID=" + userID);
            callback.onSuccess();
        });
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    private void log(int level, String content) {
        if (config != null && config.logListener != null && level >= config.logLevel) {
            config.logListener.onLog(level, content);
        }
    }
}
