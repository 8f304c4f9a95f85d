/*
 * A WebViewActivity under its own class; newIntent launches this class with the same url and title
 * extras, so it can be started apart from WebViewActivity.
 */
package com.zenrilix.doctorapp.ui.webview;

import android.content.Context;
import android.content.Intent;

/** The H5 host for a page opened from outside the app's flow (the welcome page's advert). */
public class WebViewActivityForWeb extends WebViewActivity {

    public static Intent newIntent(Context context, String url, String title) {
        return newIntent(context, WebViewActivityForWeb.class, url, title);
    }
}
