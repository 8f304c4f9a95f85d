package com.sytetix.android.fw.general.util;

import android.content.Context;

import com.sytetix.android.fw.general.application.XCConfig;

import java.io.File;

public class UtilFiles {

    public static final String FILE_SEPARATOR = File.separator;
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    public static boolean fileIsExists(String path) {
        if (UtilString.isBlank(path)) {
            return false;
        }
        try {
            return new File(path).exists();
        } catch (Exception e) {
            return false;
        }
    }

    /** 应用根目录（XCConfig.APP_ROOT）下名为 type 的目录，不存在就建 */
    public static File createDirInAndroid(String type, Context context) {
        String root = XCConfig.getAppRoot(context);
        File dir = new File(root, UtilString.nullToEmpty(type));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
