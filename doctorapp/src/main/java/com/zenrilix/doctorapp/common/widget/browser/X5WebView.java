/*
 * Gives both constructors one WebView configuration, so views created in code and from XML behave
 * alike.
 */
package com.zenrilix.doctorapp.common.widget.browser;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's browser view for its H5 pages: an X5 WebView with JavaScript and DOM storage on, whose
 * links open in the view itself.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps navigation inside this view; with none set, links would open
        // in an outside browser.
        setWebViewClient(new WebViewClient());
    }
}
