/*
 * Shows one drug category, with the category's name as the screen title. The category model is
 * read from the intent in initWidgets; the screen adds no listeners and does no refresh.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.SK_MedicineClassificationBModel;
import com.talralin.ymz.view.XCTitleCommonLayout;

/**
 * 一个药品分类下的药；分类在 CLASSIFICATIONRESULT_KEY 下（SK_MedicineClassificationBModel），标题是它的名称
 */
public class SK_MedicineClassificationResultActivity extends DBActivity {

    public static final String CLASSIFICATIONRESULT_KEY = "classificationresult_key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_simple);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        // The category arrives as a serialized SK_MedicineClassificationBModel under
        // CLASSIFICATIONRESULT_KEY.
        SK_MedicineClassificationBModel model = (SK_MedicineClassificationBModel) getIntent().getSerializableExtra(CLASSIFICATIONRESULT_KEY);
        XCTitleCommonLayout title = getViewById(R.id.xc_id_model_titlebar);
        title.setTitleLeft(true, "");
        // With no model in the intent, the title is left blank instead of failing.
        title.setTitleCenter(true, model == null ? "" : model.getName());
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
