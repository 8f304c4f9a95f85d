package com.growingio.android.sdk.collection;

/** Stand-in for GrowingIO's start-up settings (analytics SDK); the stand-in GrowingIO uses none of them. */
public class Configuration {

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
