/*
 * Holds one application context for the older screens and shows their toasts on the main thread;
 * init must run before either works.
 */
package com.zenrilix.doctorapp.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** The application context of the older screens, set at start-up, and their toasts. */
public class Global {
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context ctx) {
        // The application context outlives every screen, so no activity is kept alive through this
        // field.
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** Shows msg from any thread; nothing before init or for an empty message. */
    public static void showToast(String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Posting to the main looper lets worker threads call this; the toast shows on the main
        // thread's next turn.
        handler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
