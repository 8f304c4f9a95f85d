package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Tencent IM SDK's V2TIMMessageManager. Nothing leaves the machine: a custom or text message sent
 * while logged in is addressed, kept in sent (the stand-in's record, for a run to read) and answered
 * as sent on the main thread; before login the answer is the SDK's 6014.
 */
public class V2TIMMessageManager {
    /** The SDK's error code for a call made before login. */
    private static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    public final List<V2TIMMessage> sent = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    V2TIMMessageManager() {
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data));
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text));
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
            boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            mainHandler.post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return null;
        }
        message.userID = receiver;
        message.groupID = groupID;
        sent.add(message);
        mainHandler.post(() -> callback.onSuccess(message));
        // The returned id is the count of messages sent so far, unlike the SDK's own message id.
        return String.valueOf(sent.size());
    }
}
