package com.growingio.android.sdk.collection;

import android.app.Application;
import org.json.JSONObject;

/**
 * Stand-in for GrowingIO, an analytics SDK that sends events and user variables to its service. Nothing
 * is recorded or sent: each call only lets the app's code run.
 */
public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
    }

    public void clearUserId() {
    }

    public void track(String eventId) {
    }

    public void track(String eventId, JSONObject variables) {
    }

    public void setPeopleVariable(String key, String value) {
    }

    public void setPeopleVariable(String key, Number value) {
    }
}
