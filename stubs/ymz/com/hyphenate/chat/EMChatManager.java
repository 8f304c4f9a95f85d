package com.hyphenate.chat;

import android.util.Log;
import com.hyphenate.EMMessageListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for HuanXin (Easemob) IM's chat manager. There is no chat service here: it keeps the message
 * listeners and each conversation's messages (by the other party's name) in memory; a sent message is added to
 * its conversation and reported in the log (tag "EMChatManager"), and receiveText hands a text on as the
 * service would when the other party writes.
 */
public class EMChatManager {
    private final List<EMMessageListener> listeners = new ArrayList<>();
    private final Map<String, EMConversation> conversations = new HashMap<>();

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void loadAllConversations() {
    }

    /** The conversation with username, or null when no message was sent to or came from it. */
    public synchronized EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    /**
     * Nothing is delivered and no send status is reported, unlike HuanXin, which sends the message
     * to its server.
     */
    public void sendMessage(EMMessage message) {
        Log.i("EMChatManager", "send to " + message.getTo() + ": " + message.getBody());
        conversation(message.getTo()).add(message);
    }

    /** The stand-in's delivery (e.g. AppRun's hx: step): a text from the user from, received now. */
    public void receiveText(String from, String text) {
        EMMessage message = new EMMessage(EMMessage.Type.TXT, EMMessage.Direct.RECEIVE, from, new EMTextMessageBody(text));
        conversation(from).add(message);
        for (EMMessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
    }

    private synchronized EMConversation conversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }
}
