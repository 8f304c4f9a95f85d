package com.hyphenate.easeui.utils;

import android.content.Context;
import android.os.Environment;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/** Stand-in for EaseUI's (HuanXin's chat UI kit) helpers that the app calls. */
public class EaseCommonUtils {

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** A message's text for a notice: a text message's words, the kind in brackets for the others. */
    public static String getMessageDigest(EMMessage message, Context context) {
        // context is unused and the labels are fixed; EaseUI reads them from its string resources.
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            default:
                return "[文件]";
        }
    }
}
