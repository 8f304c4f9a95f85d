package com.lqr.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Stand-in for LQRAudioRecord's AudioPlayManager (not served): plays one sound at a time through
 * Android's MediaPlayer; stopPlay stops and releases it. The listener hears the start, the stop and
 * the end of a sound.
 */
public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();
    private MediaPlayer player;
    private Uri playing;
    private IAudioPlayListener listener;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener playListener) {
        stopPlay();
        playing = uri;
        listener = playListener;
        try {
            player = new MediaPlayer();
            player.setDataSource(context, uri);
            player.setOnCompletionListener(mp -> {
                Uri done = playing;
                IAudioPlayListener l = listener;
                release();
                if (l != null) l.onComplete(done);
            });
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
            if (listener != null) listener.onStart(uri);
        } catch (Exception e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        if (player == null) return;
        Uri stopped = playing;
        IAudioPlayListener l = listener;
        release();
        if (l != null) l.onStop(stopped);
    }

    private void release() {
        player.release();
        player = null;
        playing = null;
        listener = null;
    }
}
