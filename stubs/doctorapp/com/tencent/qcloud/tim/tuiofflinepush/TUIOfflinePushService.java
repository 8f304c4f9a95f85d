package com.tencent.qcloud.tim.tuiofflinepush;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for TUIOfflinePush's service (the vendor push channels are not served, and nothing is sent):
 * init keeps the application context and registerPush only notes the registration in the log.
 */
public class TUIOfflinePushService {
    private static final TUIOfflinePushService INSTANCE = new TUIOfflinePushService();

    private Context context;

    public static TUIOfflinePushService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerPush() {
        Log.i("TUIOfflinePush", "registerPush for " + (context == null ? "?" : context.getPackageName()));
    }
}
