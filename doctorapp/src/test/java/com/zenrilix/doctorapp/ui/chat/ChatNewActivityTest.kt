/*
 * Runs ChatNewActivity under Robolectric against the local Server and the IM SDK's message
 * manager, whose sent list records each message the screen sends. Each test logs the doctor in and
 * waits for the logged-in status before opening the chat. Rows are read by binding fresh holders
 * from the list's adapter. Sends are checked by the growth of sent from a count taken before the
 * action.
 */
package com.zenrilix.doctorapp.ui.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zenrilix.common.idleUntil
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.DoctorHistory
import standin.Server
import java.io.File

/**
 * The chat with a patient (ChatNewActivity, opened with its ChatInfo): the conversation's messages
 * from the stand-in server's history with their cards, and the input whose text goes out through the
 * IM stand-in to the patient or the group and then shows.
 */
@RunWith(RobolectricTestRunner::class)
class ChatNewActivityTest {
    private lateinit var server: Server
    /**
     * Earlier entries in this list do not matter, because every test compares sizes before and
     * after its own action.
     */
    private val sent = V2TIMManager.getMessageManager().sent

    @Before
    fun start() {
        server = Server().start().load(File("../stubs/data/doctorapp"))
        // The history is attached before any chat opens, since the chat requests /im/history at
        // its start.
        DoctorHistory.attach(server)
        // The saved login user matches the id that logs in to the SDK below.
        UserDao.saveLoginUser("d1001", "sig", "token-1", "13800000001")
        V2TIMManager.getInstance().initSDK(RuntimeEnvironment.getApplication(), 0, V2TIMSDKConfig())
        V2TIMManager.getInstance().login("d1001", "sig", object : V2TIMCallback {
            override fun onSuccess() {}
            override fun onError(code: Int, desc: String) {}
        })
        idleUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun open(chatInfo: ChatInfo) =
        Robolectric.buildActivity(ChatNewActivity::class.java, ChatNewActivity.newIntent(RuntimeEnvironment.getApplication(), chatInfo)).setup().get()

    /**
     * Type 1 is a chat with one user id. The last test's type 2 chat names a group id instead.
     */
    private fun patient7() = ChatInfo().apply { type = 1; id = "7"; chatName = "赵小梅" }

    private fun texts(v: View): List<String> = when {
        // An invisible view drops its whole subtree, so hidden labels never show up in a row's
        // texts.
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the list's row at position (0 is the newest, at the bottom). */
    private fun row(activity: ChatNewActivity, position: Int): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_chat_messages)!!
        val adapter = list.adapter!!
        // An out-of-range position gives an empty list instead of throwing, which lets the waits
        // poll a row until the messages arrive.
        if (position >= adapter.itemCount) return emptyList()
        // Creating and binding a fresh holder reads the row without the list being laid out.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return texts(holder.itemView)
    }

    private fun send(activity: ChatNewActivity, text: String) {
        activity.findViewById<EditText>(R.id.et_chat_input)!!.setText(text)
        activity.findViewById<View>(R.id.btn_chat_send)!!.performClick()
    }

    @Test
    fun theChatShowsThePatientsMessagesWithTheirCards() {
        val activity = open(patient7())
        // Row 5 being filled means at least six messages have loaded.
        idleUntil { row(activity, 5).isNotEmpty() }
        // The body is cloned so that reading it leaves the recorded request intact. The history is
        // asked for with the patient's id as fromId.
        assertEquals("7", JSONObject(server.last("/im/history").body.clone().readUtf8()).getString("fromId"))
        assertTrue(texts(activity.findViewById(R.id.title_bar)!!).contains("赵小梅"))
        assertTrue(row(activity, 0).contains("好的，我按这个方子给您调整一下"))
        // A card row yields all of its visible texts, so one row holds the title, the herbs and
        // the dose count.
        assertTrue(row(activity, 1).containsAll(listOf("患者申请购买中药", "黄芪，党参", "共7剂")))
        assertTrue(row(activity, 5).contains("医生已接诊，请耐心描述您的病情"))
        // the quick buttons' panel sits under the input
        idleUntil { activity.findViewById<ViewGroup>(R.id.fl_chat_input_panel)!!.findViewById<View>(R.id.input_quickbtn_area) != null }
        assertTrue(activity.findViewById<ViewGroup>(R.id.fl_chat_input_panel)!!.findViewById<View>(R.id.input_quickbtn_area) != null)
    }

    @Test
    fun aTypedTextGoesToThePatientAndShows() {
        val activity = open(patient7())
        idleUntil { row(activity, 5).isNotEmpty() }
        val before = sent.size
        send(activity, "每天一剂，饭后温服")
        idleUntil { sent.size > before && row(activity, 0).contains("每天一剂，饭后温服") }
        assertEquals("每天一剂，饭后温服", sent.last().textElem.text)
        assertEquals("7", sent.last().userID)
        assertNull(sent.last().groupID)
        assertTrue(row(activity, 0).contains("每天一剂，饭后温服"))
        // The input is emptied once the text has been sent.
        assertEquals("", activity.findViewById<EditText>(R.id.et_chat_input)!!.text.toString())
    }

    @Test
    fun aBlankInputSendsNothing() {
        val activity = open(patient7())
        val before = sent.size
        // The blank text goes first. When the wait ends, only the later text has been added to the
        // list, so the blank one sent nothing.
        send(activity, "   ")
        send(activity, "好的")
        idleUntil { sent.size > before }
        assertEquals(listOf("好的"), sent.drop(before).map { it.textElem.text })
    }

    @Test
    fun scene1StartsTheInputWithTheCallersTextForTheGroup() {
        val activity = open(ChatInfo().apply {
            // Scene 1 puts textMsg into the input at the start. A type 2 chat with a group id
            // sends to the group, with no user id.
            type = 2; id = "GROUP7@1001"; chatName = "赵小梅"; scene = 1; textMsg = "请按时复诊"
        })
        val input = activity.findViewById<EditText>(R.id.et_chat_input)!!
        idleUntil { input.text.toString() == "请按时复诊" }
        val before = sent.size
        activity.findViewById<View>(R.id.btn_chat_send)!!.performClick()
        idleUntil { sent.size > before }
        assertEquals("请按时复诊", sent.last().textElem.text)
        assertEquals("GROUP7@1001", sent.last().groupID)
        assertNull(sent.last().userID)
    }
}
