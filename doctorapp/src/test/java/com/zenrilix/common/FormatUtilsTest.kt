/*
 * Checks the two BigDecimal display forms of FormatUtils: the four-place form cuts extra digits
 * without rounding and drops trailing zeros, with null shown as "0", while the two-place form
 * rounds half up.
 */
package com.zenrilix.common

import com.zenrilix.common.utils.FormatUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class FormatUtilsTest {
    @Test
    fun most4CutsOffAndDropsTrailingZeros() {
        assertEquals("1.2345", FormatUtils.formatBigDecimalMost4(BigDecimal("1.23456")))
        assertEquals("2.5", FormatUtils.formatBigDecimalMost4(BigDecimal("2.50")))
        assertEquals("10", FormatUtils.formatBigDecimalMost4(BigDecimal("10.0000")))
        assertEquals("0", FormatUtils.formatBigDecimalMost4(null))
    }

    @Test
    fun most2RoundsHalfUp() {
        assertEquals("1.24", FormatUtils.formatBigDecimalMost2Round(BigDecimal("1.235")))
        assertEquals("1.23", FormatUtils.formatBigDecimalMost2Round(BigDecimal("1.2349")))
        assertEquals("3", FormatUtils.formatBigDecimalMost2Round(BigDecimal("3.00")))
        // 0.004 rounds down to 0.00, which prints as "0" once the trailing zeros go.
        assertEquals("0", FormatUtils.formatBigDecimalMost2Round(BigDecimal("0.004")))
    }
}
