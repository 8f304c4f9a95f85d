/*
 * Fires one request through DoctorService on the IO threads and ignores both its result and any
 * error, so callers learn nothing about whether it arrived.
 */
package com.zenrilix.common.manager

import com.zenrilix.common.network.NetworkScheduler
import com.zenrilix.common.network.RetrofitManager

/** Tells the server that the doctor is online (reachable in the IM) now. */
object NotifyManager {
    @JvmStatic
    fun notifyOnline() {
        RetrofitManager.apiDoctor().notifyOnline()
            .compose(NetworkScheduler.compose())
            .subscribe({}, {})
    }
}
