/*
 * Edits one patient's remark name. initWidgets fills an edit box from the "remarkName" extra and
 * keeps the "patientId" extra. The title bar's right text button posts the trimmed text, with the
 * doctor's id and token, to the remark-name endpoint. Only a successful server result sets
 * RESULT_OK with the posted name and closes the screen. Otherwise the screen stays open and shows
 * the server's message.
 */
package com.talralin.ymz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;

import org.apache.http.Header;

/**
 * 改患者的备注名（XL_PatientMoreActivity 带 "patientId"、"remarkName" 打开）：保存到服务器，成功后以
 * RESULT_OK 把新的 "remarkName" 交回。
 */
public class XL_PatientRemarkNameActivity extends DBActivity {

    private XCTitleCommonFragment titleFragment;
    private EditText xl_id_remark_name_edit;
    private String mPatientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_patient_remark_name);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        // The patient id is read once here, and save sends it unchanged. If the caller omitted the
        // extra it is null.
        mPatientId = getIntent().getStringExtra("patientId");
        titleFragment = new XCTitleCommonFragment();
        titleFragment.setTitleLeft(true, "");
        titleFragment.setTitleCenter(true, "备注名");
        // The right-hand text button is the only save trigger, and listeners wires it to save.
        titleFragment.setTitleRight2(true, 0, "保存");
        addFragment(R.id.xc_id_model_titlebar, titleFragment);
        xl_id_remark_name_edit = getViewById(R.id.xl_id_remark_name_edit);
        String remarkName = getIntent().getStringExtra("remarkName");
        xl_id_remark_name_edit.setText(remarkName);
        // Puts the cursor after the prefilled name. A missing extra leaves an empty box, so the
        // cursor goes to position 0.
        xl_id_remark_name_edit.setSelection(xl_id_remark_name_edit.getText().length());
    }

    @Override
    public void listeners() {
        titleFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
            @Override
            public void onRight2TextViewClick() {
                // The text is trimmed, so surrounding spaces never reach the server. A blank box
                // is still sent, as an empty name.
                save(xl_id_remark_name_edit.getText().toString().trim());
            }
        });
    }

    /**
     * remarkName is final so the callback hands back exactly the string that was posted, even if
     * the box is edited while the request runs.
     */
    private void save(final String remarkName) {
        RequestParams params = new RequestParams();
        params.put("doctorId", getUserId_2());
        params.put("token", getUserToken());
        params.put("patientId", mPatientId);
        params.put("remarkName", remarkName);
        XCHttpAsyn.postAsyn(true, true, this, AppConfig.getUrl("/patient/remarkName"), params, new XCHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // result_boolean is read after super.onSuccess has processed the response, so the
                // order of these two lines matters.
                if (result_boolean) {
                    Intent data = new Intent();
                    data.putExtra("remarkName", remarkName);
                    // The caller gets the new name only through this result. Closing with back
                    // sets no result.
                    setResult(Activity.RESULT_OK, data);
                    myFinish();
                } else {
                    shortToast(getMsg());
                }
            }
        });
    }

    @Override
    public void onNetRefresh() {
    }
}
