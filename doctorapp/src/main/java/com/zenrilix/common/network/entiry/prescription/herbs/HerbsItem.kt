package com.zenrilix.common.network.entiry.prescription.herbs

import java.math.BigDecimal

/** One herb of a herbal prescription: its weight in grams per dose, its stock and its price. */
class HerbsItem {
    var herbName: String? = null
    var specCode: String? = null
    var platformCode: String? = null
    var weight: Double = 0.0
    var stock: Double = 0.0
    var clinicPrice: BigDecimal? = null
    var expectInsuReduceMoney: BigDecimal? = null
    var showDeyType: Int = 0
}
