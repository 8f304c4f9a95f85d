package com.zenrilix.doctorapp.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zenrilix.common.ui.titlebar.TitleBar

/**
 * The chat screen of one conversation, opened with its ChatInfo ("chatInfo"). Smallest form: it
 * shows whom the chat is with; the chat itself is the chat issue's.
 */
class ChatNewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val chatInfo = intent.getSerializableExtra("chatInfo") as? ChatInfo
        setContentView(LinearLayout(this).apply {
            addView(TitleBar(context).apply { setTitle(chatInfo?.chatName) }, LinearLayout.LayoutParams(-1, -2))
        })
    }

    companion object {
        fun newIntent(context: Context, chatInfo: ChatInfo): Intent =
            Intent(context, ChatNewActivity::class.java).putExtra("chatInfo", chatInfo)
    }
}
