/*
 * Answers whether the app holds camera, storage or microphone permission by asking the context;
 * storage counts only when both read and write are granted.
 */
package com.branerio.sdk.casign.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app holds a permission, for systems before Android 6.0 (see PermissionUtils.checkByUse) */
public class PermissionChecks {

    public static boolean hasCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean hasFilePermission(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    private static boolean granted(Context context, String permission) {
        // checkCallingOrSelfPermission also accepts a grant held by the process making the current
        // binder call, not only this app's own.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
