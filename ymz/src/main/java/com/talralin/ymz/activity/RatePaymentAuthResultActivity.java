/*
 * Shows the outcome of the tax real-name verification. initWidgets reads the dialog flag from the
 * Intent and calls initData, which posts to the taxInfo endpoint. On success it parses the
 * returned "data" list into ratementAuthData, and updataView then fills the name, ID number and
 * two photos and sets up the bottom button. updataView also broadcasts the status, writes it and a
 * photo flag to UtilSP, and may show a notice dialog. A failed request swaps to the error panel,
 * whose retry button calls initData again.
 */
package com.talralin.ymz.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.application.DBApplication;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.parse.Parse2RatementAuthData;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.ToJumpHelp;
import com.talralin.ymz.view.LT_CustomDivisionEditext;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.talralin.ymz.view.YR_CommonDialog;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

import org.apache.http.Header;

public class RatePaymentAuthResultActivity extends DBActivity {

    public static final String RESULT_RATE_IS_SHOW_DIALOG="result_rate_is_show_dialog";
    public static final String RESULT_RATE_STATE="result_rate_state";
    private boolean isShowDialog;
    private Parse2RatementAuthData ratementAuthData;

    private LinearLayout rate_payment_content;
    private RelativeLayout rate_payment_error;

    private TextView rate_tv_result_user_name;
    private LT_CustomDivisionEditext rate_et_result_id_card_num;
    private ImageView rate_iv_result_upfile;
    private ImageView rate_iv_result_downfile;
    private TextView rate_tv_result_doctor_help;

    private TextView rate_tv_result_toast;
    private Button rate_bt_result_restart;

    private Button xc_id_no_net_button;
    private XCTitleCommonLayout xc_id_model_titlebar;
    private YR_CommonDialog dialog;//弹框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so that the findViewById lookups in initWidgets
        // find their views whenever the base class runs it.
        setContentView(R.layout.rate_payment_auth_result_activity);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        xc_id_model_titlebar=(XCTitleCommonLayout) findViewById(R.id.xc_id_model_titlebar);
        xc_id_model_titlebar.setTitleLeft(true,"");
        xc_id_model_titlebar.setTitleCenter(true, "缴税实名认证");

        rate_payment_content= (LinearLayout) findViewById(R.id.rate_payment_content);
        rate_payment_error= (RelativeLayout) findViewById(R.id.rate_payment_error);
        xc_id_no_net_button= (Button) findViewById(R.id.xc_id_no_net_button);

        rate_tv_result_user_name= (TextView) findViewById(R.id.rate_tv_result_user_name);
        rate_et_result_id_card_num= (LT_CustomDivisionEditext) findViewById(R.id.rate_et_result_id_card_num);
        rate_et_result_id_card_num.setContextType(LT_CustomDivisionEditext.IDCARD);
        // The ID number field is display-only: it keeps the ID-card formatting of the custom view
        // but cannot be focused for editing.
        rate_et_result_id_card_num.setFocusable(false);
        rate_iv_result_upfile= (ImageView) findViewById(R.id.rate_iv_result_upfile);
        rate_iv_result_downfile= (ImageView) findViewById(R.id.rate_iv_result_downfile);
        rate_tv_result_doctor_help= (TextView) findViewById(R.id.rate_tv_result_doctor_help);
        rate_tv_result_toast= (TextView) findViewById(R.id.rate_tv_result_toast);
        rate_bt_result_restart= (Button) findViewById(R.id.rate_bt_result_restart);
        rate_tv_result_doctor_help.setText(Html.fromHtml("如需完税证明请联系<font color=#2b98f6>医生助手</font>"));

        // This is read before initData, because updataView checks it once the response arrives;
        // when the extra is absent it defaults to false and no dialog is shown.
        isShowDialog= getIntent().getBooleanExtra(RESULT_RATE_IS_SHOW_DIALOG,false);
        initData();

    }

    /**
     * 加载资料
     */
    private void initData() {
        RequestParams requestParams=new RequestParams();

        // The request carries no parameters; the server answers for the current session.
        XCHttpAsyn.postAsyn(true, this, AppConfig.getHostUrl(AppConfig.taxInfo), requestParams, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                super.onSuccess(code, headers, responseBody);

                // result_boolean and result_bean are inherited handler fields, read after
                // super.onSuccess has handled the body. When result_boolean is false, neither
                // panel is changed here.
                if(result_boolean){
                    rate_payment_content.setVisibility(View.VISIBLE);
                    rate_payment_error.setVisibility(View.GONE);

                    ratementAuthData =new Parse2RatementAuthData();
                    List<XCJsonBean> data1 = result_bean.getList("data");
                    // With an empty list the content panel stays visible, but no fields are
                    // filled, no broadcast is sent and nothing is stored.
                    if(data1.size()>0){
                        Parse2RatementAuthData.parseJson(data1,ratementAuthData);
                        updataView();

                    }

                }

            }

            @Override
            public void onFailure(int code, Header[] headers, byte[] responseBody, Throwable e) {
                super.onFailure(code, headers, responseBody, e);
                // The error panel holds xc_id_no_net_button, which re-runs initData from onClick.
                rate_payment_content.setVisibility(View.GONE);
                rate_payment_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                if (result_bean != null) {
                    // When a response bean exists, the server code and message are handed to the
                    // shared request-error handling.
                    if (GeneralReqExceptionProcess.checkCode(RatePaymentAuthResultActivity.this, getCode(), getMsg())) {
                        return;
                    }
                }
            }
        });


    }


    /**
     * 拿到数据，更新view
     */
    private void updataView(){

        // The "tax_status" broadcast goes through the application context and carries the raw
        // status string under RESULT_RATE_STATE, so other screens can react to it.
        Intent intent=new Intent();
        intent.setAction("tax_status");
        intent.putExtra(RESULT_RATE_STATE,ratementAuthData.getTaxStatus());
        DBApplication.base_context.sendBroadcast(intent);

        //设置姓名
        rate_tv_result_user_name.setText(ratementAuthData.getName());
        //设置身份证号
        rate_et_result_id_card_num.setText(ratementAuthData.getIdNo());
        //设置缩略图
        XCApplication.displayImage(ratementAuthData.getFrontUrl(), rate_iv_result_upfile);
        XCApplication.displayImage(ratementAuthData.getBackUrl(), rate_iv_result_downfile);
        //设置底部的提示
        if(!TextUtils.isEmpty(ratementAuthData.getTaxStatus())&& "1".equals(ratementAuthData.getTaxStatus())){
            rate_bt_result_restart.setVisibility(View.VISIBLE);
            rate_bt_result_restart.setText("审核中，请稍等...");
            rate_bt_result_restart.setBackgroundResource(R.mipmap.buttom_bt_bg_ubdertint);
            rate_bt_result_restart.setClickable(false);
        } else if(!TextUtils.isEmpty(ratementAuthData.getTaxStatus())&& "3".equals(ratementAuthData.getTaxStatus())){
            //提示信息
            String s="审核不通过，"+ratementAuthData.getFailureReason()+"，请重新提交";
            rate_tv_result_toast.setText(s);
            //重启按钮,跳转到详情的按钮
            rate_bt_result_restart.setVisibility(View.VISIBLE);
            rate_bt_result_restart.setText("重新提交");
            rate_bt_result_restart.setClickable(true);
        }

        // The status is stored for every loaded response, whatever its value.
        UtilSP.setPayMentState(ratementAuthData.getTaxStatus());
        // The photo flag is set to "1" only when both the front and back image URLs are non-empty;
        // otherwise the stored value is left unchanged.
        if(!TextUtils.isEmpty(ratementAuthData.getFrontUrl())&&!TextUtils.isEmpty(ratementAuthData.getBackUrl())){
            UtilSP.setRateMessge("1");
        }


        String records = UtilSP.getDoctorStatus();
        // The notice dialog appears only when the caller requested it and the stored doctor status
        // is "2".
        if (isShowDialog && "2".equals(records))
        {
            initDialog();
        }


    }


    @Override
    public void listeners() {
        rate_tv_result_doctor_help.setOnClickListener(this);
        rate_bt_result_restart.setOnClickListener(this);
        rate_iv_result_upfile.setOnClickListener(this);
        rate_iv_result_downfile.setOnClickListener(this);
        xc_id_no_net_button.setOnClickListener(this);

    }



    @Override
    public void onNetRefresh() {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            // Resubmitting opens the verification form again.
            case R.id.rate_bt_result_restart://重启认证流程

                ToJumpHelp.toJumRatePaymentAuthActivity(RatePaymentAuthResultActivity.this);
                break;
            case R.id.rate_tv_result_doctor_help:

                ToJumpHelp.toJumXDServiceChatActivity(RatePaymentAuthResultActivity.this);
                break;
            case R.id.rate_iv_result_upfile:

                // This guard matters because the images can be tapped before the request has
                // returned or after it failed, while ratementAuthData is still null.
                if (ratementAuthData != null) {
                    ToJumpHelp.toJumpXCChatImageShowActivity(this,ratementAuthData.getFrontUrl(),1,"",0,false);
                }
                break;
            case R.id.rate_iv_result_downfile:
                if (ratementAuthData != null) {
                    ToJumpHelp.toJumpXCChatImageShowActivity(this,ratementAuthData.getBackUrl(),1,"",0,false);
                }
                break;
            case R.id.xc_id_no_net_button:
                // Retries the same request after a network failure.
                initData();
                break;

        }
    }

    /**
     * 弹出dialog
     */
    private void initDialog()
    {

        // A new dialog is built on each call, and its confirm button only dismisses it. The dialog
        // field is assigned before any click can happen, so confirmBtn can refer to it.
        dialog = new YR_CommonDialog(RatePaymentAuthResultActivity.this, "经系统判断，您已经是实名认证通过医生 ，缴税实名认证自动通过。","", "知道了")
        {
            @Override
            public void confirmBtn()
            {
                dialog.dismiss();
            }
        };
        // When the object is a Dialog, showing is routed through VdsAgent.showDialog; otherwise
        // show is called directly.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }
}
