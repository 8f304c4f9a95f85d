/*
 * Tests recommending drugs to a patient through SK_ChoiceMedicineActivity. Drugs from a
 * prescription list are put on the slip, the slip's usage sheet sets each drug's dosage, and
 * confirming sends the slip's drug ids to /check/taboo before the activity returns. A helper does
 * the shared part: it opens the first list, adds its first drug and opens the slip dialog. Each
 * test then varies the validity period and the interaction reply placed on the server with put. A
 * reply naming clashes ends in a toast and keeps the activity open; otherwise the activity
 * finishes with RESULT_OK and the chosen drugs in PATIENT_DRUG_INFO.
 */
package com.talralin.ymz.medicine;

import static com.talralin.ymz.medicine.MedicineTestSupport.body;
import static com.talralin.ymz.medicine.MedicineTestSupport.settle;
import static com.talralin.ymz.medicine.MedicineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_ChoiceMedicineActivity;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.XC_PatientDrugInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import standin.Server;

/**
 * Recommending drugs to a patient: drugs of a prescription list go on the slip, their usage is set in the usage
 * sheet, and the slip is recommended after the interaction check of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecommendTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = MedicineTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Opens the first prescription list and puts its first drug on the slip, then opens the slip. */
    private Dialog slipWithFirstDrugOfFirstList(SK_ChoiceMedicineActivity choice) throws Exception {
        final ExpandableListView lists = choice.findViewById(R.id.expandableListView);
        waitFor("lists shown", () -> lists.getExpandableListAdapter().getGroupCount() == 2);
        // Lets the ExpandableListView attach its group rows, so getChildAt(0) below is not null.
        settle();
        // Opening a group fetches that list's drugs only then, as the detail request with id 11
        // shows.
        lists.performItemClick(lists.getChildAt(0), 0, 0);
        waitFor("drugs of the list", () -> lists.getExpandableListAdapter().getChildrenCount(0) == 2);
        assertEquals("id=11", body(server, "/medicationGroup/detail"));
        // The button on a drug row toggles whether the drug is on the slip, and its label switches
        // between the add and remove texts.
        TextView add = lists.getExpandableListAdapter().getChildView(0, 0, false, null, lists).findViewById(R.id.sk_id_medichine_cb);
        assertEquals("加入处方笺", add.getText().toString());
        add.performClick();
        TextView slip = choice.findViewById(R.id.sk_id_choice_medicine_recipe);
        // The slip button's label counts the drugs on it, 1 after this click.
        assertEquals("处方笺（1）", slip.getText().toString());
        // A freshly built row already shows the remove text, so the choice is kept in the
        // adapter's data, not in the first row view.
        assertEquals("移出处方笺", ((TextView) lists.getExpandableListAdapter().getChildView(0, 0, false, null, lists)
                .findViewById(R.id.sk_id_medichine_cb)).getText().toString());
        slip.performClick();
        // The slip opens as a Dialog, which ShadowDialog reports as the latest one shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSlipWithItsUsageIsRecommendedWhenNoDrugsClash() throws Exception {
        // Only this test sets PATIENT_ID; the clash tests run without it.
        Intent intent = new Intent().putExtra(SK_ChoiceMedicineActivity.PATIENT_ID, "p7")
                .putExtra(SK_ChoiceMedicineActivity.PATIENT_DRUG_INFO, new XC_PatientDrugInfo());
        SK_ChoiceMedicineActivity choice = Robolectric.buildActivity(SK_ChoiceMedicineActivity.class, intent).setup().get();
        Dialog slip = slipWithFirstDrugOfFirstList(choice);
        ListView drugs = slip.findViewById(R.id.sk_id_dialog_usage_lv2);
        // The slip row shows the common name in full-width brackets after the drug name.
        assertEquals("硝苯地平控释片（硝苯地平）", ((TextView) drugs.getAdapter().getView(0, null, drugs)
                .findViewById(R.id.sk_id_recommend_name_tv)).getText().toString());

        // the usage sheet: 1 a day, 1 片 each, gives the usage shown on the slip
        drugs.getAdapter().getView(0, null, drugs).findViewById(R.id.sk_id_recommend_edit_usage_tv).performClick();
        // The usage sheet is a second dialog opened over the slip.
        Dialog usage = ShadowDialog.getLatestDialog();
        settle();
        ((EditText) usage.findViewById(R.id.sk_id_dialog_usage_time_et)).setText("1");
        // Only the times field is typed; the other values are taken as the sheet starts them.
        usage.findViewById(R.id.sx_id_confirm_button).performClick();
        // The sheet closes within the click, with no wait and no request in between.
        assertFalse(usage.isShowing());
        DrugBean drug = (DrugBean) drugs.getAdapter().getItem(0);
        // The usage string uses half-width brackets, unlike the slip row, followed by the spec, "×
        // 1" and the frequency.
        assertEquals("硝苯地平控释片(硝苯地平) 30mg*7片 × 1，1天1次", drug.getUsageData());

        ((EditText) slip.findViewById(R.id.sk_id_validity_period_et)).setText("120");
        // The validity field holds at most 90, so 120 is replaced by 90 as it is set.
        assertEquals("90", ((EditText) slip.findViewById(R.id.sk_id_validity_period_et)).getText().toString());
        slip.findViewById(R.id.sx_id_confirm_button).performClick();
        waitFor("recommended", choice::isFinishing);
        // The check is a GET with the slip's drug ids in goodsIds, here only 105.
        assertEquals("/check/taboo?goodsIds=105", server.last("/check/taboo").getPath());
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        XC_PatientDrugInfo info = (XC_PatientDrugInfo) shadowOf(choice).getResultIntent()
                .getSerializableExtra(SK_ChoiceMedicineActivity.PATIENT_DRUG_INFO);
        assertEquals(1, info.getList().size());
        // The result holds exactly the slip's drugs, one drug with id 105, inside the
        // XC_PatientDrugInfo that was passed in.
        assertEquals("105", info.getList().get(0).getId());
    }

    @Test
    public void clashingDrugsAreNotRecommended() throws Exception {
        // The reply maps each drug on the slip to the drugs it clashes with; here 硝苯地平 has two.
        server.put("/check/taboo", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"dismatch\":{\"硝苯地平\":[\"西咪替丁\",\"利福平\"]}}]}");
        Intent intent = new Intent().putExtra(SK_ChoiceMedicineActivity.PATIENT_DRUG_INFO, new XC_PatientDrugInfo());
        final SK_ChoiceMedicineActivity choice = Robolectric.buildActivity(SK_ChoiceMedicineActivity.class, intent).setup().get();
        Dialog slip = slipWithFirstDrugOfFirstList(choice);
        ((EditText) slip.findViewById(R.id.sk_id_validity_period_et)).setText("0");
        // A validity of 0 is refused with a toast before any check is made.
        slip.findViewById(R.id.sx_id_confirm_button).performClick();
        assertEquals("用药建议有效期不能为 0 ", ShadowToast.getTextOfLatestToast());

        ((EditText) slip.findViewById(R.id.sk_id_validity_period_et)).setText("7");
        slip.findViewById(R.id.sx_id_confirm_button).performClick();
        // The wait needs both the request and a clash toast, because the zero-validity toast stays
        // the latest one until the reply is handled.
        waitFor("checked", () -> server.last("/check/taboo") != null && ShadowToast.getTextOfLatestToast().contains("冲突"));
        // Several clashing drugs are joined with a comma into one message.
        assertEquals("硝苯地平与西咪替丁,利福平存在冲突，请重新检查药物清单后再进行推荐。", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(choice.isFinishing());
        // The activity stays open and the slip button stays visible, so the slip can be changed
        // and sent again.
        assertEquals(View.VISIBLE, choice.findViewById(R.id.sk_id_choice_medicine_recipe).getVisibility());
    }

    @Test
    public void aClashOfAnyDrugStopsTheRecommendationThoughTheLastDrugHasNone() throws Exception {
        // The drug with no clashes comes last in the map. The toast and the open activity show
        // that the clash of the earlier entry still blocks the slip.
        server.put("/check/taboo", "{\"code\":\"0\",\"msg\":\"\",\"data\":[{\"dismatch\":{\"硝苯地平\":[\"西咪替丁\"],\"阿莫西林\":[]}}]}");
        Intent intent = new Intent().putExtra(SK_ChoiceMedicineActivity.PATIENT_DRUG_INFO, new XC_PatientDrugInfo());
        final SK_ChoiceMedicineActivity choice = Robolectric.buildActivity(SK_ChoiceMedicineActivity.class, intent).setup().get();
        Dialog slip = slipWithFirstDrugOfFirstList(choice);
        ((EditText) slip.findViewById(R.id.sk_id_validity_period_et)).setText("7");
        slip.findViewById(R.id.sx_id_confirm_button).performClick();
        // Waiting for either outcome lets the wait end when the activity finishes too; the
        // assertions then tell which outcome happened.
        waitFor("checked", () -> choice.isFinishing() || ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("冲突"));
        assertEquals("硝苯地平与西咪替丁存在冲突，请重新检查药物清单后再进行推荐。", ShadowToast.getTextOfLatestToast());
        assertFalse(choice.isFinishing());
    }
}
