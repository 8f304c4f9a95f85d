/*
 * Gives typed access to the only id'd view in activity_new_webview, a WebView from the
 * com.tencent.smtt.sdk library. Every static inflate or bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), and the concrete object
 * is the Impl subclass.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tencent.smtt.sdk.WebView;
import com.zenrilix.doctorapp.R;

/**
 * Typed references to the 1 views with ids in R.layout.activity_new_webview.
 */
public abstract class ActivityNewWebviewBinding extends ViewDataBinding {

  /**
   * Set once in the constructor from slot 1 of the array that the Impl subclass maps.
   */
  @NonNull
  public final WebView X5WebView;

  protected ActivityNewWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView X5WebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.X5WebView = X5WebView;
  }

  @NonNull
  public static ActivityNewWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout params from a parent are not
    // applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_webview, null, false, component);
  }

  public static ActivityNewWebviewBinding bind(@NonNull View view) {
    // Finds the views under an existing root of this layout; nothing new is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_new_webview, since the binding is
    // chosen by this layout id.
    return (ActivityNewWebviewBinding)bind(component, view, R.layout.activity_new_webview);
  }
}
