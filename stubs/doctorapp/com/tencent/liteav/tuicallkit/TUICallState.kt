package com.tencent.liteav.tuicallkit

import androidx.lifecycle.MutableLiveData
import com.tencent.liteav.tuicallkit.data.User

/**
 * Stand-in for TUICallKit's TUICallState (no TRTC engine here, so no media flows): the local user's call
 * status, which a call begun through the observer sets to Accept and a hang-up sets back to None, and
 * whether the call may shrink into a floating window.
 */
class TUICallState private constructor() {
    var enableFloatWindow = false
    val selfUser = MutableLiveData(User())

    private val observer = object : TUICallObserver() {
        override fun onCallBegin(userId: String?, mediaType: TUICallDefine.MediaType, role: TUICallDefine.Role) {
            setStatus(TUICallDefine.Status.Accept)
        }
    }

    fun getTUICallObserver(): TUICallObserver = observer

    internal fun setStatus(status: TUICallDefine.Status) {
        selfUser.value = User().apply { callStatus = status }
    }

    companion object {
        private val state = TUICallState()

        fun getInstance(): TUICallState = state
    }
}
