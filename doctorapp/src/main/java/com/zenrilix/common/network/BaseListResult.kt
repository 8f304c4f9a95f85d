/*
 * Holds a list reply as Gson parses it, with the JSON key msg read into message.
 */
package com.zenrilix.common.network

import com.google.gson.annotations.SerializedName

/** The server's envelope around a list: {"code": 200, "msg": "...", "data": [...]}. */
open class BaseListResult<T>(
    var code: Int = 0,
    @SerializedName("msg") var message: String? = null,
    var data: List<T>? = null
) {
    /**
     * This uses the success code of BaseObjectResult; a reply without code keeps 0 and counts as
     * failed.
     */
    val isSuccess: Boolean
        get() = code == BaseObjectResult.SUCCESS_CODE

    /**
     * An absent message becomes an empty string.
     */
    fun msg(): String = message ?: ""
}
