package com.zenrilix.common

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until done() holds or the time runs out (requests finish on other threads). */
fun idleUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
