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
 * The drug search ("patientId", "business": 0 from the pharmacy, 1 from the common drugs). Smallest
 * form for the pharmacy: the search (PharmacyFragment) of the words typed, whose + and - change the
 * patient's draft; the common drugs' use of it is the prescription-management issue's.
 */
public class SearchDrugActivity extends AppCompatActivity {
    private PharmacyFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_drug);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("搜索药品");
        titleBar.getLeftView().setOnClickListener(v -> finish());
        fragment = PharmacyFragment.newInstance(getIntent().getStringExtra("patientId"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_search_result, fragment).commitNow();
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
                fragment.getListData(s.toString().trim());
            }
        });
    }
}
