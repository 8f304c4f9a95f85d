/*
 * Shows one conversation and lets the doctor send text into it. onCreate reads the ChatInfo, sets
 * up a bottom-up list over messages and loads the newest page of server history once. send posts
 * the input through the IM message manager and, only after the send succeeds, puts a locally built
 * copy at the head of messages. Both paths share messages and the adapter, keeping the newest item
 * at index 0, which is why each of them scrolls to 0.
 */
package com.zenrilix.doctorapp.ui.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputQuickBtnFragment
import com.zenrilix.common.storage.UserDao
import com.zenrilix.common.ui.titlebar.TitleBar
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.im.MsgTypeEnum
import com.zenrilix.doctorapp.im.history.HistoryMessageActivity
import com.zenrilix.doctorapp.im.history.adapter.HistoryNewAdapter
import com.zenrilix.doctorapp.network.BackendTask
import com.zenrilix.doctorapp.network.bean.req.ReqHistoryBean
import com.zenrilix.doctorapp.network.bean.resp.HistoryMessageData
import com.zenrilix.doctorapp.util.LinearLayoutManagerWrapper

/**
 * The chat of one conversation, opened with its ChatInfo ("chatInfo"; type 2 is a group, whose id is
 * the group's, else the id is the patient's): the conversation's newest messages from the server's
 * history, newest last, drawn as the history draws them (HistoryNewAdapter: custom messages as their
 * cards), and an input whose text goes out through IM and then shows in the list. With scene 1 the
 * input starts with the caller's textMsg. The quick buttons (InputQuickBtnFragment) sit under the input.
 */
class ChatNewActivity : AppCompatActivity() {
    private lateinit var chatInfo: ChatInfo
    /** Newest first: the list is laid out bottom-up, as the history's. */
    private val messages = mutableListOf<HistoryMessageData.MessageListBean>()
    private lateinit var adapter: HistoryNewAdapter
    private lateinit var list: RecyclerView
    private lateinit var input: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_new)
        // A missing or wrongly typed extra gives a fresh ChatInfo instead of a crash.
        chatInfo = intent.getSerializableExtra("chatInfo") as? ChatInfo ?: ChatInfo()
        findViewById<TitleBar>(R.id.title_bar)!!.setTitle(chatInfo.chatName)
        list = findViewById(R.id.rv_chat_messages)!!
        // reverseLayout puts position 0 at the bottom, which is why messages is kept newest first
        // and new messages go in at index 0.
        list.layoutManager = LinearLayoutManagerWrapper(this).apply { reverseLayout = true }
        adapter = HistoryNewAdapter(this, messages, this)
        list.adapter = adapter
        input = findViewById(R.id.et_chat_input)!!
        if (chatInfo.scene == 1) {
            input.setText(chatInfo.textMsg)
        }
        findViewById<View>(R.id.btn_chat_send)!!.setOnClickListener { send() }
        // The panel is added only on first creation. After recreation the fragment manager
        // restores the existing panel, and adding it again would stack two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fl_chat_input_panel, InputQuickBtnFragment()).commit()
        }
        loadMessages()
    }

    /** The newest page of the conversation; a page comes oldest first. */
    private fun loadMessages() {
        // Requests one page of PAGE_SIZE for this conversation, once per creation, with no later
        // pages.
        BackendTask.getHistoryMessage(ReqHistoryBean(PAGE_SIZE, chatInfo.id, ""))
            .onSuccess { response ->
                messages.addAll(HistoryMessageActivity.messagesOf(response.data).reversed())
                adapter.notifyDataSetChanged()
                list.scrollToPosition(0)
            }
            .onFailed { _, reason -> ToastUtils.showShort(reason) }
    }

    /** Sends the input's text to the group, or to the patient of a one-to-one chat; a blank input sends nothing. */
    private fun send() {
        val text = input.text.toString()
        if (text.isBlank()) {
            return
        }
        // 2 = 群聊
        val group = chatInfo.type == 2
        val manager = V2TIMManager.getMessageManager()
        // For a group the user id is null and the group id is set, otherwise the reverse. The
        // remaining arguments send at default priority, not only to online users, and with no
        // offline push info.
        manager.sendMessage(manager.createTextMessage(text), if (group) null else chatInfo.id,
            if (group) chatInfo.id else null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                }

                override fun onSuccess(message: V2TIMMessage) {
                    // The list shows a local copy built from the sent text, with the logged-in
                    // user as sender and this device's time, not what the server stores. The input
                    // is cleared only after success.
                    val payload = HistoryMessageData.Payload().apply { this.text = text }
                    messages.add(0, HistoryMessageData.MessageListBean(UserDao.getLoginUserId(), chatInfo.id,
                        System.currentTimeMillis(), MsgTypeEnum.TEXT.value(), payload))
                    adapter.notifyItemInserted(0)
                    list.scrollToPosition(0)
                    input.setText("")
                }

                override fun onError(code: Int, desc: String) {
                    // The input keeps its text on failure, so the doctor can tap send again.
                    ToastUtils.showShort("发送失败($code)")
                }
            })
    }

    companion object {
        private const val PAGE_SIZE = 20

        /**
         * Puts chatInfo under the same key that onCreate reads.
         */
        fun newIntent(context: Context, chatInfo: ChatInfo): Intent =
            Intent(context, ChatNewActivity::class.java).putExtra("chatInfo", chatInfo)
    }
}
