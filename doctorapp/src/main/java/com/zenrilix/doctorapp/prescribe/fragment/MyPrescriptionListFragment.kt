/*
 * Lists the doctor's herbal prescription templates and recently sent prescriptions in two lists.
 * Both lists come from the view model shared across the prescription_chinese navigation graph:
 * loadData asks for both, and addObserve puts each answer into its adapter. Choosing an entry
 * calls use, which marks the chosen template, asks the shared view model to load that prescription
 * and leaves the screen. Because the view model outlives this fragment, the form screen gets the
 * loaded prescription through herbsPrescriptionLiveData after this screen has closed.
 */
package com.zenrilix.doctorapp.prescribe.fragment

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrilix.common.base.BaseFragment
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentMyPrescriptionListBinding
import com.zenrilix.doctorapp.prescribe.adapter.ClassicPrescriptionAdapter
import com.zenrilix.doctorapp.prescribe.adapter.HistoryHerbsPrescriptionAdapter
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel

/**
 * The doctor's herbal prescriptions (myPrescriptionListFragment of nav_prescription_chinese): the
 * templates and the ones sent before. Tapping a template, or "使用" of a sent one, fills the form
 * with it.
 */
class MyPrescriptionListFragment : BaseFragment<HerbsPrescriptionViewModel, FragmentMyPrescriptionListBinding>() {

    /**
     * Scoped to the graph, not to this fragment, so this list and the form share one instance and
     * one form state.
     */
    private val viewModel: HerbsPrescriptionViewModel by navGraphViewModels(R.id.prescription_chinese)
    private val templateAdapter = ClassicPrescriptionAdapter()
    private val historyAdapter = HistoryHerbsPrescriptionAdapter(mutableListOf())

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.leftView.setOnClickListener { findNavController().navigateUp() }
        mBinding.rvTemplates.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvTemplates.adapter = templateAdapter
        mBinding.rvHistory.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvHistory.adapter = historyAdapter
        // Templates react to a tap on the whole row, but history reacts only to taps on the child
        // views its adapter registers, so tapping elsewhere on a history row does nothing.
        templateAdapter.setOnItemClickListener { _, _, position -> use(templateAdapter.getItem(position)) }
        historyAdapter.setOnItemChildClickListener { _, _, position -> use(historyAdapter.getItem(position)) }
    }

    override fun addObserve() {
        super.addObserve()
        viewModel.templatesLiveData.observe(viewLifecycleOwner) { templateAdapter.setList(it) }
        viewModel.historyLiveData.observe(viewLifecycleOwner) { historyAdapter.setList(it) }
    }

    override fun loadData() {
        super.loadData()
        viewModel.getHerbsTemplates()
        viewModel.getHerbsHistory()
    }

    private fun use(prescription: BasicResponse.HerbsPrescription) {
        // The comparison is by identity, so only the chosen template row is marked. A history
        // entry matches no template, so choosing from history clears every mark.
        templateAdapter.data.forEach { it.isSelect = it === prescription }
        templateAdapter.notifyDataSetChanged()
        // A prescription without a number loads nothing, but the screen still closes.
        prescription.prescriptionNo?.let { viewModel.loadUsedPrescription(it) }
        findNavController().navigateUp()
    }
}
