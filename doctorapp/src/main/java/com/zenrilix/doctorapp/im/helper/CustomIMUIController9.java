/*
 * Renders the consultation-accepted card with a fixed title and the message's text.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 *接诊面板
 */
public class CustomIMUIController9 {

    /**
     * Static and overwritten on each draw; nothing else in this class reads it.
     */
    private static Context mContext;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomFinishMessage data) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(MyApplication.getInstance());
        View view = layoutInflater.inflate(R.layout.custom_message_jz_layout, null, false);
        parent.addMessageContentView(view);

        TextView tvTitle;
        TextView tv_text;
        tvTitle = view.findViewById(R.id.tv_title);
        tv_text = view.findViewById(R.id.tv_text);

        // A null message leaves both texts at the layout's defaults, and any exception while
        // setting them is printed, not thrown.
        if (data != null) {
            try {
                tvTitle.setText("医生已接诊");
                tv_text.setText(data.text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
