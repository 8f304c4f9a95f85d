/*
 * File names of the four SharedPreferences stores; renaming one leaves data saved under the old
 * name unread.
 */
package com.zenrilix.common.storage

/** Keys and fixed values shared by the app's stores and screens. */
object Constants {
    /** The key under which a page's slot ("坑位") id is passed on. */
    const val KENGWEIID = "kengWeiId"

    const val SP_USER = "user_store"
    const val SP_DOCTOR = "doctor_store"
    const val SP_PATIENT = "patient_store"
    const val SP_CONFIG = "app_config_store"
}
