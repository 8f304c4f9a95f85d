/*
 * An abstract binding that holds the image view and the cancel and confirm text views of
 * activity_cj_image; its Impl subclass supplies them after mapping the inflated tree. Both inflate
 * methods go through ViewDataBinding.inflateInternal with the default binding component. The
 * one-argument form inflates with no parent and does not attach, so the caller must add the root
 * to a window or parent itself.
 */
package com.zenrilix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.user.R;

/** Binding of R.layout.activity_cj_image: the picture being edited and the two buttons. */
public abstract class ActivityCjImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  protected ActivityCjImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, TextView tvCancel, TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static ActivityCjImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityCjImageBinding>inflateInternal(inflater, R.layout.activity_cj_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCjImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
