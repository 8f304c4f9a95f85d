package com.lqr.audio;

/**
 * Stand-in for LQRAudioRecord's AudioPlayManager (not served). Nothing in this build plays audio through
 * it, so stopPlay has nothing to stop.
 */
public class AudioPlayManager {
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
