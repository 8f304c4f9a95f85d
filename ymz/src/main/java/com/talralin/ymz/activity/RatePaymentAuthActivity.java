/*
 * Asks for an identity-card number and checks it with the server before moving on to the
 * card-photo screen. The stored user name is shown above a divided input in ID-card mode, and the
 * submit button's background follows whether that input is empty. On click the number is stripped
 * of spaces, rejected with a toast if empty, and otherwise posted as idNo. A successful reply
 * opens the photo verification screen, which finishes this one after its own upload succeeds. A
 * question-mark view opens a dialog that can lead to the service chat.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.ToJumpHelp;
import com.talralin.ymz.view.LT_CustomDivisionEditext;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.talralin.ymz.view.YR_CommonDialog;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilInputMethod;
import com.sytetix.android.fw.general.util.UtilViewShow;

import org.apache.http.Header;

public class RatePaymentAuthActivity extends DBActivity {

    private XCTitleCommonLayout xc_id_model_titlebar;
    private TextView rate_tv_username;
    private TextView rate_iv_right_dialog;
    private Button rate_bt_commit;
    private LT_CustomDivisionEditext rate_et_input;

    private YR_CommonDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.rate_payment_auth_activity);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        xc_id_model_titlebar = (XCTitleCommonLayout) findViewById(R.id.xc_id_model_titlebar);
        xc_id_model_titlebar.setTitleLeft(true, "");
        xc_id_model_titlebar.setTitleCenter(true, "缴税实名认证");
        rate_tv_username = (TextView) findViewById(R.id.rate_tv_username);
        rate_iv_right_dialog = (TextView) findViewById(R.id.rate_iv_right_dialog);
        rate_bt_commit = (Button) findViewById(R.id.rate_bt_commit);
        rate_et_input = (LT_CustomDivisionEditext) findViewById(R.id.rate_et_input);
        // The input is set to the IDCARD context type; onClick removes spaces from its text before
        // anything is sent.
        rate_et_input.setContextType(LT_CustomDivisionEditext.IDCARD);
        String order_name = UtilSP.getUserName();
        // When no user name is stored, rate_tv_username keeps the text it has from the layout.
        if (!TextUtils.isEmpty(order_name)) {
            rate_tv_username.setText(order_name);
        }
        initDialog();
    }

    @Override
    public void listeners() {
        rate_iv_right_dialog.setOnClickListener(this);
        rate_bt_commit.setOnClickListener(this);
        rate_et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes here; the button stays clickable when the input is
                // empty, and onClick catches that case.
                if (s.toString().length() == 0) {
                    rate_bt_commit.setBackgroundResource(R.mipmap.buttom_bt_bg_ubdertint);
                } else {
                    rate_bt_commit.setBackgroundResource(R.mipmap.buttom_bt_bg);
                }
            }
        });
    }

    @Override
    public void onNetRefresh() {

    }

    /**
     * 验证身份证号网络请求
     */
    private void verifyIdCardNum(final String idCardNum) {
        RequestParams params = new RequestParams();
        params.put("idNo", idCardNum);
        // A true result_boolean opens the photo verification screen. This activity is not finished
        // here; that screen finishes it after its own upload succeeds.
        XCHttpAsyn.postAsyn(true, this, AppConfig.getHostUrl(AppConfig.realName), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
                super.onSuccess(statusCode, headers, arg2);
                if (result_boolean) {
                    ToJumpHelp.toJumRatePayMentVerifyIdCardActivity(RatePaymentAuthActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] arg2, Throwable e) {
                super.onFailure(statusCode, headers, arg2, e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When a response bean exists, checkCode receives the reply's code and message;
                // the empty branch means only checkCode's own handling applies.
                if (result_bean != null && GeneralReqExceptionProcess.checkCode(RatePaymentAuthActivity.this, getCode(), getMsg())) {

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rate_iv_right_dialog://右边的问号
                // The soft keyboard is hidden whenever the help dialog is opened from the question
                // mark.
                showDialog();
                UtilInputMethod.hiddenInputMethod(this);
                break;
            case R.id.rate_bt_commit:
                // Spaces are removed before the check and the request, so "12 34 56" is sent as
                // "123456". Input made only of spaces becomes empty and gets the toast instead of
                // a request.
                String idCardNum = rate_et_input.getText().toString().replace(" ", "");//提交前统一去除空格
                if (TextUtils.isEmpty(idCardNum)) {
                    shortToast("请提交真实身份证号码");
                } else {
                    verifyIdCardNum(idCardNum);
                }
                break;
        }
    }

    /**
     * 初始化dialog
     */
    private void initDialog() {
        // Built once and reused. confirmBtn only dismisses the dialog, while cancelBtn dismisses
        // it and then opens the service chat.
        dialog = new YR_CommonDialog(this, "您已认证通过，如需更换实名信\n息，请联系医生助手重新认证更换\n实名信息。", "联系医生助手", "知道了") {
            @Override
            public void confirmBtn() {
                dismissDialog();
            }

            @Override
            public void cancelBtn() {
                dismissDialog();
                ToJumpHelp.toJumXDServiceChatActivity(RatePaymentAuthActivity.this);
            }
        };
    }

    /**
     * 显示dialog
     */
    private void showDialog() {
        // Guarded by isShowing, so repeated taps neither show the dialog twice nor fail.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 消失dialog
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is released before super.onDestroy runs.
        UtilViewShow.destoryDialogs(dialog);
        super.onDestroy();
    }
}
