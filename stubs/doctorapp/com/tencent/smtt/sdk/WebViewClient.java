package com.tencent.smtt.sdk;

/** Stand-in for the Tencent X5 WebViewClient, over Android's own (see the WebView stand-in). */
public class WebViewClient extends android.webkit.WebViewClient {
}
