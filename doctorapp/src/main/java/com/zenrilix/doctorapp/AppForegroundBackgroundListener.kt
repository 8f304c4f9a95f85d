/*
 * Forwards process-wide foreground and background changes to two optional callbacks: register()
 * attaches it to the process lifecycle, then onStart logs and runs onForeground and onStop logs
 * and runs onBackground; unregister() detaches it, and a null callback is skipped.
 */
package com.zenrilix.doctorapp

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class AppForegroundBackgroundListener(
    private val onForeground: (() -> Unit)? = null,
    private val onBackground: (() -> Unit)? = null
) : DefaultLifecycleObserver {

    fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun unregister() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        Log.d("AppForeground", "onStart: App is in foreground")
        onForeground?.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d("AppForeground", "onStop: App is in background")
        onBackground?.invoke()
    }
}
