/*
 * DataBean pairs a numeric id with the content text shown; id reads 0 when unset.
 */
package com.zenrilix.common.network.entiry.prescription

/** The usage times and methods a drug can be taken with (e.g. after meals, orally). */
class PopDuageData {
    class DataBean {
        var id: Long = 0
        var content: String? = null
    }
}
