/*
 * Tests SQ_UsageActivity, which sets one drug's amount, times, dose and unit, and
 * CustomAmountActivity, which sets a dose count over a custom cycle. The usage screen asks
 * /inventory/info about stock as the amount changes and shows a short mark when the stock does not
 * cover it. Saving returns the filled DrugBean, and reopening the same drug for the same patient
 * restores those fields. The custom screen offers the cycle units stored through
 * MedicineUsageUtil, refuses a zero amount and cuts the cycle to two decimals.
 */
package com.talralin.ymz.medicine;

import static com.talralin.ymz.medicine.MedicineTestSupport.body;
import static com.talralin.ymz.medicine.MedicineTestSupport.settle;
import static com.talralin.ymz.medicine.MedicineTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.CustomAmountActivity;
import com.talralin.ymz.activity.SQ_UsageActivity;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.SkusBean;
import com.talralin.ymz.model.medicine.MedicineUsageBean;
import com.talralin.ymz.util.MedicineUsageUtil;
import com.talralin.ymz.view.UsageDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Server;

/** A drug's usage: the stock check, saving, the last usage kept per patient and drug; the custom amount. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UsageTest {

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
    public void anAmountOverTheStockIsMarkedAndTheSavedUsageComesBack() throws Exception {
        // drug() builds a new bean on every call, so values restored on reopening must come from
        // what the activity stored, not from this object.
        Intent intent = new Intent().putExtra(SQ_UsageActivity.DRUG_INFO, drug()).putExtra(SQ_UsageActivity.PATIENT_ID, "p1");

        final SQ_UsageActivity usage = Robolectric.buildActivity(SQ_UsageActivity.class, intent).setup().get();
        final View shortMark = usage.findViewById(R.id.sk_id_usage_short_iv);
        EditText amount = usage.findViewById(R.id.sk_id_dialog_usage_num_et);
        // The first stock request goes out on opening, for the starting amount of 1.
        waitFor("stock of one asked", () -> body(server, "/inventory/info") != null);
        assertEquals("1", amount.getText().toString());

        // the stand-in has 5 in stock: 8 is marked short, 3 is not
        amount.setText("8");
        // The mark is shown only once the stock reply has arrived, so waiting on it also waits for
        // the reply.
        waitFor("short mark", () -> shortMark.getVisibility() == View.VISIBLE);
        // The request carries the typed amount and the patient id.
        assertTrue(body(server, "/inventory/info").contains("nums=8"));
        assertTrue(body(server, "/inventory/info").contains("patientId=p1"));
        amount.setText("3");
        waitFor("no short mark", () -> shortMark.getVisibility() == View.GONE);

        ((EditText) usage.findViewById(R.id.sk_id_dialog_usage_time_et)).setText("2");
        ((EditText) usage.findViewById(R.id.sk_id_dialog_usage_consumption_et)).setText("1");
        // Times and dose alone are not enough: with no unit the save is refused and the screen
        // stays open.
        usage.findViewById(R.id.sx_id_confirm_button).performClick();
        assertEquals("请选择服用单位", ShadowToast.getTextOfLatestToast());
        assertFalse(usage.isFinishing());
        ((EditText) usage.findViewById(R.id.sk_id_dialog_usage_company_et)).setText("粒");
        ((EditText) usage.findViewById(R.id.sk_id_dialog_usage_bakup)).setText("饭后");
        settle();
        // More than a second passes between the refused confirm click and this one; the test keeps
        // that gap.
        Thread.sleep(1100);
        usage.findViewById(R.id.sx_id_confirm_button).performClick();
        // Saving finishes the activity within the click, since no settle or wait comes before this
        // check.
        assertTrue(usage.isFinishing());
        Intent result = shadowOf(usage).getResultIntent();
        assertTrue(result.getBooleanExtra(SQ_UsageActivity.IS_SAVE, false));
        DrugBean saved = (DrugBean) result.getSerializableExtra(SQ_UsageActivity.DRUG_INFO);
        // Times 2, dose 1 and unit 粒 are built into the usage text.
        assertEquals("每日2次，每次1粒", saved.getImUsage());
        // The quantity is the last amount typed, 3, kept as a String.
        assertEquals("3", saved.getQuantity());
        assertEquals("饭后", saved.getBakup());

        // the same drug for the same patient opens with what was saved
        Intent again = new Intent().putExtra(SQ_UsageActivity.DRUG_INFO, drug()).putExtra(SQ_UsageActivity.PATIENT_ID, "p1");
        // Only setup() runs, so the saved usage is already in the fields when the activity is
        // created.
        SQ_UsageActivity reopened = Robolectric.buildActivity(SQ_UsageActivity.class, again).setup().get();
        assertEquals("3", ((EditText) reopened.findViewById(R.id.sk_id_dialog_usage_num_et)).getText().toString());
        assertEquals("2", ((EditText) reopened.findViewById(R.id.sk_id_dialog_usage_time_et)).getText().toString());
        assertEquals("粒", ((EditText) reopened.findViewById(R.id.sk_id_dialog_usage_company_et)).getText().toString());
        Intent otherPatient = new Intent().putExtra(SQ_UsageActivity.DRUG_INFO, drug()).putExtra(SQ_UsageActivity.PATIENT_ID, "p2");
        SQ_UsageActivity other = Robolectric.buildActivity(SQ_UsageActivity.class, otherPatient).setup().get();
        // Patient p2 gets the starting amount of 1: the saved usage is looked up by patient as
        // well as by drug.
        assertEquals("1", ((EditText) other.findViewById(R.id.sk_id_dialog_usage_num_et)).getText().toString());
    }

    @Test
    public void minusAtTheLeastAmountKeepsIt() throws Exception {
        Intent intent = new Intent().putExtra(SQ_UsageActivity.DRUG_INFO, drug()).putExtra(SQ_UsageActivity.PATIENT_ID, "p1");
        SQ_UsageActivity usage = Robolectric.buildActivity(SQ_UsageActivity.class, intent).setup().get();
        EditText amount = usage.findViewById(R.id.sk_id_dialog_usage_num_et);
        assertEquals("1", amount.getText().toString());
        // 1 is both the starting and the least amount, so minus has nothing to take off.
        usage.findViewById(R.id.sk_id_dialog_usage_num_sub_iv).performClick();
        assertEquals("1", amount.getText().toString());
    }

    /** A drug as the common-drug list hands it over (one sku). */
    private static DrugBean drug() {
        DrugBean drug = new DrugBean();
        drug.setId("102");
        drug.setName("奥美拉唑肠溶胶囊");
        drug.setSpec("20mg*14粒");
        SkusBean sku = new SkusBean();
        sku.setSkuId("s102");
        // getSkus is used directly on a new bean, so it already holds a list to add to.
        drug.getSkus().add(sku);
        return drug;
    }

    @Test
    public void aCustomAmountNeedsMoreThanZero() throws Exception {
        // Stores two cycle units, 日 at 1/1 and 周 with molecule 7 over denominator 1, before the
        // activity is built so its picker can offer them.
        MedicineUsageUtil.saveMedicineCustomDataUnitList(XCJsonParse.getJsonParseData("{\"medicineCustomDataUnitList\":["
                + "{\"customDateUnit\":\"日\",\"customDenominator\":\"1\",\"customMolecule\":\"1\"},"
                + "{\"customDateUnit\":\"周\",\"customDenominator\":\"1\",\"customMolecule\":\"7\"}]}"));
        MedicineUsageBean bean = new MedicineUsageBean();
        Intent intent = new Intent().putExtra(UsageDialog.TAG_USAGE_BEAN, bean);
        CustomAmountActivity custom = Robolectric.buildActivity(CustomAmountActivity.class, intent).setup().get();
        EditText cycle = custom.findViewById(R.id.et_time_num);
        EditText amount = custom.findViewById(R.id.et_amount_times_num);
        View save = custom.findViewById(R.id.xc_id_titlebar_right2_layout);

        custom.findViewById(R.id.iv_plus_time_btn).performClick();
        custom.findViewById(R.id.iv_plus_time_btn).performClick();
        amount.setText("0");
        // The amount is 0, so the save is refused even after the cycle was raised twice.
        save.performClick();
        assertFalse(custom.isFinishing());

        // the cycle unit is picked from the stored units
        custom.findViewById(R.id.tv_time_unit).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        final RecyclerView grid = units.findViewById(R.id.sk_id_listdialog_recyclerview);
        // The unit grid binds its rows in a later layout pass, hence the wait for position 1, the
        // second stored unit, 周.
        waitFor("units shown", () -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking a unit only selects it; the dialog's save applies it to the screen and closes
        // the dialog.
        units.findViewById(R.id.usage_dialog_save).performClick();
        assertFalse(units.isShowing());
        assertEquals("周", ((TextView) custom.findViewById(R.id.tv_time_unit)).getText().toString());

        custom.findViewById(R.id.iv_plus_amount_times_btn).performClick();
        // Plus raises the amount from 0 to 1.
        assertEquals("1", amount.getText().toString());
        cycle.setText("1.555");
        // Digits past the second decimal are dropped as the text is set, so 1.555 becomes 1.55 by
        // cutting, not the 1.56 that rounding would give.
        assertEquals("1.55", cycle.getText().toString());
        save.performClick();
        assertTrue(custom.isFinishing());
        MedicineUsageBean result = (MedicineUsageBean) shadowOf(custom).getResultIntent().getSerializableExtra(UsageDialog.TAG_USAGE_BEAN);
        assertNotNull(result);
        assertEquals(Activity.RESULT_OK, shadowOf(custom).getResultCode());
        assertEquals("1", result.getDosageCount());
        assertEquals("1.55", result.getDosageCycle());
        // The result carries count, cycle and unit as strings: 1, 1.55 and 周.
        assertEquals("周", result.getDosageCycleUnit());
    }

    @Test
    public void minusOnACycleWithoutAWholePartKeepsIt() throws Exception {
        // A new, empty MedicineUsageBean is enough to open the screen.
        Intent intent = new Intent().putExtra(UsageDialog.TAG_USAGE_BEAN, new MedicineUsageBean());
        CustomAmountActivity custom = Robolectric.buildActivity(CustomAmountActivity.class, intent).setup().get();
        EditText cycle = custom.findViewById(R.id.et_time_num);
        cycle.setText(".5");
        custom.findViewById(R.id.iv_minus_time_btn).performClick();
        // ".5" has no digits before the point, and minus leaves such a value as it was typed.
        assertEquals(".5", cycle.getText().toString());
    }
}
