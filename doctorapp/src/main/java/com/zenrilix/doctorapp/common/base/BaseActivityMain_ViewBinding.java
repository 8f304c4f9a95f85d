/*
 * ButterKnife binding for BaseActivityMain. The constructor looks up back_img and dropdown in the
 * source view and gives each one found a debouncing click listener that calls target.back. unbind
 * reverses this by removing those listeners and dropping the references, and it can run only once.
 */
package com.zenrilix.doctorapp.common.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.zenrilix.doctorapp.R;

public class BaseActivityMain_ViewBinding implements Unbinder {
  private BaseActivityMain target;

  private View view2131296375;

  private View view2131296633;

  @UiThread
  public BaseActivityMain_ViewBinding(BaseActivityMain target) {
    // Without an explicit source, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityMain_ViewBinding(final BaseActivityMain target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.back_img);
    // A layout without this id is skipped, matching @Optional on back.
    if (view != null) {
      view2131296375 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back(p0);
        }
      });
    }
    view = source.findViewById(R.id.dropdown);
    if (view != null) {
      view2131296633 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivityMain target = this.target;
    // Clearing target below makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    if (view2131296375 != null) {
      view2131296375.setOnClickListener(null);
      view2131296375 = null;
    }
    if (view2131296633 != null) {
      view2131296633.setOnClickListener(null);
      view2131296633 = null;
    }
  }
}
