package com.zenrilix.common.network.entiry.prescription

/** The server's check of the drugs added to a prescription: stock, limits and what was used before. */
class AddDrugsNewData {
    var stockEnough: Boolean = false
    var drugInfoList: List<DrugInfoListDTO>? = null

    class DrugInfoListDTO {
        var spuName: String? = null
        var specCode: String? = null
        var sku: String? = null
        var number: Int = 0
        var stockEnough: Boolean = false
        /** The most of this drug that one prescription may hold; null or 0 means no limit. */
        var rxUpperLimit: Int? = null
    }

    class DrugSpecialLimitItem {
        class AgeLimitDTO
        class OverAgeLimitDTO
    }

    class ProductUsedDay {
        var createTime: String? = null
        var usageFrequency: String? = null
        var usageDosage: Any? = null
        var sku: String? = null
        var amount: String? = null
        var days: String? = null
    }
}
