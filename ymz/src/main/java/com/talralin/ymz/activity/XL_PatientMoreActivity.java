/*
 * Shows the extra-options screen for one patient, reached with "patientId" and "remarkName"
 * extras, and displays the patient's current remark name. Tapping the remark row opens
 * XL_PatientRemarkNameActivity for a result. onActivityResult takes the edited name back into both
 * the field and the label, so the next edit starts from the new value. Tapping the settings row
 * hands the patient id to PF_ChatSetting and closes this screen.
 */
package com.talralin.ymz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;

public class XL_PatientMoreActivity extends DBActivity {


    private XCTitleCommonLayout titlebar;
    private RelativeLayout xl_patientinfo_rl_note;
    private RelativeLayout xl_patientinfo_rl_setting;
    private TextView xl_patient_more_noteName;
    private String mPatientId;
    private String remarkName;

    /**
     * Request code used when opening the remark editor; onActivityResult only accepts results that
     * carry this code together with RESULT_OK.
     */
    private final static int REQUES_REMARK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class already has the views when
        // its own onCreate runs.
        setContentView(R.layout.xl_activity_patient_more);
        super.onCreate(savedInstanceState);
        // Records an analytics entry for this screen through BiUtil; the string arguments are
        // passed on unchanged.
        BiUtil.saveBiInfo(XL_PatientMoreActivity.class, "1", "", "", false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        BiUtil.savePid(XL_PatientMoreActivity.class);
    }

    @Override
    public void initWidgets() {
        titlebar = getViewById(R.id.xc_id_model_titlebar);
        titlebar.setTitleCenter(true, "更多");
        titlebar.setTitleLeft(true, "");
        titlebar.getXc_id_titlebar_right2_textview().setTextColor(getResources().getColor(R.color.c_7b7b7b));
        titlebar.getXc_id_titlebar_center_textview().setTextColor(getResources().getColor(R.color.c_444444));

        xl_patientinfo_rl_note = getViewById(R.id.xl_patientinfo_rl_note);
        xl_patientinfo_rl_setting = getViewById(R.id.xl_patientinfo_rl_setting);
        xl_patient_more_noteName = getViewById(R.id.xl_patient_more_noteName);
        // Both values come from the launching Intent; with no extras at all, both fields stay null
        // and are handled by the checks below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPatientId = bundle.getString("patientId");
            remarkName = bundle.getString("remarkName");
        }
        // An empty or missing patient id only shows a short toast; the screen still finishes
        // loading, and its rows pass on whatever id is present.
        if (TextUtils.isEmpty(mPatientId)) {
            Toast.makeText(this, "患者ID非法", Toast.LENGTH_SHORT).show();
        }
        // Turns a null name into an empty string, so the label shows blank and the remark editor
        // gets "" rather than null.
        if (TextUtils.isEmpty(remarkName)) {
            remarkName = "";
        }
        xl_patient_more_noteName.setText(remarkName);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xl_patientinfo_rl_note:
                BiUtil.saveBiInfo(XL_PatientMoreActivity.class, "2", "128", "xl_patientinfo_rl_note", false);
                Intent intent = new Intent(this, XL_PatientRemarkNameActivity.class);
                intent.putExtra("patientId", mPatientId);
                intent.putExtra("remarkName", remarkName);
                // Sends the current name along so the editor can prefill it; the edited name comes
                // back through onActivityResult under REQUES_REMARK.
                myStartActivityForResult(intent, REQUES_REMARK);
                break;
            case R.id.xl_patientinfo_rl_setting:
                Intent intent2 = new Intent(this, PF_ChatSetting.class);
                intent2.putExtra("patientId", mPatientId);
                myStartActivity(intent2);
                // Finishes this screen after starting chat settings, so leaving that screen does
                // not return here.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void listeners() {
        xl_patientinfo_rl_note.setOnClickListener(this);
        xl_patientinfo_rl_setting.setOnClickListener(this);
        titlebar.getXc_id_titlebar_left_imageview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFinish();
            }
        });
    }

    /**
     * Left empty because nothing on this screen is loaded from the network.
     */
    @Override
    public void onNetRefresh() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates the field as well as the label; otherwise reopening the editor would send it the
        // old name.
        if (REQUES_REMARK == requestCode && Activity.RESULT_OK == resultCode) {
            String remarkName = data.getStringExtra("remarkName");
            this.remarkName = remarkName;
            xl_patient_more_noteName.setText(remarkName);
        }
    }
}
