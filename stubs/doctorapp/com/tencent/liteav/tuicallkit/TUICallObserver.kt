package com.tencent.liteav.tuicallkit

/** Stand-in for the call engine's observer as the project's call kit calls it (by the callee's user id). */
abstract class TUICallObserver {
    abstract fun onCallBegin(userId: String?, mediaType: TUICallDefine.MediaType, role: TUICallDefine.Role)
}
