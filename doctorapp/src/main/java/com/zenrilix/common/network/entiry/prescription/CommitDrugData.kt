/*
 * orderNo and drugInfoList are both nullable, so either may be absent from an answer. Each
 * restricted drug is named by spuName and specCode, and its diagnosisNameList starts empty, never
 * null.
 */
package com.zenrilix.common.network.entiry.prescription

/**
 * The server's answer to a submitted western prescription: its order number once it is made, or the
 * drugs whose use is restricted to diagnoses the prescription does not name yet.
 */
class CommitDrugData {
    class DataDTO {
        var orderNo: String? = null
        var drugInfoList: List<DrugInfoListDTO>? = null

        class DrugInfoListDTO {
            var spuName: String? = null
            var specCode: String? = null
            /** The diagnoses of which the prescription must name one for this drug. */
            var diagnosisNameList: List<String> = emptyList()
        }
    }
}
