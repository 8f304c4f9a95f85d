/*
 * Formats numbers without needless zeros. Whole values print as integers, and other values are
 * rounded to the given number of decimals with trailing zeros and the dot stripped. The nullable
 * and String overloads return fallback for null or unparsable input.
 */
package com.zenrilix.common.extensions

fun Double.formatSmart(decimals: Int = 2): String {
    // Examples: 3.0 gives "3" and 2.50 gives "2.5". With 2 decimals, 1.999 formats to "2.00", then
    // trims to "2." and finally to "2".
    return if (this % 1.0 == 0.0) {
        // 是整数，去掉小数点
        toInt().toString()
    } else {
        // 有小数，保留指定位数，再去掉末尾0
        String.format("%." + decimals + "f", this)
            .let { if (decimals > 0) it.trimEnd('0') else it }
            .trimEnd('.')
    }
}

fun Double?.formatSmart(decimals: Int = 2, fallback: String = ""): String {
    return this?.let { it.formatSmart(decimals) } ?: fallback
}

fun Float.formatSmart(decimals: Int = 2): String {
    return toDouble().formatSmart(decimals)
}

fun Float?.formatSmart(decimals: Int = 2, fallback: String = ""): String {
    return this?.let { it.toDouble().formatSmart(decimals) } ?: fallback
}

fun String?.formatSmart(decimals: Int = 2, fallback: String = ""): String {
    return this?.trim()?.toDoubleOrNull()?.let { it.formatSmart(decimals) } ?: fallback
}

/** The same as value.formatSmart(decimals), called as a plain function; null gives "". */
fun formatSmart(value: Float?, decimals: Int = 2): String = value.formatSmart(decimals)
