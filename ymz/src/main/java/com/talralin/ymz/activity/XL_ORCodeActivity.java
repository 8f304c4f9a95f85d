package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.ShareSdkListenner;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.XCTitleCommonLayout;

/**
 * 推广二维码：医生邀请患者的二维码（UtilSP 的 spreadPatient_qrUrl），分享到微信好友、朋友圈、QQ（onShareListener，
 * 即 ShareSdkListenner）
 */
public class XL_ORCodeActivity extends DBActivity {

    public interface onShareListener {
        void shareFriend();

        void shareFriends();

        void shareQQ();
    }

    private onShareListener shareListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_orcode);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        XCTitleCommonLayout titleLayout = getViewById(R.id.xc_id_model_titlebar);
        titleLayout.setTitleLeft(true, "");
        titleLayout.setTitleCenter(true, "我的二维码");
        displayImage(UtilSP.getSpreadPatientQrUrl(), (ImageView) getViewById(R.id.xl_id_orcode_image));
        ShareSdkListenner listener = new ShareSdkListenner(this);
        listener.updateShare(GlobalConfigSP.getShareTitle(), "", UtilSP.getSpreadPatientQrUrl(), GlobalConfigSP.getPtShareContent());
        shareListener = listener;
    }

    @Override
    public void listeners() {
        getViewById(R.id.xl_id_share_wechat).setOnClickListener(this);
        getViewById(R.id.xl_id_share_moments).setOnClickListener(this);
        getViewById(R.id.xl_id_share_qq).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.xl_id_share_wechat) {
            shareListener.shareFriend();
        } else if (v.getId() == R.id.xl_id_share_moments) {
            shareListener.shareFriends();
        } else if (v.getId() == R.id.xl_id_share_qq) {
            shareListener.shareQQ();
        }
    }

    @Override
    public void onNetRefresh() {
    }
}
