/*
 * Drives the pharmacy screen and its drug search under Robolectric against the server loaded from
 * stubs/data/doctorapp, checking both what the screens show and the requests they send. Each test
 * opens PharmacyMainActivity for patient 1001 and changes the per-patient draft that RecordHelper
 * keeps in LitePal, which draft() reads back. Server answers are swapped with server.put before
 * the action that sends the request. A submit ends either with the pharmacy finishing with result
 * 66, which the form test feeds back into the form, or with a toast while it stays open.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.prescription.RecordsBean
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugs.PharmacyMainActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugs.PharmacyRecommendDrugFragment
import com.zenrilix.doctorapp.ui.main.sl.pharmacy.SearchDrugActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Picking the drugs of a prescription for a patient in the pharmacy. */
@RunWith(RobolectricTestRunner::class)
class PharmacyMainActivityTest : PrescriptionTestBase() {

    /**
     * The patientId extra is what the recommend request carries.
     */
    private fun pharmacy(): PharmacyMainActivity =
        open(PharmacyMainActivity::class.java, Intent().putExtra("patientId", "1001").putExtra("business", 0))

    private fun PharmacyMainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun picksTwoDrugsRefusesOneBeyondItsStockAndSubmitsThem() {
        val pharmacy = pharmacy()
        // The recommended list lives in a fragment, so its RecyclerView is looked up in that
        // fragment's view.
        val recommended = pharmacy.supportFragmentManager.fragments.first { it is PharmacyRecommendDrugFragment }
        val list = recommended.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // Pulls patientId out of the recommend request's JSON body with a regex, proving the
        // intent extra reached the server.
        assertEquals("1001", server.last("/drug/recommend")!!.body.clone().readUtf8().let { Regex("\"patientId\":\"(\\d+)\"").find(it)!!.groupValues[1] })
        list.row(0).findViewById<View>(R.id.ll_drugs_add)!!.performClick()
        assertEquals("1", pharmacy.text(R.id.tv_my_drugs_number))

        pharmacy.findViewById<View>(R.id.ll_search_pharmcy)!!.performClick()
        // The search tap only starts an intent, so the test opens SearchDrugActivity itself with
        // that intent.
        val searchIntent = shadowOf(pharmacy).nextStartedActivity
        assertEquals(SearchDrugActivity::class.java.name, searchIntent.component!!.className)
        val search = open(SearchDrugActivity::class.java, searchIntent)
        val results = search.findViewById<RecyclerView>(R.id.recyclerView)!!
        // the first search (no words) lists both drugs, the words' answer only the first: its row is used once it is in
        idleUntil { results.adapter?.itemCount == 2 }
        // Later searches get the stored result minus its second record, so the typed words match
        // one row.
        server.put("/drug/search", JSONObject(File("../stubs/data/doctorapp/drug/search.json").readText())
            .apply { getJSONObject("data").getJSONArray("records").remove(1) }.toString())
        search.findViewById<EditText>(R.id.et_search)!!.setText("布洛芬")
        // Waits for both the words in the request and the one-row answer, so the row taken next
        // belongs to the new result.
        idleUntil { sent("/drug/search")?.contains("布洛芬") == true && results.adapter?.itemCount == 1 }
        val ibuprofen = results.row(0)
        // The second tap of the same row is refused with a toast, so each drug stays at one.
        ibuprofen.findViewById<View>(R.id.ll_drugs_add)!!.performClick()
        ibuprofen.findViewById<View>(R.id.ll_drugs_add)!!.performClick()
        idleUntil { toast() != null }
        assertEquals("库存不足", toast())
        assertEquals(listOf(1, 1), draft().map(RecordsBean::getNumber))

        // The badge counts drugs, not units: two drugs of one each.
        assertEquals("2", pharmacy.text(R.id.tv_my_drugs_number))
        assertEquals("￥30.50", pharmacy.text(R.id.mv_total_price))
        pharmacy.findViewById<View>(R.id.ll_submit)!!.performClick()
        idleUntil { pharmacy.isFinishing }
        val body = sent("/prescription/drugs/add")!!
        // Counts go out as strings, each beside its drug's specCode.
        assertTrue(body, body.contains("{\"number\":\"1\",\"specCode\":\"spec1001\"}"))
        assertTrue(body, body.contains("{\"number\":\"1\",\"specCode\":\"spec1002\"}"))
        assertEquals(66, shadowOf(pharmacy).resultCode)
        // the draft now holds the server's view of the drugs, with the usage it gave
        assertEquals("一日两次", draft().single { it.specCode == "spec1002" }.usageFrequency)
    }

    @Test
    fun aDraftBeyondItsStockIsNotSubmitted() {
        // Fills the draft from the stored drugs/add answer, then pushes the first drug one past
        // its stock before the pharmacy opens.
        draftFromServer()
        val short = draft().first()
        short.number = short.stock + 1
        RecordHelper.getInstance().saveOrUpdateDrugNumber(short, "1001")
        val pharmacy = pharmacy()
        // The shortage tip is set on opening, from the draft alone.
        assertEquals(View.VISIBLE, pharmacy.findViewById<View>(R.id.ll_inventory_shortage_tips)!!.visibility)

        pharmacy.findViewById<View>(R.id.ll_submit)!!.performClick()
        // The condition never holds, so this waits out the whole 300 and lets any queued request
        // or finish happen first.
        idleUntil(300) { false }
        assertEquals("库存不足", toast())
        // The refusal is local: no drugs/add request is made.
        assertNull(server.last("/prescription/drugs/add"))
        assertFalse(pharmacy.isFinishing)
    }

    @Test
    fun theServersStockAndLimitChecksKeepThePharmacyOpen() {
        draftFromServer()
        val pharmacy = pharmacy()
        // An answer with stockEnough false becomes a toast naming the drug flagged false.
        server.put("/prescription/drugs/add", """{"code":200,"msg":"","data":{"stockEnough":false,"drugInfoList":[
            {"spuName":"阿莫西林胶囊","specCode":"spec1001","stockEnough":true},
            {"spuName":"布洛芬缓释胶囊","specCode":"spec1002","stockEnough":false}]}}""")
        pharmacy.findViewById<View>(R.id.ll_submit)!!.performClick()
        idleUntil { toast() != null }
        assertEquals("布洛芬缓释胶囊 等药品库存不足", toast())

        // This answer passes the stock check but asks for 6 boxes against an rxUpperLimit of 5, so
        // the toast reports the limit in the sku unit.
        server.put("/prescription/drugs/add", """{"code":200,"msg":"","data":{"stockEnough":true,"drugInfoList":[
            {"spuName":"阿莫西林胶囊","specCode":"spec1001","sku":"盒","amount":6,"rxUpperLimit":5,"stockEnough":true}]}}""")
        pharmacy.findViewById<View>(R.id.ll_submit)!!.performClick()
        // Waits for the toast to change from the stock one.
        idleUntil { toast() != "布洛芬缓释胶囊 等药品库存不足" }
        assertEquals("阿莫西林胶囊 单张处方限购5盒", toast())
        assertFalse(pharmacy.isFinishing)
        assertEquals(2, draft().size)
    }

    @Test
    fun theInsuranceAndChronicDiseaseFiltersGoWithTheSearch() {
        // Gives the chronic-disease picker one disease, name to code.
        MyApplication.instance.chronicDiseases = mapOf("高血压" to "C01")
        val search = open(SearchDrugActivity::class.java, Intent().putExtra("patientId", "1001"))
        // The screen searches on opening, before any filter is chosen.
        idleUntil { sent("/drug/search") != null }
        val insurance = search.findViewById<TextView>(R.id.tv_insurance_drug)!!
        insurance.performClick()
        idleUntil { sent("/drug/search")!!.contains("insuranceFlag") }
        assertTrue(sent("/drug/search")!!.contains("\"insuranceFlag\":true"))

        val chronic = search.findViewById<TextView>(R.id.tv_match_chronic)!!
        chronic.performClick()
        assertEquals("门慢病种▲", chronic.text.toString())
        // The option at index 1 sends flag true and code C01 and relabels the button with the
        // disease name.
        search.window.decorView.findViewById<ViewGroup>(R.id.ll_options)!!.getChildAt(1).performClick()
        idleUntil { sent("/drug/search")!!.contains("chronicDiseasesCode") }
        val body = sent("/drug/search")!!
        assertTrue(body, body.contains("\"chronicFlag\":true") && body.contains("\"chronicDiseasesCode\":\"C01\""))
        assertEquals("高血压▼", chronic.text.toString())

        insurance.performClick()
        // A second insurance tap drops insuranceFlag from the request rather than sending false,
        // while the disease filter stays.
        idleUntil { !sent("/drug/search")!!.contains("insuranceFlag") }
        assertTrue(sent("/drug/search")!!.contains("\"chronicDiseasesCode\":\"C01\""))
    }
}
