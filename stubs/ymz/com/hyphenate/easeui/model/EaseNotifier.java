package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import com.hyphenate.chat.EMMessage;

/**
 * Stand-in for EaseUI's (HuanXin's chat UI kit) notifier: notify posts one status-bar notification for
 * a message, with the title, texts, icon and launch intent that the app's provider gives.
 */
public class EaseNotifier {
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL = "easeui";
    private final Context context;
    private EaseNotificationInfoProvider provider;
    private int count;

    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    public synchronized void notify(EMMessage message) {
        if (provider == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = provider.getSmallIcon(message);
        // count grows with every notice and is never reset, and the sender count passed on is
        // always 1; EaseUI's notifier counts the distinct senders of the notices.
        count++;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(provider.getTitle(message))
                .setTicker(provider.getDisplayedText(message))
                .setContentText(provider.getLatestText(message, 1, count))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        Intent launch = provider.getLaunchIntent(message);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFY_ID, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }
}
