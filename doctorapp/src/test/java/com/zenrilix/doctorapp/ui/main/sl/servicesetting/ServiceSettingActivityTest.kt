/*
 * Checks ServiceSettingActivity under Robolectric. The loaded clinic settings fill the fee and
 * prescription-type rows. Choosing options in the row dialogs sends the change to the server and
 * reloads the details. A refused save, or a tap before the settings arrive, leaves the screen as
 * it was. Each test opens the activity through the inherited open helper and waits with idleUntil
 * for the asynchronous answers. It then taps rows and finds the dialog each tap opened through
 * ShadowDialog.getLatestDialog. clinic() reads the view model's loaded details, and option() picks
 * a labelled entry out of a dialog's option list.
 */
package com.zenrilix.doctorapp.ui.main.sl.servicesetting

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zenrilix.common.idleUntil
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.ui.dialog.DepartmentUpdateTipDialog
import com.zenrilix.doctorapp.ui.main.medicineprescription.PrescriptionTestBase
import com.zenrilix.doctorapp.ui.main.sl.servicesetting.vm.ServiceSettingVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.DoctorappServices
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The service settings: the clinic's fees and default prescription type as the stand-in server keeps them. */
@RunWith(RobolectricTestRunner::class)
class ServiceSettingActivityTest : PrescriptionTestBase() {

    /**
     * JUnit runs this before every test, so every activity a test opens sends its requests to that
     * test's server.
     */
    @Before
    fun services() {
        DoctorappServices.attach(server)
    }

    /** The clinic's settings as the screen last loaded them. */
    private fun ServiceSettingActivity.clinic() = ViewModelProvider(this).get(ServiceSettingVM::class.java).mClinicDetail.value

    /**
     * Scans the children of the dialog's llOptions container in order and returns the first whose
     * text equals the label. If none matches, first throws NoSuchElementException. Every child
     * checked before the match is cast to TextView, so a different view ahead of it would throw
     * ClassCastException.
     */
    private fun Dialog.option(text: String): View {
        val options = findViewById<ViewGroup>(R.id.llOptions)!!
        return (0 until options.childCount).map { options.getChildAt(it) }.first { (it as TextView).text == text }
    }

    @Test
    fun changesTheDefaultFeeThroughACustomAmountAndThePrescriptionType() {
        val activity = open(ServiceSettingActivity::class.java)
        val price = activity.findViewById<TextView>(R.id.tv_default_price)!!
        val type = activity.findViewById<TextView>(R.id.tvPrescriptionType)!!
        // Non-empty price text is the sign that the first /clinic/detail answer has been bound.
        // Asserting before that would compare against empty text.
        idleUntil { price.text.isNotEmpty() }
        // The loaded data holds registrationFee "0", which the screen shows as this label rather
        // than "0元".
        assertEquals("免费", price.text.toString())
        assertEquals("西药处方", type.text.toString())
        assertEquals("20元", activity.findViewById<TextView>(R.id.tvTelephoneFee)!!.text.toString())
        assertEquals("去开通", activity.findViewById<TextView>(R.id.tvVideoFee)!!.text.toString())

        // The cl1 row opens the fee options. Picking the custom entry replaces them with a second
        // dialog that holds the amount input, which is why the latest dialog is read again.
        activity.findViewById<View>(R.id.cl1)!!.performClick()
        ShadowDialog.getLatestDialog().option("自定义").performClick()
        val input = ShadowDialog.getLatestDialog()
        // Confirming with an empty input only toasts, so no /clinic/fee request reaches the
        // server.
        input.findViewById<View>(R.id.tvConfirm)!!.performClick()
        assertEquals("请输入金额", toast())
        assertNull(server.last("/clinic/fee"))
        input.findViewById<EditText>(R.id.etInput)!!.setText("30")
        input.findViewById<View>(R.id.tvConfirm)!!.performClick()
        // The first /clinic/detail request is the opening load, so a count of two means the reload
        // after the save has been made, and the dialog has closed.
        idleUntil { !input.isShowing && server.requests.count { it.path == "/clinic/detail" } >= 2 }
        // The amount goes out as the typed string "30", not as a number.
        assertTrue(sent("/clinic/fee")!!.contains("\"registrationFee\":\"30\""))
        idleUntil { price.text.toString() == "30元" }
        assertEquals("30元", price.text.toString())

        // cl7 opens the prescription-type choice, and this option is sent as
        // defaultPrescriptionType 2.
        activity.findViewById<View>(R.id.cl7)!!.performClick()
        ShadowDialog.getLatestDialog().option("中药处方").performClick()
        idleUntil { server.last("/clinic/prescriptionType") != null }
        assertTrue(sent("/clinic/prescriptionType")!!.contains("\"defaultPrescriptionType\":2"))
        // the reload after the save shows what the server now holds
        idleUntil { activity.clinic()?.defaultPrescriptionType == 2 }
        // The row text follows the reloaded value 2, not the option tapped.
        assertEquals("中药处方", type.text.toString())
    }

    @Test
    fun aFreeConsultationRefusesAChargedRenewalAndAChargedOneSavesIt() {
        // The renewal row's text only fills once the details have loaded. Tapping cl2 before that
        // opens nothing, as a later test shows.
        val activity = open(ServiceSettingActivity::class.java)
        val renewal = activity.findViewById<TextView>(R.id.tv_buy_medicine_fee)!!
        idleUntil { renewal.text.isNotEmpty() }
        activity.findViewById<View>(R.id.cl2)!!.performClick()
        // With the loaded fee of "0", the renewal row shows this toast instead of a dialog.
        assertEquals("您已设置图文问诊费为免费，此项服务不能设置为收费", toast())

        activity.findViewById<View>(R.id.cl1)!!.performClick()
        ShadowDialog.getLatestDialog().option("20元").performClick()
        // Waiting for the view model to hold "20" makes the next cl2 tap judge against the saved
        // fee rather than the opening "0".
        idleUntil { activity.clinic()?.registrationFee == "20" }
        activity.findViewById<View>(R.id.cl2)!!.performClick()
        ShadowDialog.getLatestDialog().option("收费").performClick()
        idleUntil { server.last("/clinic/update") != null }
        // The charged choice goes to /clinic/update as the boolean medicalRenewalFee true.
        assertTrue(sent("/clinic/update")!!.contains("\"medicalRenewalFee\":true"))
        idleUntil { renewal.text.toString() == "收费" }
        assertEquals("收费", renewal.text.toString())
    }

    @Test
    fun aDecimalOrMissingConsultationFeeIsShownAndTheRenewalRowStillOpens() {
        val detail = data("clinic/detail")
        // The handler rewrites the data file's JSON text. This only works if the file spells the
        // field exactly as "registrationFee":"0" with no spaces; otherwise the answer passes
        // through unchanged.
        server.handle("/clinic/detail") { detail.replace("\"registrationFee\":\"0\"", "\"registrationFee\":\"30.50\"") }
        val activity = open(ServiceSettingActivity::class.java)
        val price = activity.findViewById<TextView>(R.id.tv_default_price)!!
        idleUntil { price.text.isNotEmpty() }
        // The decimal fee is shown as sent, keeping "30.50" and adding the unit.
        assertEquals("30.50元", price.text.toString())
        // A fee of 30.50 counts as charged, so cl2 opens the renewal dialog instead of the refusal
        // toast.
        activity.findViewById<View>(R.id.cl2)!!.performClick()
        assertEquals(ServiceSettingActivity.medicalRenewalTitle,
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle)!!.text.toString())

        // Dropping the field together with its trailing comma keeps the JSON valid. The second
        // activity then loads a detail with no fee at all.
        server.handle("/clinic/detail") { detail.replace("\"registrationFee\":\"0\",", "") }
        val missing = open(ServiceSettingActivity::class.java)
        val missingPrice = missing.findViewById<TextView>(R.id.tv_default_price)!!
        idleUntil { missingPrice.text.isNotEmpty() }
        // A missing fee is shown the same way as "0".
        assertEquals("免费", missingPrice.text.toString())
    }

    @Test
    fun theFeeRowsTappedBeforeTheSettingsArriveOpenNothing() {
        val answered = CountDownLatch(1)
        // The handler blocks the server's thread on the latch for up to ten seconds, so the detail
        // answer cannot arrive while the rows are being tapped.
        server.handle("/clinic/detail") { answered.await(10, TimeUnit.SECONDS); data("clinic/detail") }
        val activity = open(ServiceSettingActivity::class.java)
        try {
            activity.findViewById<View>(R.id.cl2)!!.performClick()
            activity.findViewById<View>(R.id.cl3)!!.performClick()
        } finally {
            // Releasing the latch in finally keeps a failed click from leaving the server thread
            // waiting out the full ten seconds.
            answered.countDown()
        }
        // No dialog was shown at all, so neither cl2 nor cl3 acted on settings that had not
        // arrived.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aFeeTheServerRefusesIsToldAndNotShown() {
        // Every fee save is answered with code 500 and a message, whatever amount is sent.
        server.handle("/clinic/fee") { """{"code":500,"msg":"费用暂不可修改"}""" }
        val activity = open(ServiceSettingActivity::class.java)
        val price = activity.findViewById<TextView>(R.id.tv_default_price)!!
        idleUntil { price.text.isNotEmpty() }
        activity.findViewById<View>(R.id.cl1)!!.performClick()
        val fees = ShadowDialog.getLatestDialog()
        fees.option("10元").performClick()
        idleUntil { toast() == "费用暂不可修改" }
        assertEquals("费用暂不可修改", toast())
        // After the refusal, the options dialog stays open and the price keeps its loaded value.
        assertTrue(fees.isShowing)
        assertEquals("免费", price.text.toString())
    }

    @Test
    fun theOpeningTipLeadsToThePhoneSettings() {
        val activity = open(ServiceSettingActivity::class.java)
        // Built directly with type 1, the tip carries the phone-consultation title, and its start
        // button leads to PhoneInquirySettingActivity.
        val tip = DepartmentUpdateTipDialog(activity, 1)
        tip.show()
        assertEquals("开通电话问诊服务", tip.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        tip.findViewById<View>(R.id.tvStart)!!.performClick()
        assertEquals(PhoneInquirySettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
