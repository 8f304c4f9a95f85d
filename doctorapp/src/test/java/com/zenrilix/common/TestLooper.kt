/*
 * Helpers that let tests wait for work finishing off the main thread by draining Robolectric's
 * paused main looper.
 */
package com.zenrilix.common

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until done() holds or the time runs out (requests finish on other threads).
 * The time is long enough for a machine busy with other builds; it is spent only when done() never holds.
 */
fun idleUntil(timeoutMs: Long = 30000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // The short sleep lets other threads progress between drains.
        Thread.sleep(10)
    }
    // A last drain runs work posted just as done() turned true; a timeout throws nothing, so the
    // caller's own assertions report it.
    shadowOf(Looper.getMainLooper()).idle()
}

/** Whether every request the view model started (in its viewModelScope) has been answered. */
fun ViewModel.answered(): Boolean = viewModelScope.coroutineContext.job.children.none()
