/*
 * Plain rule checks under Robolectric with no server. Parse2DrugBean reads a drug from its JSON
 * and a saved usage from a database-style row. MedicineUsageUtil stores and reads back the usage
 * lists. RecomMedicineHelper removes a drug from a slip, and MedicineDraftboxDb keeps one draft
 * per patient. Each test builds its input inline and reads the result back through the same class.
 */
package com.talralin.ymz.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.talralin.ymz.db.medicineUageDosage.MedicineDraftboxDb;
import com.talralin.ymz.model.DiagnoseBean;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.XC_PatientDrugInfo;
import com.talralin.ymz.model.medicine.MedicineCustomDataUnitBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.util.MedicineUsageUtil;
import com.talralin.ymz.util.RecomMedicineHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules the drug screens rest on: reading a drug, the saved usage, the stored usage lists, the slip. */
@RunWith(RobolectricTestRunner.class)
public class MedicineRulesTest {

    @Test
    public void aDrugIsReadWithItsStockIntoBothCopies() {
        Parse2DrugBean parser = new Parse2DrugBean();
        DrugBean drug = parser.parse(new DrugBean(), XCJsonParse.getJsonParseData(
                "{\"id\":\"7\",\"name\":\"A\",\"stockNum\":\"3\",\"isShort\":\"1\",\"skuId\":\"s7\","
                        + "\"skus\":[{\"skuId\":\"s7\",\"name\":\"10片\",\"isDefault\":1}]}"));
        assertEquals("7", drug.getId());
        assertEquals("3", drug.getInventoryInfo().getStockNum());
        assertEquals("1", drug.getIsShort());
        assertEquals("s7", drug.getMedicineUsageBean().getSkuId());
        assertEquals(1, drug.getSkus().get(0).getIsDefault());
        assertEquals("3", drug.getStockNum());
    }

    @Test
    public void aSavedUsageFillsTheCountOnlyWhenTheDrugHasNone() {
        Parse2DrugBean parser = new Parse2DrugBean();
        // A row keyed the way the saved-usage store names its columns. BAK2 comes back as the
        // cycle.
        XCJsonBean row = XCJsonParse.getJsonParseData(
                "{\"medicine_id\":\"7\",\"patient_id\":\"p\",\"count\":\"4\",\"everyDay\":\"3\",\"BAK2\":\"每周\"}");
        DrugBean fresh = parser.parseDBdata2DrugBean(new DrugBean(), row);
        assertEquals("4", fresh.getCount());
        assertEquals("3", fresh.getEveryDay());
        assertEquals("每周", fresh.getCycle());

        // A drug that already has a count, "9", keeps it; the saved "4" fills the count only when
        // it is empty.
        DrugBean counted = new DrugBean();
        counted.setCount("9");
        assertEquals("9", parser.parseDBdata2DrugBean(counted, row).getCount());
    }

    @Test
    public void storedUsageListsComeBackFromTheReplyWhateverTheCaseOfItsKeys() {
        // The second unit uses all-lowercase keys, yet it is read the same as the first.
        // medicineUnit is given as one comma-separated string.
        MedicineUsageUtil.saveMedicineUsageData(XCJsonParse.getJsonParseData(
                "{\"medicineCustomDataUnitList\":[{\"customDateUnit\":\"周\",\"customDenominator\":\"1\",\"customMolecule\":\"7\"},"
                        + "{\"customdateunit\":\"月\",\"customdenominator\":\"1\",\"custommolecule\":\"30\"}],"
                        + "\"medicineTakeDateList\":[\"饭前\",\"饭后\"],\"medicineUnit\":\"片,粒\"}"));
        List<MedicineCustomDataUnitBean> units = MedicineUsageUtil.getMedicineCustomDataUnitBeanList();
        assertEquals(2, units.size());
        assertEquals("周", units.get(0).getCustomDateUnit());
        assertEquals("30", units.get(1).getCustomMolecule());
        assertEquals("饭后", MedicineUsageUtil.getMedicineTakeDateList().get(1));
        // a list the reply lacks is stored empty
        assertTrue(MedicineUsageUtil.getMedicineCycleBeanList().isEmpty());
    }

    @Test
    public void theSlipKeepsItsDrugsAndRemovesOneById() {
        XC_PatientDrugInfo info = new XC_PatientDrugInfo();
        for (String id : new String[]{"1", "2", "3"}) {
            DrugBean drug = new DrugBean();
            drug.setId(id);
            info.getList().add(drug);
        }
        // The check map is rebuilt after the list is filled, so it holds an entry for each of the
        // three ids.
        info.reSetCheckDrugMap();
        RecomMedicineHelper.getInstance().setXC_patientDrugInfo(info);
        // Removing "2" drops it from both the list and the check map. "3" moves to index 1 and
        // stays checked.
        RecomMedicineHelper.getInstance().removeDrugBean("2");
        assertEquals(2, info.getList().size());
        assertEquals("3", info.getList().get(1).getId());
        assertFalse(info.getCheckDrugMap().containsKey("2"));
        assertTrue(info.getCheckDrugMap().get("3"));
    }

    @Test
    public void aPatientHasOneDraftWhichIsReadBackAndDeleted() {
        // A draft store named "d1", keyed by patient id.
        MedicineDraftboxDb drafts = MedicineDraftboxDb.getInstance(RuntimeEnvironment.getApplication(), "d1");
        XC_PatientDrugInfo draft = new XC_PatientDrugInfo();
        draft.getChatModel().getUserPatient().setPatientId("p1");
        draft.getRecommendInfo().setDiagnosis("高血压");
        DiagnoseBean diagnose = new DiagnoseBean();
        diagnose.name = "高血压";
        draft.getDiagnoseBeanList().add(diagnose);
        // Updating the same patient twice leaves one row holding the second diagnosis, so update
        // replaces the earlier draft.
        drafts.update(draft);
        draft.getRecommendInfo().setDiagnosis("高血压 2级");
        drafts.update(draft);
        assertEquals(1, drafts.queryCount());

        XC_PatientDrugInfo read = drafts.query("p1");
        assertEquals("高血压 2级", read.getRecommendInfo().getDiagnosis());
        // The diagnose list comes back together with the draft. Delete reports one row removed,
        // after which the patient has no draft.
        assertEquals("高血压", read.getDiagnoseBeanList().get(0).name);
        assertNull(drafts.query("p2"));
        assertEquals(1, drafts.delete("p1"));
        assertNull(drafts.query("p1"));
    }
}
