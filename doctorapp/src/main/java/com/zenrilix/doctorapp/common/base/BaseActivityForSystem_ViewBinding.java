/*
 * Is the ButterKnife binding of BaseActivityForSystem: it holds only the target, and subclasses'
 * bindings reach it through super.
 */
package com.zenrilix.doctorapp.common.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/** BaseActivityForSystem binds no views of its own; its subclasses' bindings extend this one. */
public class BaseActivityForSystem_ViewBinding implements Unbinder {
  private BaseActivityForSystem target;

  @UiThread
  public BaseActivityForSystem_ViewBinding(BaseActivityForSystem target) {
    // Without a given source view, the window's decor view is the root for lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityForSystem_ViewBinding(BaseActivityForSystem target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target makes a second unbind throw, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
