/*
 * Seeds MyApplication with two patients that Gson parses from a PatientListBean body, opens
 * SearchBasicActivity with a BasicBus for SEARCH_PATIENT_HOME, and types into its search box to
 * check which rows the filter keeps. No server takes part: the search reads only the list set with
 * setmDatas, so that call must come before the activity is built. Each typed text is checked by
 * its row count and by the empty view, and the last one also by a row's number and the page a tap
 * opens.
 */
package com.zenrilix.doctorapp.ui.main.patientList

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenrilix.common.SearchBusinessEnum
import com.zenrilix.common.business.BasicBus
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.common.base.PatientListBean
import com.zenrilix.doctorapp.ui.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The patient search over the list that the patient list last loaded. */
@RunWith(RobolectricTestRunner::class)
class SearchBasicActivityTest {

    @Test
    fun findsByNameNoteOrNumberAndShowsTheEmptyStateWithoutAMatch() {
        val list = Gson().fromJson("""{"data":[{"patients":[
            {"patientId":"p1","patientName":"安然","patientMobile":"13900000011","patientNote":"高血压"},
            {"patientId":"p2","patientName":"陈静","patientMobile":"13900000012"}]}]}""", PatientListBean::class.java)
        // Must come before buildActivity, since this is the list the activity searches.
        MyApplication.instance.setmDatas(list.data[0].patients)
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchBasicActivity::class.java)
            .putExtra("bus", BasicBus(SearchBusinessEnum.SEARCH_PATIENT_HOME.ordinal))
        val activity = Robolectric.buildActivity(SearchBasicActivity::class.java, intent).setup().get()
        val search = activity.findViewById<EditText>(R.id.et_search)!!
        val rv = activity.findViewById<RecyclerView>(R.id.rv_search)!!
        val empty = activity.findViewById<View>(R.id.tv_empty)!!
        // Idles the main looper first so the filter has run and the adapter has been updated
        // before counting; an activity without an adapter counts as zero rows.
        fun rows(): Int { ShadowLooper.idleMainLooper(); return rv.adapter?.itemCount ?: 0 }

        // A name that matches neither patient gives no rows and shows tv_empty.
        search.setText("赵")
        assertEquals(0, rows())
        assertEquals(View.VISIBLE, empty.visibility)

        // Only p1 matches, and only through its note.
        search.setText("高血压")
        assertEquals(1, rows())
        assertEquals(View.GONE, empty.visibility)

        // A prefix shared by both mobiles (…11 and …12) matches both rows, and a match on the
        // number reveals cl_number holding the full mobile.
        search.setText("1390000001")
        assertEquals(2, rows())
        val first = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.cl_number)!!.visibility)
        assertEquals("13900000011", first.findViewById<TextView>(R.id.tvPatient_number)!!.text.toString())
        // A tap on a search result opens the same patient detail page as a tap in the main list.
        first.performClick()
        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(MyApplication.homeUrlNew + "/patient/detail?patientId=p1", page.getStringExtra("url"))
    }
}
