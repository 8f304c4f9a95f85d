/*
 * Checks that checkRxUpperLimit reports the first drug whose number exceeds its rxUpperLimit, and
 * that handleOverLimit builds its message from the name, limit and unit.
 */
package com.zenrilix.common

import com.zenrilix.common.network.entiry.prescription.AddDrugsNewData
import com.zenrilix.common.utils.DrugUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The upper limit of a drug per prescription. */
class DrugUtilsTest {
    private fun drug(name: String, number: Int, limit: Int?) = AddDrugsNewData.DrugInfoListDTO().apply {
        spuName = name; this.number = number; rxUpperLimit = limit; sku = "盒"
    }

    @Test
    fun findsTheFirstDrugOverItsLimit() {
        val over = drug("B", 4, 3)
        // A at 3 of 3 is not over, because reaching the limit is allowed. B at 4 of 3 is the first
        // drug over. C at 9 of 2 is over too but is not reported.
        val result = DrugUtils.checkRxUpperLimit(listOf(drug("A", 3, 3), over, drug("C", 9, 2)))
        assertTrue(result.isOverLimit)
        assertSame(over, result.overLimitDrug)
        assertEquals("B 单张处方限购3盒", DrugUtils.handleOverLimit(over, { it.spuName }, { it.rxUpperLimit }, { it.sku }))
    }

    @Test
    fun aDrugWithoutALimitIsNeverOver() {
        // A null or 0 limit means no limit, a null entry is skipped, and a null list is never
        // over.
        val result = DrugUtils.checkRxUpperLimit(listOf(drug("A", 50, null), drug("B", 50, 0), null))
        assertFalse(result.isOverLimit)
        assertEquals(null, result.overLimitDrug)
        assertFalse(DrugUtils.checkRxUpperLimit(null).isOverLimit)
    }
}
