/*
 * Shows the drug names from the medication info held by RecomMedicineHelper, one per line under a
 * title bar. The caller must fill that helper before launching, because initWidgets reads it once
 * when the screen opens.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.util.RecomMedicineHelper;

/**
 * 推荐用药（最小形式）：UtilChat 在复方或按病历推荐时，把用药信息放进 RecomMedicineHelper 后打开它；
 * 列出其中的药品。
 */
public class SQ_RecommendActivity extends DBActivity {

    public static void launch(Context context) {
        // Starts the screen with no extras; all data comes from RecomMedicineHelper.
        context.startActivity(new Intent(context, SQ_RecommendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sq_l_activity_recommend);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonFragment title = new XCTitleCommonFragment();
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, getString(R.string.sq_recommend_title));
        addFragment(R.id.xc_id_model_titlebar, title);
        StringBuilder drugs = new StringBuilder();
        // Read once at setup, so changes to the helper after this screen opens are not shown.
        for (DrugBean drug : RecomMedicineHelper.getInstance().getXC_patientDrugInfo().getList()) {
            // One name per line; for drugs A and B this builds A, newline, B, newline.
            drugs.append(drug.getName()).append('\n');
        }
        ((TextView) getViewById(R.id.sq_id_recommend_drugs)).setText(drugs.toString().trim());
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
