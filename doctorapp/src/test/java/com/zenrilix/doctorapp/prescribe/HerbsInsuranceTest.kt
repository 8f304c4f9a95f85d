/*
 * Drives HerbsPrescriptionActivity through HerbsScreens helpers for an insured patient, with the
 * doctor marked as allowed to prescribe herbs on insurance both in DoctorDao and in the server's
 * /doctor/info. Each test first puts a /patient/info answer whose fixPoint and chronic flags pick
 * the reimbursement the form offers. It then opens the form and waits for a field to show the
 * expected value. After that it works the dialogs and checks both the form's herbsPreInfo and the
 * bodies of the requests the server recorded. The reimburse and pastMaintenance helpers wrap the
 * dialog steps, and form exposes the current fragment's state.
 */
package com.zenrilix.doctorapp.prescribe

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.network.entiry.prescription.PrescribingBus
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.UserDao
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.prescribe.HerbsScreens.busData
import com.zenrilix.doctorapp.prescribe.HerbsScreens.click
import com.zenrilix.doctorapp.prescribe.HerbsScreens.current
import com.zenrilix.doctorapp.prescribe.HerbsScreens.destination
import com.zenrilix.doctorapp.prescribe.HerbsScreens.dialogView
import com.zenrilix.doctorapp.prescribe.HerbsScreens.open
import com.zenrilix.doctorapp.prescribe.HerbsScreens.popupRows
import com.zenrilix.doctorapp.prescribe.HerbsScreens.row
import com.zenrilix.doctorapp.prescribe.HerbsScreens.text
import com.zenrilix.doctorapp.prescribe.HerbsScreens.toast
import com.zenrilix.doctorapp.prescribe.HerbsScreens.type
import com.zenrilix.doctorapp.prescribe.HerbsScreens.view
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionActivity
import com.zenrilix.doctorapp.prescribe.fragment.HerbsPrescriptionFragment
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import standin.Server
import java.io.File

/**
 * The herbal prescription of an insured patient written by a doctor who may prescribe herbs on
 * insurance: the standard diagnosis, the way of reimbursement, the costs and what insurance does not
 * pay; and the agreement prescription a patient buys again.
 */
@RunWith(RobolectricTestRunner::class)
class HerbsInsuranceTest {
    private lateinit var server: Server

    @Before
    fun start() {
        server = Server().start().load(File("../stubs/data/doctorapp"))
        UserDao.saveLoginUser("d1001", "sig", "token-1", "13800000001")
        // The stored doctor data and the /doctor/info answer set the same two flags, so the screen
        // sees the same doctor whichever source it reads.
        DoctorDao.saveDoctorData(DoctorData(doctorSignatureFlag = true, insuChineseDrugDoctor = true))
        server.put("/doctor/info", """{"code":200,"data":{"realName":"王明","doctorSignatureFlag":true,"insuChineseDrugDoctor":true}}""")
    }

    @After
    fun stop() {
        server.stop()
    }

    /**
     * Both diseases are always listed. A chronic patient's form shows the first one, C01, unless
     * another is chosen in the reimbursement dialog.
     */
    private fun patient(fixPoint: Boolean, chronic: Boolean) = server.put("/patient/info", """{"code":200,"data":{
        "patientId":"7","realName":"赵小梅","age":42,"gender":2,"authentication":true,"insuranceFlag":true,
        "insuranceFixPointFlag":$fixPoint,"chronicDiseasesFlag":$chronic,"insuranceType":"职工医保",
        "chronicDiseases":[{"chronicCode":"C01","chronicName":"高血压"},{"chronicCode":"C02","chronicName":"糖尿病"}]}}""")

    /**
     * This cast fails with a ClassCastException when the navigation graph's current screen is not
     * the form fragment, so call it only while the form is shown.
     */
    private fun HerbsPrescriptionActivity.form() = current() as HerbsPrescriptionFragment

    /** Chooses the reimbursement whose label starts with label in the dialog of tvChronicSelect. */
    private fun HerbsPrescriptionActivity.reimburse(label: String) {
        click(R.id.tvChronicSelect)
        // The options area must hold a RadioGroup as its first child; otherwise the cast throws.
        val group = dialogView<ViewGroup>(R.id.llOptions).getChildAt(0) as RadioGroup
        (0 until group.childCount).map { group.getChildAt(it) as RadioButton }.first { it.text.startsWith(label) }.isChecked = true
        // The first button whose label starts with label is checked. first throws if none matches,
        // and because this is a prefix match, the label with a disease name picks that one
        // disease.
        dialogView<View>(R.id.tvConfirm).performClick()
        // The condition never holds, so this lets the looper run long enough for the dialog to
        // close and the form to redraw before the caller asserts.
        idleUntil(300) { false }
    }

    /** Goes past the insurance's maintenance notice, which shows on Thursday nights. */
    private fun pastMaintenance() {
        val dialog = ShadowDialog.getLatestDialog()
        // The confirm button is clicked only when the latest dialog is showing and has this title.
        // On any other run this does nothing, so the tests pass whatever the clock says.
        if (dialog?.isShowing == true && dialog.findViewById<TextView>(R.id.tvTitle)?.text == "系统维护提示") {
            dialog.findViewById<View>(R.id.tvConfirm)!!.performClick()
        }
    }

    @Test
    fun aChronicPatientsDiagnosisIsStandardAndTheReimbursementIsChosenInTheDialog() {
        patient(fixPoint = false, chronic = true)
        // open waits until the disease line shows the first listed disease, which means both
        // /patient/info and the reimbursement choice have been applied.
        val activity = open(busData()) { it.findViewById<TextView>(R.id.tvDiseaseType)?.text?.toString() == "高血压" }
        assertEquals("使用医保门慢报销", activity.text(R.id.tvReimbursementType))
        // For an insured patient the plain diagnosis row is hidden, and the standard diagnosis
        // field inside rlDiagnosis is used instead.
        assertEquals(View.GONE, activity.view(R.id.llDiagnosis).visibility)

        // the standard diagnosis is searched in the diagnosis view and drawn again with the one picked
        type((activity.view(R.id.rlDiagnosis) as ViewGroup).findViewById(R.id.etStandardDiagnosis)!!, "脾")
        idleUntil { popupRows().isNotEmpty() }
        // The row's parent is the clickable item, so the click goes to the parent and not to the
        // text itself.
        popupRows().first { it.text == "脾虚湿盛" }.let { (it.parent as View).performClick() }
        // The chosen term is stored with a trailing ";", in the same form the plain diagnosis
        // field uses.
        idleUntil { activity.form().herbsPreInfo.clinicalDiagnosis == "脾虚湿盛;" }
        assertEquals("脾虚湿盛;", (activity.view(R.id.rlDiagnosis) as ViewGroup).findViewById<TextView>(R.id.etStandardDiagnosis)!!.text.toString())

        activity.reimburse("使用医保门慢报销：糖尿病")
        assertEquals("糖尿病", activity.text(R.id.tvDiseaseType))
        // Picking the second disease updates both the label shown and the code that is sent,
        // changing it from C01 to C02.
        assertEquals("C02", activity.form().herbsPreInfo.chronicDiseCode)
        assertEquals(3, activity.form().herbsPreInfo.reimburseBusId)

        activity.reimburse("不使用医保")
        assertEquals("不使用医保", activity.text(R.id.tvReimbursementType))
        assertEquals("自费处方，患者不可使用医保支付，只能用现金支付", activity.text(R.id.tvContent))
        // Turning insurance off sets mNotUseInsurance and replaces the notice text with the
        // self-pay warning.
        assertTrue(activity.form().mNotUseInsurance)
    }

    @Test
    fun aChronicPatientWithoutAStoredDiseaseIsPrescribedForTheOneShown() {
        patient(fixPoint = false, chronic = true)
        val activity = open(busData()) { it.findViewById<TextView>(R.id.tvDiseaseType)?.text?.toString() == "高血压" }
        // busData carries no disease, so the form falls back to the first one in the patient's
        // list.
        assertEquals("C01", activity.form().herbsPreInfo.chronicDiseCode)
    }

    @Test
    fun theCostsShowWhatInsurancePaysAndHerbsItDoesNotPayAreNamedBeforeSending() {
        patient(fixPoint = true, chronic = false)
        // 黄芪 has an insurance reduction of 0.6 per dose and 党参 has none. That zero is what later
        // names 党参 as outside what insurance pays.
        server.put("/prescription/herbs/stock", """{"code":200,"data":{"remainUsedDay":20,"drugInfoList":[
            {"drugName":"黄芪","stock":5000,"clinicPrice":0.12,"platformCode":"P-HQ001","specCode":"HQ001","expectInsuReduceMoney":0.6},
            {"drugName":"党参","stock":3000,"clinicPrice":0.25,"platformCode":"P-DS001","specCode":"DS001","expectInsuReduceMoney":0}]}}""")
        // A fix-point patient who is not chronic gets ordinary outpatient reimbursement without
        // choosing anything.
        val activity = open(busData()) { it.findViewById<TextView>(R.id.tvReimbursementType)?.text?.isNotEmpty() == true }
        assertEquals("使用普通门诊报销", activity.text(R.id.tvReimbursementType))
        activity.click(R.id.tvMyPrescription)
        idleUntil { activity.destination() == R.id.myPrescriptionListFragment &&
                (activity.view(R.id.rvTemplates) as RecyclerView).adapter!!.itemCount == 1 }
        (activity.view(R.id.rvTemplates) as RecyclerView).row(0).performClick()
        // The days hint is drawn from remainUsedDay, which is 20 in the stock answer put above.
        idleUntil { activity.destination() == R.id.prescriptionChineseFragment && activity.text(R.id.tvDaysTips2) == "还能开20天用量" }

        activity.click(R.id.tvShowDetail)
        idleUntil { dialogView<TextView>(R.id.tvScore).text == "12" }
        // One dose costs 15 × 0.12 + 10 × 0.25 = 1.8 + 2.5 = 4.3. Over 7 doses that gives 30.1.
        assertEquals("¥4.3 x 7 = ￥30.1", dialogView<TextView>(R.id.tvTotalCommodityFee).text.toString())
        // 0.6 of 黄芪 a dose is paid by insurance: 30.10 - 7 x 0.6
        assertEquals("￥25.90", dialogView<TextView>(R.id.tvPreAmount).text.toString())
        val counts = JSONObject(server.last("/prescription/herbs/estimate").body.clone().readUtf8()).getJSONArray("drugInfoList")
        // The estimate is sent with total grams rather than grams per dose. For 7 doses that is 15
        // × 7 = 105 and 10 × 7 = 70.
        assertEquals(listOf(105, 70), (0 until counts.length()).map { counts.getJSONObject(it).getInt("count") })
        ShadowDialog.getLatestDialog().dismiss()

        activity.click(R.id.tvComplete)
        // pastMaintenance runs before the assertion because the notice can stand in front of the
        // insurance dialog.
        pastMaintenance()
        assertEquals("超出医保支付范围", dialogView<TextView>(R.id.tvTitle).text.toString())
        // The dialog lists the herbs with no insurance reduction, and here that is only 党参.
        assertTrue(dialogView<TextView>(R.id.tvContent).text.endsWith("党参"))
        dialogView<View>(R.id.tvCancel).performClick()
        // Cancelling sends the doctor back to the herb editor so the unpaid herb can be changed.
        idleUntil { activity.destination() == R.id.editHerbsFragment }
    }

    @Test
    fun anAgreementPrescriptionKeepsItsHerbsAndFeesAndTakesOnly30Or60Doses() {
        patient(fixPoint = true, chronic = false)
        server.put("/prescription/herbs/last", """{"code":200,"data":{"agreementRxNo":88,"clinicalDiagnosis":"咳嗽;",
            "dialectic":"肺热;","dosesCount":30,"dosesPerDay":1,"timesPerDose":2,"wayDosageType":3,"dosageType":1,
            "oneDoseDiagnosisFee":2,"oneDoseServiceFee":1,"selectHerbs":{"herbsItem":[{"herbName":"黄芪","weight":10}]}}}""")
        // Buying again with an agreement number makes the form fetch /prescription/herbs/last with
        // that number and lock the herbs and fees it returns.
        val activity = open(busData(PrescribingBus.BUY_MEDICINE.ordinal) { agreementRxNo = 88 }) {
            it.findViewById<TextView>(R.id.tvAddHerbs)?.text?.toString() == "切换回普通中药处方"
        }
        assertEquals(88, JSONObject(server.last("/prescription/herbs/last").body.clone().readUtf8()).getInt("agreementRxNo"))
        // The fees shown cover all doses. The diagnosis fee is 2 × 30 = 60 and the service fee is
        // 1 × 30 = 30.
        assertEquals("60元", activity.text(R.id.tvDiagnosisFee))
        assertEquals("30元", activity.text(R.id.tvServiceFee))
        assertEquals(View.VISIBLE, activity.view(R.id.clAgreementRxJX).visibility)
        activity.click(R.id.tvServiceFee)
        // For an agreement prescription, clicking a fee only shows this toast and opens no fee
        // dialog.
        assertEquals("协定方医事服务费不允许修改", toast())

        // 20 doses is neither 30 nor 60, so completing is refused with a toast.
        type(activity.view(R.id.etNum1), "20")
        activity.click(R.id.tvComplete)
        pastMaintenance()
        assertEquals("协定方只能填30或60剂", toast())

        // back to an ordinary prescription: the form is cleared
        activity.click(R.id.tvAddHerbs)
        // Switching back restores the add-herbs label and hides the herb list, because the
        // agreement's herbs are dropped.
        assertEquals("编辑药材", activity.text(R.id.tvAddHerbs))
        assertEquals(View.GONE, activity.view(R.id.rvHerbs).visibility)
    }

    @Test
    fun herbsAPatientBuysAgainComeFromTheChatWithoutALastPrescription() {
        patient(fixPoint = true, chronic = false)
        val herb = HerbsItem().apply { herbName = "黄芪"; specCode = "HQ001"; weight = 12 }
        // When the herbs arrive in busData, the form is filled from them and no last prescription
        // is fetched.
        val activity = open(busData(PrescribingBus.BUY_MEDICINE.ordinal) { herbsItem = mutableListOf(herb) }) {
            // The statistics line counts 1 herb with 12 g per dose, taken straight from the
            // HerbsItem passed in.
            it.findViewById<TextView>(R.id.tvStatistics)?.text?.toString() == "共  1  味，单剂 12g"
        }
        // Stock is still requested for the herbs passed in, so the test waits for that request
        // before asserting that no /last request was made.
        idleUntil { server.last("/prescription/herbs/stock") != null }
        assertNull(server.last("/prescription/herbs/last"))
        assertEquals("黄芪", (activity.view(R.id.rvHerbs) as RecyclerView).row(0).findViewById<TextView>(R.id.tvHerbName)!!.text.toString())
    }
}
