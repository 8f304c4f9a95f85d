/*
 * Is the ButterKnife binding of BaseActivity; it adds nothing and passes target and source on to
 * BaseActivityForSystem_ViewBinding.
 */
package com.zenrilix.doctorapp.common.base;

import android.view.View;

import androidx.annotation.UiThread;

/** BaseActivity binds no views of its own; its subclasses' bindings extend this one. */
public class BaseActivity_ViewBinding extends BaseActivityForSystem_ViewBinding {

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The decor view is the default source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    super(target, source);
  }
}
