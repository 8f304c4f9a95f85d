/*
 * Reads the title and text fields on submit, refuses an empty title, and posts both trimmed to the
 * add-education path with request code 1. The framework's onSuccess then shows a toast and closes
 * the screen; onFail shows the server's error message and leaves the fields as typed.
 */
package com.zenrilix.doctorapp.ui.patienteducation.addeducation;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.URLConfig;

import java.util.HashMap;

import hbframe.BaseUiActivity;
import hbframe.http.Result;

/**
 * Adds a patient education of the doctor's own (smallest form): its title and text are sent to the
 * server, then the screen closes.
 */
public class AddEducationActivity extends BaseUiActivity {
    private EditText etTitle;
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_education);
        etTitle = findViewById(R.id.et_education_title);
        etContent = findViewById(R.id.et_education_content);
        findViewById(R.id.tv_education_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            toast("请输入标题");
            return;
        }
        // The text may be empty; only the title is checked.
        HashMap<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("content", etContent.getText().toString().trim());
        // The answer is mapped to Object, since only success matters and its body is never read.
        post(1, URLConfig.addPatientEducation, params, Object.class);
    }

    @Override
    public void onSuccess(int requestCode, Result result) throws java.io.UnsupportedEncodingException {
        super.onSuccess(requestCode, result);
        toast("已添加");
        finish();
    }

    @Override
    public void onFail(int requestCode, Result result) {
        super.onFail(requestCode, result);
        toast(result.getErrorMessage());
    }
}
