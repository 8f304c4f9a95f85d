package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for HuanXin (Easemob) IM's conversation: its messages in the order they were sent or received. */
public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();

    synchronized void add(EMMessage message) {
        messages.add(message);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }
}
