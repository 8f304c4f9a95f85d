/*
 * DataBean pairs a chronic disease's code with its name; both are nullable.
 */
package com.zenrilix.common.network.entiry.prescription

/** The chronic diseases whose drugs insurance covers. */
class ChronicDisease {
    class DataBean {
        var chronicCode: String? = null
        var chronicName: String? = null
    }
}
