/*
 * Edits the reminder part of the herbal form, held in the view model shared across the nav graph.
 * Each list entry becomes a check box whose toggle writes straight into that entry's select flag,
 * so choices land in the shared form at once. Only the free text waits for save, which also posts
 * the reminder object so the form can react before this screen goes back.
 */
package com.zenrilix.doctorapp.prescribe.fragment

import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.zenrilix.common.base.BaseFragment
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentDoctorOrderBinding
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel

/**
 * The doctor's reminders (doctorOrderFragment of nav_prescription_chinese): when to take the
 * medicine, how to decoct it, what to avoid, and a free text. "保存" hands them to the form
 * (doctorRemindLiveData).
 */
class DoctorOrderFragment : BaseFragment<HerbsPrescriptionViewModel, FragmentDoctorOrderBinding>() {

    /**
     * The view model is scoped to the prescription_chinese graph, so this screen and the form
     * share one instance and its herbsPreInfo.
     */
    private val viewModel: HerbsPrescriptionViewModel by navGraphViewModels(R.id.prescription_chinese)

    override fun initViews() {
        super.initViews()
        val remind = viewModel.herbsPreInfo.doctorRemindInfo
        mBinding.titleBar.leftView.setOnClickListener { findNavController().navigateUp() }
        // the lists may arrive from the server after the page opened: the form's reminders are shown again then
        viewModel.doctorRemindLiveData.observe(viewLifecycleOwner) { showChoices() }
        // The boxes are also drawn once directly, so the choices show even before the live data
        // emits.
        showChoices()
        // The text is set only once, here. Later emissions redraw the check boxes but leave the
        // typed text alone.
        mBinding.etReplenish.setText(remind.replenish)
        mBinding.tvSave.setOnClickListener {
            // The reminder is read again instead of reusing remind, so the text goes into whatever
            // reminder object the form holds at save time.
            val saved = viewModel.herbsPreInfo.doctorRemindInfo
            saved.replenish = mBinding.etReplenish.text.toString().trim()
            // Setting the value also fires this screen's own observer, which redraws the boxes
            // before navigateUp leaves.
            viewModel.doctorRemindLiveData.value = saved
            findNavController().navigateUp()
        }
    }

    private fun showChoices() {
        val remind = viewModel.herbsPreInfo.doctorRemindInfo
        // All three containers are emptied first, so a redraw replaces the boxes instead of adding
        // a second set.
        listOf(mBinding.llMedicationTime, mBinding.llDecoctionType, mBinding.llForbidden).forEach { it.removeAllViews() }
        remind.medicationTimeList.forEach { item -> addChoice(mBinding.llMedicationTime, item.name, item.select) { item.select = it } }
        remind.decoctionTypeList.forEach { item -> addChoice(mBinding.llDecoctionType, item.name, item.select) { item.select = it } }
        remind.forbiddenList.forEach { item -> addChoice(mBinding.llForbidden, item.name, item.select) { item.select = it } }
    }

    private fun addChoice(list: LinearLayout, name: String?, checked: Boolean, onChange: (Boolean) -> Unit) {
        val box = CheckBox(requireContext())
        box.text = name
        box.isChecked = checked
        // The listener is attached after isChecked is set, so the initial state does not call
        // onChange.
        box.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
        list.addView(box)
    }
}
