/*
 * Reads the app's own version name for display.
 */
package com.zenrilix.common.utils

import android.content.Context

object AppUtils {
    /** The app's versionName, or "" when it cannot be read. */
    @JvmStatic
    fun getVersionName(context: Context?): String {
        if (context == null) return ""
        return try {
            // A null versionName also gives an empty string.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
