/*
 * Shows the pharmacies from the shared view model's supplierListIncContentLiveData. A tap puts the
 * chosen one into selectSupplierLiveData and returns to the previous screen. This screen fetches
 * nothing itself: the list fills only after getSupplierListIncContent has run on the shared view
 * model, and it shows at once if that LiveData already holds a value.
 */
package com.zenrilix.doctorapp.prescribe.fragment

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenrilix.common.base.BaseFragment
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentSupplierListBinding
import com.zenrilix.doctorapp.prescribe.adapter.SupplierAdapter
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel

/** The pharmacies (supplierListFragment of nav_prescription_chinese); the one tapped becomes the prescription's. */
class SupplierListFragment : BaseFragment<HerbsPrescriptionViewModel, FragmentSupplierListBinding>() {

    private val viewModel: HerbsPrescriptionViewModel by navGraphViewModels(R.id.prescription_chinese)
    private val adapter = SupplierAdapter()

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.leftView.setOnClickListener { findNavController().navigateUp() }
        mBinding.rvSupplier.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvSupplier.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.selectSupplierLiveData.value = adapter.getItem(position)
            findNavController().navigateUp()
        }
    }

    override fun addObserve() {
        super.addObserve()
        viewModel.supplierListIncContentLiveData.observe(viewLifecycleOwner) { adapter.setList(it) }
    }
}
