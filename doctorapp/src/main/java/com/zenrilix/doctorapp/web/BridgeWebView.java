/*
 * Installs its own WebViewClient in the constructor and relays page start, page finish and load
 * errors to one OnWebViewListener. The client reads errorListener and loadUrl at each callback, so
 * both setters may be called after construction. An error is reported only when the failing
 * request's URL string equals loadUrl exactly, so failures of images, scripts and other
 * subresources are never reported.
 */
package com.zenrilix.doctorapp.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

/**
 * The web view of WebActivity (the X5 view, which is the system WebView here, so the JavaScript
 * bridge's handlers take it). Links open in the view; its OnWebViewListener hears when the page
 * starts and finishes, and when the page of setLoadUrl fails to load.
 */
public class BridgeWebView extends WebView {

    private OnWebViewListener errorListener;
    private String loadUrl;

    public BridgeWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (errorListener != null) {
                    errorListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (errorListener != null) {
                    errorListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                // A redirected or differently written address, such as one with an added trailing
                // slash, does not equal loadUrl and is not reported.
                String url = request.getUrl().toString();
                if (errorListener != null && url.equals(loadUrl)) {
                    errorListener.onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()), url);
                }
            }
        });
    }

    public void setErrorListener(OnWebViewListener errorListener) {
        this.errorListener = errorListener;
    }

    /** The page this view is to show; only its failure is reported as an error. */
    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }
}
