/*
 * diagnosisList stays null, not empty, when the answer gives no list.
 */
package com.zenrilix.common.network.entiry.prescription

/** The diagnoses recommended for a patient from the consultation. */
class RecommendDiagnosisData {
    class DataBean {
        var diagnosisList: List<String>? = null
    }
}
