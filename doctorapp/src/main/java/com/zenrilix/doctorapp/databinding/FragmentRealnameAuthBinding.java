/*
 * Holds direct references to the views of the real-name authentication screen, each looked up once
 * by id when the binding is built. Callers get an instance only through inflate. It inflates
 * fragment_realname_auth against the optional parent and returns a binding whose getRoot gives the
 * inflated LinearLayout.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrilix.doctorapp.R;

/** View binding of fragment_realname_auth: the two sides of the ID card and the submit button. */
public final class FragmentRealnameAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFaceIDCard;

  @NonNull
  public final ImageView ivGHIDCard;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvUpdateFace;

  @NonNull
  public final TextView tvUpdateGh;

  private FragmentRealnameAuthBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivFaceIDCard = rootView.findViewById(R.id.ivFaceIDCard);
    this.ivGHIDCard = rootView.findViewById(R.id.ivGHIDCard);
    this.tvConfirm = rootView.findViewById(R.id.tvConfirm);
    this.tvText1 = rootView.findViewById(R.id.tvText1);
    this.tvUpdateFace = rootView.findViewById(R.id.tvUpdateFace);
    this.tvUpdateGh = rootView.findViewById(R.id.tvUpdateGh);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealnameAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching
    // happens below, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_realname_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root element to be a LinearLayout.
    return new FragmentRealnameAuthBinding((LinearLayout) root);
  }
}
