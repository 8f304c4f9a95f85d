/*
 * Inflates a layout into the message view group and sets its one text view to the message's text,
 * with no click handling. The context and patient id are only stored in this class's static
 * fields, and a null message throws when its text is read.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class CustomMsgType5019 {

    private static Context mContext;
    public static String mPatientId;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage customMessage, String pid) {

        mContext = context;
        mPatientId = pid;

        View groupView = LayoutInflater.from(MyApplication.getInstance())
                .inflate(R.layout.custom_msg_5019, null, false);

        parent.addMessageContentView(groupView);

        TextView tvContent = groupView.findViewById(R.id.tvContent);

        tvContent.setText(customMessage.getText());
    }
}
