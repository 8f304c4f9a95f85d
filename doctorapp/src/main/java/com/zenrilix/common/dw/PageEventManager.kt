/*
 * Keeps one start time per page name in pageStarts. onPageStart stores it, and onPageEnd removes
 * it and sends a PageRecord whose duration is end minus start. onEventMessage sends an EventRecord
 * stamped with the current time. The app's whole stay is tracked apart from pages, in appStart, by
 * onAppStart and onAppEnd under the page name APP. Every send goes through NetworkScheduler and
 * drops its result, and every recording path first checks enabled(), which reads the config again
 * on each call.
 */
package com.zenrilix.common.dw

import android.os.SystemClock
import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.storage.AppConfigManager
import com.zenrilix.common.storage.UserDao
import io.reactivex.Observable

/**
 * Records which pages the doctor opens, for how long, and what is tapped on them, and sends each
 * record to the server through DwService. Nothing is recorded while burying points are off in the
 * app's settings (AppConfig.enableBuryingPoint).
 */
class PageEventManager private constructor() {
    /**
     * Entries are keyed by page name, so a second onPageStart for the same page before onPageEnd
     * overwrites the first start.
     */
    private val pageStarts = HashMap<String, Long>()
    /**
     * This holds the SystemClock.elapsedRealtime() of the last onAppStart, or 0 before any;
     * onAppEnd does not reset it.
     */
    private var appStart = 0L

    private fun enabled(): Boolean = AppConfigManager.getConfig().enableBuryingPoint

    fun onPageStart(page: String) {
        if (!enabled()) return
        pageStarts[page] = System.currentTimeMillis()
    }

    fun onPageEnd(page: String) {
        if (!enabled()) return
        // Without a stored start, for example after a second onPageEnd or when recording was
        // switched on mid-visit, nothing is sent.
        val start = pageStarts.remove(page) ?: return
        val end = System.currentTimeMillis()
        // Example: a start of 1000 and an end of 4000 send a duration of 3000 ms.
        send(RetrofitManager.apiDw().pageRecord(BasicRequest.PageRecord(UserDao.getUserId(), page, start, end, end - start)))
    }

    fun onEventMessage(page: String, event: String) {
        if (!enabled()) return
        send(RetrofitManager.apiDw().eventRecord(BasicRequest.EventRecord(UserDao.getUserId(), page, event, System.currentTimeMillis())))
    }

    /** The app came to the foreground; isForeground tells whether it was already running. */
    fun onAppStart(isForeground: Boolean) {
        // This is set before the enabled() check inside onEventMessage, so a later onAppEnd
        // measures from here even if recording was off.
        appStart = SystemClock.elapsedRealtime()
        onEventMessage(APP, if (isForeground) "回到前台" else "启动")
    }

    fun onAppEnd() {
        if (!enabled()) return
        // The stay is measured on the elapsed-realtime clock, which wall-clock changes do not
        // move, and the start sent is end minus the stay. Example: appStart 50000 and now 110000
        // give stayed 60000 and a start of end - 60000. Before any onAppStart, both times equal
        // end.
        val stayed = if (appStart == 0L) 0L else SystemClock.elapsedRealtime() - appStart
        val end = System.currentTimeMillis()
        send(RetrofitManager.apiDw().pageRecord(BasicRequest.PageRecord(UserDao.getUserId(), APP, end - stayed, end, stayed)))
    }

    private fun send(call: Observable<*>) {
        // Both handlers are empty, so a failed send is dropped instead of reaching RxJava's global
        // error handler; the subscription is not kept.
        call.compose(NetworkScheduler.compose()).subscribe({}, {})
    }

    companion object {
        private const val APP = "应用"
        /**
         * lazy creates the single instance on the first getInstance() call, under a lock.
         */
        private val manager by lazy { PageEventManager() }

        @JvmStatic
        fun getInstance(): PageEventManager = manager
    }
}
