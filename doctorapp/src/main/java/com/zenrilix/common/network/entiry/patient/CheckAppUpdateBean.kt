/*
 * latest may be null, while drAndroidLink starts as an empty string rather than null.
 */
package com.zenrilix.common.network.entiry.patient

/** The newest version of the app and where to download it. */
class CheckAppUpdateBean {
    var latest: String? = null
    var drAndroidLink: String = ""
}
