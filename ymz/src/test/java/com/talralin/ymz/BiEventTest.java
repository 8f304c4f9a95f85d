/*
 * Saves two BI events through BiUtil and checks each event's codes and drug fields in the posted
 * batch. The first is for a mapped screen and control while DurgSreachBi holds a drug search. The
 * second uses names with no mapping. The batch is read from the server's last /biCollect request.
 */
package com.talralin.ymz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talralin.ymz.activity.SX_OutOfTimeActivity;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.util.bi.DurgSreachBi;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import standin.Server;

/** What a BI event carries: the page and control codes of the maps, and for a drug search (atype 256) the searched drug. */
@RunWith(RobolectricTestRunner.class)
public class BiEventTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void pagesAndControlsAreSentAsCodesAndADrugSearchCarriesTheDrug() throws Exception {
        // DurgSreachBi is a singleton whose fields are filled before the event is saved, so the
        // saved event can copy them.
        DurgSreachBi search = DurgSreachBi.getInstance();
        search.setScot("3");
        search.setDurgid("501");
        search.setDname("阿莫西林胶囊");
        search.setSkuid("9");
        BiUtil.saveBiInfo(SX_OutOfTimeActivity.class, "1", "256", "sx_l_login_button", false);
        // This event is saved second, so it is the last element of the posted data and the drug
        // event is the one before it.
        BiUtil.saveBiInfo(DurgSreachBi.class, "1", "2", "no_such_control", true);
        assertTrue(StandInServer.settle(() -> server.last("/biCollect") != null));
        String body = server.last("/biCollect").getBody().clone().readString(StandardCharsets.UTF_8);
        // The form body is cut after biData= (7 characters) up to the next &, then URL-decoded
        // into the JSON batch.
        String biData = URLDecoder.decode(body.substring(body.indexOf("biData=") + 7).split("&")[0], "UTF-8");
        JSONArray data = new JSONObject(biData).getJSONArray("data");

        // Positions are counted from the end because the batch may also hold events saved earlier
        // in the run.
        JSONObject drug = data.getJSONObject(data.length() - 2);
        assertEquals("P074", drug.getString("id"));
        assertEquals("E00002", drug.getString("apid"));
        assertEquals("501", drug.getString("durgid"));
        assertEquals("阿莫西林胶囊", drug.getString("dname"));
        assertEquals("3", drug.getString("scot"));

        // names without a code are sent as they are, and other events carry no drug
        JSONObject other = data.getJSONObject(data.length() - 1);
        assertEquals("DurgSreachBi", other.getString("id"));
        assertEquals("no_such_control", other.getString("apid"));
        assertTrue(other.isNull("durgid") || !other.has("durgid"));
    }
}
