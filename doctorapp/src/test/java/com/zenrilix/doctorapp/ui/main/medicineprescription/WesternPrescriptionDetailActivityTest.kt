/*
 * Drives the western prescription detail of order 202412150001 from the stored detail answer, with
 * the doctor's role saved before the screen opens. The buttons tvSubmit and tvShowDetail change
 * meaning with that role and the order's state: renew and view order by default, pass and reject
 * for a family doctor, hidden for a general doctor waiting on an audit. Each action is checked by
 * the request body it sends and by how the buttons change after the answer. Some tests rewrite the
 * stored detail with server.put before opening, so the screen loads the changed state.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.BasicRequest
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.doctorapp.MyApplication
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A western prescription's detail: its content, void, renew, template, and the audit. */
@RunWith(RobolectricTestRunner::class)
class WesternPrescriptionDetailActivityTest : PrescriptionTestBase() {

    /**
     * busId picks the kind of detail shown; opening is done once the prescription number is
     * filled.
     */
    private fun detail(busId: Int = 0): WesternPrescriptionDetailActivity {
        val intent = Intent().putExtra("orderNo", "202412150001").putExtra("busId", busId)
        return open(WesternPrescriptionDetailActivity::class.java, intent).also { detail ->
            idleUntil { detail.text(R.id.tv_number).isNotEmpty() }
        }
    }

    private fun WesternPrescriptionDetailActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun WesternPrescriptionDetailActivity.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    /**
     * Marks the clinic as offering family-doctor service, which turns the bottom buttons into the
     * audit.
     */
    private fun familyDoctor() = DoctorDao.saveDoctorClinicData(BasicResponse.ClinicDetail().apply { familyDoctorService = true })

    @Test
    fun theDetailIsShownAndTheVoidReachesTheServer() {
        val detail = detail()
        assertEquals("张丽", detail.text(R.id.tv_patient_name))
        assertEquals("女", detail.text(R.id.tv_patient_sex))
        assertEquals("免费", detail.text(R.id.tvConsultationFee))
        assertEquals(2, detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvDrugsList)!!.adapter!!.itemCount)
        assertTrue(detail.shown(R.id.prescription_abandon))

        detail.findViewById<View>(R.id.prescription_abandon)!!.performClick()
        // The void goes out only after the dialog's agree button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_agree_high_opion)!!.performClick()
        idleUntil { !detail.shown(R.id.prescription_abandon) }
        // The void request carries only the order number.
        assertEquals("{\"orderNo\":\"202412150001\"}", sent("/prescription/invalid"))
        // After voiding, the void button hides, iv_rotate shows and the order link hides.
        assertTrue(detail.shown(R.id.iv_rotate))
        assertTrue(!detail.shown(R.id.tvShowDetail))
    }

    @Test
    fun renewingOrViewingTheOrderOpensItsPageAndATemplateIsNamedOnce() {
        val detail = detail()
        detail.findViewById<View>(R.id.tvSubmit)!!.performClick()
        val form = shadowOf(detail).nextStartedActivity
        val business = form.getSerializableExtra("businessData") as BasicRequest.WesternBusinessData
        assertEquals(PrescribingBus.RECIPE_PRESCRIBING.ordinal, business.business)
        assertEquals("202412150001", business.prescriptionNo)

        detail.findViewById<View>(R.id.tvShowDetail)!!.performClick()
        val order = shadowOf(detail).nextStartedActivity
        // The order page is a web page: homeUrlNew plus a path with the order number prefixed SO
        // and status 1.
        assertEquals(MyApplication.homeUrlNew + "/order/goodsDetail?orderNo=SO202412150001&status=1", order.getStringExtra("url"))

        val template = detail.findViewById<com.zenrilix.common.ui.titlebar.TitleBar>(R.id.title_bar)!!.rightView
        assertEquals("设为模板", template.text.toString())
        template.performClick()
        val name = ShadowDialog.getLatestDialog()
        // The name dialog is prefilled with the diagnoses joined by a bar.
        assertEquals("急性上呼吸道感染|发热", name.findViewById<EditText>(R.id.etInput)!!.text.toString())
        name.findViewById<EditText>(R.id.etInput)!!.setText("感冒方")
        name.findViewById<View>(R.id.tvConfirm)!!.performClick()
        idleUntil { template.text.toString() == "已设为模板" }
        assertTrue(sent("/prescription/insert")!!.contains("\"prescriptionName\":\"感冒方\""))
        template.performClick()
        // Once saved, a tap only shows a toast and no name dialog opens.
        assertEquals("该处方已加入到您的处方模板", toast())
    }

    @Test
    fun aFamilyDoctorPassesOrRejectsThePrescription() {
        familyDoctor()
        val passed = detail()
        assertEquals("通过", passed.text(R.id.tvSubmit))
        assertEquals("不通过", passed.text(R.id.tvShowDetail))
        passed.findViewById<View>(R.id.tvSubmit)!!.performClick()
        idleUntil { passed.text(R.id.tvSubmit) == "续方" }
        // Pass sends the order number as param1 and status 1 as param2, then the buttons return to
        // renew and view order.
        assertEquals("{\"param1\":\"202412150001\",\"param2\":1}", sent("/prescription/audit"))
        assertEquals("查看订单", passed.text(R.id.tvShowDetail))

        // A second, freshly loaded detail for the reject path; both stay open until teardown.
        val rejected = detail()
        rejected.findViewById<View>(R.id.tvShowDetail)!!.performClick()
        // Lets the reject tap's posted work run so the reason dialog exists.
        shadowOf(Looper.getMainLooper()).idle()
        val reason = ShadowDialog.getLatestDialog()
        reason.findViewById<View>(R.id.tvConfirm)!!.performClick()
        // An empty reason is refused before any request.
        assertEquals("请输入不通过原因", toast())
        reason.findViewById<EditText>(R.id.etContent)!!.setText("剂量过大")
        reason.findViewById<View>(R.id.tvConfirm)!!.performClick()
        idleUntil { rejected.text(R.id.tvSubmit) == "续方" }
        assertEquals("{\"param1\":\"202412150001\",\"param2\":2,\"param3\":\"剂量过大\"}", sent("/prescription/audit"))
    }

    @Test
    fun aGeneralDoctorSeesTheAuditCountingDown() {
        DoctorDao.saveDoctorData(DoctorData(generalDoctor = true))
        val expire = System.currentTimeMillis() + 90_000
        // Swaps the value 4102416000000 in the stored detail for now plus 90 000 ms.
        server.put("/prescription/detail", data("prescription/detail").replace("4102416000000", expire.toString()))
        val detail = detail()
        assertTrue(detail.shown(R.id.llPrescriptionStatus))
        assertTrue(!detail.shown(R.id.tvSubmit))
        // The text gains seconds after the first tick; with about 89 s left it reads 1 minute and
        // the rest in seconds.
        idleUntil { detail.text(R.id.tvPreStatus).contains("秒") }
        assertTrue(detail.text(R.id.tvPreStatus), detail.text(R.id.tvPreStatus).startsWith("处方已开出，待陈华医生审核  1分"))
    }

    @Test
    fun aRefusedMedicationSuggestionShowsItsReason() {
        server.put("/prescription/detail", data("prescription/detail")
            .replace("\"medicationSuggestion\":false", "\"medicationSuggestion\":true")
            .replace("\"openRxAuditStatus\":1", "\"openRxAuditStatus\":2,\"openRxAuditDesc\":\"诊断与用药不符\""))
        // busId 2 with medicationSuggestion true shows the medication-suggestion variant, where
        // openRxAuditStatus 2 reads as a refusal and the prescription block is hidden.
        val suggestion = detail(busId = 2)
        assertEquals("用药建议及处方", suggestion.text(R.id.title_bar_title))
        assertEquals("拒绝开方", suggestion.text(R.id.tvPrescriptionState))
        assertTrue(!suggestion.shown(R.id.llPrescriptionInfo))
        suggestion.findViewById<View>(R.id.tvReason)!!.performClick()
        // The reason dialog shows openRxAuditDesc.
        assertEquals("诊断与用药不符", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvContent)!!.text.toString())
        // Viewing the reason sends no audit.
        assertNull(server.last("/prescription/audit"))
    }
}
