/*
 * Exposes the LinearLayout root of dialog_agree_login and its three TextViews. Both inflate
 * overloads end in bind, which looks the views up by id under the root and is the only caller of
 * the private constructor.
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

/** View binding of dialog_agree_login: its root and the views with ids. */
public final class DialogAgreeLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvOk;

  /**
   * Private, so instances come only from bind.
   */
  private DialogAgreeLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvNo,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNo = tvNo;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreeLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned, then adds it to the parent
    // by hand when asked. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_agree_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreeLoginBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException. Each lookup searches
    // only the tree under rootView.
    return new DialogAgreeLoginBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_content),
        rootView.findViewById(R.id.tv_no), rootView.findViewById(R.id.tv_ok));
  }
}
