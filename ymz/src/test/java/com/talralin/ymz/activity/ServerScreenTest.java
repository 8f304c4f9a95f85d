/*
 * Runs activity tests under Robolectric against a local mock HTTP server that is filled from the
 * app's data directory, with the main looper paused. Before each test the server starts and loads
 * its files, the base activity's permissions are granted, and a doctor id, token and user name go
 * into the shared preferences; after each test the server stops. Subclasses open screens with
 * start and then poll with await, awaitRequest or awaitAnswers. Polling is needed because answers
 * arrive on the server's thread and reach the UI only when the paused looper is run. row and
 * tapRow lay out a ListView so its rows exist and can be tapped.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.dialog.XCSystemVDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.RecordedRequest;
import standin.Server;

/**
 * The wallet and points screens against the stand-in server with the app's own data files
 * (stubs/data/ymz), for a doctor who is logged in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ServerScreenTest {

    /**
     * A new server is made for each test. Subclasses read its recorded requests, and replace an
     * answer with put before the screen asks for it.
     */
    protected Server server;

    @Before
    public void startServer() throws Exception {
        server = new Server().start();
        // A relative File resolves against the process's working directory, so the tests must run
        // from the module directory for this path to find the data.
        server.load(new File("../stubs/data/ymz"));
        // the doctor has granted what the screens ask for at the start
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(com.talralin.ymz.base.DBActivity.BASE_PERMISSIONS);
        // The id 1001 and token tk written here are the values the stored-values screen test later
        // expects to see.
        XCApplication.base_sp.putString("doctorId", "1001");
        XCApplication.base_sp.putString("token", "tk");
        XCApplication.base_sp.putString("user_name", "张医生");
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Runs only tasks already due on the paused main looper. It does not advance the clock, so
     * delayed posts stay queued.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock 10 ms a turn, until the condition holds (the server answers on its own thread). */
    protected static void await(String what, Callable<Boolean> condition) throws Exception {
        // 3000 turns advance the looper clock by 30 s in all and sleep about 30 s of real time
        // before giving up.
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            // The real sleep gives the server's thread time to answer; advancing only the looper
            // clock would not let a network reply arrive.
            Thread.sleep(10);
        }
        // Checks once more, so that a timeout fails with the message what instead of returning
        // silently.
        assertTrue(what, condition.call());
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup drives the activity through create, start, resume and visible; idle then runs the
        // work the screen posted during those steps.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /** Waits for a request to path and gives it back. */
    protected RecordedRequest awaitRequest(final String path) throws Exception {
        await("request " + path, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // server.last(path) is checked against null, so polling goes on until a request to
                // that path has been recorded.
                return server.last(path) != null;
            }
        });
        return server.last(path);
    }

    /**
     * Waits until n requests to path were sent and answered: the app's wait dialogs have all closed, as a user waits
     * for them (a screen that loads its data again shows it once more when the later answer comes).
     */
    protected void awaitAnswers(final String path, final int n) throws Exception {
        // All three must hold in the same turn: at least n requests counted by Server.pathOf,
        // nothing due on the main looper, and no XCSystemVDialog still showing. With n = 2, a
        // first answer that closes its dialog is not enough while the second request is still
        // missing.
        await(n + " answers to " + path, () -> server.requests.stream().filter(r -> path.equals(Server.pathOf(r))).count() >= n
                && shadowOf(Looper.getMainLooper()).isIdle()
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof XCSystemVDialog && d.isShowing()));
    }

    protected static String body(RecordedRequest r) {
        // Reads a clone of the body buffer, so the same recorded request can be read again later.
        return r.getBody().clone().readString(StandardCharsets.UTF_8);
    }

    /** The list's rows (after the header) laid out, so that their views exist. */
    protected static View row(ListView list, int index) {
        // A fixed 480 by 2000 layout gives the list room to create its child views. With nothing
        // scrolled, child 0 is adapter position 0, so header views are skipped by adding their
        // count.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.getChildAt(index + list.getHeaderViewsCount());
    }

    /** Taps the row at index (after the header) as a user would. */
    protected static void tapRow(ListView list, int index) {
        int position = index + list.getHeaderViewsCount();
        // performItemClick takes the adapter position including headers, and the item id taken
        // from that same position, as a real tap would.
        list.performItemClick(row(list, index), position, list.getItemIdAtPosition(position));
        idle();
    }
}
