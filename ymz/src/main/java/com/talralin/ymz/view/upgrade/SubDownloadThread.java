/*
 * Downloads one byte range of a URL into a shared file on its own thread. It sends an HTTP Range
 * header for the range [startIndex, endIndex) and writes the response at startIndex through a
 * RandomAccessFile. If the server ignores the range, it writes the whole body from offset 0. A bad
 * status or any exception goes through onError to the optional ErrorListener, and the file and
 * connection are always released in finally.
 */
package com.talralin.ymz.view.upgrade;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一段文件：从 startIndex 到 endIndex（文件长度）请求 url 的这一段（Range），写入 filePath 的
 * startIndex 处。失败时 onError（默认交给 ErrorListener）。
 */
public class SubDownloadThread extends Thread {

    private final int threadId;
    private final long startIndex;
    private final long endIndex;
    private final String url;
    private final String filePath;
    private ErrorListener errorListener;

    public SubDownloadThread(int threadId, long startIndex, long endIndex, String url, String filePath) {
        this.threadId = threadId;
        // A negative start is clamped to 0. endIndex is exclusive and is taken as given.
        this.startIndex = Math.max(startIndex, 0);
        this.endIndex = endIndex;
        this.url = url;
        this.filePath = filePath;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        RandomAccessFile file = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            // HTTP ranges are inclusive, hence endIndex - 1. For example, start 0 and end 1000 ask
            // for "bytes=0-999".
            conn.setRequestProperty("Range", "bytes=" + startIndex + "-" + (endIndex - 1));
            int code = conn.getResponseCode();
            // Only 206 (range honoured) and 200 (whole file) are accepted. Every other status ends
            // the thread through onError without opening the file.
            if (code != HttpURLConnection.HTTP_PARTIAL && code != HttpURLConnection.HTTP_OK) {
                onError();
                return;
            }
            InputStream in = conn.getInputStream();
            // Mode "rw" creates the file if it is missing. Each part thread opens its own handle,
            // so the parts write at their own offsets.
            file = new RandomAccessFile(filePath, "rw");
            // 服务器不支持 Range 时整个文件从头写
            file.seek(code == HttpURLConnection.HTTP_PARTIAL ? startIndex : 0);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                file.write(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            onError();
        } finally {
            try {
                if (file != null) {
                    file.close();
                }
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Without a listener, errors are dropped silently.
     */
    public void onError() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    public interface ErrorListener {
        void onError();
    }
}
