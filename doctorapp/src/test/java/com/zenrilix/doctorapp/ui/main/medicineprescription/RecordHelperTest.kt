/*
 * Checks RecordHelper's per-patient drug draft directly, with no screen open. Rows are written
 * through the helper and read straight from LitePal by patientId, so each assertion sees the
 * stored rows in insert order. The tests cover setting one drug's count, replacing the draft with
 * the server's check, merging drugs brought to the form, and filling the draft from an earlier
 * prescription.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription

import com.google.gson.Gson
import com.zenrilix.common.network.entiry.prescription.AddDrugsNewData
import com.zenrilix.common.network.entiry.prescription.LastPrescriptionDetailData
import com.zenrilix.common.network.entiry.prescription.RecordsBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner

/** The per-patient drug draft that the pharmacy and the form share (LitePal table RecordsBean). */
@RunWith(RobolectricTestRunner::class)
class RecordHelperTest {
    private val helper = RecordHelper.getInstance()

    private fun draft(patientId: String) = LitePal.where("patientId = ?", patientId).find(RecordsBean::class.java)

    /**
     * A bare row whose spuName repeats its specCode; number is the count the helper stores.
     */
    private fun drug(specCode: String, number: Int) = RecordsBean().apply { this.specCode = specCode; this.number = number; spuName = specCode }

    private fun answer(json: String) = Gson().fromJson(json, AddDrugsNewData::class.java)

    @Test
    fun aCountSetsInsertsUpdatesOrRemovesTheDrugOfOnePatient() {
        helper.saveOrUpdateDrugNumber(drug("a", 1), "p1")
        helper.saveOrUpdateDrugNumber(drug("b", 1), "p1")
        // Same drug, another patient: rows are kept apart by patientId.
        helper.saveOrUpdateDrugNumber(drug("a", 1), "p2")
        // A new count for a known drug updates its row in place, so a stays first.
        helper.saveOrUpdateDrugNumber(drug("a", 3), "p1")
        assertEquals(listOf("a" to 3, "b" to 1), draft("p1").map { it.specCode to it.number })

        // a stray second row of the same drug goes at the next look-up
        drug("b", 5).apply { patientId = "p1" }.save()
        helper.saveOrUpdateDrugNumber(drug("b", 2), "p1")
        assertEquals(listOf("a" to 3, "b" to 2), draft("p1").map { it.specCode to it.number })

        // A count of zero deletes the row, for this patient only.
        helper.saveOrUpdateDrugNumber(drug("a", 0), "p1")
        assertEquals(listOf("b"), draft("p1").map { it.specCode })
        assertEquals(listOf("a" to 1), draft("p2").map { it.specCode to it.number })
    }

    @Test
    fun theServersCheckReplacesTheDraftButKeepsTheUsageChosen() {
        helper.saveOrUpdateDrugNumber(drug("a", 1), "p1")
        // gone is absent from the later answer and is dropped.
        helper.saveOrUpdateDrugNumber(drug("gone", 1), "p1")
        val chosen = draft("p1").first()
        chosen.usageFrequency = "一日一次"
        chosen.usageDosage = "2"
        helper.saveOrUpdateDrug(chosen, "p1")

        // The answer replaces the draft: a is kept and refreshed, gone is removed, c is added.
        helper.updateDrugListInfo("p1", answer("""{"stockEnough":true,"drugInfoList":[
            {"specCode":"a","spuName":"A","amount":2,"stock":9,"clinicPrice":3.5,"usageFrequency":"一日三次","usageDosage":1.0,
             "chronicNames":["高血压","糖尿病"],"drugSpecialLimitItem":{"longRxLimit":84,"ageLimit":{"min":12,"max":60}}},
            {"specCode":"c","spuName":"C","amount":1,"stock":1,"usageFrequency":"一日两次"}]}"""))
        val rows = draft("p1")
        assertEquals(listOf("a", "c"), rows.map { it.specCode })
        val a = rows[0]
        assertEquals(2, a.number)
        assertEquals(3.5, a.clinicPrice, 0.0)
        // The server offers another frequency and dosage, but the ones chosen in the draft win.
        assertEquals("一日一次", a.usageFrequency)
        assertEquals("2", a.usageDosage)
        // chronicNames are joined into one text with the enumeration comma.
        assertEquals("高血压、糖尿病", a.chronicDiseases)
        // Limits come from the nested drugSpecialLimitItem: longRxLimit 84 and ageLimit.min 12.
        assertEquals(84, a.longRxLimit)
        assertEquals(12, a.ageMin)
        // A drug new to the draft takes the server's usage.
        assertEquals("一日两次", rows[1].usageFrequency)

        // drugs brought to the form are merged in: a known one only changes its count
        helper.addDrugListToPre("p1", answer("""{"stockEnough":true,"drugInfoList":[{"specCode":"a","amount":5},{"specCode":"d","spuName":"D","amount":1}]}"""))
        // a goes from 2 to 5 and keeps its usage, c stays, d is appended.
        assertEquals(listOf("a" to 5, "c" to 1, "d" to 1), draft("p1").map { it.specCode to it.number })
        assertEquals("一日一次", draft("p1")[0].usageFrequency)
    }

    @Test
    fun aKnownDrugBroughtWithoutAnAmountKeepsItsCountAndTheOthersAreSaved() {
        helper.saveOrUpdateDrugNumber(drug("a", 2), "p1")
        // a has no amount, so its count 2 stays; d is still added.
        helper.addDrugListToPre("p1", answer("""{"stockEnough":true,"drugInfoList":[{"specCode":"a"},{"specCode":"d","spuName":"D","amount":1}]}"""))
        assertEquals(listOf("a" to 2, "d" to 1), draft("p1").map { it.specCode to it.number })
    }

    @Test
    fun anEmptyEarlierPrescriptionKeepsTheDraft() {
        helper.saveOrUpdateDrugNumber(drug("a", 1), "p1")
        // An empty DrugsBean leaves the draft as it was.
        helper.saveDrugList("p1", LastPrescriptionDetailData.DataBean.DrugsBean())
        assertEquals(listOf("a"), draft("p1").map { it.specCode })

        val drugs = Gson().fromJson("""{"drugList":[{"specCode":"x","amount":2,"usageDosage":1.5}]}""",
            LastPrescriptionDetailData.DataBean.DrugsBean::class.java)
        // A non-empty list replaces the draft: a is gone and x takes its amount 2 as the count.
        helper.saveDrugList("p1", drugs)
        assertEquals(listOf("x" to 2), draft("p1").map { it.specCode to it.number })
        // The numeric usageDosage 1.5 is stored as text.
        assertEquals("1.5", draft("p1")[0].usageDosage)
    }
}
