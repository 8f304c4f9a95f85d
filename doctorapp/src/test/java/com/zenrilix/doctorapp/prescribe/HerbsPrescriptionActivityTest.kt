/*
 * Drives HerbsPrescriptionActivity and its navigation screens, using the HerbsScreens helpers,
 * against the Server's doctorapp data with a stored login and signing doctor. The tests go through
 * the graph's destinations: form, herb editor, template list, reminder page and preview. They wait
 * with idleUntil for each destination or for an adapter count. After each step they check the text
 * drawn on screen, the toasts and dialogs, and the last request body recorded for each path.
 * Leaving the screen is checked through the intent recorded by Robolectric's shadow activity.
 */
package com.zenrilix.doctorapp.prescribe

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.prescribe.HerbsScreens.busData
import com.zenrilix.doctorapp.prescribe.HerbsScreens.click
import com.zenrilix.doctorapp.prescribe.HerbsScreens.destination
import com.zenrilix.doctorapp.prescribe.HerbsScreens.dialogView
import com.zenrilix.doctorapp.prescribe.HerbsScreens.open
import com.zenrilix.doctorapp.prescribe.HerbsScreens.popupRows
import com.zenrilix.doctorapp.prescribe.HerbsScreens.row
import com.zenrilix.doctorapp.prescribe.HerbsScreens.text
import com.zenrilix.doctorapp.prescribe.HerbsScreens.toast
import com.zenrilix.doctorapp.prescribe.HerbsScreens.type
import com.zenrilix.doctorapp.prescribe.HerbsScreens.view
import com.zenrilix.doctorapp.ui.chat.ChatNewActivity
import com.zenrilix.doctorapp.ui.main.medicineprescription.WesternMedicinePrescriptionActivity
import com.zenrilix.common.network.entiry.BasicRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.Server
import java.io.File

/**
 * The herbal prescription of a patient (HerbsPrescriptionActivity and its graph's screens) against
 * the stand-in server's data: written, checked, previewed and sent.
 */
@RunWith(RobolectricTestRunner::class)
class HerbsPrescriptionActivityTest {
    private lateinit var server: Server

    @Before
    fun start() {
        server = Server().start().load(File("../stubs/data/doctorapp"))
        UserDao.saveLoginUser("d1001", "sig", "token-1", "13800000001")
        // doctorSignatureFlag is true here, but no insurance flag is set, so the form offers no
        // reimbursement choice.
        DoctorDao.saveDoctorData(DoctorData(realName = "王明", doctorSignatureFlag = true))
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * This throws when no request to path was recorded, so call it only after that request has
     * been made.
     */
    private fun body(path: String) = JSONObject(server.last(path).body.clone().readUtf8())

    @Test
    fun aDoctorWritesAHerbalPrescriptionPreviewsAndSendsItThenTheChatOpens() {
        val activity = open(busData())
        // The default busData names patient 7 and inquiry 55, and the form sends both when it asks
        // for the last prescription.
        assertEquals(7, body("/prescription/herbs/last").getInt("patientId"))
        assertEquals(55, body("/prescription/herbs/last").getInt("inquiryNo"))
        assertEquals("赵小梅", activity.text(R.id.tv_patient_name))

        // the diagnosis is searched and picked from the list
        type(activity.view(R.id.etDiagnosis), "脾")
        idleUntil { popupRows().isNotEmpty() }
        assertEquals("脾", body("/prescription/herbs/diagnosis").getString("keyWord"))
        popupRows().first { it.text == "脾胃虚弱" }.let { (it.parent as View).performClick() }
        // The term picked from the list is written into the field with a trailing ";".
        assertEquals("脾胃虚弱;", activity.text(R.id.etDiagnosis))
        type(activity.view(R.id.etDialectical), "气虚;")

        // herbs are found and added with their grams a dose
        activity.click(R.id.tvAddHerbs)
        idleUntil { activity.destination() == R.id.editHerbsFragment }
        type(activity.view(R.id.etSearchHerbs), "黄")
        // "黄" matches 3 herbs. After 黄芪 is added, "党" is offered 2 rows because the chosen herb is
        // left out.
        idleUntil { (activity.view(R.id.rvSearch) as RecyclerView).adapter!!.itemCount == 3 }
        (activity.view(R.id.rvSearch) as RecyclerView).row(0).findViewById<View>(R.id.tvAdd)!!.performClick()
        type(activity.view(R.id.etSearchHerbs), "党")
        // the herb chosen is not offered again
        idleUntil { (activity.view(R.id.rvSearch) as RecyclerView).adapter!!.itemCount == 2 }
        (activity.view(R.id.rvSearch) as RecyclerView).row(0).findViewById<View>(R.id.tvAdd)!!.performClick()
        // Row 0 of the selected list is 黄芪, the herb added first. It is set to 15 g, and the 10 g
        // of 党参 makes the 25 g per dose shown below.
        type((activity.view(R.id.rvSelected) as RecyclerView).row(0).findViewById<View>(R.id.etWeight)!!, "15")
        activity.click(R.id.tvDone)
        idleUntil { activity.destination() == R.id.prescriptionChineseFragment }
        assertEquals("共  2  味，单剂 25g", activity.text(R.id.tvStatistics))
        // The stock request goes out after returning to the form, and the stock check on
        // completing depends on its answer.
        idleUntil { server.last("/prescription/herbs/stock") != null }

        // 60 doses a day each are over the days a prescription may give: back to the days
        type(activity.view(R.id.etNum1), "60")
        // At one dose a day, 60 doses last 60 days, which is over the limit the completion check
        // enforces.
        assertEquals("60天", activity.text(R.id.tvDays))
        activity.click(R.id.tvComplete)
        assertEquals("用药天数超限", dialogView<TextView>(R.id.tvTitle).text.toString())
        dialogView<View>(R.id.tvCancel).performClick()
        // The condition never holds, so this only lets the dialog close before the destination is
        // checked. The form must still be the current screen afterwards.
        idleUntil(300) { false }
        assertEquals(R.id.prescriptionChineseFragment, activity.destination())

        type(activity.view(R.id.etNum1), "7")
        activity.click(R.id.tvComplete)
        // 7 doses pass the checks, and completing the form moves to the preview screen.
        idleUntil { activity.destination() == R.id.previewPreChineseFragment }
        assertEquals("共2味药", activity.text(R.id.tvHerbsCont))
        assertEquals("￥30.10", activity.text(R.id.tvTotalPrice))
        (activity.view(R.id.cbUsefulPrescription) as CheckBox).isChecked = true

        activity.click(R.id.tvComplete)
        // The test waits for both the send request and the started chat activity, because the chat
        // opens only after the send is answered.
        idleUntil { server.last("/prescription/herbs/send") != null && shadowOf(activity).peekNextStartedActivity() != null }
        val sent = body("/prescription/herbs/send")
        assertEquals(7, sent.getInt("dosesCount"))
        assertEquals("脾胃虚弱;", sent.getString("clinicalDiagnosis"))
        assertEquals("气虚;", sent.getString("dialectic"))
        assertTrue(sent.getBoolean("addOftenUse"))
        assertEquals(7, sent.getJSONObject("businessData").getInt("patientId"))
        val herbs = sent.getJSONObject("selectHerbs").getJSONArray("herbsItem")
        // The herbs are sent in the order they were selected, each with its grams per dose.
        assertEquals(listOf("黄芪" to 15, "党参" to 10), (0 until herbs.length()).map {
            herbs.getJSONObject(it).getString("herbName") to herbs.getJSONObject(it).getInt("weight")
        })
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ChatNewActivity::class.java.name, chat.component!!.className)
        val chatInfo = chat.getSerializableExtra("chatInfo") as ChatInfo
        assertEquals("7", chatInfo.id)
        assertEquals("赵小梅", chatInfo.chatName)
    }

    @Test
    fun whatIsMissingOrShortStopsTheSendingWithItsReason() {
        val activity = open(busData())
        activity.click(R.id.tvComplete)
        // With nothing filled in, the first check that fails is the diagnosis, so its toast is the
        // one shown.
        assertEquals("请输入辨病", toast())

        // With 60 g of 黄芪 in stock, the template's amount is short once it is multiplied by the
        // doses. The remainUsedDay value of -1 keeps the days check from stopping completion
        // first.
        server.put("/prescription/herbs/stock", """{"code":200,"data":{"remainUsedDay":-1,"drugInfoList":[
            {"drugName":"黄芪","stock":60,"clinicPrice":0.12,"platformCode":"P-HQ001","specCode":"HQ001","expectInsuReduceMoney":0.6}]}}""")
        activity.click(R.id.tvMyPrescription)
        idleUntil { activity.destination() == R.id.myPrescriptionListFragment &&
                (activity.view(R.id.rvTemplates) as RecyclerView).adapter!!.itemCount == 1 }
        (activity.view(R.id.rvTemplates) as RecyclerView).row(0).performClick()
        // Choosing a template fetches its detail by number and fills the diagnosis. The wait ends
        // only when the form shows that diagnosis.
        idleUntil { activity.destination() == R.id.prescriptionChineseFragment && activity.text(R.id.etDiagnosis) == "脾胃虚弱;" }
        assertEquals(901, body("/prescription/herbs/template/detail").getInt("prescriptionNo"))
        idleUntil { server.last("/prescription/herbs/stock") != null }

        // 15 g a dose for 7 doses needs 105 g of 黄芪, of which 60 g are left
        activity.click(R.id.tvComplete)
        // The stock check runs before any dialog or navigation, so the form stays the current
        // screen.
        idleUntil { toast() == "乘以剂量后,黄芪库存不足" }
        assertEquals(R.id.prescriptionChineseFragment, activity.destination())
    }

    @Test
    fun theWesternButtonOpensTheWesternPrescriptionAndTheDoctorsRemindersGoIntoTheForm() {
        val activity = open(busData())
        activity.view(R.id.title_bar_right).performClick()
        val western = shadowOf(activity).nextStartedActivity
        assertEquals(WesternMedicinePrescriptionActivity::class.java.name, western.component!!.className)
        // The extra is found by its type and not by its key, so the test does not depend on the
        // key's name.
        val data = western.extras!!.keySet().map { western.extras!!.get(it) }.filterIsInstance<BasicRequest.WesternBusinessData>().single()
        assertEquals(PrescribingBus.SWITCH_PRESCRIBING.ordinal, data.business)
        assertEquals("7", data.patientId)

        // the reminders' lists come from the server once and are kept; the page shows them when they arrive
        activity.click(R.id.etDoctorOrder)
        idleUntil { activity.destination() == R.id.doctorOrderFragment }
        val times = activity.view(R.id.llMedicationTime) as android.view.ViewGroup
        // The time options are drawn only after the server answers. The test waits for the second
        // checkbox to carry its label before checking it.
        idleUntil { (times.getChildAt(1) as CheckBox?)?.text.toString() == "饭后服用" }
        (times.getChildAt(1) as CheckBox).isChecked = true
        type(activity.view(R.id.etReplenish), "多喝温水")
        activity.click(R.id.tvSave)
        idleUntil { activity.destination() == R.id.prescriptionChineseFragment }
        // The checked option and the typed note are joined with a full-width semicolon into the
        // form's reminder field.
        assertEquals("饭后服用；多喝温水", activity.text(R.id.etDoctorOrder))
    }

    @Test
    fun aFeeChosenForThePrescriptionIsShownAndCounted() {
        val activity = open(busData())
        assertEquals("免费", activity.text(R.id.tvDiagnosisFee))
        activity.click(R.id.tvDiagnosisFee)
        val options = dialogView<android.view.ViewGroup>(R.id.llOptions)
        (0 until options.childCount).map { options.getChildAt(it) as TextView }.first { it.text == "20元" }.performClick()
        assertEquals("20元", activity.text(R.id.tvDiagnosisFee))
        // With no herbs in the form, the total is just the 20 yuan diagnosis fee.
        assertEquals("￥20.00", activity.text(R.id.tvTotalPrice))

        activity.click(R.id.tvServiceFee)
        val more = dialogView<android.view.ViewGroup>(R.id.llOptions)
        (0 until more.childCount).map { more.getChildAt(it) as TextView }.first { it.text == "自定义" }.performClick()
        // The custom option swaps the dialog to an input, and the value typed there becomes the
        // fee in yuan.
        dialogView<TextView>(R.id.etInput).text = "8"
        dialogView<View>(R.id.tvConfirm).performClick()
        assertEquals("8元", activity.text(R.id.tvServiceFee))
        // The total is now 20 + 8 = 28, because both fees are added in.
        assertEquals("￥28.00", activity.text(R.id.tvTotalPrice))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun aTemplateIsEditedWithoutAPatientAndSaved() {
        // Editing template 901 with a null patient turns the form into a template editor. The wait
        // ends only when the template's name has loaded.
        val activity = open(busData(PrescribingBus.EDIT_PRESCRIBING.ordinal, null) { prescriptionNo = 901 }) {
            it.findViewById<TextView>(R.id.etPreName)?.text?.toString() == "补中益气"
        }
        assertEquals("中药处方模板", (activity.view(R.id.title_bar_title) as TextView).text.toString())
        assertEquals(View.GONE, activity.view(R.id.llPatientModule).visibility)
        assertEquals("保存", activity.text(R.id.tvComplete))
        // Without a patient, /patient/info is never requested and the patient module stays hidden.
        assertNull(server.last("/patient/info"))

        activity.click(R.id.tvComplete)
        // Saving a template finishes the activity once the save request is answered, and the test
        // reads that request's body afterwards.
        idleUntil { activity.isFinishing }
        val saved = body("/prescription/herbs/template/save")
        assertEquals("补中益气", saved.getString("prescriptionName"))
        assertEquals(2, saved.getJSONObject("selectHerbs").getJSONArray("herbsItem").length())
        assertEquals("保存成功", toast())
    }
}
