package com.zenrilix.common.network.entiry.prescription.herbs

/** One herb of a herbal prescription and its weight in grams. */
class HerbsItem {
    var herbName: String? = null
    var specCode: String? = null
    var weight: Double = 0.0
}
