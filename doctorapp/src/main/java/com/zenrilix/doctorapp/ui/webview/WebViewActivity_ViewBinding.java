/*
 * Looks up the required web view by id in the given source view and assigns it to the activity's
 * field after the base binding runs; unbind clears that field before calling the base unbind.
 */
package com.zenrilix.doctorapp.ui.webview;

import android.view.View;

import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivityForSystem_ViewBinding;
import com.zenrilix.doctorapp.common.widget.browser.X5WebView;

public class WebViewActivity_ViewBinding extends BaseActivityForSystem_ViewBinding {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", X5WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
