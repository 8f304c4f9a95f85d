/*
 * Checks the patient education screens against the server's data. PatientEducationActivity shows
 * three list pages, a drawer that filters the third page by category, a type toggle and a tab
 * cursor. SearchActivity shows result counts and keeps a keyword history. rows() binds every
 * adapter position into a fresh holder, so the list assertions do not depend on how many rows
 * RecyclerView has laid out on the test screen. The history is checked both as chips and in the
 * "input" shared preferences, where it outlives the activity that wrote it.
 */
package com.zenrilix.doctorapp.ui.patienteducation

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.common.business.PapersBus
import com.zenrilix.common.idleUntil
import com.zenrilix.common.ui.titlebar.TitleBar
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.ui.main.medicineprescription.PrescriptionTestBase
import com.zenrilix.doctorapp.ui.patienteducation.addeducation.AddEducationActivity
import com.zenrilix.doctorapp.ui.patienteducation.search.SearchActivity
import com.zenrilix.doctorapp.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.DoctorappServices

/** Patient education: the my / common / all lists of the stand-in's library, the category and type filter, the search. */
@RunWith(RobolectricTestRunner::class)
class PatientEducationActivityTest : PrescriptionTestBase() {

    @Before
    fun services() {
        // Runs before each test, so the education lists, drawer and search requests all reach this
        // test's server.
        DoctorappServices.attach(server)
    }

    /** The list's rows as its adapter binds them (all of them, laid out or not). */
    private fun Fragment.rows(): List<View> {
        // Each position gets a new holder of view type 0, so this assumes the adapter uses a
        // single row layout. The unchecked cast is needed because the adapter's holder type is
        // unknown here.
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_paper)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map {
            val holder = adapter.createViewHolder(rv, 0)
            // The returned views are not attached to the RecyclerView, but clicking one still runs
            // the listener the adapter bound at that position.
            adapter.bindViewHolder(holder, it)
            holder.itemView
        }
    }

    private fun Fragment.titles(): List<String> = rows().map { it.findViewById<TextView>(R.id.tv_paper_title)!!.text.toString() }

    @Test
    fun listsTheTabsAndFiltersAllByCategoryAndType() {
        // start launches through the application, so the test takes the intent it queued and opens
        // that. This carries the PapersBus extras into the activity.
        PatientEducationActivity.start(app, PapersBus(0, "1001"))
        val activity = open(PatientEducationActivity::class.java, shadowOf(app).nextStartedActivity)
        val pages = activity.mFragments
        // The pages' views exist only after their fragments are created. Reading titles before
        // that would make requireView throw.
        idleUntil { server.last("/education/my/list") != null && pages[0].view != null }
        idleUntil { pages[0].titles().size == 3 }
        assertEquals(listOf("高血压患者的日常饮食", "糖尿病患者运动指南", "小儿推拿视频讲解"), pages[0].titles())
        // The second row of the my-list opens WebViewActivity, with a url built from the server
        // address, the paper path and that row's id 3.
        pages[0].rows()[1].performClick()
        val paper = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, paper.component!!.className)
        assertEquals(server.url() + "/h5/education/paper?id=3", paper.getStringExtra("url"))

        // Only the third tab shows the category bar, and its page starts unfiltered with seven
        // entries.
        activity.findViewById<View>(R.id.tv_tab3)!!.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_top_catory)!!.visibility)
        idleUntil { pages[2].view != null && pages[2].titles().size == 7 }

        val drawer = activity.findViewById<RecyclerView>(R.id.left_drawer_recycle)!!
        idleUntil { drawer.adapter?.itemCount == 5 }
        // Drawer position 2 selects this category. The bar shows its name, and the page narrows
        // from seven entries to two.
        drawer.row(2).performClick()
        assertEquals("糖尿病", activity.findViewById<TextView>(R.id.tv_all_classification)!!.text.toString())
        idleUntil { pages[2].titles().size == 2 }
        assertEquals(listOf("糖尿病患者运动指南", "胰岛素注射步骤演示"), pages[2].titles())

        // The type filter applies on top of the category, leaving the single video entry.
        activity.findViewById<View>(R.id.tv_video)!!.performClick()
        idleUntil { pages[2].titles().size == 1 }
        assertEquals(listOf("胰岛素注射步骤演示"), pages[2].titles())
        // the same type again lifts the type filter, the category stays
        activity.findViewById<View>(R.id.tv_video)!!.performClick()
        idleUntil { pages[2].titles().size == 2 }

        activity.findViewById<TitleBar>(R.id.titleBar)!!.rightView.performClick()
        assertEquals(AddEducationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The default of -1 makes the check fail if the isIm extra is missing, rather than passing
        // on 0.
        activity.findViewById<View>(R.id.llSearch)!!.performClick()
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component!!.className)
        assertEquals(0, search.getIntExtra("isIm", -1))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun theTabCursorSitsUnderTheChosenTabOnAPhoneScreen() {
        PatientEducationActivity.start(app, PapersBus(0, "1001"))
        val activity = open(PatientEducationActivity::class.java, shadowOf(app).nextStartedActivity)
        val cursor = activity.findViewById<View>(R.id.iv_cursor)!!
        idleUntil(5000) { cursor.width > 0 }
        // The centre includes translationX because the cursor moves by translation, not by
        // changing its left edge. The one-pixel tolerance absorbs rounding.
        fun centre(view: View) = view.left + view.translationX + view.width / 2f
        assertEquals(centre(activity.findViewById(R.id.tv_tab1)!!), centre(cursor), 1f)

        activity.findViewById<View>(R.id.tv_tab3)!!.performClick()
        // A positive translation means the cursor has started moving from the first tab. The
        // assertion after it checks that it ended centred under the third tab.
        idleUntil(5000) { cursor.translationX > 0 }
        assertEquals(centre(activity.findViewById(R.id.tv_tab3)!!), centre(cursor), 1f)
    }

    @Test
    fun searchesBothListsAndKeepsTheHistoryUntilCleared() {
        val activity = open(SearchActivity::class.java)
        val text = activity.findViewById<EditText>(R.id.et_search_text)!!
        // Setting the text starts a search. The counts in both tab labels come from the server's
        // matches for the word.
        text.setText("血压")
        val tab1 = activity.findViewById<TextView>(R.id.tv_tab1)!!
        val tab2 = activity.findViewById<TextView>(R.id.tv_tab2)!!
        idleUntil { tab1.text.toString() == "石榴云推荐(2)" && tab2.text.toString() == "我的患教(1)" }
        assertEquals("石榴云推荐(2)", tab1.text.toString())
        assertEquals("我的患教(1)", tab2.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_bottom)!!.visibility)

        // Clearing the text brings back the history chips, with the word just searched as the
        // first chip.
        text.setText("")
        val chips = activity.findViewById<ViewGroup>(R.id.search_flow_layout)!!
        assertEquals(View.VISIBLE, chips.visibility)
        assertEquals("血压", chips.getChildAt(0).findViewById<TextView>(R.id.tv)!!.text.toString())

        // A second SearchActivity reads the history back from preferences, so it starts with one
        // chip.
        val again = open(SearchActivity::class.java)
        val kept = again.findViewById<ViewGroup>(R.id.search_flow_layout)!!
        assertEquals(1, kept.childCount)
        again.findViewById<View>(R.id.iv_icon_delete)!!.performClick()
        // The delete icon asks for confirmation, and only the confirm button clears the chips and
        // the stored history.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm)!!.performClick()
        assertEquals(View.GONE, kept.visibility)
        assertEquals("", app.getSharedPreferences("input", 0).getString(SearchActivity.KEY_SEARCH_HISTORY_KEYWORD, ""))
    }

    @Test
    fun aWordTypedLetterByLetterIsOneHistoryEntry() {
        val activity = open(SearchActivity::class.java)
        val text = activity.findViewById<EditText>(R.id.et_search_text)!!
        // Each setText is a separate text change. Only the final word before the clear is kept,
        // and the prefix "血" is not stored as a second entry.
        text.setText("血")
        text.setText("血压")
        text.setText("")
        val chips = activity.findViewById<ViewGroup>(R.id.search_flow_layout)!!
        assertEquals(1, chips.childCount)
        assertEquals("血压", chips.getChildAt(0).findViewById<TextView>(R.id.tv)!!.text.toString())
        // Stored entries end with a comma, so one word is saved as "血压,".
        assertEquals("血压,", app.getSharedPreferences("input", 0).getString(SearchActivity.KEY_SEARCH_HISTORY_KEYWORD, ""))
    }
}
