/*
 * Drives AgreementActivity under Robolectric with the main looper paused, calling the WebView
 * client's callbacks by hand to play out page start, finish, a repeated start and a load failure.
 * Each test gets a fresh PinManager singleton and a local Server loaded with the ymz data, which
 * answers the screen's fetch of the agreement page. Two tests open the screen from the Intent that
 * showProtocol fires and record each callback result as "code:msg". Timer threads are found by
 * name to check that a page's timers end.
 */
package com.branerio.sdk.casign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.branerio.sdk.casign.pin.PinManager;
import com.talralin.ymz.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.Server;

/**
 * The signing agreement as PinManager.showProtocol opens it: the CA stand-in's agreement page loads, the
 * buttons wait for it, and agreeing answers code 1 with the action, the agreement's id kept for its signing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AgreementTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        // Clearing the static instance makes getInstance build a new PinManager, so a protocol id
        // or callback from an earlier test cannot carry over.
        Waits.clearStatic(PinManager.class, "instance");
        server = new Server().start();
        // The path is relative to the module's working directory; the loaded data supplies the
        // protocol page that the URL assertion expects.
        server.load(new File("../stubs/data/ymz"));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void agreeingAfterThePageLoadedAnswersTheWaitingStep() throws Exception {
        final List<String> answers = new ArrayList<String>();
        // A bare Activity serves as the host that showProtocol starts the agreement screen from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PinManager.getInstance().showProtocol(host, new PinManager.PinTimeCallback() {
            @Override
            public void onResult(int code, String msg, long curTime) {
                answers.add(code + ":" + msg);
            }
        });
        // Robolectric records started activities without launching them, so the Intent is taken
        // and the screen built from it, keeping whatever extras showProtocol set.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class, started).setup().get();
        final WebView web = screen.findViewById(R.id.web);
        // The page is fetched off the main thread, so this polls until the WebView has been given
        // a URL instead of asserting at once.
        Waits.until("the agreement was fetched", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.url() + "/api/v1/protocol/page", shadowOf(web).getLastLoadedUrl());

        // The shadow WebView never calls onPageFinished by itself, so this click comes before the
        // page counts as loaded and may only raise the loading dialog.
        screen.findViewById(R.id.bt_agree).performClick();
        assertEquals("协议正在加载中", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(answers.isEmpty());

        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        screen.findViewById(R.id.bt_agree).performClick();
        // A single "1:1" entry shows the callback fired exactly once, with code 1 and message "1".
        assertEquals("[1:1]", answers.toString());
        assertEquals(1L, PinManager.getInstance().getProtocolId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPageStartedTwiceHasBothItsTimersCancelledWhenItFinishes() throws Exception {
        // No Intent is passed because only the page's timers are checked here.
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        final WebView web = screen.findViewById(R.id.web);
        Waits.until("the agreement was fetched", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Taken before the starts so the set difference below keeps only the timers the two
        // onPageStarted calls created.
        Set<Thread> before = timerThreads();
        client.onPageStarted(web, url, null);
        // a redirect starts the page again before it finished
        client.onPageStarted(web, url, null);
        final Set<Thread> timers = timerThreads();
        timers.removeAll(before);
        client.onPageFinished(web, url);

        // Every new timer must end, so a timer left over from the first start would keep its
        // thread alive and make this wait time out.
        Waits.until("the page's timers were cancelled", () -> {
            for (Thread timer : timers) {
                if (timer.isAlive()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void aPageThatFailedToLoadKeepsTheRetryViewAndCannotBeAgreedTo() throws Exception {
        final List<String> answers = new ArrayList<String>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PinManager.getInstance().showProtocol(host, new PinManager.PinTimeCallback() {
            @Override
            public void onResult(int code, String msg, long curTime) {
                answers.add(code + ":" + msg);
            }
        });
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class, started).setup().get();
        final WebView web = screen.findViewById(R.id.web);
        Waits.until("the agreement was fetched", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();

        client.onPageStarted(web, url, null);
        client.onReceivedError(web, mainFrameRequest(url), networkError());
        // onPageFinished still comes after the error, so the screen has to keep the failure
        // instead of treating a finish as a good load.
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_error).getVisibility());
        screen.findViewById(R.id.bt_agree).performClick();
        assertEquals("协议正在加载中", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(answers.isEmpty());
        assertFalse(screen.isFinishing());

        // the retry loads the page again, and this time it shows
        screen.findViewById(R.id.tv_error).performClick();
        // The retry's new load is replayed by hand as a start and a finish with no error between,
        // which clears the failure.
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_error).getVisibility());
        screen.findViewById(R.id.bt_agree).performClick();
        assertEquals("[1:1]", answers.toString());
    }

    /**
     * Matches threads by the "Timer-" prefix that java.util.Timer gives its unnamed threads; a
     * timer given its own name would not be found.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    /**
     * isForMainFrame returns true so the error counts as the page's own failure, not a
     * subresource's.
     */
    private static WebResourceRequest mainFrameRequest(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    /**
     * Reports a host lookup failure, the error a failed name resolution gives.
     */
    private static WebResourceError networkError() {
        return new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }
}
