package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for HuanXin (Easemob) IM's client, the sign-in of the customer-service chat. No service is
 * reached: a login with a user name and a password succeeds through its callback at once and tells the
 * connection listeners it is connected, one without fails; a logout succeeds.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private boolean loggedIn;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    /**
     * Calls back, then tells the listeners, on the caller's thread before returning; HuanXin's
     * client calls back later from its own thread after it reaches its server.
     */
    public void login(String userName, String password, EMCallBack callBack) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callBack.onError(-1, "no user name or password");
            return;
        }
        loggedIn = true;
        callBack.onSuccess();
        for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) {
            listener.onConnected();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callBack) {
        loggedIn = false;
        callBack.onSuccess();
    }
}
