/*
 * Builds the agreement page addresses and reads the WeChat id from the settings on every call,
 * without caching.
 */
package com.zenrilix.doctorapp.constant;

import com.zenrilix.common.network.Host;

/**
 * Values that differ between the app's builds, read from the app's settings
 * (assets/server.properties): the WeChat app id and the H5 pages of the agreements.
 */
public class BuildEnvironment {

    /** The software licence agreement page. */
    public static String getAgreement() {
        // The path setting is appended straight to the H5 base, so a base ending in "h5/" gives
        // "h5/agreement/license" by default.
        return Host.getH5BaseUrl() + Host.setting("agreement.path", "agreement/license");
    }

    /** The privacy policy page. */
    public static String getPrivacyPolicy() {
        return Host.getH5BaseUrl() + Host.setting("privacy.path", "agreement/privacy");
    }

    /** The app id under which the app registers with WeChat. */
    public static String getWechatKey() {
        return Host.setting("wechat.app.id", "");
    }
}
