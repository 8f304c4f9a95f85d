/*
 * Formats BigDecimal money and amounts with a maximum number of decimals, trailing zeros stripped.
 */
package com.zenrilix.common.utils

import java.math.BigDecimal
import java.math.RoundingMode

/** Money and dose amounts as text, without trailing zeros. */
object FormatUtils {
    /** At most four decimals; further decimals are cut off: 1.23456 gives "1.2345", 2.50 gives "2.5". */
    @JvmStatic
    fun formatBigDecimalMost4(value: BigDecimal?): String = format(value, 4, RoundingMode.DOWN)

    /** At most two decimals, rounded half up: 1.235 gives "1.24", 3.00 gives "3". */
    @JvmStatic
    fun formatBigDecimalMost2Round(value: BigDecimal?): String = format(value, 2, RoundingMode.HALF_UP)

    private fun format(value: BigDecimal?, scale: Int, mode: RoundingMode): String {
        // A null value shows as "0".
        if (value == null) return "0"
        val scaled = value.setScale(scale, mode).stripTrailingZeros()
        // toPlainString keeps 100 as "100" rather than 1E+2. A value that scales to zero, such as
        // 0.00001 at four decimals, gives "0".
        return if (scaled.signum() == 0) "0" else scaled.toPlainString()
    }
}
