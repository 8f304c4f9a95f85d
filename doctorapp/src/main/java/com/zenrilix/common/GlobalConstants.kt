package com.zenrilix.common

import com.zenrilix.common.network.Host

/** App-wide values kept in the app's settings (assets/server.properties). */
object GlobalConstants {
    /** The Tencent IM SDKAppID. */
    @JvmStatic
    fun getImSdkAppId(): Int = Host.setting("im.sdk.app.id", "0").toIntOrNull() ?: 0
}
