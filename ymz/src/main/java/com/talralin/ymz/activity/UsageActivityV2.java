package com.talralin.ymz.activity;

import android.app.Activity;
import android.content.Intent;

import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.DrugBean;

/**
 * 设置一种药的用法用量（新版），由常用药列表（XD_CommonMedicineActivity）与 ToJumpHelp.toJumpUsageActivitiy
 * 用 launch 打开：附加数据 DRUG_INFO 为药品，INTENT_FLAG 为入口标记，可带常用处方。
 * 树里没有它的界面：这是能注册、能打开的最小界面。
 */
public class UsageActivityV2 extends DBActivity {

    public static final String DRUG_INFO = "drug_info";
    public static final String INTENT_FLAG = "intent_flag";

    public static void launch(Activity activity, DrugBean drugBean, int intentFlag) {
        launch(activity, drugBean, intentFlag, null);
    }

    public static void launch(Activity activity, DrugBean drugBean, int intentFlag, String commonprescription) {
        Intent intent = new Intent(activity, UsageActivityV2.class);
        intent.putExtra(DRUG_INFO, drugBean);
        intent.putExtra(INTENT_FLAG, intentFlag);
        intent.putExtra(CommonPrescriptionsActivity.COMMONPRESCRIPTION, commonprescription);
        activity.startActivity(intent);
    }

    @Override
    public void initWidgets() {
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
