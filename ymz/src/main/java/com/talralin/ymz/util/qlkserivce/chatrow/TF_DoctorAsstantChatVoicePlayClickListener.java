/*
 * Keeps which voice message is playing in static fields shared by all instances.
 */
package com.talralin.ymz.util.qlkserivce.chatrow;

/**
 * 在线客服（医生助理）聊天里语音消息的播放状态：同一时间只播一条，正在播的那条是 currentPlayListener。
 * 录音按钮（TF_DoctorAsstantVoiceRecoderButton）开始录音前停掉它。
 */
public class TF_DoctorAsstantChatVoicePlayClickListener {

    public static boolean isPlaying = false;
    public static TF_DoctorAsstantChatVoicePlayClickListener currentPlayListener;

    /** 停止播放 */
    public void stopPlayVoice() {
        isPlaying = false;
        // Another listener's playback stays recorded as current; isPlaying, however, is cleared
        // for everyone.
        if (currentPlayListener == this) {
            currentPlayListener = null;
        }
    }
}
