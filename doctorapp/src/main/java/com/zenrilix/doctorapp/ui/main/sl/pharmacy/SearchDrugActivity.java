/*
 * Shows one result fragment in fl_search_result, chosen by the "business" extra, and forwards
 * every edit of the search box to it, trimmed. Only one of the two fields is ever set, which tells
 * afterTextChanged which fragment to drive.
 */
package com.zenrilix.doctorapp.ui.main.sl.pharmacy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugs.PharmacyFragment;

/**
 * The drug search ("patientId", "business": 0 from the pharmacy, 1 from the common drugs) of the
 * words typed: from the pharmacy the drugs found (PharmacyFragment) whose + and - change the
 * patient's draft, from the common drugs the drugs found (HistoryDrugsListFragment.newSearch) to
 * add to or remove from the common ones.
 */
public class SearchDrugActivity extends AppCompatActivity {
    private PharmacyFragment fragment;
    private HistoryDrugsListFragment usedFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_drug);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("搜索药品");
        titleBar.getLeftView().setOnClickListener(v -> finish());
        // A missing extra counts as 0, the pharmacy.
        if (getIntent().getIntExtra("business", 0) == 1) {
            usedFragment = HistoryDrugsListFragment.newSearch();
            // commitNow attaches the fragment right away, before any typing can reach it.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_result, usedFragment).commitNow();
        } else {
            // patientId is passed on as it is, null if the extra is absent.
            fragment = PharmacyFragment.newInstance(getIntent().getStringExtra("patientId"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_result, fragment).commitNow();
        }
        EditText etSearch = findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke starts a new query, and a cleared box sends an empty keyword.
                if (usedFragment != null) {
                    usedFragment.search(s.toString().trim());
                } else {
                    // The pharmacy fragment takes the keyword through getListData rather than
                    // search.
                    fragment.getListData(s.toString().trim());
                }
            }
        });
    }
}
