/*
 * Web page screen. newIntent packs a serializable WebviewBean into the intent. initWidgets reads
 * it back to set the title bar text and the url of a new XCWebViewFragment placed in the content
 * container. A missing bean gives an empty title and url instead of a crash.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sytetix.android.fw.general.fragment.XCWebViewFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.WebviewBean;
import com.talralin.ymz.view.XCTitleCommonLayout;

/**
 * 网页界面：标题栏下用框架的 XCWebViewFragment 打开 WebviewBean 的 url（本机的 H5 页面或网址），标题为它的 title
 */
public class JS_WebViewActivity extends DBActivity {

    public static final String WEBVIEW_BEAN = "webview_bean";

    public static Intent newIntent(Context context, WebviewBean bean) {
        return new Intent(context, JS_WebViewActivity.class).putExtra(WEBVIEW_BEAN, bean);
    }

    /** url 的网页，标题为 title */
    public static Intent newIntent(Context context, String url, String title) {
        // The title is set after construction because the constructor takes only the url.
        WebviewBean bean = new WebviewBean(url);
        bean.title = title;
        return newIntent(context, bean);
    }

    public static void launch(Context context, String url, String title) {
        context.startActivity(newIntent(context, url, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist while the base
        // class's creation runs.
        setContentView(R.layout.js_activity_webview);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        WebviewBean bean = (WebviewBean) getIntent().getSerializableExtra(WEBVIEW_BEAN);
        XCTitleCommonLayout title = getViewById(R.id.xc_id_model_titlebar);
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, bean == null ? "" : bean.title);
        XCWebViewFragment web = new XCWebViewFragment();
        // The url is given to the fragment before addFragment attaches it.
        web.setUrl(bean == null ? "" : bean.url);
        addFragment(R.id.js_id_webview_content, web);
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
