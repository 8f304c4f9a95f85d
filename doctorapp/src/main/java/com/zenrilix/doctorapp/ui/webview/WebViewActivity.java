package com.zenrilix.doctorapp.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivityForSystem;
import com.zenrilix.doctorapp.common.util.jswebview.WebViewInjector;
import com.zenrilix.doctorapp.common.widget.browser.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's H5 page host: the page of the "url" extra in an X5 view, with the app's JavaScript
 * bridge (WebViewInjector) as "FKSDKJsFramework". The title bar shows the "title" extra, or the
 * page's own title when none is given; back steps back through the page's history first.
 */
public class WebViewActivity extends BaseActivityForSystem {

    @BindView(R.id.mWebView)
    X5WebView mWebView;

    private TitleBar titleBar;
    private String title;

    public static Intent newIntent(Context context, String url, String title) {
        return newIntent(context, WebViewActivity.class, url, title);
    }

    static Intent newIntent(Context context, Class<? extends WebViewActivity> cls, String url, String title) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        title = getIntent().getStringExtra("title");
        titleBar.setTitle(title);
        WebViewInjector injector = new WebViewInjector();
        injector.injectToWebView(mWebView);
        mWebView.addJavascriptInterface(injector, WebViewInjector.JS_NAME);
    }

    @Override
    public void initListener() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (TextUtils.isEmpty(title)) {
                    titleBar.setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    public void initData() {
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
