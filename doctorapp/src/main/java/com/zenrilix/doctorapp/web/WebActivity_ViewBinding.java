/*
 * Binds WebActivity's flWebLayout to the required web_container view found under a root view,
 * after the base class binds its own views. unbind nulls that field and the stored target, and a
 * second unbind throws.
 */
package com.zenrilix.doctorapp.web;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.flWebLayout = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'flWebLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // The target is cleared below, so a repeated unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWebLayout = null;

    super.unbind();
  }
}
