/*
 * Copies the host activity's group chat info onto an outgoing intent so the next screen can return
 * to that chat.
 */
package com.zenrilix.doctorapp.common.util.jswebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrilix.doctorapp.ui.collaboration.CollaborationUiMapper;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.Serializable;

/**
 * 群聊场景下把当前页面的 chatInfo 放入 intent，供返回聊天页时使用。
 */
final class PrescriptionReturnIntentHelper {

    private PrescriptionReturnIntentHelper() {
    }

    /**
     * Does nothing unless the context is an Activity whose intent carries a ChatInfo with a group
     * id. In that case it forces type 2 and adds "returnChatInfo" plus "returnToExistingChat" =
     * true.
     */
    static void putReturnChatInfoFromContext(Context context, Intent intent) {
        if (!(context instanceof Activity) || intent == null) {
            return;
        }
        Serializable origin = ((Activity) context).getIntent().getSerializableExtra("chatInfo");
        if (!(origin instanceof ChatInfo)) {
            return;
        }
        ChatInfo chatInfo = (ChatInfo) origin;
        if (TextUtils.isEmpty(chatInfo.getId())
                || !CollaborationUiMapper.isGroupId(chatInfo.getId())) {
            return;
        }
        // 2 = 群聊
        chatInfo.setType(2);
        intent.putExtra("returnChatInfo", chatInfo);
        intent.putExtra("returnToExistingChat", true);
    }
}
