package com.tencent.liteav.tuicallkit.data

import com.tencent.liteav.tuicallkit.TUICallDefine

/** Stand-in for TUICallKit's call participant: its call status. */
class User {
    var callStatus: TUICallDefine.Status = TUICallDefine.Status.None
}
