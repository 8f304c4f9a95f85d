/*
 * An abstract binding that holds the full-screen image view and the tip text view of
 * activity_show_img; its Impl subclass fills them from the mapped views, and ShowImgActivity reads
 * both through mBinding. Both inflate methods defer to ViewDataBinding.inflateInternal with the
 * default component. The one-argument form inflates with no parent and unattached, so the caller
 * adds the root.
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

/** Binding of R.layout.activity_show_img: the picture shown full screen and the hint under it. */
public abstract class ActivityShowImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTip;

  protected ActivityShowImgBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivImage, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityShowImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityShowImgBinding>inflateInternal(inflater, R.layout.activity_show_img, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
