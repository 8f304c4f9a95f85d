/*
 * Keeps one instance, built when the class loads, that gets the system notification service from
 * the application context and registers two notification channels: one for ordinary messages and
 * one for audio/video call invitations. Channels are registered only on Android O and later. If
 * the notification service lookup returns null, the constructor logs an error and stops before
 * creating any channel, and createNotificationChannel also returns at once without a manager.
 * Callers reach the shared instance only through getInstance.
 */
package com.zenrilix.doctorapp.im.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;

import com.blankj.utilcode.util.LogUtils;
import com.zenrilix.doctorapp.MyApplication;

public class MessageNotification {

    private static final String TAG = MessageNotification.class.getSimpleName();

    //通知渠道 Id
    private static final String NOTIFICATION_CHANNEL_COMMON               = "tuikit_common_msg";
    private static final String NOTIFICATION_CHANNEL_CALL                 = "tuikit_call_msg";

    //通知 Id
    private static final int    DIALING_DURATION                          = 30 * 1000;
    private static final int    NOTIFICATION_ID_COMMON                    = 520;
    private static final int    NOTIFICATION_ID_CALL                      = 521;

    /**
     * Built eagerly, so the constructor runs on first use of the class, and
     * MyApplication.getAppContext() must already return a context by then.
     */
    private static MessageNotification sNotification = new MessageNotification();
    private        Context            mContext;
    private        NotificationManager mManager;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread must have one.
     */
    private Handler mHandler = new Handler();

    private MessageNotification() {
        this.mContext = MyApplication.getAppContext();
        this.mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (mManager == null) {
            LogUtils.e(TAG, "get NotificationManager failed");
            return;
        }
        // The common channel is registered first, then the call channel, so the channel field ends
        // up holding the call channel.
        createNotificationChannel(false);
        createNotificationChannel(true);
    }

    public static MessageNotification getInstance() {
        return sNotification;
    }
    /**
     * 创建消息通知渠道（普通消息或音视频邀请）
     */
    private void createNotificationChannel(boolean isCall) {
        if (mManager == null) return;

        // NotificationChannel exists only from API 26; on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isCall) {
                channel = new NotificationChannel(
                        NOTIFICATION_CHANNEL_CALL,
                        "音视频邀请消息通知", NotificationManager.IMPORTANCE_HIGH);
                // Passing null audio attributes leaves the ringtone sound to play with the
                // channel's default attributes.
                channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), null);
                channel.setDescription("当程序处于后台时新的来电消息会通过通知栏提醒用户");
                // The pattern alternates wait and vibrate in milliseconds: no delay, buzz 1 s,
                // pause 1 s, buzz 1 s, pause 1 s, played once.
                channel.setVibrationPattern(new long[]{0, 1000, 1000, 1000, 1000});
            } else {
                channel = new NotificationChannel(
                        NOTIFICATION_CHANNEL_COMMON,
                        "新普通消息通知", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("当程序处于后台时新消息会通过通知栏提醒用户");
            }
            channel.enableVibration(true);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);

            mManager.createNotificationChannel(channel);
        }
    }
    /**
     * Scratch field that createNotificationChannel overwrites on every call; it keeps whichever
     * channel was registered last.
     */
    NotificationChannel channel;
    Notification.Builder builder;

}
