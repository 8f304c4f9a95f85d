/*
 * Handles toHistoryMessage by opening HistoryMessageActivity with the fromId string taken from the
 * message's data object.
 */
package com.zenrilix.doctorapp.common.util.jswebview;

import android.content.Intent;

import com.zenrilix.doctorapp.im.history.HistoryMessageActivity;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public final class ToHistoryMessageHandler implements JsHandler {

    private WebView mWebView;
    private JSONObject fromJs;

    @Override
    public void handleJs(WebView webView, JSONObject fromJs) {
        try {
            JSONObject data = fromJs.optJSONObject("data");
            // The host context must be a WebViewActivity. A wrong host or a missing data object
            // throws inside the try and is only logged, so nothing opens.
            WebViewActivity activity = (WebViewActivity) webView.getContext();
            Intent intent = new Intent(activity, HistoryMessageActivity.class);
            // A missing fromId key gives an empty string, not null.
            intent.putExtra("fromId", data.optString("fromId"));
            webView.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String action() {
        return "toHistoryMessage";
    }
}
