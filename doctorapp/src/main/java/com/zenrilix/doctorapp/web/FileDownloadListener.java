/*
 * Hands the download URL to whatever activity handles ACTION_VIEW, started from the application
 * context. NEW_TASK is needed because that context is not an activity.
 */
package com.zenrilix.doctorapp.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.zenrilix.doctorapp.MyApplication;

/** A file the page links to is handed to the system (browser or downloads) to fetch. */
public class FileDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getAppContext().startActivity(intent);
    }
}
