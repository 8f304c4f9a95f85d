/*
 * Computes how many days each drug of a prescription being modified lasts and writes the result
 * into row views. Both view helpers call useDays, so a drug whose dosage or frequency cannot be
 * read shows no day count and no over-limit label.
 */
package com.zenrilix.doctorapp.prescribe.vm

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.common.base.BaseViewModel
import com.zenrilix.common.network.entiry.BasicResponse

/**
 * The drugs of a prescription being modified: how many days each drug's amount lasts at its
 * dosage, and the label of a drug that lasts longer than a prescription may give.
 */
class ModifyPreVM : BaseViewModel() {

    /**
     * The days amount lasts: the units of all packages (the "*24" of an sku such as "0.25g*24片",
     * else 1) over the units a day (dosage times the count of a frequency such as "每日3次"); -1
     * when the dosage or frequency does not tell.
     */
    fun useDays(item: BasicResponse.PreDrug): Int {
        val dosage = item.usageDosage ?: return -1
        // Only the digits just before 次 count: "每日3次" gives 3, and a frequency without digits
        // before 次 returns -1.
        val times = item.usageFrequency?.let { Regex("""(\d+)次""").find(it)?.groupValues?.get(1)?.toInt() } ?: return -1
        if (dosage <= 0f || times <= 0) return -1
        // Example: amount 2 with sku "0.25g*24片" gives 48 units. A dosage of 2 taken 3 times a day
        // uses 6 a day, so the result is 8 days, with any fraction dropped.
        val perPackage = item.sku?.let { Regex("""\*(\d+)""").find(it)?.groupValues?.get(1)?.toInt() } ?: 1
        return (item.amount * perPackage / (dosage * times)).toInt()
    }

    fun recalculateUseDays(textView: TextView, item: BasicResponse.PreDrug, adapter: RecyclerView.Adapter<*>) {
        val days = useDays(item)
        // Shows nothing for -1, otherwise for example "可用8天".
        textView.text = if (days < 0) "" else "可用${days}天"
    }

    fun updateLabel(textView: TextView, item: BasicResponse.PreDrug, adapter: RecyclerView.Adapter<*>) {
        // -1 is never over the limit, so unreadable drugs get no label.
        val over = useDays(item) > HerbsPrescriptionViewModel.MAX_DAYS
        textView.text = if (over) "超${HerbsPrescriptionViewModel.MAX_DAYS}天" else ""
        textView.visibility = if (over) View.VISIBLE else View.GONE
    }
}
