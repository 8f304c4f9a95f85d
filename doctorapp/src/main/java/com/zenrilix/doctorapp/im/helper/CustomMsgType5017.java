/*
 * Draws a notice card in a chat message that opens the live screen when tapped. onDraw inflates
 * the layout, attaches it, parses the message's "data" JSON string into a map and shows its
 * "title" and "desc" entries.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.common.extensions.ViewExtensionsKt;
import com.zenrilix.common.utils.JsonUtils;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.main.live.LiveMainActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

import java.util.Map;

/**
 * 自定义消息界面控制器，处理自定义消息UI的绘制及点击事件响应逻辑。
 */
public class CustomMsgType5017 {
    /**
     * Overwritten by each onDraw call, so the click handler uses the Context of the latest call.
     */
    private static Context mContext;
    /**
     * Public and static; holds the patient id passed to the latest onDraw call.
     */
    public static String mPatientId;

    /**
     * 绘制自定义消息的内容区域，显示标题和内容，点击后打开直播页面。
     *
     * @param imContext 上下文，用于跳转页面。
     * @param viewGroup 父视图对象。
     * @param map       消息内容，其中"data"为JSON字符串。
     * @param patientId 患者id。
     */
    public static void onDraw(Context imContext, final ICustomMessageViewGroup viewGroup, final Map<String, Object> map, String patientId) {
        mContext = imContext;
        mPatientId = patientId;
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getInstance());
        final View v = inflater.inflate(R.layout.custom_msg_5017, null, false);
        viewGroup.addMessageContentView(v);
        // The "data" entry must be a String; any other type fails the cast.
        Map<String, Object> dataMap = JsonUtils.jsonToMap((String) map.get("data"));

        //控件
        TextView tvContent = v.findViewById(R.id.tvContent);//内容
        TextView tvTitle = v.findViewById(R.id.tvTitle);//标题
        tvContent.setText((String) dataMap.get("desc"));
        tvTitle.setText((String) dataMap.get("title"));
        v.setOnClickListener(view -> {
            // Each tap first passes the view and a 1000 ms value to onDebouncingClick, then opens
            // LiveMainActivity with argument 1.
            ViewExtensionsKt.onDebouncingClick(view, v, 1000L);
            LiveMainActivity.Companion.newInstance(mContext, 1);
        });
    }

}
