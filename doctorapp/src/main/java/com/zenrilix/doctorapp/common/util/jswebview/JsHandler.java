package com.zenrilix.doctorapp.common.util.jswebview;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

/** One action a page can ask of the app through WebViewInjector. */
public interface JsHandler {

    /** Does the action for the page in webView; fromJs is the page's message, with its "data". */
    void handleJs(WebView webView, JSONObject fromJs);

    /** The action name the page sends. */
    String action();
}
