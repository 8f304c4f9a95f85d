package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the Tencent X5 QbSdk. There is no X5 core to load or download here, so initX5Environment
 * reports at once that the core step is done and that the views are the system WebView (isX5 false).
 */
public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
