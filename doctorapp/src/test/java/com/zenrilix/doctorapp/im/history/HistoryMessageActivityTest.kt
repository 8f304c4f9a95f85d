/*
 * Drives HistoryMessageActivity under Robolectric against a local Server loaded from the doctorapp
 * data directory, with a login user stored before each test. The single test builds the activity
 * with a fromId extra and waits with idleUntil for the adapter's count to change. It then checks
 * what the screen showed and what it sent, reading the last recorded request body for each path.
 * The helpers texts, row, firstImage and pull let it read rows without scrolling, find a picture
 * to click and send a finger drag that asks for an older page.
 */
package com.zenrilix.doctorapp.im.history

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zenrilix.common.idleUntil
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.view.PhotoViewPagerDialog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.DoctorHistory
import standin.Server
import java.io.File

/**
 * The chat history (HistoryMessageActivity, opened by the web pages' toHistoryMessage with the
 * conversation's fromId) against the stand-in server's history: the newest page, then an older one on
 * a pull; rows show texts and custom cards, and a picture opens the photo pager.
 */
@RunWith(RobolectricTestRunner::class)
class HistoryMessageActivityTest {
    private lateinit var server: Server

    @Before
    fun start() {
        // The data directory is a relative path, so it resolves against the working directory of
        // the test run.
        server = Server().start().load(File("../stubs/data/doctorapp"))
        DoctorHistory.attach(server)
        // The login user is stored before any activity is built, so every screen in the test
        // starts with it already present.
        UserDao.saveLoginUser("d1001", "sig", "token-1", "13800000001")
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * The walk is depth-first in child order. A hidden view adds nothing and neither do its
     * descendants, so text inside a collapsed group never matches an assertion.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The row of the list at position, bound by the screen's adapter. */
    private fun row(list: RecyclerView, position: Int): View {
        val adapter = list.adapter!!
        // A fresh holder is created and bound instead of reading an attached child. This lets
        // positions such as 18 or 23 be checked even when they are not laid out on screen. The
        // view type comes from the adapter, so each row gets the layout its kind of message needs.
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * This is a depth-first search that returns the first ImageView in child order, or null when
     * the subtree has none.
     */
    private fun firstImage(v: View): ImageView? = when (v) {
        is ImageView -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { firstImage(v.getChildAt(it)) }
        else -> null
    }

    /** A finger drags the layout down past its threshold and lets go. */
    private fun pull(layout: View) {
        // This is 200 density-independent pixels expressed in pixels. For example, at density 2
        // the drag ends at y = 400 after starting at y = 10.
        val far = 200 * layout.resources.displayMetrics.density
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f,
                MotionEvent.ACTION_MOVE to far, MotionEvent.ACTION_UP to far)) {
            // Every event shares down time 0, event time 0 and x = 50. Only the action and y
            // change along the DOWN, MOVE, MOVE, UP sequence.
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0))
        }
    }

    @Test
    fun theHistoryListsTheNewestPageThenAnOlderOneOnAPull() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HistoryMessageActivity::class.java).putExtra("fromId", "1001")
        val activity = Robolectric.buildActivity(HistoryMessageActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The first page holds 20 messages. Waiting for exactly that count ensures the request has
        // been answered before its body is read.
        idleUntil { list.adapter?.itemCount == 20 }
        // The recorded body is cloned before reading, so the same request can still be read again
        // later.
        val first = JSONObject(server.last("/im/history").body.clone().readUtf8())
        assertEquals("1001", first.getString("fromId"))
        assertEquals(20, first.getInt("count"))
        assertEquals("聊天记录", activity.findViewById<TextView>(R.id.center_title)!!.text.toString())

        // the newest message is the list's first row (drawn at the bottom); a card is drawn from its data
        assertTrue(texts(row(list, 0)).contains("有不舒服随时联系我"))
        // Position 3 is a custom card. Its title text is produced from the card's data rather than
        // from a plain text message.
        assertTrue(texts(row(list, 3)).contains("复诊信息确认"))

        // a picture opens the photo pager
        firstImage(row(list, 18))!!.performClick()
        // ShadowDialog records the most recently created dialog, so this shows the click opened
        // the pager and nothing else.
        assertTrue(ShadowDialog.getLatestDialog() is PhotoViewPagerDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The pager is dismissed so that it does not stay showing while the list is pulled.
        ShadowDialog.getLatestDialog().dismiss()

        // a pull asks for the messages before the page's oldest, and they come after it in the list
        list.scrollToPosition(19)
        // The condition never holds, so this only lets the main looper run for the span given,
        // which gives the scroll time to settle before the drag.
        idleUntil(200) { false }
        pull(activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!)
        // The count goes from 20 to 24, which means the older page brought 4 messages.
        idleUntil { list.adapter?.itemCount == 24 }
        // msgTime is the time of the oldest message on the first page. The older page is asked for
        // from that point back.
        assertEquals("1734224640000", JSONObject(server.last("/im/history").body.clone().readUtf8()).getString("msgTime"))
        // The older messages are appended after the existing 20, at positions 20 to 23, because
        // row 0 is the newest message.
        assertTrue(texts(row(list, 20)).contains("您好，最近测的血压是多少？"))
        assertTrue(texts(row(list, 23)).contains("患者向您发起了图文问诊"))
    }
}
