package com.sytetix.android.fw.general.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public class UtilBroadcast {

    public static void myRegisterReceiver(Context context, int priority, String action, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(action);
        filter.setPriority(priority);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void myUnregisterReceiver(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            // 未注册过
        }
    }
}
