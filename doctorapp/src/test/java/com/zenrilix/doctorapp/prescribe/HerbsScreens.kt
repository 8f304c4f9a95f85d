/*
 * Opens HerbsPrescriptionActivity under Robolectric and acts on its navigation screens. open waits
 * on the main loop until the pharmacy title is filled and the shared view model has its start-up
 * answers. current, destination, view and text look up the nav host's shown fragment on each call,
 * so they follow navigation. tap, type and click each idle the loop after acting, so later checks
 * see what the action posted.
 */
package com.zenrilix.doctorapp.prescribe

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.common.answered
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionActivity
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/** Drives the herbal prescription's screens as a user does: taps, typing, the drop-down lists and dialogs. */
object HerbsScreens {

    /**
     * init runs last, so a caller's block overrides the defaults set before it.
     */
    fun busData(business: Int = 0, patientId: Long? = 7, init: HerbsPrescription.BusinessData.() -> Unit = {}) =
        HerbsPrescription.BusinessData().apply {
            this.business = business
            this.patientId = patientId
            inquiryNo = 55
            init()
        }

    /**
     * Opens the herbal prescription as its callers do, and waits for the pharmacy and the patient,
     * and for the answers of all that the form asks for at its start (a late one draws the form again).
     */
    fun open(data: HerbsPrescription.BusinessData, ready: (HerbsPrescriptionActivity) -> Boolean = {
        it.findViewById<TextView>(R.id.tvPharmacyTitle)?.text?.isNotEmpty() == true
    }): HerbsPrescriptionActivity {
        val intent = HerbsPrescriptionActivity.newInstance(RuntimeEnvironment.getApplication(), data)
        val activity = Robolectric.buildActivity(HerbsPrescriptionActivity::class.java, intent).setup().get()
        idleUntil { ready(activity) && activity.model().answered() }
        return activity
    }

    /** The prescription's view model, which its screens share. */
    private fun HerbsPrescriptionActivity.model(): HerbsPrescriptionViewModel =
        ViewModelProvider((supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .navController.getBackStackEntry(R.id.prescription_chinese))[HerbsPrescriptionViewModel::class.java]

    fun HerbsPrescriptionActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun HerbsPrescriptionActivity.destination(): Int =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination!!.id

    /**
     * requireView and the !! throw when there is no screen view or no view with this id. text()
     * returns null in those cases instead.
     */
    fun HerbsPrescriptionActivity.view(id: Int): View = current().requireView().findViewById(id)!!

    /** The text of the view with this id on the screen shown, or null while it is not there. */
    fun HerbsPrescriptionActivity.text(id: Int): String? = current().view?.findViewById<TextView>(id)?.text?.toString()

    /** A tap: the touch first (the form arms its watchers on it), then the click. */
    fun tap(v: View) {
        val t = SystemClock.uptimeMillis()
        // Both events land at (1, 1), and the up comes 50 ms after the down.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The condition never holds, so the main loop runs for the whole 300 limit before the next
        // step.
        idleUntil(300) { false }
    }

    fun type(v: View, text: String) {
        // The tap comes first so that the watchers it arms see the text set next.
        tap(v)
        (v as TextView).text = text
        idleUntil(300) { false }
    }

    fun HerbsPrescriptionActivity.click(id: Int) {
        // performClick sends no touch, so watchers armed on touch stay unarmed.
        view(id).performClick()
        idleUntil(300) { false }
    }

    /** The texts of the drop-down lists (PopupWindow) shown now. */
    fun popupRows(): List<TextView> {
        // WindowManagerGlobal keeps the root view of each attached window in its private mViews
        // list. Popups are picked out by their root's class name, and only while they are shown.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>().filter { it.javaClass.name.contains("PopupDecorView") && it.isShown }
            .flatMap { texts(it) }
    }

    /**
     * Collects TextViews depth first in child order.
     */
    private fun texts(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text of the last toast (the app's toasts are drawn in a view of their own). */
    fun toast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { v ->
        texts(v).joinToString("") { it.text }
    }

    /** The shown dialog's view with this id. */
    fun <T : View> dialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)!!

    fun RecyclerView.row(position: Int): View {
        // View holders exist only after layout. This lays the list out 1080 wide and at most 4000
        // high, so a row past that height has no holder and the !! throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }
}
