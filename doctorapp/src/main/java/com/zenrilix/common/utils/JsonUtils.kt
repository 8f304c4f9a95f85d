package com.zenrilix.common.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object JsonUtils {
    /** The members of a JSON object; empty for null or text that is not an object. */
    @JvmStatic
    fun jsonToMap(json: String?): Map<String, Any> {
        if (json.isNullOrBlank()) return emptyMap()
        return try {
            Gson().fromJson<Map<String, Any>>(json, object : TypeToken<Map<String, Any>>() {}.type) ?: emptyMap()
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
