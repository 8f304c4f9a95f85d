/*
 * Shows the doctor's patient groups, one titled list per group, built once when
 * getPatientGroupList answers. The success callback fills ll_groups for each group: a TextView
 * title with its patient count, then a RecyclerView of its patients through PatientListAdapter. A
 * tap on a patient opens the patient's H5 detail page in WebViewActivity. A failed request only
 * shows the server's message as a toast.
 */
package com.zenrilix.doctorapp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.doctorapp.common.util.ToastUtils;
import com.zenrilix.doctorapp.network.BackendTask;
import com.zenrilix.doctorapp.network.bean.ResponseBean;
import com.zenrilix.doctorapp.ui.main.patientList.PatientListAdapter;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;

import java.util.List;

/** The doctor's patient groups from the server, each with its patients; a patient opens its page. */
public class PatientGroupListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_group_list);
        LinearLayout groups = findViewById(R.id.ll_groups);
        BackendTask.getPatientGroupList()
                .onSuccess(response -> {
                    List<BackendTask.PatientGroup> data = response.data;
                    // The empty view shows for both a null and an empty list, but only null stops
                    // here; an empty list just runs the loop zero times.
                    findViewById(R.id.tv_empty).setVisibility(data == null || data.isEmpty() ? View.VISIBLE : View.GONE);
                    if (data == null) return;
                    for (BackendTask.PatientGroup group : data) {
                        TextView title = new TextView(this);
                        // A group whose patients are null counts as 0, so its title reads "A (0)";
                        // three patients give "A (3)".
                        int count = group.patients == null ? 0 : group.patients.size();
                        title.setText(group.groupName + " (" + count + ")");
                        // These paddings are in pixels, not dp.
                        title.setPadding(40, 24, 40, 12);
                        groups.addView(title);
                        RecyclerView rv = new RecyclerView(this);
                        rv.setLayoutManager(new LinearLayoutManager(this));
                        PatientListAdapter adapter = new PatientListAdapter(this, group.patients, false);
                        // patientId is appended as is, so patient 42 opens homeUrlNew +
                        // "/patient/detail?patientId=42".
                        adapter.setOnItemClickListener((position, patientId) -> startActivity(WebViewActivity.newIntent(this,
                                MyApplication.homeUrlNew + "/patient/detail?patientId=" + patientId, "")));
                        rv.setAdapter(adapter);
                        // Each list wraps its content, so it takes the height of its rows and the
                        // next group's title follows it.
                        groups.addView(rv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                })
                .onFailed((ResponseBean<List<BackendTask.PatientGroup>> response, String errorMsg) -> ToastUtils.showShort(errorMsg));
    }
}
