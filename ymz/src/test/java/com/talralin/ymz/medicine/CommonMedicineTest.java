/*
 * Opens XD_CommonMedicineActivity against a Server that serves the medicine data and waits for its
 * five-drug list to load. It then deletes the third row and checks the removeBox request. Last, it
 * taps add on the first row and checks that the usage screen opened with that drug. Waiting,
 * request bodies and started screens come from MedicineTestSupport.
 */
package com.talralin.ymz.medicine;

import static com.talralin.ymz.medicine.MedicineTestSupport.body;
import static com.talralin.ymz.medicine.MedicineTestSupport.nextStarted;
import static com.talralin.ymz.medicine.MedicineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.talralin.ymz.R;
import com.talralin.ymz.activity.SQ_UsageActivity;
import com.talralin.ymz.activity.UsageActivityV2;
import com.talralin.ymz.activity.XD_CommonMedicineActivity;
import com.talralin.ymz.model.DrugBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import standin.Server;

/** Common drugs: the paged list, deleting one, adding one to the prescription through its usage. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommonMedicineTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = MedicineTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void commonDrugsDeleteOneAndOpenTheUsageOfAnother() throws Exception {
        final XD_CommonMedicineActivity common = Robolectric.buildActivity(XD_CommonMedicineActivity.class).setup().get();
        final ListView list = (ListView) common.findViewById(R.id.xc_id_listview_plus_listview);
        // The list fills only after the server replies, so the test waits until the adapter
        // reports five rows.
        waitFor("common drugs shown", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);

        // getView builds a fresh row bound to the third drug, and clicking its delete sends
        // removeBox with that drug's pid, 103.
        list.getAdapter().getView(2, null, list).findViewById(R.id.xd_id_medicine_delete).performClick();
        waitFor("deleted", () -> list.getAdapter().getCount() == 4);
        assertEquals("pid=103", body(server, "/medication/removeBox"));

        // Throws away anything the activity has already started, so the next call returns the
        // screen started by the add button.
        nextStarted(common);
        list.getAdapter().getView(0, null, list).findViewById(R.id.xd_id_common_medicine_add).performClick();
        Intent usage = nextStarted(common);
        assertEquals(UsageActivityV2.class.getName(), usage.getComponent().getClassName());
        // The first row's drug, id 101, is handed to UsageActivityV2 under SQ_UsageActivity's
        // DRUG_INFO key.
        assertEquals("101", ((DrugBean) usage.getSerializableExtra(SQ_UsageActivity.DRUG_INFO)).getId());
    }
}
