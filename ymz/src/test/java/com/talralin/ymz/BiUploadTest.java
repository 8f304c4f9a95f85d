/*
 * Checks BiUtil's batching against a local Server. An exit event posts whatever is waiting, 29
 * further events stay queued, and the 30th posts a batch of 30 with the shared info block. When
 * the post does not succeed, the batch is stored through SX_BiUpdateFailDao. uploadBiFailInfo
 * later posts the same data and empties that store.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talralin.ymz.activity.SK_LoadActivity;
import com.talralin.ymz.activity.SX_LoginActivityV2;
import com.talralin.ymz.db.bi.SX_BiUpdateFailDao;
import com.talralin.ymz.db.bi.SX_BiUpdateFailModel;
import com.talralin.ymz.util.bi.BiUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;
import standin.Server;

/** BI events: kept until a batch of 30 or a home/exit event, posted to the BI endpoint; a failed batch is stored and sent again later. */
@RunWith(RobolectricTestRunner.class)
public class BiUploadTest {

    private Server server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start();
        // Clears any stored failed batches so the retry check below sees only this test's batch.
        SX_BiUpdateFailDao.getInstance(app).deleteData();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Returns the biData form field decoded as JSON, or null when the body has no such field.
     */
    private static JSONObject sent(RecordedRequest r) throws Exception {
        String body = r.getBody().clone().readString(StandardCharsets.UTF_8);
        for (String kv : body.split("&")) {
            if (kv.startsWith("biData=")) {
                return new JSONObject(URLDecoder.decode(kv.substring(7), "UTF-8"));
            }
        }
        return null;
    }

    @Test
    public void eventsGoInBatchesAndAFailedBatchIsSentAgain() throws Exception {
        server.put("/biCollect", "{\"code\":\"0\",\"msg\":\"\",\"data\":[]}");
        // events other screens left: an exit event sends them first
        BiUtil.saveBiInfo(SK_LoadActivity.class, "2", "128", "", true);
        assertTrue(StandInServer.settle(() -> server.last("/biCollect") != null));
        // Forgets the requests so far, so the next last() call can only find the batch posted
        // below.
        server.requests.clear();
        for (int i = 0; i < 29; i++) {
            BiUtil.saveBiInfo(SX_LoginActivityV2.class, "2", "128", "sx_l_login_button", false);
        }
        // Lets pending work run before checking that nothing was posted.
        StandInServer.run(200);
        assertNull("29 events wait", server.last("/biCollect"));
        // The 30th event fills the batch and triggers the post even with the last argument false.
        BiUtil.saveBiInfo(SK_LoadActivity.class, "1", "", "", false);
        assertTrue(StandInServer.settle(() -> server.last("/biCollect") != null));
        JSONObject batch = sent(server.last("/biCollect"));
        assertEquals(30, batch.getJSONArray("data").length());
        // Index 29 is the last of the 30 events, the one just saved for SK_LoadActivity.
        JSONObject last = batch.getJSONArray("data").getJSONObject(29);
        assertEquals("P001", last.getString("id"));
        assertEquals("1", last.getString("clkct"));
        assertEquals("1", batch.getJSONObject("info").getString("pf"));

        // the BI endpoint down: an exit event's batch is kept, then sent again and cleared
        server.stop();
        // A fresh Server with no reply registered for /biCollect, so the exit event's post does
        // not succeed and its batch is kept.
        server = StandInServer.start();
        BiUtil.saveBiInfo(SK_LoadActivity.class, "2", "128", "exit", true);
        assertTrue(StandInServer.settle(() -> !SX_BiUpdateFailDao.getInstance(app).getAllBiData().isEmpty()));
        List<SX_BiUpdateFailModel> kept = SX_BiUpdateFailDao.getInstance(app).getAllBiData();
        // The newest stored row is this exit batch.
        JSONObject stored = new JSONObject(kept.get(kept.size() - 1).getBi_content());
        server.put("/biCollect", "{\"code\":\"0\",\"msg\":\"\",\"data\":[]}");
        BiUtil.uploadBiFailInfo();
        // Both must hold: the batch reached the server, and the store was emptied afterwards.
        assertTrue(StandInServer.settle(() -> server.last("/biCollect") != null
                && SX_BiUpdateFailDao.getInstance(app).getAllBiData().isEmpty()));
        JSONObject again = sent(server.last("/biCollect"));
        // The resent data matches what was stored, event for event.
        assertEquals(stored.getJSONArray("data").toString(), again.getJSONArray("data").toString());
        JSONObject exit = again.getJSONArray("data").getJSONObject(again.getJSONArray("data").length() - 1);
        assertEquals("exit", exit.getString("apid"));
    }
}
