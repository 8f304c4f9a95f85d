package com.hyphenate;

/** Stand-in for HuanXin (Easemob) IM's connection listener. */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
