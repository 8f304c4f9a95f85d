package com.zenrilix.doctorapp.common.util.jswebview;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.zenrilix.common.network.Host;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's side of the H5 bridge: the object a web host adds to its page as the JavaScript
 * interface "FKSDKJsFramework". The page calls postMessage with one JSON message,
 * {"action": name, "data": {...}}, and the handler of that action does it, on the view's thread; an
 * action that no handler has is ignored, and so is a message while the view shows a page that is not
 * the app's own (under Host's H5 base). A handler answers through invokeCallback, which calls the
 * page's function named by "callback" in the message or in its data.
 */
public class WebViewInjector {

    public static final String JS_NAME = "FKSDKJsFramework";
    private static final String TAG = "WebViewInjector";

    private final Map<String, JsHandler> handlers = new HashMap<>();
    private WebView webView;

    public WebViewInjector() {
        register(new AuthHandler());
        register(new BackHandler());
        register(new ChatFragmentHandLer());
        register(new ContinuationJsHandler());
        register(new EnvironmentHandler());
        register(new HerbsPrescriptionHandler());
        register(new IMSendMsgHandler());
        register(new SendCustomMsgHandler());
        register(new ToHistoryMessageHandler());
        register(new ToPrescriptionHandler());
    }

    private void register(JsHandler handler) {
        handlers.put(handler.action(), handler);
    }

    /** The web view whose page this object serves; the handlers act on it. */
    public void injectToWebView(WebView webView) {
        this.webView = webView;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        JSONObject fromJs;
        try {
            fromJs = new JSONObject(message);
        } catch (JSONException e) {
            Log.w(TAG, "postMessage: not a JSON message: " + message);
            return;
        }
        JsHandler handler = handlers.get(fromJs.optString("action"));
        if (handler == null || webView == null) {
            Log.d(TAG, "postMessage: no handler for " + fromJs.optString("action"));
            return;
        }
        // The page is read on the view's thread: a link may have led the view away from the app's pages.
        webView.post(new Runnable() {
            @Override
            public void run() {
                String url = webView.getUrl();
                if (url != null && url.startsWith(Host.getH5BaseUrl())) {
                    handler.handleJs(webView, fromJs);
                }
            }
        });
    }

    /** Calls the page's callback (named in fromJs or in its "data") with result, on the view's thread. */
    public static void invokeCallback(WebView webView, JSONObject fromJs, JSONObject result) {
        if (webView == null || fromJs == null) {
            return;
        }
        String callback = fromJs.optString("callback");
        JSONObject data = fromJs.optJSONObject("data");
        if (TextUtils.isEmpty(callback) && data != null) {
            callback = data.optString("callback");
        }
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        final String script = callback + "(" + result + ")";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        });
    }
}
