/*
 * Gives typed access to the content and confirm text views of dialog_major so callers skip their
 * own findViewById calls. Both inflate overloads end in bind, which looks up the two views once
 * under the root.
 */
package com.zenrilix.doctorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenrilix.doctorapp.R;

/** View binding of dialog_major: its root and the views with ids. */
public final class DialogMajorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvConfirm;

  private DialogMajorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMajorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMajorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved, and attach stays false. The
    // addView below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_major, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMajorBinding bind(@NonNull View rootView) {
    // The root is cast to LinearLayout, so a tree with any other root type throws
    // ClassCastException.
    return new DialogMajorBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_content),
        rootView.findViewById(R.id.tv_confirm));
  }
}
