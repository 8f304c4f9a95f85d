/*
 * Robolectric tests that drive the herbal prescription detail screen against a stub server loaded
 * from the stubs directory, with a logged-in doctor saved before each test. Every test goes
 * through open(), which passes order number 7001 and patient id "7" and waits until the number
 * view shows 7001. Each test then clicks views and checks the screen's text together with the JSON
 * bodies it sent, read back from the server by path. The audit tests rewrite the detail stub with
 * server.put and save a doctor role through DoctorDao before calling open(), so one stub file
 * covers the pending, failed and family-doctor cases.
 */
package com.zenrilix.doctorapp.prescribe

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionActivity
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionDetailActivity
import com.zenrilix.doctorapp.prescribe.HerbsScreens.dialogView
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.Server
import java.io.File

/** A sent herbal prescription's detail: what it shows, voiding it, keeping it as a template, renewing it. */
@RunWith(RobolectricTestRunner::class)
class HerbsPrescriptionDetailActivityTest {
    /**
     * Rebuilt for every test in start() and stopped in stop(), so stubs put by one test do not
     * reach the next.
     */
    private lateinit var server: Server

    @Before
    fun start() {
        // The stub path is relative to the working directory of the test run.
        server = Server().start().load(File("../stubs/data/doctorapp"))
        UserDao.saveLoginUser("d1001", "sig", "token-1", "13800000001")
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Returns only once the detail response has reached the views, so callers can read any field
     * at once; each call builds a new activity.
     */
    private fun open(): HerbsPrescriptionDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), HerbsPrescriptionDetailActivity::class.java)
            .putExtra("orderNo", 7001L).putExtra("patientId", "7")
        val activity = Robolectric.buildActivity(HerbsPrescriptionDetailActivity::class.java, intent).setup().get()
        idleUntil { activity.text(R.id.tvNumber) == "7001" }
        return activity
    }

    private fun HerbsPrescriptionDetailActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Parses the latest request to path afresh on every call, so the same request can be read
     * twice.
     */
    private fun body(path: String) = JSONObject(server.last(path).body.clone().readUtf8())

    @Test
    fun showsTheSentPrescriptionAndVoidsItOnConfirmation() {
        val activity = open()
        // The Long order number from the intent goes out as prescriptionNo.
        assertEquals(7001, body("/prescription/herbs/detail").getInt("prescriptionNo"))
        assertEquals("赵小梅", activity.text(R.id.tv_patient_name))
        assertEquals("脾胃虚弱;", activity.text(R.id.tvDiagnosis))
        assertEquals("共2味药", activity.text(R.id.tvHerbsCont))
        assertEquals("共7剂，每日1剂，每剂分2次用", activity.text(R.id.tvDosage))
        assertEquals("代煎", activity.text(R.id.tvMakeType))
        assertEquals("饭后服用；忌生冷", activity.text(R.id.tvDoctorRemark))
        // The status image is matched by the drawable resource it was created from, not by its
        // pixels.
        assertEquals(R.drawable.state_to_be_used,
            shadowOf(activity.findViewById<ImageView>(R.id.ivRotate)!!.drawable).createdFromResId)

        activity.findViewById<View>(R.id.prescriptionAbandon)!!.performClick()
        val confirm = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(R.id.btn_agree_high_opion)!!
        assertEquals("作废", confirm.text.toString())
        confirm.performClick()
        // Waits for all three: the void button hidden, the status image shown and the invalid
        // request recorded.
        idleUntil { activity.findViewById<View>(R.id.prescriptionAbandon)!!.visibility == View.GONE &&
                activity.findViewById<View>(R.id.ivRotate)!!.visibility == View.VISIBLE && server.last("/prescription/herbs/invalid") != null }
        assertEquals(7001, body("/prescription/herbs/invalid").getInt("prescriptionNo"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvShowDetail)!!.visibility)
    }

    @Test
    fun keepsItAsATemplateUnderTheNameGivenAndRenewsItForThePatient() {
        val activity = open()
        // Opens the template-name dialog, which starts out filled with the diagnosis text.
        activity.findViewById<View>(R.id.title_bar_right)!!.performClick()
        assertEquals("脾胃虚弱;", dialogView<TextView>(R.id.etInput).text.toString())
        dialogView<TextView>(R.id.etInput).text = "健脾方"
        dialogView<View>(R.id.tvConfirm).performClick()
        // Only after the title reads as set does the test inspect the insert request.
        idleUntil { activity.text(R.id.title_bar_right) == "已设为模板" }
        assertEquals("健脾方", body("/prescription/herbs/template/insert").getString("prescriptionName"))
        assertEquals(7001, body("/prescription/herbs/template/insert").getInt("prescriptionNo"))

        activity.findViewById<View>(R.id.tvSubmit)!!.performClick()
        // Pops the intent the renew button started.
        val renew = shadowOf(activity).nextStartedActivity
        assertEquals(HerbsPrescriptionActivity::class.java.name, renew.component!!.className)
        val data = renew.getParcelableExtra<HerbsPrescription.BusinessData>("busData")!!
        // The business kind is carried as the enum's ordinal Int.
        assertEquals(PrescribingBus.RECIPE_PRESCRIBING.ordinal, data.business)
        assertEquals(7001L, data.prescriptionNo)
        // The string patient id "7" from the intent arrives as the Long 7.
        assertEquals(7L, data.patientId)
    }

    @Test
    fun aGeneralDoctorsPrescriptionAwaitingItsAuditCountsDownAndAFailedAuditGivesTheReason() {
        DoctorDao.saveDoctorData(DoctorData(generalDoctor = true))
        // An expiry one hour (3,600,000 ms) ahead keeps the countdown running, so the status text
        // is checked only by its prefix.
        val expiry = System.currentTimeMillis() + 3_600_000
        val detail = File("../stubs/data/doctorapp/prescription/herbs/detail.json").readText()
        // String.replace rewrites every "status":0 in the stub, adding the audit fields straight
        // after it; the expiry is sent as a string of milliseconds.
        server.put("/prescription/herbs/detail", detail.replace("\"status\":0", "\"status\":0,\"auditDrId\":31,\"auditStatus\":0," +
                "\"auditDrName\":\"陈\",\"auditExpireTime\":\"$expiry\""))
        val activity = open()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llPrescriptionStatus)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvSubmit)!!.visibility)
        assertTrue(activity.text(R.id.tvPreStatus), activity.text(R.id.tvPreStatus).startsWith("处方已开出，待陈医生审核"))

        // auditStatus 2 with a reason and no expiry: the failed-audit case.
        server.put("/prescription/herbs/detail", detail.replace("\"status\":0", "\"status\":0,\"auditDrId\":31,\"auditStatus\":2," +
                "\"auditDrName\":\"陈\",\"auditDesc\":\"用量过大\""))
        // A second activity; the stub now answers with the failed audit.
        val failed = open()
        assertEquals("您开具的处方陈医生审核不通过\n原因：用量过大", failed.text(R.id.tvPreStatus))
        assertEquals(View.GONE, failed.findViewById<View>(R.id.llBottomInfo)!!.visibility)
    }

    @Test
    fun aFamilyDoctorPassesOrRejectsAPrescriptionAwaitingItsAudit() {
        // The family-doctor flag lives in the saved clinic data, not in the doctor data.
        DoctorDao.saveDoctorClinicData(BasicResponse.ClinicDetail().apply { familyDoctorService = true })
        val detail = File("../stubs/data/doctorapp/prescription/herbs/detail.json").readText()
        server.put("/prescription/herbs/detail", detail.replace("\"status\":0", "\"status\":0,\"auditDrId\":31,\"auditStatus\":0"))
        val passed = open()
        assertEquals("通过", passed.text(R.id.tvSubmit))
        assertEquals("不通过", passed.text(R.id.tvShowDetail))
        passed.findViewById<View>(R.id.tvSubmit)!!.performClick()
        idleUntil { passed.text(R.id.tvSubmit) == "续方" }
        assertEquals("续方", passed.text(R.id.tvSubmit))
        // Compared as the exact string, so key order and value types matter: param1 is the order
        // number as a string and param2 is 1 for a pass.
        assertEquals("{\"param1\":\"7001\",\"param2\":1}", server.last("/prescription/audit").body.clone().readUtf8())
        // Passing the audit starts no activity, although the button now reads as renew.
        assertNull(shadowOf(passed).nextStartedActivity)

        val rejected = open()
        rejected.findViewById<View>(R.id.tvShowDetail)!!.performClick()
        // Lets the reject dialog appear before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        dialogView<TextView>(R.id.etContent).text = "剂量过大"
        dialogView<View>(R.id.tvConfirm).performClick()
        idleUntil { rejected.text(R.id.tvShowDetail) == "查看订单" }
        assertEquals("查看订单", rejected.text(R.id.tvShowDetail))
        // A rejection sends param2 as 2 and the typed reason as param3.
        assertEquals("{\"param1\":\"7001\",\"param2\":2,\"param3\":\"剂量过大\"}", server.last("/prescription/audit").body.clone().readUtf8())
        assertNull(shadowOf(rejected).nextStartedActivity)
    }
}
