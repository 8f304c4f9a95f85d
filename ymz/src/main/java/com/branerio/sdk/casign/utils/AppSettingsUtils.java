/*
 * Opens this app's system details page from any context.
 */
package com.branerio.sdk.casign.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsUtils {

    /** Opens the system settings page of this app (where the user grants permissions) */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        // Needed because context may be the application, which cannot start an activity outside a
        // new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
