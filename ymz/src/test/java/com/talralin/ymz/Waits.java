/*
 * Gives tests two ways to advance Robolectric's main looper while real threads keep running: a
 * bounded poll on a condition and a fixed idle. It also offers a reflective reset of a static
 * field.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Test helpers: run the main looper until a condition holds (requests and worker threads answer meanwhile); reset a singleton. */
public final class Waits {

    private Waits() {
    }

    /** At most about 30 s: on a busy machine an answer may take several seconds. */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        // Each round advances looper time by 10 ms, then sleeps 10 ms of real time, so posted work
        // and worker threads both progress. After 3000 rounds, one last check fails with the given
        // message.
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue(what, condition.call());
    }

    /** Runs the main looper for a while, so that what was posted runs */
    public static void idle() throws Exception {
        // Twenty rounds give 200 ms of looper time and about 100 ms of real sleep.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Sets a static field (a singleton the sandbox keeps between tests) to null */
    public static void clearStatic(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
