/*
 * Shows a centered dialog with the long-prescription day limit, the days still available and a
 * table of earlier dosage records for one product. The constructor builds the row list: a fixed
 * header row first, then records parsed from the JSON string in productUsedDayInfo. The nested
 * adapter styles the rows by position. onStart then sizes and centers the window each time the
 * dialog starts.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.dialog.BaseDialog
import com.zenrilix.common.network.entiry.prescription.AddDrugsNewData.ProductUsedDay
import com.zenrilix.common.network.entiry.prescription.RecordsBean
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.DialogDosageTipBinding
import com.zenrilix.doctorapp.databinding.ItemTipDosageBinding

class DosageTipDialog(context: Context,recordsBean: RecordsBean,
                      onCloseInterface: OnBasicInterface
) : BaseDialog<DialogDosageTipBinding>(
    context,
    R.style.BaseDialog, onCloseInterface
) {

    /**
     * This runs after the BaseDialog constructor, so it relies on mBinding already being created
     * there.
     */
    init {
        val dataList=ArrayList<ProductUsedDay>()
        // Header row shown as the first line of the table
        val title = ProductUsedDay()
        title.createTime="日期"
        title.usageFrequency="用量"
        title.amount="数量"
        title.days="天数"
        dataList.add(title)
        // The 84-day limit is a literal in the template and does not come from recordsBean.
        mBinding.tvLimitDay.text="长处方用量限制可开天数：${84}天"
        mBinding.tvSurplusDay.text="剩余可开天数：${recordsBean.remainUsedDay}天"
        val productUsedDayInfo = recordsBean.productUsedDayInfo
        // When there is no record JSON, no layout manager or adapter is set, so not even the
        // header row is shown.
        if(productUsedDayInfo!=null) {
            // The anonymous TypeToken keeps the generic List element type, so Gson can build
            // ProductUsedDay objects.
            val listType = object : TypeToken<List<ProductUsedDay>>() {}.type
            val json:List<ProductUsedDay> = GsonUtils.fromJson(productUsedDayInfo,listType)
            dataList.addAll(json)
            mBinding.rvDosage.layoutManager=LinearLayoutManager(context)
            val dosageAdapter=DosageAdapter().apply { setList(dataList) }
            mBinding.rvDosage.adapter=dosageAdapter
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_centre)
        val metrics = DisplayMetrics()
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics)
        // The width is 85% of the display, so 1080 px becomes 918 px. The height keeps the
        // window's current attribute value.
        window.setLayout((metrics.widthPixels * 85) / 100, window.getAttributes().height)
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    class DosageAdapter : BaseAdapter<ProductUsedDay, ItemTipDosageBinding>(ItemTipDosageBinding::inflate){
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder<ItemTipDosageBinding>, item: ProductUsedDay) {
            holder.binding.tvDate.text=item.createTime
                holder.binding.tvDosage.text=item.usageFrequency+"\n每次"+item.usageDosage.toString()+item.sku
            holder.binding.tvNumber.text=item.amount
            holder.binding.tvDayNumber.text=item.days

            // The view is reset on every bind because recycled holders may still hide it from an
            // earlier last-row bind.
            holder.binding.line4.visibility=View.VISIBLE
            // Position 0 is checked first. With only the header row, that row gets header styling
            // and never last-row styling.
            if(holder.layoutPosition==0){
                holder.binding.item.setBackgroundResource(R.drawable.bg_ffd1d1_top_r15)
                // This replaces the frequency-plus-dose text, because the header row has no dosage
                // or sku to append.
                holder.binding.tvDosage.text="${item.usageFrequency}"
            }else if(holder.layoutPosition==data.size-1){
                holder.binding.item.setBackgroundResource(R.drawable.bg_fff3e9_b_r15)
                holder.binding.line4.visibility=View.GONE
            }else{
                holder.binding.item.setBackgroundColor(Color.parseColor("#FFF3E9"))
            }
        }
    }
}
