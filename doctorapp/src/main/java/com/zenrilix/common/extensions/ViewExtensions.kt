/*
 * Shuts off taps on the receiver for time milliseconds and then turns them back on through a
 * delayed runnable.
 */
@file:JvmName("ViewExtensionsKt")

package com.zenrilix.common.extensions

import android.view.View

/** Takes taps away from this view for time milliseconds, so a quick second tap on view does nothing. */
fun View.onDebouncingClick(view: View, time: Long) {
    // Both flags are restored to true afterwards, whatever they were before.
    isClickable = false
    isEnabled = false
    // The runnable is queued on view's message queue, but it restores the receiver.
    view.postDelayed({
        isClickable = true
        isEnabled = true
    }, time)
}
