/*
 * Robolectric tests for the western prescription form, using helpers from PrescriptionTestBase to
 * open activities, seed and read the drug draft, put stubs and read what was sent. The drugs the
 * form shows come from a draft saved through RecordHelper under a patient id, "1001" in every test
 * here. A test changes that draft or the server stubs, then drives the form through taps and
 * dialogs. It checks the totals shown, the validation toasts and the JSON sent to the commit
 * endpoint. A successful submit finishes the form and opens the prescription detail.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.common.answered
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.RecordsBean
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.event.RefreshPharmacyEvent
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugs.PharmacyMainActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The western prescription form: the drafted drugs with their usage and total, the diagnoses, and the submit. */
@RunWith(RobolectricTestRunner::class)
class WesternMedicinePrescriptionActivityTest : PrescriptionTestBase() {

    /**
     * The default patient id "1001" is the id the drafts in these tests are saved under.
     */
    private fun form(intent: Intent = Intent().putExtra("patientId", "1001")): WesternMedicinePrescriptionActivity =
        open(WesternMedicinePrescriptionActivity::class.java, intent).also { form ->
            // the usages, frequencies and recommended diagnoses the form offers are answered
            idleUntil { form.findViewById<TextView>(R.id.tv_patient_name)!!.text.isNotEmpty() && form.mViewModel.answered() }
        }

    private fun WesternMedicinePrescriptionActivity.drugRow(position: Int) =
        findViewById<RecyclerView>(R.id.rv_drugs)!!.row(position)

    private fun WesternMedicinePrescriptionActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Taps the first option of the dialog that is showing. */
    private fun pickFirstOption() {
        // Polls until the latest dialog holds an option row, then taps the first match.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_option) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_option)!!.performClick()
    }

    @Test
    fun theDraftGetsItsUsageAndDiagnosisAndIsSubmitted() {
        val form = form()
        form.findViewById<View>(R.id.ll_add_drugs)!!.performClick()
        // Captures the pharmacy launch so its result can be fed back to the form.
        val pharmacy = shadowOf(form).nextStartedActivityForResult
        assertEquals(PharmacyMainActivity::class.java.name, pharmacy.intent.component!!.className)
        assertEquals("1001", pharmacy.intent.getStringExtra("patientId"))
        // The draft is seeded while the pharmacy is the started activity, before its result
        // returns.
        draftFromServer()
        // Result code 66 with enough stock makes the form reload the draft: 2 drugs for ¥30.50.
        shadowOf(form).receiveResult(pharmacy.intent, 66, Intent().putExtra("isStockEnough", true))

        assertEquals("2", form.text(R.id.tv_unit_number))
        assertEquals("¥30.50", form.text(R.id.tv_total_price))
        val amoxicillin = form.drugRow(0)
        assertEquals("阿莫西林胶囊", amoxicillin.findViewById<TextView>(R.id.tv_drugs_name)!!.text.toString())
        amoxicillin.findViewById<View>(R.id.tv_usage)!!.performClick()
        pickFirstOption()
        form.drugRow(0).findViewById<View>(R.id.tv_consumption)!!.performClick()
        pickFirstOption()
        form.drugRow(0).findViewById<View>(R.id.iv_consumption_add)!!.performClick()
        // The condition is never met, so this only lets pending work run for the 300 limit.
        idleUntil(300) { false }
        // 24 a box, 1 box, three times a day one at a time
        assertEquals("8天", form.drugRow(0).findViewById<TextView>(R.id.tv_drugs_days)!!.text.toString())
        // Picks the first recommended diagnosis.
        form.findViewById<View>(R.id.ll_prescriptionlibrary_one)!!.performClick()

        form.findViewById<View>(R.id.tv_submit)!!.performClick()
        idleUntil { form.isFinishing }
        val body = sent("/prescription/commit")!!
        assertTrue(body, body.contains("\"clinicalDiagnosis\":\"急性上呼吸道感染\""))
        // These strings tie the first offered usage and frequency to the order the stubs give them
        // in.
        assertTrue(body, body.contains("\"usageTimeAndMethod\":\"饭后口服\",\"usageFrequency\":\"一日三次\",\"usageDosage\":\"1.0\""))
        assertTrue(body, body.contains("\"specCode\":\"spec1002\""))
        // The detail screen is started from the application, not from the finishing form; its
        // order number comes from the commit response.
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(WesternPrescriptionDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("202412150001", detail.getStringExtra("orderNo"))
        // A committed prescription clears the draft.
        assertTrue(draft().isEmpty())
    }

    @Test
    fun aDecimalDiagnosisFeeIsShownAsCharged() {
        // Only the registration fee changes from "0" to "30.50"; the rest of the clinic stub is
        // kept.
        server.put("/clinic/detail", data("clinic/detail").replace("\"registrationFee\":\"0\"", "\"registrationFee\":\"30.50\""))
        val form = form()
        idleUntil { form.findViewById<View>(R.id.llPanSetting)!!.visibility == View.VISIBLE }
        assertEquals("30.50元", form.text(R.id.tv_diagnosis_fee))
    }

    @Test
    fun submittingAsksForDrugsDiagnosesAndUsageFirst() {
        val form = form()
        val submit = form.findViewById<View>(R.id.tv_submit)!!
        submit.performClick()
        // Checks run in order, drugs, then diagnoses, then each drug's usage, and each later toast
        // appears only once the earlier gap is filled.
        assertEquals("请添加药品", toast())

        draftFromServer()
        val amoxicillin = draft().first { it.specCode == "spec1001" }
        // Only the frequency is set, so this drug's usage stays incomplete and the third toast
        // names it.
        amoxicillin.usageFrequency = "一日三次"
        RecordHelper.getInstance().saveOrUpdateDrug(amoxicillin, "1001")
        // the pharmacy tells of a changed draft
        EventBus.getDefault().post(RefreshPharmacyEvent())
        // Read straight after the post, with no idling.
        assertEquals("2", form.text(R.id.tv_unit_number))
        submit.performClick()
        assertEquals("请添加诊断", toast())

        form.findViewById<View>(R.id.ll_prescriptionlibrary_one)!!.performClick()
        submit.performClick()
        assertEquals("请完善阿莫西林胶囊的用法用量", toast())
        // None of the three attempts reached the commit endpoint.
        assertNull(server.last("/prescription/commit"))
    }

    @Test
    fun drugsRestrictedToOtherDiagnosesAreMatchedInTheDialogThenSubmitted() {
        // Every drug gets full usage, so only the diagnosis matching can stop the submit.
        draftFromServer()
        draft().forEach {
            it.usageTimeAndMethod = "饭后口服"; it.usageFrequency = "一日两次"; it.usageDosage = "1"
            RecordHelper.getInstance().saveOrUpdateDrug(it, "1001")
        }
        val form = form()
        form.findViewById<View>(R.id.ll_prescriptionlibrary_one)!!.performClick()
        // A commit answer listing a drug with its own allowed diagnoses makes the form show the
        // matching dialog instead of finishing.
        server.put("/prescription/commit", """{"code":200,"msg":"","data":{"drugInfoList":[
            {"spuName":"布洛芬缓释胶囊","specCode":"spec1002","diagnosisNameList":["发热","头痛"]}]}}""")
        form.findViewById<View>(R.id.tv_submit)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btNext) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btNext)!!.performClick()
        assertEquals("请为每个药品选择诊断", toast())

        dialog.findViewById<View>(R.id.tv_diagnosis)!!.performClick()
        // Restores the normal commit answer before the second try.
        server.put("/prescription/commit", data("prescription/commit"))
        dialog.findViewById<View>(R.id.btNext)!!.performClick()
        idleUntil { form.isFinishing }
        // The chosen diagnosis is joined to the form's with "|".
        assertTrue(sent("/prescription/commit")!!.contains("\"clinicalDiagnosis\":\"急性上呼吸道感染|发热\""))
    }

    @Test
    fun aRenewalStartsFromThePrescriptionItRenewsAndIsSubmitted() {
        // The prescription being renewed is given as a string.
        val business = BasicRequest.WesternBusinessData(business = PrescribingBus.RECIPE_PRESCRIBING.ordinal, patientId = "1001",
            prescriptionNo = "202412150001")
        val form = form(WesternMedicinePrescriptionActivity.newIntent(app, business))
        idleUntil { form.text(R.id.tv_unit_number) == "2" }

        // The last-prescription request sends the number as a JSON number.
        assertTrue(sent("/prescription/last")!!.contains("\"prescriptionNo\":202412150001"))
        assertEquals("¥30.50", form.text(R.id.tv_total_price))
        assertEquals(listOf("一日三次", "一日两次"), draft().map { it.usageFrequency })
        assertEquals(View.GONE, form.findViewById<View>(R.id.noDiagnosis)!!.visibility)
        form.findViewById<View>(R.id.tv_submit)!!.performClick()
        idleUntil { form.isFinishing }
        // The renewal's business ordinal and source number go out with the commit.
        assertTrue(sent("/prescription/commit")!!.contains("\"business\":2,\"prescriptionNo\":\"202412150001\""))
    }

    @Test
    fun aPageNamingBothThePatientAndTheLoginPatientPrescribesForTheLoginPatient() {
        draftFromServer("1001")
        // Both ids are given, and everything follows the login patient 1001, whose draft was
        // seeded.
        val business = BasicRequest.WesternBusinessData(patientId = "2002", loginPatientId = "1001")
        val form = form(WesternMedicinePrescriptionActivity.newIntent(app, business))
        // the form has waited for the patient it asked for; the draft is read at its start
        assertEquals("1001", server.last("/prescription/patient/info")!!.requestUrl!!.queryParameter("patientId"))
        assertEquals("2", form.text(R.id.tv_unit_number))
    }

    @Test
    fun drugsThePatientAsksToBuyAreCheckedByTheServerAndAdded() {
        // One unit of the drug the patient asked for.
        val asked = RecordsBean().apply { number = 1; specCode = "spec1001"; spuName = "阿莫西林胶囊" }
        val business = BasicRequest.WesternBusinessData(business = PrescribingBus.BUY_MEDICINE.ordinal, loginPatientId = "1001",
            drugList = listOf(asked))
        val form = form(WesternMedicinePrescriptionActivity.newIntent(app, business))
        idleUntil { form.text(R.id.tv_unit_number) == "2" }

        val body = sent("/prescription/drugs/add")!!
        // Each asked drug is sent with only its count, as a string, and its spec code.
        assertTrue(body, body.contains("\"drugList\":[{\"number\":\"1\",\"specCode\":\"spec1001\"}]") && body.contains("\"patientId\":\"1001\""))
        // The server's answer adds spec1002 after the asked spec1001.
        assertEquals(listOf("spec1001", "spec1002"), draft().map { it.specCode })
    }
}
