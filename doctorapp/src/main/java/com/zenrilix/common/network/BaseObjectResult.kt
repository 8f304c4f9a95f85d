/*
 * Holds a single-object reply as Gson parses it; data stays null when the reply carries none, even
 * on success.
 */
package com.zenrilix.common.network

import com.google.gson.annotations.SerializedName

/**
 * The server's envelope around one object: {"code": 200, "msg": "...", "data": {...}}. Code 200
 * is success; any other code carries the server's message.
 */
open class BaseObjectResult<T>(
    var code: Int = 0,
    @SerializedName("msg") var message: String? = null,
    var data: T? = null
) {
    /**
     * A missing code keeps the default 0 and so is not success, and LOGOUT_CODE is not success
     * either.
     */
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE

    /**
     * The result is never null, so it can be shown directly; an absent message gives an empty
     * string.
     */
    fun msg(): String = message ?: ""

    companion object {
        const val SUCCESS_CODE = 200

        /** The code with which the server tells that the login is no longer valid. */
        const val LOGOUT_CODE = 999
    }
}
