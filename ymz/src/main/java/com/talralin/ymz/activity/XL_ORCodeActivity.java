/*
 * Shows the doctor's card and patient-invite QR code and lets the doctor share it. initWidgets
 * shows the QR URL saved in UtilSP on an earlier visit, sets up a ShareSdkListenner with the
 * global share title and content, then requests the card. On success, showCard fills in the name,
 * title, hospital and avatar. When the response carries a spreadPatient object, showCard saves its
 * QR URL, shows it again and passes it to the share listener. The three share buttons route
 * through onClick to the onShareListener methods.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.ShareSdkListenner;
import com.talralin.ymz.model.XL_OrcodeBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.XCTitleCommonLayout;

import java.util.List;

import org.apache.http.Header;

/**
 * 推广二维码：向服务器要医生的名片与推广二维码（XL_OrcodeBean 的键），显示医生邀请患者的二维码并存为
 * UtilSP 的 spreadPatient_qrUrl（进页面时先显示上次存的），分享到微信好友、朋友圈、QQ（onShareListener，
 * 即 ShareSdkListenner）带上它
 */
public class XL_ORCodeActivity extends DBActivity {

    /**
     * Share actions for the three targets. ShareSdkListenner is the only implementation used here,
     * and showCard casts back to it to update the shared URL.
     */
    public interface onShareListener {
        void shareFriend();

        void shareFriends();

        void shareQQ();
    }

    private onShareListener shareListener;
    /**
     * Holds no response data: its fields serve only as JSON key names for the list, the card
     * fields and the nested spreadPatient object.
     */
    private XL_OrcodeBean orcodeBean = new XL_OrcodeBean();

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
        // Showing the saved URL first lets the last known code appear before the request returns.
        displayImage(UtilSP.getSpreadPatientQrUrl(), (ImageView) getViewById(R.id.xl_id_orcode_image));
        ShareSdkListenner listener = new ShareSdkListenner(this);
        listener.updateShare(GlobalConfigSP.getShareTitle(), "", UtilSP.getSpreadPatientQrUrl(), GlobalConfigSP.getPtShareContent());
        shareListener = listener;
        // The request is sent only after shareListener is set, because showCard casts and updates
        // it when the response arrives.
        requestData();
    }

    private void requestData() {
        RequestParams params = new RequestParams();
        params.put("doctorId", UtilSP.getUserId());
        params.put("token", UtilSP.getUserToken());
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.user_qrcode), params, new XCHttpResponseHandler(this) {
            @Override
            public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                super.onSuccess(code, headers, responseBody);
                // Only the first card in the list is used; a failed request or an empty or missing
                // list leaves the saved code and share settings unchanged.
                if (result_boolean) {
                    List<XCJsonBean> list = result_bean.getList(orcodeBean.data);
                    if (list != null && list.size() > 0) {
                        showCard(list.get(0));
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // checkCode runs for its own handling of the response code and message; nothing
                // further happens here, whatever it returns.
                if (result_bean != null && GeneralReqExceptionProcess.checkCode(XL_ORCodeActivity.this, getCode(), getMsg())) {
                }
            }
        });
    }

    /**
     * Fills the card from one JSON object; the hospital line joins hospital and department with a
     * space, so X and Y show as X Y.
     */
    private void showCard(XCJsonBean card) {
        ((TextView) getViewById(R.id.xl_id_orcode_name)).setText(card.getString(orcodeBean.name));
        ((TextView) getViewById(R.id.xl_id_orcode_title)).setText(card.getString(orcodeBean.title));
        ((TextView) getViewById(R.id.xl_id_orcode_hospital)).setText(card.getString(orcodeBean.hospital) + " " + card.getString(orcodeBean.department));
        displayImage(card.getString(orcodeBean.iconUrl), (ImageView) getViewById(R.id.xl_id_orcode_head),
                XCImageLoaderHelper.getDisplayImageOptions2(R.mipmap.js_d_icon_doctor));
        XCJsonBean spreadPatient = card.getModel(orcodeBean.spreadPatient);
        // Without a spreadPatient object, the QR code and the share URL keep their earlier values.
        if (spreadPatient != null) {
            // The URL is saved before it is shown, so the next visit's initWidgets can show it at
            // once; the image then loads from the saved value.
            UtilSP.setSpreadPatientQrUrl(spreadPatient.getString(orcodeBean.qrUrl));
            displayImage(UtilSP.getSpreadPatientQrUrl(), (ImageView) getViewById(R.id.xl_id_orcode_image));
            ((ShareSdkListenner) shareListener).updateShare("", "", UtilSP.getSpreadPatientQrUrl(), "");
        }
    }

    @Override
    public void listeners() {
        getViewById(R.id.xl_id_share_wechat).setOnClickListener(this);
        getViewById(R.id.xl_id_share_moments).setOnClickListener(this);
        getViewById(R.id.xl_id_share_qq).setOnClickListener(this);
    }

    /**
     * super.onClick runs first, then the view id picks the share target; clicks on any other view
     * reach only the base handler.
     */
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
