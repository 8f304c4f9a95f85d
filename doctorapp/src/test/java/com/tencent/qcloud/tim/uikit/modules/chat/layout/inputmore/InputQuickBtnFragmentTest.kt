/*
 * Hosts the fragment in a Robolectric activity with two actions, of which only the first may get
 * new content. The test binds the second row by hand to check its title and tap. It then calls
 * notifiItemChange with each busId to check the tip's text, that the tip button runs the first
 * action tagged with that busId, and that close hides the tip.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.common.idleUntil
import com.zenrilix.doctorapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The quick buttons under the chat input (InputQuickBtnFragment): each shows its title and runs its
 * action on a tap; new content for a button that may get it shows the tip, whose button runs the same
 * action with the kind of record it tells of.
 */
@RunWith(RobolectricTestRunner::class)
class InputQuickBtnFragmentTest {

    @Test
    fun quickButtonsRunTheirActionsAndANewRecordShowsItsTip() {
        val tapped = mutableListOf<Any?>()
        // Each tap records the action's title with the tapped view's tag, which tells a plain tap
        // from one carrying a record kind.
        fun unit(title: String, busId: Int, canReflash: Boolean) = InputQuickBtnActionUnit().apply {
            this.title = title
            this.busId = busId
            isCanReflash = canReflash
            setOnClickListener { v -> tapped.add(title to v.tag) }
        }
        val fragment = InputQuickBtnFragment()
        fragment.setActions(mutableListOf(unit("病历资料", 1, true), unit("开处方", 2, false)))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idleUntil(200) { false }

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = list.adapter!!
        // Binding position 1 directly reaches the second action without waiting for a layout pass.
        val holder = adapter.createViewHolder(list, 0)
        adapter.bindViewHolder(holder, 1)
        val title = holder.itemView.findViewById<TextView>(R.id.tv_quickbtn)!!
        assertEquals("开处方", title.text.toString())
        title.performClick()
        // A plain tap on the title carries no tag.
        assertEquals(listOf<Any?>("开处方" to null), tapped)

        val tip = fragment.requireView().findViewById<View>(R.id.cl_quickbtn_tip)!!
        assertEquals(View.GONE, tip.visibility)
        // busId 2 belongs to the action that may not get new content. Yet the tip names its kind,
        // and the tip's button runs the first action, 病历资料, with 2 as the tag.
        fragment.notifiItemChange(2)
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals("患者有新的随访记录，点击查看", fragment.requireView().findViewById<TextView>(R.id.tv_quickbtn_tip)!!.text.toString())
        fragment.requireView().findViewById<View>(R.id.tv_quickbtn_tip_btn)!!.performClick()
        assertEquals("病历资料" to 2, tapped.last())
        assertEquals(View.GONE, tip.visibility)

        // busId 1 picks the other text, and the close button hides the tip.
        fragment.notifiItemChange(1)
        assertEquals("患者有新的病历资料，点击查看", fragment.requireView().findViewById<TextView>(R.id.tv_quickbtn_tip)!!.text.toString())
        fragment.requireView().findViewById<View>(R.id.ib_quickbtn_close)!!.performClick()
        assertEquals(View.GONE, tip.visibility)
    }
}
