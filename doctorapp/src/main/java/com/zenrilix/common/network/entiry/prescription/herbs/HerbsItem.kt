/*
 * A plain holder for one prescribed herb, with no behaviour of its own. The weight is a whole
 * number of grams and the stock is a Double. The price and insurance amounts are nullable
 * BigDecimals, so callers must handle a missing price.
 */
package com.zenrilix.common.network.entiry.prescription.herbs

import java.math.BigDecimal

/** One herb of a herbal prescription: its weight in grams per dose, its stock and its price. */
class HerbsItem {
    var herbName: String? = null
    var specCode: String? = null
    var platformCode: String? = null
    var weight: Int = 0
    var stock: Double = 0.0
    /** The price of one gram. */
    var clinicPrice: BigDecimal? = null
    /** What insurance is expected to pay of this herb in one dose. */
    var expectInsuReduceMoney: BigDecimal? = null
    /** Whether the row shows the herb's way of decoction (not for granules). */
    var showDeyType: Boolean = true
    /** The herb's way of decoction (先煎, 后下 ...), or none. */
    var deTypeName: String? = null
}
