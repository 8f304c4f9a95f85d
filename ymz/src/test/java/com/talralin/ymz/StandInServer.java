/*
 * Starts the local Server with ymz's data and account handling for each test, and gives tests two
 * ways to run Robolectric's main looper while HTTP answers come back from the server. start loads
 * the data directory, attaches YmzAccounts, and calls AppConfig.checkServer only once the server
 * is running and loaded. Both loops alternate a 10 ms idle of the main looper with a 10 ms real
 * sleep, so queued callbacks run while real time passes.
 */
package com.talralin.ymz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talralin.ymz.util.AppConfig;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.Server;
import standin.YmzAccounts;

/** The stand-in server with ymz's run data and account service, and waiting on the app's requests. */
public final class StandInServer {

    private StandInServer() {
    }

    public static Server start() throws Exception {
        Server server = new Server().start();
        // Relative path, resolved against the directory the tests run from.
        server.load(new File("../stubs/data/ymz"));
        YmzAccounts.attach(server);
        AppConfig.checkServer();
        return server;
    }

    /** Runs the main looper for about ms of real time (for an answer that changes nothing on screen). */
    public static void run(long ms) throws InterruptedException {
        // Ten-millisecond steps starting at 0: run(95) and run(100) each loop ten times.
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper (the app's HTTP answers arrive on it) until done holds, at most about 30 s (a busy machine answers slowly). */
    public static boolean settle(BooleanSupplier done) throws InterruptedException {
        // 3000 rounds of 10 ms make the roughly 30 s limit. done is checked right after each idle,
        // so a condition that already holds returns true in the first round without sleeping, and
        // false comes back only on timeout.
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
