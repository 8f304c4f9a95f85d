/*
 * Shows a web page in a WebView inside a fragment, with a progress bar that follows loading and
 * hides at 100. The url, the bar's visibility and the scroll mode can be set at any time. Each
 * setter stores its value and applies it at once only if the views already exist, and initWidgets
 * applies the stored values once it finds the views. JavaScript and DOM storage are on, and links
 * open inside the same view.
 */
package com.sytetix.android.fw.general.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android_fw_general.R;

/**
 * 显示一个网页。setUrl 在加到界面之前或之后都可以；setScrollMode：0 默认，1 不显示滚动条，2 不显示滚动条且
 * 滑到边缘无回弹效果。
 */
public class XCWebViewFragment extends XCBaseFragment {

    private WebView xc_id_webview;
    private ProgressBar xc_id_webview_progressbar;
    /**
     * Kept trimmed, so a url set before the views exist can be loaded later in initWidgets.
     */
    private String url;
    private int progressBarVisible = View.VISIBLE;
    /**
     * 0 shows scroll bars, 1 hides them, and 2 hides them and turns off overscroll; see
     * applyScrollMode.
     */
    private int scrollMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xc_l_fragment_webview);
    }

    @Override
    public void initWidgets() {
        xc_id_webview = getViewById(R.id.xc_id_webview);
        xc_id_webview_progressbar = getViewById(R.id.xc_id_webview_progressbar);
        WebSettings settings = xc_id_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Every link loads in this same WebView instead of going to another app; returning true
        // tells the WebView the load is handled here.
        xc_id_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        xc_id_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                xc_id_webview_progressbar.setProgress(newProgress);
                // This only hides the bar; in this class only setProgressBarVisible shows it again
                // for a later page.
                if (newProgress >= 100) {
                    xc_id_webview_progressbar.setVisibility(View.GONE);
                }
            }
        });
        // Stored settings are applied only now, because setters called earlier found no views and
        // only kept their values.
        applyScrollMode();
        xc_id_webview_progressbar.setVisibility(progressBarVisible);
        if (url != null) {
            xc_id_webview.loadUrl(url);
        }
    }

    @Override
    public void listeners() {
    }

    public void setUrl(String url) {
        // A null url clears the stored value but leaves the current page as it is.
        this.url = url == null ? null : url.trim();
        if (xc_id_webview != null && this.url != null) {
            xc_id_webview.loadUrl(this.url);
        }
    }

    public String getUrl() {
        return url;
    }

    public WebView getWebView() {
        return xc_id_webview;
    }

    public void setProgressBarVisible(int visibility) {
        progressBarVisible = visibility;
        if (xc_id_webview_progressbar != null) {
            xc_id_webview_progressbar.setVisibility(visibility);
        }
    }

    public void setScrollMode(int mode) {
        scrollMode = mode;
        applyScrollMode();
    }

    private void applyScrollMode() {
        if (xc_id_webview == null) {
            return;
        }
        // Only mode 0 keeps the bars; any other value, such as 1 or 2, hides both.
        boolean bars = scrollMode == 0;
        xc_id_webview.setVerticalScrollBarEnabled(bars);
        xc_id_webview.setHorizontalScrollBarEnabled(bars);
        // Overscroll is only ever set to NEVER here, so going from mode 2 back to 0 brings the
        // bars back but not the edge effect.
        if (scrollMode == 2) {
            xc_id_webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /** 执行一段 js，如 "showData()" */
    public void loadJS(String js) {
        if (xc_id_webview != null) {
            // Runs js in the current page through a javascript: url, which relies on the
            // JavaScript setting made in initWidgets; before the view exists the call is dropped.
            xc_id_webview.loadUrl("javascript:" + js);
        }
    }

    @Override
    public void onDestroyView() {
        if (xc_id_webview != null) {
            // Stops any load in progress before the view is torn down.
            xc_id_webview.stopLoading();
        }
        super.onDestroyView();
    }
}
