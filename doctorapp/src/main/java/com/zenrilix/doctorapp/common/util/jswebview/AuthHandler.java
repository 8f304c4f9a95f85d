/*
 * Answers the page's toWithdrawAuth action. It replies at once with a fixed ok result, then opens
 * WithdrawalAuthActivity from the WebView's context.
 */
package com.zenrilix.doctorapp.common.util.jswebview;

import android.util.Log;

import com.zenrilix.doctorapp.ui.main.auth.WithdrawalAuthActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public class AuthHandler implements JsHandler {
    private static final String TAG = "AuthHandler";

    @Override
    public void handleJs(WebView webView, JSONObject fromJs) {
        try {
            Log.d(TAG, "handleJs: toWithdrawAuth");
            JSONObject data = fromJs.optJSONObject("data");
            JSONObject retData = new JSONObject();
            retData.put("result", "ok");
            retData.put("data", "123");
            // The nested data object, not the whole fromJs message, is handed to invokeCallback,
            // and the reply goes out before the new screen starts.
            WebViewInjector.invokeCallback(webView, data, retData);
            WithdrawalAuthActivity.Companion.startActivity(webView.getContext());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String action() {
        return "toWithdrawAuth";
    }
}
