/*
 * Downloads one URL into a local file on whatever thread runs this Runnable and reports through an
 * optional listener. run opens a GET connection and, only on an HTTP 200 response, hands the body
 * to toFileByInputStream, which copies it in 10 KB chunks and sends percentage progress when the
 * content length is known. The listener has to be set before run starts; it then gets a finish
 * callback or a netFail callback, and any exception thrown inside run also leads to netFail.
 */
package com.talralin.ymz.util;

import com.sytetix.android.fw.general.application.XCApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadHelper implements Runnable {
    String url = "";
    /**
     * Target file; FileOutputStream truncates it, so an existing file is replaced by the download.
     */
    File file;
    private DownloadListener downloadListener;

    public DownloadHelper(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void run() {
        try {
            XCApplication.base_log.i("tag_chat", "--进入下载的run方法");
            URL url = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10 * 1000);
            boolean isDownloadSuccess = false;
            // Any other status, redirects included, skips the copy, leaves isDownloadSuccess false
            // and leads to netFail.
            if (200 == conn.getResponseCode()) {
                // getContentLength returns -1 when the size is unknown, which turns off progress
                // callbacks in the copy loop.
                int fileLength = conn.getContentLength();
                InputStream is = conn.getInputStream();
                isDownloadSuccess = toFileByInputStream(is, file, fileLength);
            }
            if (downloadListener != null) {
                if (isDownloadSuccess) {
                    downloadListener.downloadFinished(file);
                    XCApplication.base_log.i("tag_chat", "--下载成功");
                } else {
                    downloadListener.netFail(file);
                    XCApplication.base_log.i("tag_chat", "--下载失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (downloadListener != null) {
                downloadListener.netFail(file);
            }
            XCApplication.base_log.i("tag_chat", "--下载excpetion---" + e.getMessage());
        }
    }

    /**
     * Returns true only when the stream is read to its end and both streams close without an
     * exception; a failure partway through leaves a partial file and returns false.
     */
    private boolean toFileByInputStream(InputStream in, File file, int fileLength) {
        int len;
        FileOutputStream fos = null;
        long total = 0;
        int rate;
        boolean isDownloadSuccess = false;
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024 * 10];

            while ((len = in.read(buffer)) != -1) {
                total += len;
                // 更新
                if (fileLength > 0 && downloadListener != null) {
                    // total is a long, so 100 * total cannot overflow; with fileLength 204800 and
                    // total 51200 the rate is 25.
                    rate = (int) (100 * total / fileLength);
                    // Both sizes are passed in whole KB by integer division, the full length first
                    // and the bytes received so far second.
                    downloadListener.downLoadProgress(rate, fileLength / 1024, total / 1024);
                }
                fos.write(buffer, 0, len);
            }
            in.close();
            fos.close();
            isDownloadSuccess = true;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed again here so they are also released when the copy throws;
            // fos is closed only inside this in != null branch.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return isDownloadSuccess;
    }

    /**
     * Callbacks run on the download thread, so a listener that updates UI must switch threads
     * itself.
     */
    public interface DownloadListener {

        /**
         * progress runs from 0 to 100; total and finishLength are in KB.
         */
        void downLoadProgress(int progress, long total, long finishLength);

        void netFail(File file); // 添加网络错误

        void downloadFinished(File file);

    }
}
