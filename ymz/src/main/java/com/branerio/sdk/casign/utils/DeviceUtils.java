/*
 * Reads this device's Android ID plus the build's brand, model and release string, for callers
 * that identify or describe the device.
 */
package com.branerio.sdk.casign.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** This device's id and description */
public class DeviceUtils {

    /**
     * Never returns null: the result is an empty string when context is null or the secure setting
     * has no value.
     */
    public static String getDeviceId(Context context) {
        String id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }
}
