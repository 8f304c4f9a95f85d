/*
 * records may be null, and totalPages starts at 0, so an unset page count reads as no pages.
 */
package com.zenrilix.common.network.entiry.prescription

/** A page of the standard diagnoses that the doctor's words correspond to. */
class DoctorStandardData {
    class DataBean {
        var records: List<StandardBean>? = null
        var totalPages: Int = 0
    }

    class StandardBean {
        var name: String? = null
        var code: String? = null
    }
}
