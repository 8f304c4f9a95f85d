/*
 * Puts Android logging, toasts and a size-capped log file behind one object built from a context.
 * i and e log only when XCConfig.IS_OUTPUT is on, while the new* methods always log. File writes
 * go to a log directory under XCConfig.getAppRoot, and a file starts over once it has reached the
 * size cap.
 */
package com.sytetix.android.fw.general.log;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.sytetix.android.fw.general.application.XCConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 框架的日志（XCApplication.base_log）：i/e 只在 XCConfig.IS_OUTPUT 时输出到 logcat，newI/newE 总是输出；
 * shortToast 总是提示，debugShortToast 只在调试时提示；writeLog2File 写到应用根目录的 log 目录下。
 */
public class XCLog {

    public static final String TAG = "XCLog";
    /** 单个日志文件的默认上限，超过后从头再写 */
    public static final long DEFAULT_MAX_BYTES = 5 * 1024 * 1024L;

    private final Context context;

    public XCLog(Context context) {
        // The application context is kept when there is one, so this object does not hold on to an
        // Activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void i(String msg) {
        i(TAG, msg);
    }

    public void i(String tag, String msg) {
        if (XCConfig.IS_OUTPUT) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public void e(String msg) {
        e(TAG, msg);
    }

    public void e(String tag, String msg) {
        if (XCConfig.IS_OUTPUT) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public void e(String tag, Throwable t) {
        if (XCConfig.IS_OUTPUT) {
            Log.e(tag, String.valueOf(t), t);
        }
    }

    /** 输出日志，同时（write2File 时）追加到 fileName 日志文件 */
    public void e(String tag, String msg, String fileName, boolean write2File) {
        e(tag, msg);
        if (write2File) {
            // The file line is written even when IS_OUTPUT is off; only the logcat output depends
            // on that flag.
            writeLog2File(fileName, now() + " " + tag + " " + msg + "\n", true);
        }
    }

    /** 不受调试开关限制的日志 */
    public void newI(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void newI(String msg) {
        newI(TAG, msg);
    }

    public void newE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public void shortToast(String msg) {
        Toast.makeText(context, String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    public void longToast(String msg) {
        Toast.makeText(context, String.valueOf(msg), Toast.LENGTH_LONG).show();
    }

    public void debugShortToast(String msg) {
        if (XCConfig.IS_OUTPUT) {
            shortToast(msg);
        }
    }

    public void debugLongToast(String msg) {
        if (XCConfig.IS_OUTPUT) {
            longToast(msg);
        }
    }

    public File getLogFile(String fileName) {
        File dir = new File(XCConfig.getAppRoot(context), XCConfig.LOG_DIR);
        // Runs on every call; the result of mkdirs is not checked, so a failure shows up only when
        // the file is opened.
        dir.mkdirs();
        return new File(dir, fileName);
    }

    public void writeLog2File(String fileName, String text, boolean append) {
        writeLog2File(fileName, text, append, DEFAULT_MAX_BYTES);
    }

    /** 写日志文件；文件已超过 maxBytes 时清空重写 */
    public synchronized void writeLog2File(String fileName, String text, boolean append, long maxBytes) {
        File file = getLogFile(fileName);
        // Example with the 5 MB default: a 6 MB file gives keep false, so the stream truncates it
        // and the text starts a new file; a missing file, or one under 5 MB, is appended to when
        // append is true.
        boolean keep = append && (!file.exists() || file.length() < maxBytes);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, keep);
            // Written as UTF-8; a null text is written as "null".
            out.write(String.valueOf(text).getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "writeLog2File", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private static String now() {
        // A new formatter is made on each call, since a SimpleDateFormat cannot be shared between
        // threads without locking.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
