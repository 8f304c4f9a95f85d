/*
 * Adds only static launch helpers to SQ_UsageActivity. They pack the drug under DRUG_INFO, the
 * entry flag and an optional common-prescription string, then start this subclass for a result.
 */
package com.talralin.ymz.activity;

import android.app.Activity;
import android.content.Intent;

import com.talralin.ymz.model.DrugBean;

/**
 * 常用药里"加入"处方时的用法用量界面：与 SQ_UsageActivity 同一个编辑器，随 intent 带着入口标记
 * （YR_AllMedicineClassActivity.INTER_FLAG）与常用处方；结果同样在 SQ_UsageActivity.REQUEST_CODE_USAGE 下交回。
 */
public class UsageActivityV2 extends SQ_UsageActivity {

    /**
     * The short form passes null as the common prescription, so the extra is present but holds
     * null.
     */
    public static void launch(Activity activity, DrugBean drugBean, int intentFlag) {
        launch(activity, drugBean, intentFlag, null);
    }

    public static void launch(Activity activity, DrugBean drugBean, int intentFlag, String commonprescription) {
        Intent intent = new Intent(activity, UsageActivityV2.class);
        intent.putExtra(DRUG_INFO, drugBean);
        intent.putExtra(YR_AllMedicineClassActivity.INTER_FLAG, intentFlag);
        intent.putExtra(CommonPrescriptionsActivity.COMMONPRESCRIPTION, commonprescription);
        activity.startActivityForResult(intent, REQUEST_CODE_USAGE);
    }
}
