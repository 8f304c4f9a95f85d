package com.tencent.smtt.sdk;

/**
 * Stand-in for the Tencent X5 WebChromeClient, over Android's own (see the WebView stand-in): the
 * page's title reaches onReceivedTitle with the X5 view.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {

    @Override
    public final void onReceivedTitle(android.webkit.WebView view, String title) {
        // On a plain android.webkit.WebView this cast throws ClassCastException; X5 hands its
        // client only X5 views.
        onReceivedTitle((WebView) view, title);
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
