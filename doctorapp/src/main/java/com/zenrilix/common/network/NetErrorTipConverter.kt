/*
 * Declares the one conversion from a request failure to user text.
 */
package com.zenrilix.common.network

/** Turns a failed request's exception into the text shown to the user. */
interface NetErrorTipConverter {
    fun convertTip(e: Throwable): String
}
