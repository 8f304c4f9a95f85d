/*
 * Edits one profile value as free text. initWidgets works out which key the starting intent
 * carries, titles the screen to match and fills the box with that key's string. The save button on
 * the title bar sends the trimmed box text back with RESULT_OK under the same key, then finishes.
 * mKey links the two steps, so initWidgets must set it before the save listener can run.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;

/**
 * Edits one row of the profile (SX_PersonalDataActivity). The intent carries the row's text under the
 * row's key; "保存" returns the edited text under the same key.
 */
public class SX_ChangePersonalDataActivity extends DBActivity {

    /** The rows' keys and their titles */
    private static final String[] KEYS = {"TRUE_NAME", "SEX", "PHONE_NUMBER", "DEPARTMENT", "BE_GOOD_AT", "PERSONAL_PROFILE"};
    /**
     * Parallel to KEYS by index: TITLES[i] is the heading used when KEYS[i] is the extra found.
     */
    private static final String[] TITLES = {"真实姓名", "性别", "手机号码", "科室", "擅长", "个人简介"};

    private XCTitleCommonFragment titleFragment;
    private EditText sx_id_change_personal_data_edit;
    /**
     * This default applies when the intent carries none of the keys, so a bare start edits
     * TRUE_NAME.
     */
    private String mKey = KEYS[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_change_personal_data);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        String title = TITLES[0];
        // Every key is checked and the last one present wins. An intent with only SEX sets mKey to
        // SEX and the title to 性别; an intent with none keeps 真实姓名.
        for (int i = 0; i < KEYS.length; i++) {
            if (getIntent().hasExtra(KEYS[i])) {
                mKey = KEYS[i];
                title = TITLES[i];
            }
        }
        titleFragment = new XCTitleCommonFragment();
        titleFragment.setTitleLeft(true, "");
        titleFragment.setTitleCenter(true, title);
        titleFragment.setTitleRight2(true, 0, "保存");
        addFragment(R.id.xc_id_model_titlebar, titleFragment);
        sx_id_change_personal_data_edit = getViewById(R.id.sx_id_change_personal_data_edit);
        sx_id_change_personal_data_edit.setText(getIntent().getStringExtra(mKey));
    }

    @Override
    public void listeners() {
        titleFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
            @Override
            public void onRight2TextViewClick() {
                Intent data = new Intent();
                // Spaces at both ends are trimmed, so a box holding only spaces returns an empty
                // string.
                data.putExtra(mKey, sx_id_change_personal_data_edit.getText().toString().trim());
                setResult(RESULT_OK, data);
                myFinish();
            }
        });
    }

    @Override
    public void onNetRefresh() {
    }
}
