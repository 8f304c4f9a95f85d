/*
 * Sign-in result screen that shows the points from the addScore extra and closes with RESULT_OK
 * when its root layout is tapped. onCreate records the current time through
 * GlobalConfigSP.setSignResultDialog every time it opens.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.SP.GlobalConfigSP;

/**
 * 签到结果：显示这次签到得到的积分（附加数据 addScore），点一下关闭。PF_SignInActivity 在手动签到
 * （TAG 为 MANUAL）成功后打开它，一天一次：打开时把当前时间记到 GlobalConfigSP.setSignResultDialog，
 * 当天再签到就不再打开。
 */
public class PF_SignInResultActivity extends DBActivity {

    public static final String TAG = "sign_result_tag";
    public static final String MANUAL = "manual";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pf_activity_sign_in_result);
        super.onCreate(savedInstanceState);
        // Stored as the decimal string of System.currentTimeMillis, in milliseconds.
        GlobalConfigSP.setSignResultDialog("" + System.currentTimeMillis());
    }

    @Override
    public void initWidgets() {
        TextView score = getViewById(R.id.pf_id_sign_in_result_score);
        String addScore = getIntent().getStringExtra("addScore");
        // A missing extra shows "+0"; otherwise the text is shown as given, so "5" becomes "+5".
        score.setText("+" + (addScore == null ? "0" : addScore));
    }

    @Override
    public void listeners() {
        getViewById(R.id.pf_id_sign_in_result_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.pf_id_sign_in_result_layout) {
            // RESULT_OK is set only by this tap; leaving with back keeps the default
            // RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onNetRefresh() {
    }
}
