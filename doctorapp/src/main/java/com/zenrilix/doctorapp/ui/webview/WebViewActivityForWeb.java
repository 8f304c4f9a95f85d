package com.zenrilix.doctorapp.ui.webview;

import android.content.Context;
import android.content.Intent;

/**
 * The screen for an outside web page (the welcome page's link) in its smallest form: a
 * WebViewActivity that its caller starts for a result.
 */
public class WebViewActivityForWeb extends WebViewActivity {

    public static Intent newIntent(Context context, String url, String title) {
        return new Intent(context, WebViewActivityForWeb.class).putExtra("url", url).putExtra("title", title);
    }
}
