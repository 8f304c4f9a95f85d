/*
 * Opens the drug search screen, which sets the layout and a title bar with back and a search
 * heading. The launch helper adds an entry flag and a common-prescription value as extras. The
 * screen's hooks add no listeners and do no refresh.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.view.XCTitleCommonLayout;

/**
 * 药品搜索（我的药房、常用药的搜索栏打开它）
 */
public class SK_MedicineSearchActivity extends DBActivity {

    /** 从常用药进来时带着入口标记与常用处方 */
    public static void launch(Context context, int intentFlag, String commonprescription) {
        Intent intent = new Intent(context, SK_MedicineSearchActivity.class);
        // The extra keys belong to YR_AllMedicineClassActivity and CommonPrescriptionsActivity, so
        // the screens share them.
        intent.putExtra(YR_AllMedicineClassActivity.INTER_FLAG, intentFlag);
        intent.putExtra(CommonPrescriptionsActivity.COMMONPRESCRIPTION, commonprescription);
        // Starts the screen with the given context, adding no intent flags.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_simple);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonLayout title = getViewById(R.id.xc_id_model_titlebar);
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, "搜索药品");
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
