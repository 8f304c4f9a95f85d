/*
 * Pins down framework util behaviour that screens rely on: blank checks, lenient number and
 * boolean parsing, separator trimming, IMEI and phone checks, chat-style relative times, duration
 * text and inclusive time ranges.
 */
package com.sytetix.android.fw.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilTime;

import org.junit.Test;

import java.util.Calendar;

/** The framework's util rules that screens build their text and checks on. */
public class UtilRulesTest {

    @Test
    public void stringRules() {
        assertTrue(UtilString.isBlank(null));
        assertTrue(UtilString.isBlank("  "));
        // The literal string "null" counts as blank, but "0" does not.
        assertTrue(UtilString.isBlank("null"));
        assertFalse(UtilString.isBlank("0"));
        // A decimal string is read as a whole number, so "12.0" gives 12.
        assertEquals(12, UtilString.toInt("12.0"));
        assertEquals(-1, UtilString.toInt("x", -1));
        assertEquals(0L, UtilString.toLong(null));
        // With no separator given, one trailing comma is removed. A string with no trailing
        // separator comes back unchanged.
        assertEquals("a,b", UtilString.getStringWithoutLast("a,b,"));
        assertEquals("a、b", UtilString.getStringWithoutLast("a、b、", "、"));
        assertEquals("a、b", UtilString.getStringWithoutLast("a、b", "、"));
        assertFalse(UtilString.toBool("maybe", false));
        assertTrue(UtilString.toBool("1", false));
        // A 15-digit IMEI is cut to its first 14 digits.
        assertEquals("12345678901234", UtilString.get14IMEI("123456789012345"));
        assertTrue(UtilString.isPhoneNum("13800000000"));
        // Ten digits is not a phone number. The eleven-digit number above is.
        assertFalse(UtilString.isPhoneNum("1380000000"));
    }

    @Test
    public void weixinTimeAgainstNow() {
        Calendar now = Calendar.getInstance();
        // A fixed noon reference time is passed in explicitly, so the results do not depend on the
        // machine clock.
        now.set(2024, Calendar.MARCH, 10, 12, 0, 0);
        Calendar t = (Calendar) now.clone();
        t.set(Calendar.HOUR_OF_DAY, 8);
        t.set(Calendar.MINUTE, 5);
        assertEquals("08:05", UtilDate.weixinTime(t.getTimeInMillis(), now.getTimeInMillis()));
        t.add(Calendar.DAY_OF_YEAR, -1);
        assertEquals("昨天 08:05", UtilDate.weixinTime(t.getTimeInMillis(), now.getTimeInMillis()));
        t.add(Calendar.DAY_OF_YEAR, -5);
        // Six days back, in the same year, shows month-day and time.
        assertEquals("03-04 08:05", UtilDate.weixinTime(t.getTimeInMillis(), now.getTimeInMillis()));
        t.add(Calendar.YEAR, -1);
        // A time in an earlier year shows only year-month-day.
        assertEquals("2023-03-04", UtilDate.weixinTime(t.getTimeInMillis(), now.getTimeInMillis()));
        // 25 h 1 min 1 s is 1 day plus 01:01:01.
        assertEquals("1天01:01:01", UtilDate.formatTime(((25 * 60 + 1) * 60 + 1) * 1000L));
    }

    @Test
    public void timeRangesIncludeTheirEnds() {
        // A full-width colon is accepted, and both hour and minute are padded to two digits.
        assertEquals("07:05", UtilTime.checkTimeFormat("7：5"));
        // Both ends of a range count as inside.
        assertTrue(UtilTime.isInRange("22:00", "22:00-24:00"));
        assertTrue(UtilTime.isInRange("07:00", "00:00-07:00"));
        assertFalse(UtilTime.isInRange("07:01", "00:00-07:00"));
        // A malformed range never matches.
        assertFalse(UtilTime.isInRange("07:00", "bad"));
    }
}
