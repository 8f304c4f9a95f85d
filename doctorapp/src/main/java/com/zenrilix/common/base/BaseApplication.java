package com.zenrilix.common.base;

import android.app.Application;
import android.content.Context;

/**
 * The application base of the common library: it keeps the application context so that code
 * without one (stores, logging, config defaults) can reach it through getContext().
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
