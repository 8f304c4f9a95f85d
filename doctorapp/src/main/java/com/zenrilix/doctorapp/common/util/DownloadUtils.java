/*
 * Wraps the system DownloadManager. downLoadFile queues a file into the app's external Downloads
 * folder and returns its id, and queryDownloadStatus later looks that id up to read its status.
 * Both fetch the manager through the application context.
 */
package com.zenrilix.doctorapp.common.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

/** Downloads through the system's DownloadManager into the app's download folder, and their state. */
public class DownloadUtils {

    /** Starts downloading url as fileName (shown in the notification until done); returns the download's id. */
    public static long downLoadFile(Context context, String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The title drops one leading slash, so "/app.apk" shows as "app.apk"; the destination
        // still uses fileName as given.
        request.setTitle(fileName.startsWith("/") ? fileName.substring(1) : fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        // The MIME type marks every file as an Android package.
        request.setMimeType("application/vnd.android.package-archive");
        return manager(context).enqueue(request);
    }

    /** The DownloadManager.STATUS_ of the download id; -1 when the manager does not know it. */
    public static int queryDownloadStatus(Context context, long id) {
        // try-with-resources closes the cursor on every path; a null cursor is skipped by both the
        // close and the check.
        try (Cursor cursor = manager(context).query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        }
        // -1 is not one of the manager's status values, so callers can tell an unknown id from a
        // real state.
        return -1;
    }

    private static DownloadManager manager(Context context) {
        return (DownloadManager) context.getApplicationContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }
}
