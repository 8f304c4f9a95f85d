package com.zenrilix.common.utils

import android.content.Context
import com.zenrilix.common.base.BaseApplication

/** Loose strings the app keeps between runs (for example the last welcome image). */
object SPUtils {
    private const val NAME = "common_sp"

    private fun prefs() = BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /** The stored string, or "" when none. */
    @JvmStatic
    fun optString(key: String): String = prefs().getString(key, "") ?: ""

    @JvmStatic
    fun putString(key: String, value: String?) {
        prefs().edit().putString(key, value).apply()
    }
}
