package com.hyphenate.chat;

import java.io.File;

/** Stand-in for HuanXin (Easemob) IM's image message body: the picture's file. */
public class EMImageMessageBody extends EMMessageBody {
    private final File imageFile;

    public EMImageMessageBody(File imageFile) {
        this.imageFile = imageFile;
    }

    public String getLocalUrl() {
        return imageFile.getAbsolutePath();
    }

    @Override
    public String toString() {
        return "image:" + imageFile.getAbsolutePath();
    }
}
