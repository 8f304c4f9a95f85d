package com.hyphenate.chat;

import android.util.Log;
import com.hyphenate.EMMessageListener;

/**
 * Stand-in for HuanXin (Easemob) IM's chat manager. There is no chat service here: no message arrives,
 * there are no stored conversations, and a sent message is only reported in the log (tag "EMChatManager").
 */
public class EMChatManager {

    public void addMessageListener(EMMessageListener listener) {
    }

    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        Log.i("EMChatManager", "send to " + message.getTo() + ": " + message.getBody());
    }
}
