/*
 * Gives every view model one path for a request. launchOnlyResult posts the loading event, runs
 * the block on the IO dispatcher inside viewModelScope and folds the result or failure into one
 * outcome. It then calls onSuccess or onError on the scope's thread, and finally dismisses loading
 * and calls onComplete. BaseFragment observes defUI to show the dialog and toasts.
 */
package com.zenrilix.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenrilix.common.SingleLiveEvent
import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.temp.ResponseThrowable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View-model base: requests run in viewModelScope, and the screen's base shows defUI's loading
 * and toast events.
 */
open class BaseViewModel : ViewModel() {

    val defUI: UIChange by lazy { UIChange() }

    fun launchUI(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch { block() }

    /**
     * Runs one request and hands its data to onSuccess when the envelope reports success. A
     * failing envelope reaches onError with the server's code and message; code 999 is the
     * server's word that the login is gone, and the callers log out on it. A request that fails
     * on the way reaches onError with code -1. By default onError shows the message as a toast.
     */
    fun <T> launchOnlyResult(
        block: suspend CoroutineScope.() -> BaseObjectResult<T>,
        onSuccess: (T) -> Unit,
        onError: (ResponseThrowable) -> Unit = { defUI.toastEvent.postValue(it.errMsg) },
        onComplete: () -> Unit = {},
        isShowDialog: Boolean = true
    ): Job {
        // Posted before the coroutine starts, so loading shows even when the request ends at once.
        if (isShowDialog) defUI.showDialog.postValue("")
        return launchUI {
            val outcome: Any = try {
                withContext(Dispatchers.IO) { block() }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends as cancelled. A cancelled request
                // therefore skips onError, the dismiss event and onComplete, which sit in the
                // second try.
                throw e
            } catch (e: ResponseThrowable) {
                e
            } catch (e: Exception) {
                // Any other failure becomes code -1 with the exception's message, or its toString
                // when the message is null.
                ResponseThrowable(-1, e.message ?: e.toString(), e)
            }
            try {
                if (outcome is ResponseThrowable) {
                    onError(outcome)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val result = outcome as BaseObjectResult<T>
                    if (result.isSuccess) {
                        @Suppress("UNCHECKED_CAST")
                        onSuccess(result.data as T)
                    } else {
                        onError(ResponseThrowable(result.code, result.msg()))
                    }
                }
            } finally {
                // finally runs even if onSuccess or onError throws, so loading is dismissed before
                // onComplete.
                if (isShowDialog) defUI.dismissDialog.postValue(null)
                onComplete()
            }
        }
    }

    inner class UIChange {
        val showDialog by lazy { SingleLiveEvent<String>() }
        val dismissDialog by lazy { SingleLiveEvent<Void>() }
        val toastEvent by lazy { SingleLiveEvent<String>() }
    }
}
