package com.hyphenate.easeui.model;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import java.io.File;
import java.io.IOException;

/**
 * Stand-in for EaseUI's (HuanXin's chat UI kit) voice recorder: records the microphone to an AMR file in
 * the app's files folder with MediaRecorder. stopRecoding answers the length in whole seconds, 0 when
 * nothing was recorded. The handler, for the kit's volume display, is not used.
 */
public class EaseVoiceRecorder {
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public EaseVoiceRecorder(Handler handler) {
    }

    public String startRecording(Context context) throws IOException {
        discardRecording();
        File dir = new File(context.getFilesDir(), "voice");
        dir.mkdirs();
        file = new File(dir, "voice_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            release();
            throw e;
        }
        startTime = SystemClock.elapsedRealtime();
        return file.getAbsolutePath();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    public void discardRecording() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // stop throws when no audio came in; the file goes anyway
            }
            release();
        }
        if (file != null) {
            file.delete();
        }
    }

    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) { // no audio came in
            release();
            file.delete();
            return 0;
        }
        release();
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    private void release() {
        recorder.release();
        recorder = null;
    }
}
