/*
 * Runs with the main looper paused, so posted work and broadcasts run only while Waits advances
 * it. Each test starts a Server loaded from ../stubs/data/ymz, a path relative to the working
 * directory, and stores doctorId 10001, which the hospital request then carries as id. The first
 * test walks from the profile through the hospital screen to the search, building each activity
 * from the intent its predecessor started. The second starts the search screen alone.
 */
package com.talralin.ymz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.talralin.ymz.R;
import com.talralin.ymz.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.charset.StandardCharsets;

import standin.Server;

/**
 * Changing the profile's hospital through the search: typing asks the server for hospitals, a picked one
 * is broadcast to the profile, which shows it, and the hospital screens close; a search keeps its keyword
 * in the records, and a record searches again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HospitalSearchTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = new Server().start();
        server.load(new File("../stubs/data/ymz"));
        XCApplication.base_sp.putString("doctorId", "10001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static EditText searchField(SX_HospitalSearchActivity search) {
        return search.findViewById(R.id.xc_id_title_search_edittext);
    }

    @Test
    public void aHospitalPickedInTheSearchIsShownOnTheProfile() throws Exception {
        final SX_PersonalDataActivity profile = Robolectric.buildActivity(SX_PersonalDataActivity.class).setup().get();
        // The profile's hospital label is filled only after the detail answer arrives, so the
        // click waits for it.
        Waits.until("the detail came", () -> ((TextView) profile.findViewById(R.id.sx_id_hospital_show)).length() > 0);
        profile.findViewById(R.id.sx_id_hospital_rl).performClick();
        // The profile starts the hospital screen for a result; building it from that same intent
        // keeps the extras it was given.
        Intent open = shadowOf(profile).getNextStartedActivityForResult().intent;
        SX_HosptialActivity hospital = Robolectric.buildActivity(SX_HosptialActivity.class, open).setup().get();
        assertEquals("市中心医院", ((TextView) hospital.findViewById(R.id.sx_id_current_hospital_show)).getText().toString());
        hospital.findViewById(R.id.sx_id_be_search_hospital_edit).performClick();
        final SX_HospitalSearchActivity search = Robolectric.buildActivity(SX_HospitalSearchActivity.class,
                shadowOf(hospital).getNextStartedActivity()).setup().get();

        // Typing alone starts the search; no button is pressed.
        searchField(search).setText("人民");
        final ListView list = search.findViewById(R.id.xc_id_listview_plus_listview);
        Waits.until("hospitals found", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 3);
        String asked = server.last("/hospital/list").getBody().readString(StandardCharsets.UTF_8);
        // The form body carries the keyword, percent-encoded in UTF-8, and the stored doctor id.
        assertTrue(asked.contains("name=%E4%BA%BA%E6%B0%91") && asked.contains("id=10001"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.sx_id_search_result_rl).getVisibility());

        // Positions count header views, so adding 1 picks the second hospital.
        shadowOf(list).performItemClick(list.getHeaderViewsCount() + 1);
        // Idle lets the broadcast reach the profile and the finishes run.
        Waits.idle();
        assertEquals("第二人民医院", ((TextView) profile.findViewById(R.id.sx_id_hospital_show)).getText().toString());
        assertTrue(search.isFinishing());
        assertTrue(hospital.isFinishing());
    }

    @Test
    public void aSearchKeepsItsKeywordAndARecordSearchesAgain() throws Exception {
        SX_HospitalSearchActivity search = Robolectric.buildActivity(SX_HospitalSearchActivity.class).setup().get();
        searchField(search).setText("第一");
        // A search made with the button stores its keyword as a record.
        search.findViewById(R.id.xc_id_title_search_button).performClick();
        Waits.until("searched", () -> server.last("/hospital/list") != null);

        searchField(search).setText("");
        // Clearing the field swaps the results for the record panel, which holds the one keyword
        // searched so far.
        assertEquals(View.VISIBLE, search.findViewById(R.id.sx_id_main_recoder).getVisibility());
        ListView records = search.findViewById(R.id.xc_id_search_record_listview);
        assertEquals(1, records.getAdapter().getCount());
        // Requests are cleared so last() can only find the search that the record tap makes.
        server.requests.clear();
        shadowOf(records).performItemClick(0);
        assertEquals("第一", searchField(search).getText().toString());
        Waits.until("searched again", () -> server.last("/hospital/list") != null);
    }
}
