package com.talralin.ymz.activity;

import android.os.Bundle;

import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;

/**
 * 与一位患者的聊天界面（最小形式：患者页、搜索结果按这些键带来患者与医生，标题显示患者名）
 */
public class XC_ChatDetailActivity extends XCBaseActivity {

    public static final String PATIENT_ID = "patient_id";
    public static final String PATIENT_NAME = "patient_name";
    public static final String PATIENT_IMG_HEAD = "patient_img_head";
    public static final String PATIENT_AGE = "patient_age";
    public static final String PATIENT_GENDER = "patient_gender";
    public static final String PATIENT_LETTER = "patient_letter";
    public static final String DOCTOR_SELF_ID = "doctor_self_id";
    public static final String DOCTOR_SELF_NAME = "doctor_self_name";
    public static final String DOCTOR_SELF_IMGHEAD = "doctor_self_imghead";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xc_l_model_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonFragment title = new XCTitleCommonFragment();
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, getIntent().getStringExtra(PATIENT_NAME));
        addFragment(R.id.xc_id_model_titlebar, title);
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
