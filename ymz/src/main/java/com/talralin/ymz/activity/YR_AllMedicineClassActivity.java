package com.talralin.ymz.activity;

import android.os.Bundle;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.view.XCTitleCommonLayout;

/**
 * 全部药品分类；INTER_FLAG（int）是打开它的入口，随它打开的常用药、搜索、用法界面读它（4 为推荐用药）
 */
public class YR_AllMedicineClassActivity extends DBActivity {

    public static final String INTER_FLAG = "inter_flag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_simple);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonLayout title = getViewById(R.id.xc_id_model_titlebar);
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, "全部药品");
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
