/*
 * Returns a fixed platform name; nothing is read from the device.
 */
package com.zenrilix.common.utils

object DeviceUtil {
    /** The platform name the server and the H5 pages expect from this app. */
    @JvmStatic
    fun getOs(): String = "android"
}
