package com.lqr.audio;

import android.net.Uri;

/** Stand-in for LQRAudioRecord's playback listener. */
public interface IAudioPlayListener {
    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);
}
