/*
 * Checks western prescription drugs against per-prescription limits and builds the message shown
 * for the offending drug.
 */
package com.zenrilix.common.utils

import com.zenrilix.common.network.entiry.prescription.AddDrugsNewData

/** Checks of the drugs put on a western prescription. */
object DrugUtils {

    /** Whether a drug is over its limit per prescription, and the first such drug. */
    class OverLimitResult(val isOverLimit: Boolean, val overLimitDrug: AddDrugsNewData.DrugInfoListDTO?)

    /**
     * Finds the first drug whose number exceeds its upper limit per prescription (rxUpperLimit).
     * A drug without a limit (null or 0 and below) is never over it.
     */
    @JvmStatic
    fun checkRxUpperLimit(drugs: List<AddDrugsNewData.DrugInfoListDTO?>?): OverLimitResult {
        /**
         * A null list, null drugs and drugs without a limit all pass. The loop stops at the first
         * drug over its limit.
         */
        drugs?.forEach { drug ->
            val limit = drug?.rxUpperLimit ?: return@forEach
            // With a limit of 5, a number of 5 passes and a number of 6 is over.
            if (limit > 0 && drug.number > limit) {
                return OverLimitResult(true, drug)
            }
        }
        return OverLimitResult(false, null)
    }

    /** The message for a drug over its limit: "name 单张处方限购" + limit + sku. */
    @JvmStatic
    fun <T> handleOverLimit(drug: T, name: (T) -> Any?, limit: (T) -> Any?, sku: (T) -> Any?): String {
        // Null parts become empty text: name "A", limit 2 and a null sku give "A 单张处方限购2".
        return "${name(drug) ?: ""} 单张处方限购${limit(drug) ?: ""}${sku(drug) ?: ""}"
    }
}
