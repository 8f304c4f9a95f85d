package com.a.a;

import android.app.Application;
import com.a.a.j.a;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the global set-up of an outside HTTP library that the e-signature SDK (SdkManager.init)
 * configures. The library came obfuscated (these are the names the shrinker gave it; the decompiler
 * named this class b_2, as the package com.a.a.b takes "b") and is not served. It keeps the settings:
 * application, OkHttp client, cache mode, cache time, retry count and the parameters sent with every
 * request. Nothing in the project's code sends through it.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    Application application;
    OkHttpClient client;
    com.a.a.b.b cacheMode;
    long cacheTime;
    int retryCount;
    a commonParams;

    public static b_2 a() {
        return INSTANCE;
    }

    public b_2 a(Application application) {
        this.application = application;
        return this;
    }

    public b_2 a(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public b_2 a(com.a.a.b.b cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public b_2 a(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public b_2 a(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public b_2 a(a commonParams) {
        this.commonParams = commonParams;
        return this;
    }
}
