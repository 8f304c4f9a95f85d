/*
 * Callbacks of BridgeWebView. onReceivedError fires only for the URL given to setLoadUrl; the
 * other two fire for every page.
 */
package com.zenrilix.doctorapp.web;

import android.graphics.Bitmap;
import android.webkit.WebView;

/** What a BridgeWebView tells its host about loading its page. */
public interface OnWebViewListener {

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageFinished(WebView view, String url);

    void onPageStarted(WebView view, String url, Bitmap favicon);
}
