/*
 * Builds a popup that fills the screen's width and whose content is one ItemTextBinding row per
 * entry of records.records, added to llList in the same order. Tapping a row dismisses the popup
 * and then passes that row's text to callBack.onSuccess.
 */
package com.zenrilix.common.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.databinding.ItemTextBinding
import com.zenrilix.common.databinding.TextListPopBinding
import com.zenrilix.common.network.entiry.BasicResponse

/** A drop-down list of the found diagnoses; the tapped one goes to onSuccess and the list closes. */
class TextListPopupWindows(
    context: Context,
    records: BasicResponse.DiagnosisByKey,
    private val callBack: OnBasicInterface
) : PopupWindow(context) {

    init {
        val inflater = LayoutInflater.from(context)
        val binding = TextListPopBinding.inflate(inflater)
        for (record in records.records) {
            // With attachToRoot false, the row takes llList's layout parameters, and addView below
            // inserts it.
            val item = ItemTextBinding.inflate(inflater, binding.llList, false)
            item.tvText.text = record
            item.root.setOnClickListener {
                dismiss()
                callBack.onSuccess(record)
            }
            // An empty records list leaves llList without rows, so the popup shows only its
            // container.
            binding.llList.addView(item.root)
        }
        contentView = binding.root
        // The width matches the parent, and the height fits the rows.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        // Because the popup does not take focus, input stays in the window beneath, so typing can
        // go on while the list is shown.
        isFocusable = false
    }
}
