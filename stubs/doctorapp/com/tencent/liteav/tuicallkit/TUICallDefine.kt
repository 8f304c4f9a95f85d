package com.tencent.liteav.tuicallkit

/** Stand-in for TUICallKit's TUICallDefine (the call kit and its TRTC engine are not served): call states, media types and roles. */
class TUICallDefine {
    enum class Status { None, Waiting, Accept }

    enum class MediaType { Video }

    enum class Role { Caller }
}
