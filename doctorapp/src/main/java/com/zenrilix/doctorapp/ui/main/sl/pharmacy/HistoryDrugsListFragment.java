/*
 * Reuses UsedDrugsListFragment's paging, adapter and callbacks, and changes only the path, the
 * parameters and what a delete does to the row. When newSearch has set the "search" argument, it
 * posts keyword and oftenUsedDrugs to eSearch; otherwise it reads historyDrugs.
 */
package com.zenrilix.doctorapp.ui.main.sl.pharmacy;

import android.os.Bundle;

import com.zenrilix.doctorapp.common.util.URLConfig;

import java.util.Map;

/**
 * 历史用药: the drugs the doctor prescribed before, or (newSearch) the drugs found by the words of
 * the common-drug search; rows as in the common list, whose delete only unmarks the row.
 */
public class HistoryDrugsListFragment extends UsedDrugsListFragment {
    /**
     * Starts empty, so the first load of a search fragment asks with an empty keyword.
     */
    private String keyWord = "";

    /** The common-drug search's results, which search fills. */
    public static HistoryDrugsListFragment newSearch() {
        HistoryDrugsListFragment fragment = new HistoryDrugsListFragment();
        Bundle args = new Bundle();
        args.putBoolean("search", true);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isSearch() {
        return getArguments() != null && getArguments().getBoolean("search");
    }

    public void search(String keyWord) {
        this.keyWord = keyWord;
        // Each new keyword restarts at page 1, which replaces the old results when the answer
        // arrives.
        loadList(1);
    }

    @Override
    String listPath() {
        return isSearch() ? URLConfig.eSearch : URLConfig.historyDrugs;
    }

    @Override
    Map<String, Object> listParams() {
        Map<String, Object> map = super.listParams();
        if (isSearch()) {
            map.put("keyword", keyWord);
            map.put("oftenUsedDrugs", true);
        }
        return map;
    }

    @Override
    void onDeleted(int position) {
        // The row stays in the list and is only unmarked, unlike the common list, which removes
        // it.
        listData.get(position).setAddedOftenUseMedicine(false);
        adapter.notifyDataSetChanged();
    }
}
