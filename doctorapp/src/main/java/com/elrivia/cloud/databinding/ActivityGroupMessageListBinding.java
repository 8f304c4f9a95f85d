/*
 * Gives typed access to the activity_group_message_list layout. The static inflate and bind
 * methods create a binding for that layout or attach one to it, and the resulting object exposes
 * the layout's title bar through titleBar. The non-deprecated inflate and bind forms use
 * DataBindingUtil's default binding component. Each of them passes that component to the
 * deprecated overload that takes it explicitly.
 */
package com.elrivia.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrivia.cloud.R;
import com.zenrilix.common.ui.titlebar.TitleBar;

public abstract class ActivityGroupMessageListBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  protected ActivityGroupMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityGroupMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the parent for layout parameters, and attachToRoot decides whether
    // the inflated tree is also added to it.
    return ViewDataBinding.<ActivityGroupMessageListBinding>inflateInternal(inflater, R.layout.activity_group_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGroupMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityGroupMessageListBinding>inflateInternal(inflater, R.layout.activity_group_message_list, null, false, component);
  }

  public static ActivityGroupMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupMessageListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout and casts it to
    // this type.
    return (ActivityGroupMessageListBinding)bind(component, view, R.layout.activity_group_message_list);
  }
}
