package com.zenrilix.common.network.entiry.prescription

/** A western drug on the prescription being drafted for a patient. */
class RecordsBean : java.io.Serializable {
    var patientId: String? = null
    var number: Int = 0
    var spuName: String? = null
    var specCode: String? = null
    var spuCode: String? = null
    var sku: String? = null
    /** Days of the drug the patient still has from earlier prescriptions. */
    var remainUsedDay: Int = 0
    /** The most days a long prescription of it may cover. */
    var longRxLimit: Int = 0
    /** The sex it is limited to, and the ages it is meant for (beyond the over-age bounds it is refused). */
    var sexLimit: String? = null
    var ageMin: Int = 0
    var ageMax: Int = 0
    var overAgeMin: Int = 0
    var overAgeMax: Int = 0
    var imgUrl: String? = null
}
