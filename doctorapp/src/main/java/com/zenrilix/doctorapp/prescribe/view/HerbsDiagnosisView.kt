/*
 * Two text fields, disease diagnosis and syndrome, edited against the shared view model's
 * herbsPreInfo. Every edit writes the field's whole text into herbsPreInfo, rechecks completeness,
 * then searches the last semicolon-separated term and shows the matches in a drop-down under the
 * field. Picking a match passes the rebuilt text to selectStandardDiagnosis. The field itself is
 * not set here, so the text on screen changes only when the owner redraws after standardLiveData
 * fires.
 */
package com.zenrilix.doctorapp.prescribe.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.zenrilix.common.api.OnBasicInterface
import com.zenrilix.common.dialog.TextListPopupWindows
import com.zenrilix.doctorapp.databinding.ViewHerbsDiagnosisBinding
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel

/**
 * The diagnosis of a prescription paid by insurance: disease (辨病) and syndrome (辨证) are chosen
 * from the standard diagnoses. Typing searches the text after the last ";"; the one picked
 * replaces it and goes to the form through the view model, and the view is drawn again from the
 * form.
 */
class HerbsDiagnosisView(context: Context, private val activity: Activity, private val viewModel: HerbsPrescriptionViewModel) :
    LinearLayout(context) {

    private val binding = ViewHerbsDiagnosisBinding.inflate(LayoutInflater.from(context), this, true)
    private var pop: TextListPopupWindows? = null

    init {
        orientation = VERTICAL
        // The fields are filled before the watchers are attached, so the initial text triggers no
        // search.
        binding.etStandardDiagnosis.setText(viewModel.herbsPreInfo.clinicalDiagnosis)
        binding.etStandardDialectical.setText(viewModel.herbsPreInfo.dialectic)
        watch(binding.etStandardDiagnosis, true)
        watch(binding.etStandardDialectical, false)
    }

    private fun watch(field: EditText, isDiagnosis: Boolean) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val input = s.toString()
                if (isDiagnosis) viewModel.herbsPreInfo.clinicalDiagnosis = input else viewModel.herbsPreInfo.dialectic = input
                viewModel.checkTemplateIsComplete()
                // Takes the term after the last ";": "感冒;咳" gives "咳". With no ";", lastIndexOf
                // returns -1 and the whole text is used. Right after a ";" the term is empty and
                // nothing is searched.
                val keyWord = input.substring(input.lastIndexOf(";") + 1)
                if (keyWord.isEmpty()) return
                viewModel.searchStandardDiagnosis(keyWord) { records ->
                    pop?.dismiss()
                    if (records.records.isEmpty() || !isAttachedToWindow) return@searchStandardDiagnosis
                    pop = TextListPopupWindows(context, records, object : OnBasicInterface {
                        override fun onSuccess(any: Any) {
                            // The text is read again at pick time, because the user may have typed
                            // more after the search started.
                            val text = field.text.toString()
                            KeyboardUtils.hideSoftInput(activity)
                            // Keeps everything up to and including the last ";" and appends the
                            // picked value with a closing ";". For example, "感冒;咳" with "咳嗽"
                            // picked becomes "感冒;咳嗽;", ready for the next term.
                            viewModel.selectStandardDiagnosis(isDiagnosis, text.substring(0, text.lastIndexOf(";") + 1) + "$any;")
                        }
                    })
                    pop!!.showAsDropDown(field, 0, 0, Gravity.START)
                }
            }
        })
    }
}
