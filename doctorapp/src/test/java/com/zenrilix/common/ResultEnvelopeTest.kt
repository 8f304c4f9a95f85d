/*
 * Pushes hand-built BaseObjectResult and BaseListResult envelopes straight into the observers'
 * onNext and onError, with no Rx stream, and records which callback each case reaches. It also
 * runs BaseViewModel.launchOnlyResult with a block that returns or throws, recording its callbacks
 * and LiveData events. The view model cases wait with idleUntil on the returned job, since their
 * callbacks and events arrive only once the main looper runs.
 */
package com.zenrilix.common

import com.zenrilix.common.base.BaseApplication
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.BaseListObserver
import com.zenrilix.common.network.BaseListResult
import com.zenrilix.common.network.BaseObjectObserver
import com.zenrilix.common.network.BaseObjectResult
import com.zenrilix.common.temp.ResponseThrowable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

/** The server's envelopes as the Rx observers and launchOnlyResult read them, the 999 logout code included. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ResultEnvelopeTest {

    /**
     * Keeps the last data and the last code and message, so each case shows whether
     * BaseObjectObserver chose onSuccess or onFail.
     */
    private class Recorder<T> : BaseObjectObserver<T>() {
        var data: T? = null
        var fail: Pair<Int, String>? = null
        override fun onSuccess(data: T) {
            this.data = data
        }

        override fun onFail(code: Int, msg: String) {
            fail = code to msg
        }
    }

    @Test
    fun objectObserverPassesDataOnlyForSuccessWithData() {
        val ok = Recorder<String>().apply { onNext(BaseObjectResult(200, "ok", "data")) }
        assertEquals("data", ok.data)
        assertNull(ok.fail)

        val logout = Recorder<String>().apply { onNext(BaseObjectResult(999, "登录失效", null)) }
        assertNull(logout.data)
        assertEquals(999 to "登录失效", logout.fail)

        // Code 200 without data still fails, and a null msg arrives as an empty string.
        val empty = Recorder<String>().apply { onNext(BaseObjectResult(200, null, null)) }
        assertEquals(200 to "", empty.fail)

        val broken = Recorder<String>().apply { onError(IOException("reset")) }
        // A thrown error, rather than an envelope, is reported as code -1.
        assertEquals(-1, broken.fail!!.first)
    }

    @Test
    fun listObserverReportsTheServerCode() {
        var got: List<Int>? = null
        var failed: Int? = null
        val observer = object : BaseListObserver<Int>() {
            override fun onSuccess(data: List<Int>) {
                got = data
            }

            override fun onFail(code: Int, msg: String) {
                failed = code
            }
        }
        observer.onNext(BaseListResult(200, "", listOf(1, 2)))
        // A non-200 code fails even with data present, and it leaves the earlier success's list in
        // place.
        observer.onNext(BaseListResult(500, "error", listOf(3)))
        assertEquals(listOf(1, 2), got)
        assertEquals(500, failed)
    }

    @Test
    fun launchOnlyResultSendsCode999ToOnErrorAndShowsLoadingAroundTheRequest() {
        val vm = BaseViewModel()
        val events = mutableListOf<String>()
        // observeForever records events without needing a lifecycle owner.
        vm.defUI.showDialog.observeForever { events.add("show") }
        vm.defUI.dismissDialog.observeForever { events.add("dismiss") }
        var success: String? = null
        var error: ResponseThrowable? = null
        val job = vm.launchOnlyResult({ BaseObjectResult<String>(999, "登录已过期", null) },
            { success = it }, { error = it })
        idleUntil { job.isCompleted }

        assertNull(success)
        assertEquals(999, error!!.code)
        assertEquals("登录已过期", error!!.errMsg)
        // The dialog is shown before the block runs and dismissed after it, even when the result
        // goes to onError.
        assertEquals(listOf("show", "dismiss"), events)
    }

    @Test
    fun launchOnlyResultToastsFailuresByDefaultAndPassesSuccess() {
        val vm = BaseViewModel()
        val toasts = mutableListOf<String>()
        vm.defUI.toastEvent.observeForever { toasts.add(it) }
        var success: String? = null
        val ok = vm.launchOnlyResult({ BaseObjectResult(200, "", "处方") }, { success = it }, isShowDialog = false)
        // With no error callback given, the exception's message becomes the only toast; the
        // success with an empty msg adds none.
        val thrown = vm.launchOnlyResult<String>({ throw IOException("timeout") }, { }, isShowDialog = false)
        idleUntil { ok.isCompleted && thrown.isCompleted }

        assertEquals("处方", success)
        assertEquals(listOf("timeout"), toasts)
    }
}
