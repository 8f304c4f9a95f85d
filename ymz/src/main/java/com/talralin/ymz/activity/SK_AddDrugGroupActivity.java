/*
 * Creates a prescription group from one typed name. The title bar's save button trims the name and
 * checks it locally, then posts it. A successful reply sets RESULT_OK and closes the screen. A
 * server error code is handled in onFinish.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilString;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.Utils;
import com.talralin.ymz.view.XCTitleCommonLayout;

import org.apache.http.Header;

/**
 * 新增处方单：输入名称保存（/medicationGroup/add），成功后以 RESULT_OK 关闭，处方单列表据此重新加载
 */
public class SK_AddDrugGroupActivity extends DBActivity {

    /**
     * Holds the name being typed; save and the clear button both work on it.
     */
    private EditText sk_id_edit_group_text;
    private XCTitleCommonLayout xcTitleCommonLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_edit_group);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        xcTitleCommonLayout = getViewById(R.id.xc_id_model_titlebar);
        xcTitleCommonLayout.setTitleLeft(true, "");
        xcTitleCommonLayout.setTitleCenter(true, "新增处方单");
        // The right-hand text slot is used as the save button, and listeners attaches the click to
        // it.
        xcTitleCommonLayout.setTitleRight2(true, 0, "保存");
        sk_id_edit_group_text = getViewById(R.id.sk_id_edit_group_text);
    }

    @Override
    public void listeners() {
        xcTitleCommonLayout.getXc_id_titlebar_right2_textview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed before it is checked, so a name of only spaces counts as
                // blank.
                requestAdd(sk_id_edit_group_text.getText().toString().trim());
            }
        });
        getViewById(R.id.sk_id_text_remove_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the name field only; nothing is sent.
                sk_id_edit_group_text.setText("");
            }
        });
    }

    @Override
    public void onNetRefresh() {
    }

    /** 名称须非空、只含汉字字母数字 */
    public void requestAdd(String name) {
        // The blank check runs first, so an empty name shows the empty-name toast rather than the
        // special-character toast.
        if (UtilString.isBlank(name)) {
            shortToast("处方单名不能为空");
            return;
        }
        // Any character that is not a letter, digit or Chinese character stops the request. For
        // example, "常用 1" fails here because of its inner space.
        if (!Utils.isLetterDigitOrChinese(name)) {
            shortToast("请勿输入特殊字符");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("name", name);
        // Only the name is posted. The screen stays open until the reply says the request
        // succeeded.
        XCHttpAsyn.postAsyn(this, AppConfig.getUrl("/medicationGroup/add"), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (result_boolean) {
                    // The caller relies on RESULT_OK to reload its list, so this must be set
                    // before myFinish.
                    setResult(RESULT_OK);
                    myFinish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // checkCode runs only when a reply was parsed into result_bean, so it receives the
                // server's code and message and not a network failure.
                if (result_bean != null) {
                    GeneralReqExceptionProcess.checkCode(SK_AddDrugGroupActivity.this, getCode(), getMsg());
                }
            }
        });
    }
}
