/*
 * Shows toasts with custom layouts. The pinned/cancelled toast and the centered text toast are
 * shown and forgotten, while the speaker/earpiece toast is kept in a static field so
 * cancelChatToast can dismiss it. Each method inflates its layout and fills the icon and text,
 * then sets view, duration and gravity before show.
 */
package com.talralin.ymz.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talralin.ymz.R;
import com.sytetix.android.fw.general.util.UtilImage;

/**
 * Toast 提示工具类
 */

public class UtilToast {
    // true 提示已置顶，false 提示已取消
    public static void showTopToast(Context context, boolean position, int length) {
        // position true shows the pinned icon and text, false the cancelled ones; length is passed
        // unchanged to setDuration.
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.sk_l_toast_top, null);
        ImageView iv = (ImageView) view.findViewById(R.id.sk_id_toast_top_iv);
        TextView tv = (TextView) view.findViewById(R.id.sk_id_toast_top_tv);
        if (position) {
            iv.setImageResource(R.mipmap.sk_d_toast_top);
            tv.setText("已置顶");
        } else {
            iv.setImageResource(R.mipmap.sk_d_toast_cancel);
            tv.setText("已取消");
        }
        toast.setView(view);
        toast.setDuration(length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Holds only the latest chat toast. Each showChatToast replaces it without cancelling the
     * previous one, so cancelChatToast reaches only the newest.
     */
    static Toast chatToast;

    public static void showChatToast(Context context, boolean position, int length) {
        chatToast = new Toast(context);

        View view = LayoutInflater.from(context).inflate(R.layout.sk_l_toast_play_voice, null);
        LinearLayout sk_id_toast_top_ll = (LinearLayout) view.findViewById(R.id.sk_id_toast_top_ll);

        ImageView iv = (ImageView) view.findViewById(R.id.sk_id_toast_top_iv);
        TextView tv = (TextView) view.findViewById(R.id.sk_id_toast_top_tv);

        // position true selects the speaker-mode icon and text, false the earpiece mode.
        if (position) {
            iv.setImageResource(R.mipmap.sk_d_speaker);
            tv.setText("当前为扬声器播放模式");
        } else {
            iv.setImageResource(R.mipmap.sk_d_headphone);
            tv.setText("当前为听筒播放模式");
        }
        // The container is stretched to the full screen width in pixels.
        sk_id_toast_top_ll.getLayoutParams().width = UtilScreen.getScreenWidthPx(context);

        chatToast.setView(view);
        chatToast.setDuration(length);
        // Shown 50 dp below the top, converted to pixels for the current device.
        chatToast.setGravity(Gravity.TOP, 0, UtilImage.dip2px(context, 50));
        chatToast.show();
    }


    public static void cancelChatToast() {

        // Does nothing if no chat toast has been shown yet.
        if (chatToast != null) {
            chatToast.cancel();
        }
    }


    /**
     * 居中弹出自定义toast
     */
    public static void showCenterToast(Context context, String content, int duration) {
        // content fills the single text view of yy_l_toast_center; duration is passed unchanged to
        // setDuration.
        Toast toast = new Toast(context);
        View view = LayoutInflater.from(context).inflate(R.layout.yy_l_toast_center, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(content);
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
