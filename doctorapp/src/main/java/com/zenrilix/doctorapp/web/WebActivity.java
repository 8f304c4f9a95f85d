/*
 * Shows one web page inside the web_container frame and swaps it for an inflated error view when a
 * load fails. initView inflates the error view, creates the BridgeWebView and registers this
 * activity as its error listener, applies settings, then loads the intent's URL (or the default
 * user-centre path) with the user's token added as a query parameter. The page callbacks share
 * mErrorShowing: onPageStarted clears it, onReceivedError sets it and shows the error view, and
 * onPageFinished puts the WebView back only if no error was flagged for that load. The error
 * view's refresh button reloads the page, but only when the network is available.
 */
package com.zenrilix.doctorapp.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.zenrilix.common.storage.UserDao;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivity;
import com.zenrilix.doctorapp.common.util.jswebview.WebViewInjector;
import com.zenrilix.doctorapp.util.NetworkUtils;

public class WebActivity extends BaseActivity implements OnWebViewListener {

    /**
     * Intent extra key written by openWebActivity and read by initWebView; when absent the default
     * originUrl is kept.
     */
    public static final String KRY_URL = "url";

    @BindView(R.id.web_container)
    FrameLayout flWebLayout;

    private View errorLayout;
    private WebViewInjector jsInjectObj;
    private String originUrl = MyApplication.homeUrl + "user_center/me";
    private BridgeWebView mWebView;
    private boolean mErrorShowing = false;

    public static void openWebActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KRY_URL, url);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        // The error view must exist before any load starts, because showErrorPage does nothing
        // while errorLayout is null.
        this.initErrorLayout();

        mWebView = new BridgeWebView(this);
        // The listener is set before initWebView loads, so an error on the very first load still
        // reaches onReceivedError.
        mWebView.setErrorListener(this);
        flWebLayout.addView(mWebView);

        // Settings are applied before initWebView calls loadUrl, so the first request already uses
        // them.
        initWebViewSetting();
        initWebView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing when there is no history; it never finishes the activity.
     */
    public void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }
    }

    private void initErrorLayout() {
        // Inflated once with no parent; it is attached to flWebLayout only by showErrorPage.
        if (errorLayout == null)
            errorLayout = LayoutInflater.from(this).inflate(R.layout.h5_error_layout, null);

        ((Button) errorLayout.findViewById(R.id.btn_refresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without network the click is ignored and the error view stays.
                if (NetworkUtils.isNetWorkAvailable(WebActivity.this)) {
                    reloadUrl();
                }
            }
        });
    }

    private void initWebViewSetting() {
        WebSettings webSetting = mWebView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSetting.setAllowFileAccess(true); //设置可以访问文件
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSetting.setGeolocationEnabled(true);//启用或禁用定位的WebKit数据库API，默认情况下是启用的。
        webSetting.setDatabaseEnabled(true);
        webSetting.setGeolocationDatabasePath(this.getDir("database",
                Context.MODE_PRIVATE).getPath());// 获取该应用程序的数据目录路径(可读可写)
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSetting.setDomStorageEnabled(true); //设置启用或禁用DOM存储api。默认情况下，这个模式被启用。
        webSetting.setUserAgentString(webSetting.getUserAgentString());
        webSetting.setSaveFormData(true);  //保存表单
        webSetting.setSavePassword(true);  //保存密码
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM); //设置默认缩放模式。
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAllowContentAccess(true); // 允许访问content URL
        webSetting.setAllowFileAccess(true); // 允许访问文件
        if (Build.VERSION.SDK_INT >= 16) {
            webSetting.setAllowFileAccessFromFileURLs(false); // 禁止file URL中的JS访问其他文件
            webSetting.setAllowUniversalAccessFromFileURLs(false); // 禁止file URL中的JS访问任意来源
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            // From Lollipop on, third-party cookies are allowed per WebView; older versions only
            // get the global accept-cookie flag.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        if (Build.VERSION.SDK_INT < 17) {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
    }

    private void initWebView() {
        jsInjectObj = new WebViewInjector();
        // With no extra and a token of "abc", originUrl becomes homeUrl +
        // "user_center/me?token=abc".
        String url = getIntent().getStringExtra(KRY_URL);
        if (url != null) {
            originUrl = url;
        }
        originUrl += "?token=" + UserDao.getToken();
        // The injector is attached and exposed to JavaScript before loadUrl, so scripts can find
        // it on the first page.
        jsInjectObj.injectToWebView(mWebView);
        mWebView.addJavascriptInterface(jsInjectObj, "FKSDKJsFramework");
        mWebView.setWebChromeClient(new BridgeWebChromeClient(new IWebChromeClientEvent() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (errorLayout != null && !mErrorShowing) {
                }
            }
        }));
        mWebView.setLoadUrl(originUrl);
        mWebView.loadUrl(originUrl);
        mWebView.setDownloadListener(new FileDownloadListener());
        String ua = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(ua + " " + "GlimWebview");
    }

    /**
     * reload re-requests the WebView's current page; originUrl, token included, is handed to
     * setLoadUrl first.
     */
    private void reloadUrl() {
        mWebView.setLoadUrl(originUrl);
        mWebView.reload();
    }

    /**
     * Any reported error replaces the WebView with the error view, and the flag stops
     * onPageFinished for the same load from swapping back.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showErrorPage();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!mErrorShowing) {
            showWebView();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Each new load clears the flag, so a successful retry lets onPageFinished restore the
        // WebView.
        mErrorShowing = false;
    }

    private void showErrorPage() {
        if (errorLayout != null) {
            mErrorShowing = true;
            // removeAllViews only detaches the WebView without destroying it, so showWebView can
            // re-add the same instance.
            flWebLayout.removeAllViews();
            flWebLayout.addView(errorLayout);
        }
    }

    private void showWebView() {
        if (mWebView != null) {
            // Clearing first matters: addView throws if the WebView still has a parent, which is
            // the case when no error occurred.
            flWebLayout.removeAllViews();
            flWebLayout.addView(mWebView);
        }
    }

}
