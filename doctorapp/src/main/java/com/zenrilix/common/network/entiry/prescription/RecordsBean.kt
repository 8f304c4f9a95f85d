package com.zenrilix.common.network.entiry.prescription

/** A western drug on the prescription being drafted for a patient. */
class RecordsBean : java.io.Serializable {
    var patientId: String? = null
    var number: Int = 0
    var spuName: String? = null
    var specCode: String? = null
    var spuCode: String? = null
    var sku: String? = null
    var imgUrl: String? = null
}
