/*
 * Drives the pharmacy screens in Robolectric against a local Server that is started for each test
 * and stopped after it. Each test builds one activity with setup(), then uses waitFor to poll
 * until the server's data has reached the views. It then clicks rows and checks which activity was
 * launched, with which extras, and which request bodies reached the server. The looper runs in
 * PAUSED mode, so posted main-thread work does not run on its own, and every assertion on loaded
 * data sits behind a wait.
 */
package com.talralin.ymz.medicine;

import static com.talralin.ymz.medicine.MedicineTestSupport.body;
import static com.talralin.ymz.medicine.MedicineTestSupport.nextStarted;
import static com.talralin.ymz.medicine.MedicineTestSupport.texts;
import static com.talralin.ymz.medicine.MedicineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_DrugGroupActivity;
import com.talralin.ymz.activity.SK_MedicineClassificationActivity;
import com.talralin.ymz.activity.SK_MedicineClassificationResultActivity;
import com.talralin.ymz.activity.SK_MedicineDetailsActivity;
import com.talralin.ymz.activity.SK_MyPharmacyActivity;
import com.talralin.ymz.model.SK_MedicineClassificationBModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import standin.Server;

/** The pharmacy: categories, the drug box with its remove, a drug's leaflet, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PharmacyTest {

    /**
     * Replaced in every setUp; the tests read the requests it received through body.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = MedicineTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Called from @After, which JUnit runs even when the test failed, so the server does not
        // outlive a failed test.
        server.stop();
    }

    @Test
    public void categoriesOpenTheDrugBoxTheListsAndTheOtherCategories() throws Exception {
        // setup() carries the activity through create, start and resume, so its views exist, but
        // the server's reply may not have been applied yet.
        final SK_MedicineClassificationActivity hub = Robolectric.buildActivity(SK_MedicineClassificationActivity.class).setup().get();
        final RecyclerView a = hub.findViewById(R.id.sk_id_rcv_medicine_classification_a);
        final RecyclerView b = hub.findViewById(R.id.sk_id_rcv_medicine_classification_b);
        // Both conditions are needed. The count shows the four categories arrived, and a non-null
        // holder at position 1 of b shows that b's rows are bound;
        // findViewHolderForAdapterPosition returns null for rows not laid out, and the clicks
        // below go through those holders.
        waitFor("categories shown", () -> a.getAdapter().getItemCount() == 4 && b.findViewHolderForAdapterPosition(1) != null);
        // The returned intent is thrown away, so the nextStarted after each click reads only the
        // intent that click started.
        nextStarted(hub);

        // the first category's sub-categories are shown: 常用药 opens the drug box, 处方单 the prescription lists
        b.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SK_MyPharmacyActivity.class.getName(), nextStarted(hub).getComponent().getClassName());
        b.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(SK_DrugGroupActivity.class.getName(), nextStarted(hub).getComponent().getClassName());

        // another category shows its own sub-categories, which open the result screen with the category
        a.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking category 1 in a replaces b's rows. Waiting for count 3 and a bound holder at 2
        // makes sure the new last row is in place before its text is read.
        waitFor("sub-categories of 感冒发热", () -> b.getAdapter().getItemCount() == 3 && b.findViewHolderForAdapterPosition(2) != null);
        assertEquals("止咳化痰", ((TextView) b.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        b.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent result = nextStarted(hub);
        assertEquals(SK_MedicineClassificationResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen receives the whole clicked model as a Serializable extra, so it is
        // cast back and checked by name.
        assertEquals("抗生素", ((SK_MedicineClassificationBModel) result.getSerializableExtra(
                SK_MedicineClassificationResultActivity.CLASSIFICATIONRESULT_KEY)).getName());
    }

    @Test
    public void theDrugBoxListsDrugsByLetterAndRemovesOne() throws Exception {
        final SK_MyPharmacyActivity box = Robolectric.buildActivity(SK_MyPharmacyActivity.class).setup().get();
        final ExpandableListView list = box.findViewById(R.id.sk_id_fragment_medicine_slide_listview);
        // Besides the four letter groups, the wait needs group 3 to be expanded, so the groups
        // have been opened in the view, not only counted.
        waitFor("drug box shown", () -> list.getExpandableListAdapter().getGroupCount() == 4 && list.isGroupExpanded(3));
        // Group 0 holds two drugs; its child 1 is the one opened later with pid 102.
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));

        // removing 布洛芬, the only drug under B, drops the letter B
        list.getExpandableListAdapter().getChildView(1, 0, true, null, list).findViewById(R.id.sk_id_medichine_item_remove).performClick();
        // The row disappears only after the remove reply is handled, which the group count falling
        // from 4 to 3 shows.
        waitFor("removed", () -> list.getExpandableListAdapter().getGroupCount() == 3);
        // The body carries only the pid, so 103 is how the server identifies the removed drug.
        assertEquals("pid=103", body(server, "/medication/removeBox"));
        // With B gone the later groups shift up, and E, formerly at index 2, is now at index 1.
        assertEquals("E", list.getExpandableListAdapter().getGroup(1));

        // a drug opens its leaflet as a common medicine
        nextStarted(box);
        list.getExpandableListAdapter().getChildView(0, 1, true, null, list).performClick();
        // The nextStarted before the click cleared earlier intents, so this one is the leaflet's.
        Intent leaflet = nextStarted(box);
        assertEquals(SK_MedicineDetailsActivity.class.getName(), leaflet.getComponent().getClassName());
        // pid travels as a String extra, hence "102" rather than a number.
        assertEquals("102", leaflet.getStringExtra("pid"));
        // The default of false makes this fail both when the flag is missing and when it is false.
        assertTrue(leaflet.getBooleanExtra(SK_MedicineDetailsActivity.IS_COMMON_MEDICINE, false));
    }

    @Test
    public void theLeafletShowsTheDrugAndNoneForAnEmptyField() throws Exception {
        Intent intent = new Intent().putExtra("pid", "101");
        final SK_MedicineDetailsActivity leaflet = Robolectric.buildActivity(SK_MedicineDetailsActivity.class, intent).setup().get();
        final TextView name = leaflet.findViewById(R.id.sk_id_medicine_details_name);
        // A non-empty name is the sign that the detail reply has been applied to the views.
        waitFor("leaflet shown", () -> name.getText().length() > 0);
        // contains is used because the detail body may carry more fields than the pid.
        assertTrue(body(server, "/medication/detail").contains("pid=101"));
        assertEquals("阿莫西林胶囊", name.getText().toString());
        assertEquals("是", ((TextView) leaflet.findViewById(R.id.sk_id_medicine_details_prescribed)).getText().toString());
        assertEquals("胶囊剂", ((TextView) leaflet.findViewById(R.id.sk_id_medicine_details_formType)).getText().toString());
        // An empty field is shown as 无 rather than left blank.
        assertEquals("无", ((TextView) leaflet.findViewById(R.id.sk_id_medicine_details_toxicology)).getText().toString());
        // texts gathers the strings shown in the whole window, so the indication text can be found
        // without knowing its view id.
        List<String> shown = texts(leaflet.getWindow().getDecorView());
        assertTrue(shown.contains("适应症：适用于敏感菌所致的中耳炎、鼻窦炎、咽炎、扁桃体炎等上呼吸道感染。"));
        // This intent sets no IS_COMMON_MEDICINE flag, and the removal text is expected to be
        // absent.
        assertFalse(shown.contains("从常用药中删除"));
    }
}
