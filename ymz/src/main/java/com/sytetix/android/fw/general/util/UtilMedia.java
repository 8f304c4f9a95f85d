package com.sytetix.android.fw.general.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class UtilMedia {

    /** 播放 raw 里的一段提示音，播完释放 */
    public static MediaPlayer openVoice(Context context, int rawRes) {
        return openVoice(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + rawRes));
    }

    /** 播放一段提示音，播完释放 */
    public static MediaPlayer openVoice(Context context, Uri uri) {
        try {
            MediaPlayer player = MediaPlayer.create(context, uri);
            if (player == null) {
                return null;
            }
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
