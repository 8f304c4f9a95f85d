/*
 * Opens the older prescription screens through the base class's open with the extras their callers
 * pass, then checks what they request and what they start. The detail test names a common
 * prescription. It then presses renew twice: first with the patient unverified, then after
 * PatientDao holds a verified enquiry. The table test feeds a parsed answer into RecordHelper and
 * shows DosageTipDialog over the resulting draft drug.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.idleUntil
import com.zenrilix.common.network.entiry.prescription.AddDrugsNewData
import com.zenrilix.common.network.entiry.prescription.LastPrescriptionDetailData
import com.zenrilix.common.storage.PatientDao
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.ui.titlebar.TitleBar
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.ui.main.medicineprescription.dialog.DosageTipDialog
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternMedicinePrescriptionDrugDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The older detail screen, the long-prescription table and the edit screen's start. */
@RunWith(RobolectricTestRunner::class)
class OlderPrescriptionScreensTest : PrescriptionTestBase() {

    @Test
    fun theOlderDetailNamesACommonPrescriptionAndRenewsForAVerifiedPatient() {
        val detail = open(WesternMedicinePrescriptionDrugDetailActivity::class.java,
            Intent().putExtra("orderNo", "202412150001").putExtra("patientId", "1001"))
        // Waiting for tv_number lets the detail's answer reach the screen first.
        idleUntil { detail.findViewById<TextView>(R.id.tv_number)!!.text.isNotEmpty() }
        assertEquals("急性上呼吸道感染发热", detail.findViewById<TextView>(R.id.tv_clinicalDiagnosis)!!.text.toString())
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rv_drugs_list)!!.adapter!!.itemCount)

        // The title bar's right view is the common-prescription button, and its text changes once
        // a name is saved.
        val common = detail.findViewById<TitleBar>(R.id.title_bar)!!.rightView
        common.performClick()
        val name = ShadowDialog.getLatestDialog()
        name.findViewById<EditText>(R.id.et_dialog_info)!!.setText("")
        name.findViewById<View>(R.id.tv_dialog_right)!!.performClick()
        // An empty name is refused with a toast before any insert request goes out.
        assertEquals("常用处方名不能为空", toast())
        assertNull(server.last("/prescription/insert"))
        name.findViewById<EditText>(R.id.et_dialog_info)!!.setText("感冒方")
        name.findViewById<View>(R.id.tv_dialog_right)!!.performClick()
        idleUntil { common.text.toString() == "已设为常用" }
        assertTrue(sent("/prescription/insert")!!.contains("\"prescriptionName\":\"感冒方\""))

        // an unverified patient gets the reminder instead of the form
        detail.findViewById<View>(R.id.tv_submit)!!.performClick()
        // For an unverified patient, the dialog's right button sends the authentication reminder
        // instead of opening the form.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_right)!!.performClick()
        idleUntil { server.last("/patient/auth/remind") != null }
        // Once the stored enquiry marks the patient verified, the same button opens the form and
        // passes on the patient id and the loaded detail.
        PatientDao.saveEnquiryInfo(BasicResponse.EnquiryInfo().apply { authentication = true })
        detail.findViewById<View>(R.id.tv_submit)!!.performClick()
        val form = shadowOf(detail).nextStartedActivity
        assertEquals(WesternMedicinePrescriptionActivity::class.java.name, form.component!!.className)
        assertEquals("1001", form.getStringExtra("patientId"))
        assertEquals("202412150001", (form.getSerializableExtra("lastPrescriptionDetailData") as LastPrescriptionDetailData).data!!.orderNo)
    }

    @Test
    fun theLongPrescriptionTableListsTheEarlierUsage() {
        val answer = Gson().fromJson("""{"drugInfoList":[{"specCode":"a","amount":1,"remainUsedDay":30,
            "productUsedDayItemList":[{"createTime":"2024-12-01","usageFrequency":"一日三次","usageDosage":2,"sku":"粒","amount":"2","days":"16"}]}]}""",
            AddDrugsNewData::class.java)
        RecordHelper.getInstance().updateDrugListInfo("1001", answer)
        // single() throws unless the draft holds exactly the one drug from this answer.
        val drug = draft().single()
        // A bare Activity is enough to host the dialog.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val dialog = DosageTipDialog(activity, drug, OnBasicInterface { })
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()
        // The remaining days come from remainUsedDay in the answer.
        assertEquals("剩余可开天数：30天", dialog.findViewById<TextView>(R.id.tvSurplusDay)!!.text.toString())
        val table = dialog.findViewById<RecyclerView>(R.id.rvDosage)!!
        assertEquals(2, table.adapter!!.itemCount)
        // The table has two rows for the one usage entry, with the entry in row 1. Its dosage of 2
        // is shown as 2.0 on the line after the frequency.
        assertEquals("一日三次\n每次2.0粒", table.row(1).findViewById<TextView>(R.id.tvDosage)!!.text.toString())
    }

    @Test
    fun theEditScreenAsksForTheStandardDiagnoses() {
        open(PrescriptionEditActivity::class.java, Intent().putExtra("patientId", "1001"))
        idleUntil { server.last("/prescription/diagnosis/standard") != null }
        // The first page is requested with an empty keyword and 20 items per page.
        assertEquals("/prescription/diagnosis/standard?commonKeywords=&pageIndex=1&pageSize=20",
            server.last("/prescription/diagnosis/standard")!!.path)
    }
}
