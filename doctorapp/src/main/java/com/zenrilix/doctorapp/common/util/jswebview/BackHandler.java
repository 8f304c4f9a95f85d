package com.zenrilix.doctorapp.common.util.jswebview;

import android.app.Activity;
import android.text.TextUtils;

import com.zenrilix.doctorapp.event.RefreshMeEvent;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class BackHandler implements JsHandler {

    @Override
    public void handleJs(WebView webView, JSONObject fromJs) {
        // Posting defers the work onto the WebView's message queue, so it runs after the current
        // call returns.
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = fromJs.optJSONObject("data");
                    // A missing data object throws here; the catch swallows it, and the plain back
                    // step below still runs.
                    String todo = data.optString("todo");
                    if (!TextUtils.isEmpty(todo)) {
                        switch (todo) {
                            case "refreshMe":
                                // refreshMe only adds an event and then falls through to the
                                // normal back step, unlike chat, which returns early.
                                EventBus.getDefault().post(new RefreshMeEvent());
                                break;
                            case "chat":
                                // Close the page outright instead of navigating back
                                ((Activity) webView.getContext()).finish();
                                return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    ((Activity) webView.getContext()).finish();
                }
            }
        });
    }

    @Override
    public String action() {
        return "navBarToBack";
    }

}
