/*
 * DataBean holds the patient. age and gender read 0 when unset, which matches neither 1 nor 2, and
 * patientId is text.
 */
package com.zenrilix.common.network.entiry.prescription

/** The patient a prescription is written for. */
class PatientBean {
    class DataBean {
        var patientId: String? = null
        var patientName: String? = null
        var age: Int = 0
        /** 1 male, 2 female. */
        var gender: Int = 0
        /** Whether the patient's real name is verified. */
        var authentication: Boolean = false
    }
}
