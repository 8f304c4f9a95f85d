/*
 * Static helpers shared by the medicine tests. startServer gives a running Server loaded from
 * ../stubs/data/ymz. waitFor and settle advance the paused main looper while giving worker threads
 * real time to post replies. body and count read the recorded requests, and nextStarted and texts
 * inspect what the app has shown. The class holds no state: the server and the activity are passed
 * in.
 */
package com.talralin.ymz.medicine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;
import standin.Server;

/** The stand-in server with the app's medicine data, and waiting for the app's requests and screens. */
final class MedicineTestSupport {

    private MedicineTestSupport() {
    }

    /** The stand-in server answering from stubs/data/ymz. */
    static Server startServer() throws Exception {
        Server server = new Server().start();
        server.load(new File("../stubs/data/ymz"));
        return server;
    }

    /** Runs the main looper until the condition holds (at most about 60 s of its clock). */
    static void waitFor(String what, BooleanSupplier condition) throws Exception {
        // Each of up to 3000 rounds advances the looper clock 20 ms and sleeps 5 ms of real time
        // for reply threads. The condition is checked once more after the loop, so a timeout fails
        // with the given message.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /** Runs the main looper a little, for what needs no reply. */
    static void settle() throws Exception {
        // Ten rounds, about 200 ms of looper clock, with no condition to wait on.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /** The body of the last request to path, or null when there was none. */
    static String body(Server server, String path) {
        RecordedRequest r = server.last(path);
        // The body is cloned before reading, so reading does not consume the recorded buffer and a
        // later call still sees the whole body.
        return r == null ? null : r.getBody().clone().readString(StandardCharsets.UTF_8);
    }

    /**
     * Counts every recorded request whose path, taken by Server.pathOf, equals path. It is 0 when
     * there was none.
     */
    static int count(Server server, String path) {
        int n = 0;
        for (RecordedRequest r : server.requests) {
            if (path.equals(Server.pathOf(r))) {
                n++;
            }
        }
        return n;
    }

    /** The next screen the activity started, or null. */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The shown texts under view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view cuts off its whole subtree, so only texts on screen are collected.
        if (!view.isShown()) {
            return;
        }
        // Depth-first in child order, skipping empty texts. A TextView that is also a ViewGroup
        // adds its own text before its children's.
        if (view instanceof TextView) {
            String s = ((TextView) view).getText().toString();
            if (s.length() > 0) {
                out.add(s);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
