package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/** Stand-in for TUIKit's ICustomMessageViewGroup: the chat row that a custom message card is drawn into. */
public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
