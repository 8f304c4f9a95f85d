/*
 * Searches the patients that the patient list last loaded into MyApplication as the doctor types.
 * A patient matches when the keyword is part of its name, note or mobile. Each search puts the
 * matches in a new PatientListAdapter, and tapping a row opens the patient's detail page in
 * WebViewActivity. newInstance sends the paper business to its own screen and passes any other
 * BasicBus as the "bus" extra. onCreate reads that extra, and search checks it on every edit. Only
 * SEARCH_PATIENT_HOME finds anything; any other bus, or none, ends in the empty notice.
 */
package com.zenrilix.doctorapp.ui.main.patientList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.common.SearchBusinessEnum;
import com.zenrilix.common.business.BasicBus;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.PatientListBean;
import com.zenrilix.doctorapp.ui.patienteducation.search.SearchActivity;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen of the business in the extra "bus". For the patient list
 * (SEARCH_PATIENT_HOME) it searches the patients that the list last loaded (MyApplication's
 * holder) by name, note or mobile number as the doctor types, shows the numbers when the text is
 * digits, and says so when nothing matches; a row opens the patient's page.
 */
public class SearchBasicActivity extends AppCompatActivity {
    private PatientListAdapter adapter;
    private TextView tvEmpty;
    private RecyclerView rv;
    private BasicBus bus;

    /** The search of patient education (SEARCH_PAPER) is the education's own search screen. */
    public static void newInstance(Activity activity, BasicBus bus) {
        // The paper search never reaches this activity; its isIm extra is the bus's L2BusId, or 0
        // when that is null.
        if (bus != null && bus.getBusId() == SearchBusinessEnum.SEARCH_PAPER.ordinal()) {
            activity.startActivity(new Intent(activity, SearchActivity.class)
                    .putExtra("isIm", bus.getL2BusId() == null ? 0 : bus.getL2BusId()));
            return;
        }
        activity.startActivity(new Intent(activity, SearchBasicActivity.class).putExtra("bus", bus));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_basic);
        // Null when the activity is started without the extra; search then finds nothing for any
        // keyword.
        bus = getIntent().getParcelableExtra("bus");
        EditText etSearch = findViewById(R.id.et_search);
        tvEmpty = findViewById(R.id.tv_empty);
        rv = findViewById(R.id.rv_search);
        rv.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, deletes included, runs a full search on the trimmed text, so spaces
                // at either end never change the result.
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        List<BasicResponse.PatientInfoForGroup> found = new ArrayList<>();
        // A cleared box shows neither the list nor the empty notice, unlike a keyword with no
        // matches, which shows the notice.
        if (keyword.isEmpty()) {
            rv.setAdapter(null);
            tvEmpty.setVisibility(View.GONE);
            return;
        }
        List<PatientListBean.DataBean.PatientsBean> patients = MyApplication.getInstance().getmDatas();
        if (bus != null && bus.getBusId() == SearchBusinessEnum.SEARCH_PATIENT_HOME.ordinal() && patients != null) {
            for (PatientListBean.DataBean.PatientsBean patient : patients) {
                // A patient is added once even when several fields hold the keyword; matching is
                // case-sensitive, e.g. "138" matches mobile "13812345678".
                if (contains(patient.getPatientName(), keyword) || contains(patient.getPatientNote(), keyword)
                        || contains(patient.getPatientMobile(), keyword)) {
                    found.add(patient);
                }
            }
        }
        // The third argument is true only for an all-digit keyword: "138" gives true, while "13a"
        // or "1 3" gives false.
        adapter = new PatientListAdapter(this, found, keyword.matches("\\d+"));
        adapter.setOnItemClickListener((position, patientId) -> {
            // The address is homeUrlNew plus the detail path with the tapped patientId; the title
            // passed is empty.
            String url = MyApplication.homeUrlNew + "/patient/detail?patientId=" + patientId;
            startActivity(WebViewActivity.newIntent(this, url, ""));
        });
        rv.setAdapter(adapter);
        tvEmpty.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean contains(String text, String keyword) {
        // A null field never matches, so a patient without a note or mobile is still found by its
        // other fields.
        return text != null && text.contains(keyword);
    }
}
