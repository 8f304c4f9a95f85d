/*
 * Works on a private copy of the form's herb list, taken from the navigation argument, and on two
 * adapters. Search hits from the shared view model fill the upper list, and tapping a hit moves it
 * into the weight list. herbName is the key for duplicates in both lists. Completion checks every
 * weight, then posts a new list to the shared view model, where the form picks it up after going
 * back.
 */
package com.zenrilix.doctorapp.prescribe.fragment

import android.text.Editable
import android.text.TextWatcher
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.zenrilix.common.base.BaseFragment
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription
import com.zenrilix.doctorapp.R
import com.zenrilix.doctorapp.databinding.FragmentEditHerbsBinding
import com.zenrilix.doctorapp.prescribe.adapter.HerbsSearchAdapter
import com.zenrilix.doctorapp.prescribe.adapter.HerbsWeightAdapter
import com.zenrilix.doctorapp.prescribe.vm.HerbsPrescriptionViewModel

/**
 * The herbs of the prescription (editHerbsFragment of nav_prescription_chinese): herbs are found
 * by name and added, each with its grams a dose. "完成" hands the list to the form through the
 * shared view model (selectHerbsLiveData) once every herb has a weight.
 */
class EditHerbsFragment : BaseFragment<HerbsPrescriptionViewModel, FragmentEditHerbsBinding>() {

    /**
     * Shared with the form through the prescription_chinese graph; search results arrive and the
     * finished list leaves through it.
     */
    private val viewModel: HerbsPrescriptionViewModel by navGraphViewModels(R.id.prescription_chinese)

    /** The herbs being edited, in a list of their own: herbs added or removed reach the form only with "完成". */
    private val herbs = mutableListOf<HerbsItem>()
    private val searchAdapter = HerbsSearchAdapter()
    /**
     * Built over the same herbs list, so adds and removals here show as soon as the adapter is
     * notified.
     */
    private val weightAdapter by lazy { HerbsWeightAdapter(herbs) }

    override fun initViews() {
        super.initViews()
        // Cleared before refilling, so a second run of initViews starts again from the argument
        // instead of doubling the list.
        herbs.clear()
        herbs.addAll(EditHerbsFragmentArgs.fromBundle(requireArguments()).selectHerbs.herbsItem)
        mBinding.titleBar.leftView.setOnClickListener { findNavController().navigateUp() }
        mBinding.rvSearch.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvSearch.adapter = searchAdapter
        mBinding.rvSelected.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvSelected.adapter = weightAdapter
        mBinding.etSearchHerbs.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyWord = s.toString().trim()
                // An empty or all-space keyword clears the hits without making a search request.
                if (keyWord.isEmpty()) searchAdapter.setList(null) else viewModel.searchHerbs(keyWord)
            }
        })
        // Both the add button and the row itself add the herb.
        searchAdapter.setOnItemChildClickListener { _, _, position -> add(searchAdapter.getItem(position)) }
        searchAdapter.setOnItemClickListener { _, _, position -> add(searchAdapter.getItem(position)) }
        weightAdapter.setOnItemChildClickListener { _, _, position ->
            herbs.removeAt(position)
            // A full refresh after removal, so the rows after the removed one rebind to their new
            // positions.
            weightAdapter.notifyDataSetChanged()
        }
        mBinding.tvDone.setOnClickListener { done() }
    }

    override fun addObserve() {
        super.addObserve()
        // herbs already chosen are not offered again
        viewModel.searchHerbsLiveData.observe(viewLifecycleOwner) { found ->
            searchAdapter.setList(found.filter { herb -> herbs.none { it.herbName == herb.herbName } })
        }
    }

    /** Adds a herb found (once) with its usual 10 grams, and clears the search. */
    private fun add(found: HerbsItem) {
        // Names are the identity here: a second herb with the same name is refused even if its
        // other fields differ.
        if (herbs.any { it.herbName == found.herbName }) {
            ToastUtils.showShort("${found.herbName}已添加")
            return
        }
        // A hit that already has a weight keeps it; a weight of 0 or less becomes DEFAULT_WEIGHT,
        // so a fresh herb shows 10.
        if (found.weight <= 0) found.weight = DEFAULT_WEIGHT
        herbs.add(found)
        weightAdapter.notifyDataSetChanged()
        // Clearing the search fires the search watcher, whose empty keyword empties the hits list.
        mBinding.etSearchHerbs.setText("")
    }

    private fun done() {
        // The first herb still at 0 or below, such as one whose field was cleared, stops
        // completion and is named in the toast.
        herbs.firstOrNull { it.weight <= 0 }?.let {
            ToastUtils.showShort("请输入${it.herbName}的用量")
            return
        }
        // toMutableList posts a new list, so later adds or removals in herbs do not change the
        // list the form received.
        viewModel.selectHerbsLiveData.value = HerbsPrescription.SelectHerbs(herbs.toMutableList())
        findNavController().navigateUp()
    }

    companion object {
        /**
         * Grams given to a newly added herb that has no weight of its own.
         */
        const val DEFAULT_WEIGHT = 10
    }
}
