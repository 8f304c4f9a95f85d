/*
 * Wraps one SharedPreferences file. Strings and booleans are stored directly and objects as Gson
 * JSON, and every write is committed asynchronously with apply.
 */
package com.zenrilix.common.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenrilix.common.base.BaseApplication

/** One named SharedPreferences file of the app, holding strings and objects as JSON. */
internal class Store(private val name: String) {
    private val gson = Gson()

    /**
     * The preferences are looked up on every access, so constructing a Store never touches the
     * application context.
     */
    private val prefs: SharedPreferences
        get() = BaseApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * A missing key reads as an empty string, never null.
     */
    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Returns null both for a missing key and for JSON that no longer parses into the given type.
     */
    fun <T> getObject(key: String, type: Class<T>): T? {
        val json = prefs.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            null
        }
    }

    fun putObject(key: String, value: Any?) {
        // A null value removes the entry instead of storing text.
        prefs.edit().putString(key, if (value == null) null else gson.toJson(value)).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }
}
