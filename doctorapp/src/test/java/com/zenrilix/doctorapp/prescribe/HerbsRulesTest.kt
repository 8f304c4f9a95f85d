/*
 * Checks the herbal prescription's sums and text rules by calling HerbsPrescriptionViewModel,
 * DoctorRemind and ModifyPreVM directly, with no screen or server. The tests share one view model,
 * and each test sets the fields it reads before it asserts.
 */
package com.zenrilix.doctorapp.prescribe

import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel
import com.zenrilix.doctorapp.prescribe.vm.ModifyPreVM
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/** The amounts and limits the herbal prescription rests on. */
class HerbsRulesTest {
    private val vm = HerbsPrescriptionViewModel()

    /**
     * A null reduce leaves expectInsuReduceMoney null, which is how the second herb below gets no
     * reduction.
     */
    private fun herb(weight: Int, price: String, reduce: String?) = HerbsItem().apply {
        this.weight = weight
        clinicPrice = BigDecimal(price)
        expectInsuReduceMoney = reduce?.let { BigDecimal(it) }
    }

    @Test
    fun theDosesLastWholeDaysAndOverThirtyDaysOrThePatientsRemainingDaysIsOverTheLimit() {
        // getDays rounds up. 7 doses at 2 a day make 3.5, which is reported as 4. A zero per day
        // gives 0 instead of failing.
        assertEquals(7, vm.getDays(7, 1))
        assertEquals(4, vm.getDays(7, 2))
        assertEquals(0, vm.getDays(7, 0))

        vm.herbsPreInfo.dosesCount = 30
        assertFalse(vm.isOverOrBigDays)
        vm.herbsPreInfo.dosesCount = 31
        assertTrue(vm.isOverOrBigDays)
        vm.herbsPreInfo.dosesCount = 10
        vm.herbsPreInfo.remainUsedDay = 7
        // With 10 doses the limit is the patient's remaining days, so 7 days left is over the
        // limit and 10 days left is not.
        assertTrue(vm.isOverOrBigDays)
        vm.herbsPreInfo.remainUsedDay = 10
        assertFalse(vm.isOverOrBigDays)
    }

    @Test
    fun theTotalIsTheHerbsOfAllDosesWithTheFeesAndInsurancePaysTheReductionsOnlyOutsideThePersonalAccount() {
        val info = HerbsPrescription.HerbsPrescriptionInfo()
        info.selectHerbs.herbsItem.addAll(listOf(herb(15, "0.12", "0.6"), herb(10, "0.25", null)))
        info.dosesCount = 7
        info.diagnosisFee = 20.0
        info.serviceFee = 5.5
        // One dose costs 15 × 0.12 = 1.80 plus 10 × 0.25 = 2.50, which is 4.30. The total is 4.30
        // × 7 = 30.10 plus the 20 and 5.5 fees, giving the string "55.60".
        assertEquals(BigDecimal("4.30"), vm.getSingleDoseHerbsPrice(info.selectHerbs.herbsItem))
        assertEquals("55.60", vm.getTotalPrice(info))
        // Type 1 yields zero. Type 2 yields 0.6, the reduction of the only herb that has one. The
        // herb without a reduction is the one listed past the limit.
        assertEquals(0, BigDecimal.ZERO.compareTo(vm.getReimbursementAmount(1, info.selectHerbs.herbsItem)))
        assertEquals(0, BigDecimal("0.6").compareTo(vm.getReimbursementAmount(2, info.selectHerbs.herbsItem)))
        assertEquals(listOf(info.selectHerbs.herbsItem[1]), vm.overPayLimitHerbs(info.selectHerbs))
    }

    @Test
    fun theRemindersReadAsOneTextOfTheChosenEntries() {
        val remind = HerbsPrescription.DoctorRemind()
        remind.medicationTimeList.add(HerbsPrescription.MedicationTime("饭后服用", true))
        remind.medicationTimeList.add(HerbsPrescription.MedicationTime("睡前服用", false))
        remind.decoctionTypeList.add(HerbsPrescription.DeType("1", "先煎", true))
        remind.forbiddenList.add(HerbsPrescription.Forbidden("忌生冷", true))
        // Only checked entries are joined, with a full-width semicolon, so the unchecked time is
        // left out. replenish comes last.
        assertEquals("饭后服用；先煎；忌生冷", remind.text())
        remind.replenish = "多喝水"
        assertEquals("饭后服用；先煎；忌生冷；多喝水", remind.text())
    }

    @Test
    fun aDrugsAmountLastsItsUnitsOverTheUnitsADay() {
        val modify = ModifyPreVM()
        val drug = BasicResponse.PreDrug().apply {
            amount = 2; sku = "0.25g*24片"; usageDosage = 2f; usageFrequency = "每日3次"
        }
        // 2 boxes of 24 make 48 units. 2 units at 3 times a day make 6 a day, so 48 / 6 = 8 days.
        // A frequency with no daily count gives -1.
        assertEquals(8, modify.useDays(drug))
        drug.usageFrequency = "必要时"
        assertEquals(-1, modify.useDays(drug))
    }
}
