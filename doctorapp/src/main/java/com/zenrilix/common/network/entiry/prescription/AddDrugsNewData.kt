/*
 * One DrugInfoListDTO per drug carries prices, usage and stock, with a nested DrugSpecialLimitItem
 * for its limits and ProductUsedDay items for its earlier use. The stockEnough above them reads
 * false until set.
 */
package com.zenrilix.common.network.entiry.prescription

import com.google.gson.annotations.SerializedName

/** The server's check of the drugs added to a prescription: stock, limits and what was used before. */
class AddDrugsNewData {
    var stockEnough: Boolean = false
    var drugInfoList: List<DrugInfoListDTO>? = null

    class DrugInfoListDTO {
        var spuName: String? = null
        var specCode: String? = null
        var spuCode: String? = null
        var sku: String? = null
        var platformCode: String? = null
        var imgUrl: String? = null
        /** How many of the drug were asked for. */
        var amount: Int? = null
        /** The same count under the name the limit check reads. */
        var number: Int
            get() = amount ?: 0
            set(value) {
                // number has no backing field, so only amount is stored and read from JSON.
                // Setting number writes amount, and reading it turns a null amount into 0: amount
                // null gives 0, and number = 3 makes amount 3.
                amount = value
            }
        var stock: Int? = null
        var stockEnough: Boolean = false
        /** The most of this drug that one prescription may hold; null or 0 means no limit. */
        var rxUpperLimit: Int? = null
        var clinicPrice: Double? = null
        var lowPrice: Double? = null
        var highPrice: Double? = null
        var recomPrice: Double? = null
        var commission: String? = null
        var adjustIntervalPrice: String? = null
        var earnings: String? = null
        var amountPerSku: Int? = null
        var restrictionsCaption: String? = null
        var chronicNames: List<String>? = null
        var usageTimeAndMethod: String? = null
        var usageFrequency: String? = null
        var usageDosage: Double? = null
        var description: String? = null
        var fullCnt: Int? = null
        var reductionAmount: Double? = null
        var reductionCnt: Int = 0
        /**
         * Kotlin names the backing field isOpenLongRxDosage, which Gson would take as the key. The
         * annotation binds the server's openLongRxDosage instead, and isAppropriateDosage below
         * works the same way.
         */
        @SerializedName("openLongRxDosage")
        var isOpenLongRxDosage: Boolean = false
        @SerializedName("appropriateDosage")
        var isAppropriateDosage: Boolean = false
        var chineseMedicineSupplierType: Int = 0
        var expectInsuReduceMoney: Double? = null
        var remainUsedDay: Int = 0
        var drugSpecialLimitItem: DrugSpecialLimitItem? = null
        var productUsedDayItemList: List<ProductUsedDay>? = null
        /**
         * Untyped, so Gson fills it with maps for JSON objects and Double for numbers, e.g. 3
         * becomes 3.0.
         */
        var fullReductionRuleList: List<Any>? = null
    }

    /** The limits of a drug: days of a long prescription, the sex and the ages it is meant for. */
    class DrugSpecialLimitItem {
        var longRxLimit: Int = 0
        var ageLimit: AgeLimitDTO? = null
        var overAgeLimit: OverAgeLimitDTO? = null
        var sexLimit: String? = null

        class AgeLimitDTO {
            /**
             * min and max read 0 when absent, so a bound of 0 and no bound look alike.
             */
            var min: Int = 0
            var max: Int = 0
        }

        class OverAgeLimitDTO {
            var min: Int = 0
            var max: Int = 0
        }
    }

    class ProductUsedDay {
        var createTime: String? = null
        var usageFrequency: String? = null
        /**
         * Any?, so a number arrives as Double and text as String. amount and days are text, e.g.
         * "7", and are parsed before arithmetic.
         */
        var usageDosage: Any? = null
        var sku: String? = null
        var amount: String? = null
        var days: String? = null
    }
}
