package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for Tencent XG push's settings. The device never registers with the push service here, so
 * it has no token: getToken answers null, and the app falls back to its device id.
 */
public class XGPushConfig {

    public static String getToken(Context context) {
        return null;
    }
}
