/*
 * Opens a web page in an in-app web view, with the URL passed in through an intent extra. start
 * writes the extra under "h5Url", and initData reads it back, turns on JavaScript and loads the
 * page; the back button steps back through the web history before it closes the screen.
 */
package com.zenrilix.doctorapp.web;

import android.content.Context;
import android.content.Intent;

import com.zenrilix.common.base.BaseActivity;
import com.zenrilix.common.base.BaseViewModel;
import com.zenrilix.doctorapp.databinding.ActivityNewWebviewBinding;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewNewActivity extends BaseActivity<BaseViewModel, ActivityNewWebviewBinding> {

    private String h5Url;

    /**
     * The extra key here must match the one read in initData.
     */
    public static void start(Context context, String h5Url) {
        Intent intent = new Intent(context, WebViewNewActivity.class);
        intent.putExtra("h5Url", h5Url);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        h5Url = getIntent().getStringExtra("h5Url");
        mBinding.X5WebView.getSettings().setJavaScriptEnabled(true);
        // A plain client makes the web view load navigated links itself.
        mBinding.X5WebView.setWebViewClient(new WebViewClient());
        mBinding.X5WebView.loadUrl(h5Url);
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while web history remains, and falls through to the normal back
        // action only at the first page.
        if (mBinding.X5WebView.canGoBack()) {
            mBinding.X5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
