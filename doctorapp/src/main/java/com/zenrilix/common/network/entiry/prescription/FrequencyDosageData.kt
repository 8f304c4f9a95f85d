/*
 * The two lists run in parallel: frequencyList[i] goes with dosageList[i]. An index past the
 * shorter list throws IndexOutOfBoundsException.
 */
package com.zenrilix.common.network.entiry.prescription

/** The usage frequencies and, at the same index, how many doses a day each means. */
class FrequencyDosageData {
    var data: DataBean? = null

    class DataBean {
        var frequencyList: List<String>? = null
        /** Doses a day, read as Double. */
        var dosageList: List<Any>? = null
    }
}
