/*
 * Shows one recorded HTTP call on a detail screen. The call arrives as a serializable HttpBean
 * under the intent extra "httpBean". initWidgets fills the title bar and text views from it, and
 * listeners makes the title bar's left area close the screen.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.db.HttpBean;

import org.json.JSONObject;

public class HttpDetailActivity extends DBActivity {
    private XCTitleCommonLayout xcTitleCommonLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_http_detail);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        HttpBean httpBean = (HttpBean) getIntent().getSerializableExtra("httpBean");

        xcTitleCommonLayout = getViewById(R.id.xc_id_model_titlebar);
        xcTitleCommonLayout.setTitleCenter(true, "接口详情页");
        xcTitleCommonLayout.setTitleLeft(true, "");
        ((TextView) findViewById(R.id.tv_classname)).setText("className:" + httpBean.getClassName());
        ((TextView) findViewById(R.id.tv_requestType)).setText("requestType:" + httpBean.getRequestType());
        try {
            // The millisecond value is added to the pattern as literal text after the clock
            // fields. For a value of "1500", the text shows the clock time for 1500 ms and then
            // "毫秒值：1500".
            String requestTime = DateFormat.format("HH:mm:ss 毫秒值：" + httpBean.getRequestTime(), Long.parseLong(httpBean.getRequestTime())).toString();
            String responseTime = DateFormat.format("HH:mm:ss 毫秒值：" + httpBean.getResponseTime(), Long.parseLong(httpBean.getResponseTime())).toString();

            ((TextView) findViewById(R.id.tv_request_time)).setText("requestTime:" + requestTime);
            ((TextView) findViewById(R.id.tv_response_time)).setText("responseTime:" + responseTime);
            ((TextView) findViewById(R.id.tv_time_consuming)).setText("耗时:" + (Long.parseLong(httpBean.getResponseTime()) - Long.parseLong(httpBean.getRequestTime())));
            ((TextView) findViewById(R.id.tv_url)).setText("url:" + httpBean.getUrl());
            ((TextView) findViewById(R.id.tv_params)).setText("params:" + httpBean.getParams());
            ((TextView) findViewById(R.id.tv_code)).setText("code:" + httpBean.getCode());
            // The data must be JSON object text. toString(4) indents it by four spaces per level.
            JSONObject jsonObject = new JSONObject(httpBean.getData());
            ((TextView) findViewById(R.id.tv_data)).setText("data:" + jsonObject.toString(4));
        } catch (Exception e) {
            // A parse failure in this block only prints the error. Views set before the failure
            // keep their text, and the views after it stay empty.
            e.printStackTrace();
        }
    }

    @Override
    public void listeners() {
        // Any tap on the left title area ends the screen. The click goes to the GrowingIO agent
        // first.
        xcTitleCommonLayout.getXc_id_titlebar_left_layout().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
    }

    @Override
    public void onNetRefresh() {

    }
}
