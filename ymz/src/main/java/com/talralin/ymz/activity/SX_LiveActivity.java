/*
 * Shows a call screen with a line naming the reservation and a hang-up button. The click reaches
 * onClick through the activity and only finishes it; this class does no media work.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;

/**
 * 与患者的视频通话（UtilVideo.openVideoAct 打开，extras patientId、reservationId、videoDurationId）。
 * 音视频由腾讯的通话 SDK 承担（这里是替身，不建立通话），界面只有通话对象与挂断
 */
public class SX_LiveActivity extends DBActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_activity_live);
        super.onCreate(savedInstanceState);
    }

    /**
     * A missing reservationId extra is shown as the text null, because string concatenation turns
     * a null reference into "null".
     */
    @Override
    public void initWidgets() {
        ((TextView) getViewById(R.id.sx_id_live_info)).setText("正在与患者视频（预约 " + getIntent().getStringExtra("reservationId") + "）");
    }

    @Override
    public void listeners() {
        getViewById(R.id.sx_id_live_hang_up).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sx_id_live_hang_up) {
            myFinish();
        }
    }

    @Override
    public void onNetRefresh() {
    }
}
