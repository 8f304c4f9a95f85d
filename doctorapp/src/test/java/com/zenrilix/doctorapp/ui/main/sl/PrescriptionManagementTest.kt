/*
 * Opens the prescription and drug management screens against PrescriptionTestBase's server and
 * drives them through taps, dialogs and typed text, checking both the rows they show and the
 * request bodies they send. Each test opens its screen, reaches a page's RecyclerView through
 * list(), which waits for the first rows, and then waits with idleUntil after every action whose
 * answer arrives asynchronously. Some tests hold an answer on a CountDownLatch or replace it with
 * an error reply, to check what a screen does when the answer is late or refused. The last test
 * hosts a history fragment alone in a plain FragmentActivity.
 */
package com.zenrilix.doctorapp.ui.main.sl

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zenrilix.common.idleUntil
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.ui.main.medicineprescription.PrescriptionTestBase
import com.zenrilix.doctorapp.ui.main.sl.pharmacy.HistoryDrugsListFragment
import com.zenrilix.doctorapp.ui.main.sl.pharmacy.SearchDrugActivity
import com.zenrilix.doctorapp.ui.main.sl.pharmacy.UsedDrugsActivity
import com.zenrilix.doctorapp.ui.main.sl.pharmacy.UsedDrugsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Prescription management (common and history prescriptions) and the common drugs with their search. */
@RunWith(RobolectricTestRunner::class)
class PrescriptionManagementTest : PrescriptionTestBase() {

    /**
     * Picks the fragment whose class is exactly T, not a subclass; first throws if that page has
     * not been added yet. It then waits until the page's list has at least one row, so callers can
     * read counts and rows straight away.
     */
    private inline fun <reified T : Fragment> FragmentActivity.list(): RecyclerView {
        val page = supportFragmentManager.fragments.first { it.javaClass == T::class.java }
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return list
    }

    /**
     * Reads the text of a TextView inside a row; the !! fails the test when the row has no view
     * with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aCommonPrescriptionIsRemovedAndAHistoryOneSetAsCommon() {
        val screen = open(PresAdminisActivity::class.java)
        val common = screen.list<PharmaUsedFragment>()
        // The common page starts with the two prescriptions in the server's data.
        assertEquals(2, common.adapter!!.itemCount)
        assertEquals("感冒发热方", common.row(0).text(R.id.tv_used_num))

        // Deleting opens a confirmation first; the request goes out only once btn_agree_high_opion
        // in that dialog is tapped.
        common.row(0).findViewById<View>(R.id.item_tv_delete)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree_high_opion)!!.performClick()
        idleUntil { common.adapter!!.itemCount == 1 }
        assertEquals(1, common.adapter!!.itemCount)
        // The body carries only the removed row's number, under the key spelled presctiptionNo.
        assertEquals("{\"presctiptionNo\":\"202412010001\"}", sent("/prescription/used/delete"))
        assertEquals("高血压维持方", common.row(0).text(R.id.tv_used_num))
        assertEquals("移除成功", toast())

        // The second tab moves the ViewPager to page 1, which holds PresHistoryFragment.
        screen.findViewById<View>(R.id.tv_tab2)!!.performClick()
        assertEquals(1, screen.findViewById<ViewPager>(R.id.viewpager)!!.currentItem)
        val history = screen.list<PresHistoryFragment>()
        assertEquals(3, history.adapter!!.itemCount)
        val first = history.row(0).findViewById<TextView>(R.id.tv_submit)!!
        assertEquals("设为常用", first.text.toString())
        first.performClick()
        val name = ShadowDialog.getLatestDialog()
        // An empty name is refused with a toast and nothing is sent; the same dialog stays up and
        // takes the second try.
        name.findViewById<EditText>(R.id.et)!!.setText("")
        name.findViewById<View>(R.id.btn_agree_high_opion)!!.performClick()
        assertEquals("清输入处方名", toast())
        name.findViewById<EditText>(R.id.et)!!.setText("感冒方")
        name.findViewById<View>(R.id.btn_agree_high_opion)!!.performClick()
        idleUntil { history.row(0).text(R.id.tv_submit) == "已设为常用" }
        assertEquals("已设为常用", history.row(0).text(R.id.tv_submit))
        val added = sent("/prescription/used/add")!!
        // orderNo goes as a bare number and the typed name as prescriptionName; passing the body
        // as the message shows it whenever the check fails.
        assertTrue(added, added.contains("\"orderNo\":202412150001") && added.contains("\"prescriptionName\":\"感冒方\""))
        assertEquals("添加成功", toast())
    }

    @Test
    fun aRemovalDropsItsOwnRowWhenAnotherIsTappedBeforeTheAnswer() {
        // The delete answer is held until the latch opens, or for at most 10 seconds, so a second
        // delete tap can land while the first removal is still pending.
        val answered = CountDownLatch(1)
        server.handle("/prescription/used/delete") { answered.await(10, TimeUnit.SECONDS); data("prescription/used/delete") }
        val screen = open(PresAdminisActivity::class.java)
        val common = screen.list<PharmaUsedFragment>()
        common.row(0).findViewById<View>(R.id.item_tv_delete)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree_high_opion)!!.performClick()
        // This tap only opens another confirmation, which is never accepted.
        common.row(1).findViewById<View>(R.id.item_tv_delete)!!.performClick()
        // The answer is released after the second tap, so the check is that the removal drops the
        // row it was started for, row 0, and leaves the second prescription in place.
        answered.countDown()
        idleUntil { common.adapter!!.itemCount == 1 }
        assertEquals("高血压维持方", common.row(0).text(R.id.tv_used_num))
    }

    @Test
    fun aRefusedRemovalOrSettingKeepsTheRowsAndShowsTheServersWord() {
        // The two refusals have different shapes: the delete reply has code 500 and msg, the add
        // reply has code 1 and message. The screen must show the text from either shape.
        server.put("/prescription/used/delete", """{"code":500,"msg":"处方不存在","data":null}""")
        server.put("/prescription/used/add", """{"code":1,"message":"常用处方已达上限"}""")
        val screen = open(PresAdminisActivity::class.java)
        val common = screen.list<PharmaUsedFragment>()
        common.row(0).findViewById<View>(R.id.item_tv_delete)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree_high_opion)!!.performClick()
        idleUntil { toast() == "处方不存在" }
        assertEquals("处方不存在", toast())
        // The refused delete keeps both rows.
        assertEquals(2, common.adapter!!.itemCount)

        screen.findViewById<View>(R.id.tv_tab2)!!.performClick()
        val history = screen.list<PresHistoryFragment>()
        history.row(0).findViewById<View>(R.id.tv_submit)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree_high_opion)!!.performClick()
        idleUntil { toast() == "常用处方已达上限" }
        assertEquals("常用处方已达上限", toast())
        // After the refusal the history button keeps its unset label.
        assertEquals("设为常用", history.row(0).text(R.id.tv_submit))
    }

    @Test
    fun theCommonDrugsAreListedRemovedAndSearchedToAdd() {
        val screen = open(UsedDrugsActivity::class.java)
        val common = screen.list<UsedDrugsListFragment>()
        assertEquals(2, common.adapter!!.itemCount)
        assertTrue(common.row(0).text(R.id.tv_name).contains("苯磺酸氨氯地平片"))
        // Removing a common drug goes without a confirmation dialog and posts only the row's
        // specCode.
        common.row(0).findViewById<View>(R.id.tv_delete_drugs)!!.performClick()
        idleUntil { sent("/drug/used/delete") != null }
        assertEquals("{\"specCode\":\"spec1004\"}", sent("/drug/used/delete"))
        idleUntil { toast() == "移除成功" }
        assertEquals("移除成功", toast())

        screen.findViewById<View>(R.id.tv_tab2)!!.performClick()
        val history = screen.list<HistoryDrugsListFragment>()
        assertEquals(2, history.adapter!!.itemCount)
        assertTrue(history.row(0).text(R.id.tv_name).contains("氯雷他定片"))

        // The search bar starts SearchDrugActivity. Robolectric does not launch started
        // activities, so that intent is then used to build the activity here.
        screen.findViewById<View>(R.id.ll_search)!!.performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(SearchDrugActivity::class.java.name, intent.component!!.className)
        val search = open(SearchDrugActivity::class.java, intent)
        // SearchDrugActivity shows its results in a HistoryDrugsListFragment.
        val found = search.list<HistoryDrugsListFragment>()
        // the screen's first search (no words) lists both drugs; the words' answer, only the first: a row is
        // marked once that answer is in, so a late answer of the first search cannot take the mark away
        idleUntil { found.adapter!!.itemCount == 2 }
        // Replaces the search answer with the file's data minus its second record, so the typed
        // search answers one drug where the first search answered two. The path is relative to the
        // test's working directory.
        server.put("/drug/search", JSONObject(File("../stubs/data/doctorapp/drug/search.json").readText())
            .apply { getJSONObject("data").getJSONArray("records").remove(1) }.toString())
        search.findViewById<EditText>(R.id.et_search)!!.setText("布洛芬")
        // Waits for both the word in the request body and the one-row answer, so the row read next
        // belongs to the typed search.
        idleUntil { sent("/drug/search")?.contains("布洛芬") == true && found.adapter!!.itemCount == 1 }
        val add = found.row(0).findViewById<TextView>(R.id.tv_cyy_button)!!
        assertEquals("加入常用药", add.text.toString())
        add.performClick()
        idleUntil { found.row(0).text(R.id.tv_cyy_button) == "已加入常用药" }
        assertEquals("已加入常用药", found.row(0).text(R.id.tv_cyy_button))
        // The added drug is identified by its specCode.
        assertTrue(sent("/drug/used/add")!!.contains("\"specCode\":\"spec1002\""))
        assertEquals("已加入常用药", toast())
    }

    @Test
    fun aCommonDrugsAdjustedPriceIsSentAndTheRowShowsTheSavedPriceOrTheOldOneWhenRefused() {
        val screen = open(UsedDrugsActivity::class.java)
        val common = screen.list<UsedDrugsListFragment>()
        // Opens the row's price editor, types the price and submits it with the keyboard's done
        // action, which is what sends the price.
        fun adjust(price: String) {
            common.row(0).findViewById<View>(R.id.tv_change_price)!!.performClick()
            val field = common.row(0).findViewById<EditText>(R.id.et_price)!!
            field.setText(price)
            field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        // A refusal comes first: after it the row must fall back to the ¥26.00 it showed before.
        server.put("/drug/used/price", """{"code":500,"msg":"调价失败","data":null}""")
        adjust("28")
        idleUntil { toast() == "调价失败" && common.row(0).text(R.id.mv_price) == "¥26.00" }
        assertEquals("¥26.00", common.row(0).text(R.id.mv_price))

        // Reloads the answers from the data directory, replacing the refusal put above, so the
        // second adjustment is accepted.
        server.load(File("../stubs/data/doctorapp"))
        adjust("28")
        // The saved price is the row's own: its index is worked out from it again ((28 - 22) x 0.08 x 10).
        idleUntil { common.row(0).text(R.id.tv_index) == "4" }
        assertEquals("¥28.00", common.row(0).text(R.id.mv_price))
        // The body carries both codes and the price with two decimals, although only 28 was typed.
        assertEquals("{\"specCode\":\"spec1004\",\"spuCode\":\"spu1004\",\"clinicPrice\":\"28.00\"}", sent("/drug/used/price"))
    }

    @Test
    fun theWesternAndHerbalHistoryIsSetAndUnsetAsCommonAndOpensTheDetail() {
        // Hosts ManagerHistoryPresFragment alone in a plain FragmentActivity; commitNow attaches
        // it synchronously, so its view exists before rvPrescription is looked up.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, ManagerHistoryPresFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rvPrescription)!!
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // The second history row arrives already marked as common.
        assertEquals("已设为常用", list.row(1).text(R.id.tv_submit))

        // Tapping a marked row unsets it with no dialog and sends that row's prescriptionNo to the
        // remove path.
        list.row(1).findViewById<View>(R.id.tv_submit)!!.performClick()
        idleUntil { list.row(1).text(R.id.tv_submit) == "设为常用" }
        assertEquals("设为常用", list.row(1).text(R.id.tv_submit))
        assertTrue(sent("/prescription/manager/used/remove")!!.contains("\"prescriptionNo\":\"202412130004\""))

        list.row(0).findViewById<View>(R.id.tv_submit)!!.performClick()
        val name = ShadowDialog.getLatestDialog()
        // The name dialog comes pre-filled with the prescription's diagnoses joined by |.
        assertEquals("急性上呼吸道感染|发热", name.findViewById<EditText>(R.id.et)!!.text.toString())
        name.findViewById<EditText>(R.id.et)!!.setText("感冒方")
        name.findViewById<View>(R.id.btn_agree_high_opion)!!.performClick()
        idleUntil { list.row(0).text(R.id.tv_submit) == "已设为常用" }
        assertEquals("已设为常用", list.row(0).text(R.id.tv_submit))
        val added = sent("/prescription/manager/used/insert")!!
        assertTrue(added, added.contains("\"prescriptionNo\":\"202412150001\"") && added.contains("\"prescriptionName\":\"感冒方\""))

        // tv_look opens the western detail page and passes the row's number as orderNo.
        list.row(0).findViewById<View>(R.id.tv_look)!!.performClick()
        val detail = shadowOf(host).nextStartedActivity
        assertEquals(WesternPrescriptionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("202412150001", detail.getStringExtra("orderNo"))
    }
}
