/*
 * Handles sendCustomMsg by wrapping the message's data object in a SendCustomMsgEvent and posting
 * it on the default EventBus; nothing is sent back to the page.
 */
package com.zenrilix.doctorapp.common.util.jswebview;

import android.util.Log;

import com.zenrilix.doctorapp.event.SendCustomMsgEvent;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class SendCustomMsgHandler implements JsHandler {

    private static final String TAG = "WebView.";

    @Override
    public void handleJs(WebView webView, JSONObject fromJs) {
        Log.d(TAG, "handleJs: SendCustomMsgHandler");
        try {
            JSONObject data = fromJs.optJSONObject("data");
            // data is null when the message has no object under "data", and it is passed into the
            // event as is.
            final SendCustomMsgEvent msg = new SendCustomMsgEvent(data);
            EventBus.getDefault().post(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String action() {
        return "sendCustomMsg";
    }
}
