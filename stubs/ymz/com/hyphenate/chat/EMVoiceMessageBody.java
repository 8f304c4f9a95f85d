package com.hyphenate.chat;

import java.io.File;

/** Stand-in for HuanXin (Easemob) IM's voice message body: the recording's file and its length in seconds. */
public class EMVoiceMessageBody extends EMMessageBody {
    private final File voiceFile;
    private final int duration;

    public EMVoiceMessageBody(File voiceFile, int duration) {
        this.voiceFile = voiceFile;
        this.duration = duration;
    }

    public int getLength() {
        return duration;
    }

    @Override
    public String toString() {
        return "voice:" + voiceFile.getAbsolutePath() + "," + duration + "s";
    }
}
