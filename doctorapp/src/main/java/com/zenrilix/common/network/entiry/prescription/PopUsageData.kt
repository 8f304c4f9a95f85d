/*
 * DataBean carries an id, its content and a type; id and type read 0 when unset.
 */
package com.zenrilix.common.network.entiry.prescription

/** The usage frequencies (e.g. three times a day), and the doctor's own dosages of a type. */
class PopUsageData {
    class DataBean {
        var id: Long = 0
        var content: String? = null
        var type: Int = 0
    }
}
