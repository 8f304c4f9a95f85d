/*
 * Builds paths to the app's own folders from the application context.
 */
package com.zenrilix.common.utils

import com.zenrilix.common.base.BaseApplication
import java.io.File

/** Folders of the app's own files. */
object AppPath {
    /** Where the crash and log files go: the app's files folder, "log". */
    @JvmStatic
    val appLogDir: String
        get() {
            val context = BaseApplication.getContext()
            // Falls back to internal storage when external storage is unavailable; the folder
            // itself is not created here.
            val root = context.getExternalFilesDir(null) ?: context.filesDir
            return File(root, "log").absolutePath
        }
}
