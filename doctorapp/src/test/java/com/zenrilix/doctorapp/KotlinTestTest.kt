/*
 * Captures what KotlinTest.main prints and checks parseSingleFrequency's triple of unit, count of
 * units and times.
 */
package com.zenrilix.doctorapp

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** KotlinTest's small program and the frequency rule it shows. */
class KotlinTestTest {

    @Test
    fun mainReadsAnHourlyFrequencyAsTimesADay() {
        val out = ByteArrayOutputStream()
        val old = System.out
        // Autoflush and UTF-8 keep the Chinese output whole for the read below, and the finally
        // block restores System.out even if main throws.
        System.setOut(PrintStream(out, true, "UTF-8"))
        try {
            KotlinTest.main(arrayOf())
        } finally {
            System.setOut(old)
        }
        val printed = out.toString("UTF-8")
        assertTrue(printed, printed.contains("单位: 小时, 单位前的数量: 7.0, 次数: 1.0"))
        // One dose every 7 hours gives 24 / 7 = 3.4285714285714284 times a day.
        assertTrue(printed, printed.contains("一天吃 3.4285714285714284 次药"))

        assertEquals(Triple("日", 1.0, 3.0), KotlinTest.parseSingleFrequency("每日3次"))
        assertEquals(Triple("周", 2.0, 1.0), KotlinTest.parseSingleFrequency("每2周1次"))
        // A count written in Chinese numerals is not parsed and gives null.
        assertNull(KotlinTest.parseSingleFrequency("每日三次"))
    }
}
