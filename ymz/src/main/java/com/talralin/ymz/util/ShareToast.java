package com.talralin.ymz.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.talralin.ymz.R;
import com.sytetix.android.fw.general.util.UtilString;

public class ShareToast {
    public static TextView tv_content;
    public static ImageView iv_icon;
    public static Toast toast;

    /**
     * 显示Toast
     * @param context   上下文环境
     * @param str       Toast显示的字符串
     * @param ivId      Toast显示的图片资源Id
     */
    public static void showToast(Context context, String str, int ivId){
        // The toast and its views are built once, from the application context. Later calls
        // reuse them and only swap the icon and text, so a new message replaces the one showing.
        if (toast == null){
            Context appContext = context.getApplicationContext();
            View inflate = LayoutInflater.from(appContext).inflate(R.layout.toast, null);
            tv_content = (TextView) inflate.findViewById(R.id.tv_content);
            iv_icon = (ImageView) inflate.findViewById(R.id.iv_icon);
            toast = new Toast(appContext);
            toast.setView(inflate);
        }
        iv_icon.setImageResource(ivId);
        tv_content.setText(UtilString.nullToEmpty(str));
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        // A finishing Activity gets no toast. Any other context always shows it.
        if (context instanceof Activity) {
            //是否运行
            boolean finishing = ((Activity) context).isFinishing();
            if (!finishing) {
                VdsAgent.showToast(toast);
            }
        }else {
            VdsAgent.showToast(toast);
        }


    }
}
