package com.hyphenate.chat;

/** Stand-in for HuanXin (Easemob) IM's message body. */
public abstract class EMMessageBody {
}
