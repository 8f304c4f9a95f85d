/*
 * Tracks open activities in a file-wide list of weak references, so that finishAllActivities can
 * close them together without the list keeping finished screens in memory.
 */
@file:JvmName("ActivityExtensionsKt")

package com.zenrilix.common.extensions

import android.app.Activity
import java.lang.ref.WeakReference

private val activities = mutableListOf<WeakReference<Activity>>()

/** Keeps activity in the list of open screens that finishAllActivities closes together. */
fun Activity.addActivity(activity: Activity) {
    // Cleared references and any earlier entry for the same activity are dropped first, so each
    // activity appears once.
    activities.removeAll { it.get() == null || it.get() == activity }
    activities.add(WeakReference(activity))
}

/** Finishes every screen kept by addActivity. */
fun finishAllActivities() {
    activities.mapNotNull { it.get() }.forEach { if (!it.isFinishing) it.finish() }
    // The list is emptied after the loop, so later calls start from nothing.
    activities.clear()
}
