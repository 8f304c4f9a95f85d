/*
 * Called once the base chrome client has handled a title.
 */
package com.zenrilix.doctorapp.web;

import android.webkit.WebView;

/** The page events a BridgeWebChromeClient hands on. */
public interface IWebChromeClientEvent {

    void onReceivedTitle(WebView view, String title);
}
