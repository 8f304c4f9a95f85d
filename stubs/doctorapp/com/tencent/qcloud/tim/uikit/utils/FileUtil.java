package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

/** Stand-in for TUIKit's FileUtil: initPath makes the kit's media folders in the app's files folder once TUIKit.init has run. */
public class FileUtil {
    public static void initPath() {
        Context context = TUIKit.getAppContext();
        if (context == null) {
            return;
        }
        for (String dir : new String[]{"record", "video", "image", "file"}) {
            new File(context.getFilesDir(), "tuikit/" + dir).mkdirs();
        }
    }
}
