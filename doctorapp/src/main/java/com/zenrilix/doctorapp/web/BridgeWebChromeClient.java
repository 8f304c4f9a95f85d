/*
 * A chrome client that lets the base class handle a received title first. It then forwards the
 * view and title to the event given at construction; a null event makes it a plain
 * WebChromeClient.
 */
package com.zenrilix.doctorapp.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Hands the page's title on to its IWebChromeClientEvent. */
public class BridgeWebChromeClient extends WebChromeClient {

    private final IWebChromeClientEvent event;

    public BridgeWebChromeClient(IWebChromeClientEvent event) {
        this.event = event;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (event != null) {
            event.onReceivedTitle(view, title);
        }
    }
}
