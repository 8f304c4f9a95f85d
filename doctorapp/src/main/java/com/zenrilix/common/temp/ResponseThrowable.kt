package com.zenrilix.common.temp

/**
 * A failed request as the view models see it: the server's code and message when its envelope
 * reports failure, or code -1 with a readable text when the request itself failed.
 */
class ResponseThrowable(var code: Int, var errMsg: String, cause: Throwable? = null) : Exception(errMsg, cause)
