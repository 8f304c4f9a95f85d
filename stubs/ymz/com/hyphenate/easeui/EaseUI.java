package com.hyphenate.easeui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseNotifier;
import java.util.Map;

/**
 * Stand-in for EaseUI, HuanXin's (Easemob) chat UI kit. init starts the notifier for the app's context
 * and succeeds; there are no EaseUI screens here, so the user-info and emoji providers are used by none.
 */
public class EaseUI {
    private static final EaseUI INSTANCE = new EaseUI();
    private EaseNotifier notifier;

    public interface EaseUserInfoProvider {
        void setNickAndAvatar(Context context, EMMessage message, ImageView userAvatarView, TextView usernickView);
    }

    public interface EaseEmojiconInfoProvider {
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

        Map<String, Object> getTextEmojiconMapping();
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    /** options: the SDK's settings, which the app leaves null. */
    public synchronized boolean init(Context context, Object options) {
        notifier = new EaseNotifier(context.getApplicationContext());
        return true;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void setEaseUserInfoProvider(EaseUserInfoProvider provider) {
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider provider) {
    }

    /**
     * No activity list is kept here; EaseUI's own list tells it whether one of the app's screens
     * is in front.
     */
    public void pushActivity(Activity activity) {
    }

    public void popActivity(Activity activity) {
    }
}
