/*
 * A push-to-talk button for voice messages. Pressing it stops any playing voice, takes a screen
 * wake lock, starts the recorder and starts a countdown on a pooled thread. Dragging above the
 * button's top edge switches the hints to cancel mode, and releasing there discards the take;
 * releasing elsewhere stops the recorder and hands the file path and length to the listener. The
 * countdown posts each tick to the main-thread Handler through one reused TimeRunnable. When it
 * reaches zero it ends the recording itself and sets isTimeOut. Touch handling needs the wake
 * lock, handler and recorder, which only the two-argument constructor (the one layout inflation
 * calls) creates.
 */
package com.talralin.ymz.util.qlkserivce.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import com.hyphenate.easeui.model.EaseVoiceRecorder;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.talralin.ymz.R;
import com.talralin.ymz.view.XCRecordVoiceButtonPlus;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TF_DoctorAsstantVoiceRecoderButton extends AppCompatButton {

    /**
     * Held from the start of a recording until it is stopped or discarded, so the screen stays on
     * while the user speaks.
     */
    protected PowerManager.WakeLock wakeLock;
    protected EaseVoiceRecorder voiceRecorder;
    /**
     * Reset on every press and set only by the countdown's zero tick; it stops the later finger
     * release from also showing the too-short warning.
     */
    private boolean isTimeOut;
    private OnVoiceRecoderPromptListener onVoiceRecoderPromptListener;
    private Context mContext;
    private Handler mHandler;
    /**
     * The countdown of the current press; endTimeRunnable stops it through its flag.
     */
    private UpdateRunnable current_time_runnable;
    /**
     * One instance is reused for every tick, so a posted run shows whatever value the most recent
     * update stored, not necessarily the value current at posting time.
     */
    private TimeRunnable timeRunnable;
    /**
     * A cached pool, so each press's countdown gets a thread even if a previous countdown is still
     * asleep.
     */
    private Executor threads = Executors.newCachedThreadPool();


    public TF_DoctorAsstantVoiceRecoderButton(Context context) {
        super(context);
    }

    public TF_DoctorAsstantVoiceRecoderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        mHandler = new Handler();
        voiceRecorder = new EaseVoiceRecorder(mHandler);
        timeRunnable = new TimeRunnable();
    }

    public TF_DoctorAsstantVoiceRecoderButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.isTimeOut = false;
                // The static flag and listener are shared with the voice player, so recording
                // never overlaps playback.
                if (TF_DoctorAsstantChatVoicePlayClickListener.isPlaying)
                    TF_DoctorAsstantChatVoicePlayClickListener.currentPlayListener.stopPlayVoice();
                this.startRecording();
                break;
            }
            case MotionEvent.ACTION_UP:
                if (onVoiceRecoderPromptListener != null)
                    onVoiceRecoderPromptListener.showDefaultHint();

                // getY is relative to this view, so a negative value means the finger was released
                // above the button's top edge.
                if (event.getY() < 0)
                    this.discardRecording();
                else
                    this.voiceRecorderComplete();
                break;
            case MotionEvent.ACTION_MOVE: {
                if (event.getY() < 0) {
                    if (onVoiceRecoderPromptListener != null)
                        onVoiceRecoderPromptListener.showReleaseToCancelHint();
                } else {
                    if (onVoiceRecoderPromptListener != null)
                        onVoiceRecoderPromptListener.showUpToCancelHint();
                }
                break;
            }
            // ACTION_CANCEL and any other action discard the take and report the event as
            // unhandled.
            default:
                result = false;
                this.discardRecording();
        }
        return result;
    }

    /**
     * Sends when the recorder reports a positive length other than its permission-failure code.
     * Otherwise it warns that the recording was too short, unless the countdown ended it.
     */
    private void voiceRecorderComplete() {
        try {
            // stopRecoding first hides the dialog, ends the countdown and releases the wake lock,
            // then returns the recorder's length.
            int length = this.stopRecoding();
            if (length == 401) {
                Toast.makeText(mContext, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
            } else if (length > 0) {
                if (onVoiceRecoderPromptListener != null)
                    onVoiceRecoderPromptListener.onVoiceRecordComplete(this.getVoiceFilePath(), length);
            } else {
                // After the countdown has already completed the recording, the finger release
                // stops the recorder a second time; if that returns no positive length, this flag
                // keeps the warning from appearing.
                if (!isTimeOut)
                    Toast.makeText(mContext, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, R.string.send_failure_please, Toast.LENGTH_SHORT).show();
        }
    }

    public void startRecording() {
        // Returns before the countdown or wake lock are started, so nothing needs undoing.
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(mContext, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The countdown starts before the recorder. If starting fails, the catch releases the
            // lock and hides the dialog.
            startTimeRunnable();
            wakeLock.acquire();
            voiceRecorder.startRecording(mContext);
            if (onVoiceRecoderPromptListener != null) {
                onVoiceRecoderPromptListener.showDialog();
                onVoiceRecoderPromptListener.showUpToCancelHint();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (wakeLock.isHeld())
                wakeLock.release();
            if (onVoiceRecoderPromptListener != null)
                onVoiceRecoderPromptListener.hideDialog();
            Toast.makeText(mContext, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void discardRecording() {
        // Runs even when nothing is recording, so a cancel always stops the countdown and frees
        // the lock.
        endTimeRunnable();
        if (wakeLock.isHeld())
            wakeLock.release();
        try {
            // 停止录音
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                onVoiceRecoderPromptListener.hideDialog();
            }
        } catch (Exception e) {

        }
    }

    public int stopRecoding() {
        if (onVoiceRecoderPromptListener != null) {
            onVoiceRecoderPromptListener.hideDialog();
            endTimeRunnable();
        }
        if (wakeLock.isHeld())
            wakeLock.release();
        return voiceRecorder.stopRecoding();
    }


    private void startTimeRunnable() {
        // A fresh runnable per press, so setting the quit flag for one press never affects a later
        // one.
        current_time_runnable = new UpdateRunnable();
        threads.execute(current_time_runnable);
    }

    private void endTimeRunnable() {
        // The loop sees the flag at its next check, after its current sleep.
        if (current_time_runnable != null)
            current_time_runnable.isQuitNow = true;
    }

    public String getVoiceFilePath() {
        return voiceRecorder.getVoiceFilePath();
    }


    /**
     * Callbacks run on the main thread: touch-driven ones directly, countdown ones through
     * mHandler.
     */
    public interface OnVoiceRecoderPromptListener {
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);

        void showReleaseToCancelHint();

        void showUpToCancelHint();

        void showDefaultHint();

        void showDialog();

        void hideDialog();

        void onUpdateTime(int time);
    }

    public void setOnVoiceRecoderPromptListener(OnVoiceRecoderPromptListener onVoiceRecoderPromptListener) {
        this.onVoiceRecoderPromptListener = onVoiceRecoderPromptListener;
    }

    public class UpdateRunnable implements Runnable {
        public boolean isQuitNow = false;

        @Override
        public void run() {
            // The loop counts down one value per SLEEP_TIME. With a start value of 3 it posts
            // ticks 3, 2, 1 and 0. At 0 it first posts the completion, and the decrement to -1
            // then ends the loop.
            int time = XCRecordVoiceButtonPlus.FAKE_TIME;
            while (!isQuitNow && time >= 0) {
                try {
                    if (time <= 0)
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The flag is set before completing, so neither this completion
                                // nor the later release shows the too-short toast.
                                TF_DoctorAsstantVoiceRecoderButton.this.isTimeOut = true;
                                TF_DoctorAsstantVoiceRecoderButton.this.voiceRecorderComplete();
                                if (onVoiceRecoderPromptListener != null) {
                                    onVoiceRecoderPromptListener.showDefaultHint();
                                    onVoiceRecoderPromptListener.hideDialog();
                                }
                            }
                        });
                    timeRunnable.update(time--);
                    mHandler.post(timeRunnable);
                    Thread.sleep(XCRecordVoiceButtonPlus.SLEEP_TIME);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, such as an interrupt during sleep, ends the countdown without
                    // completing the recording.
                    isQuitNow = true;
                }
            }
        }
    }

    public class TimeRunnable implements Runnable {

        int time;

        public TimeRunnable() {
        }

        public void update(int time) {
            this.time = time;
        }

        @Override
        public void run() {
            // time is read here on the main thread, after the worker stored it with update.
            if (onVoiceRecoderPromptListener != null)
                onVoiceRecoderPromptListener.onUpdateTime(time);
        }
    }

}
