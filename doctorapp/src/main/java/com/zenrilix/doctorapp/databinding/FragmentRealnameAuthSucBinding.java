/*
 * Holds the two text views of the real-name result screen, found by id in the constructor. inflate
 * builds the view tree from fragment_realname_auth_suc and wraps its LinearLayout root.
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

/** View binding of fragment_realname_auth_suc: the certified name and ID number. */
public final class FragmentRealnameAuthSucBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIdCardNo;

  @NonNull
  public final TextView tvName;

  private FragmentRealnameAuthSucBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvIdCardNo = rootView.findViewById(R.id.tvIdCardNo);
    this.tvName = rootView.findViewById(R.id.tvName);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRealnameAuthSucBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_realname_auth_suc, parent, false);
    // The view is added here rather than inside the inflate call, so the parent still supplies
    // layout params when not attaching. Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentRealnameAuthSucBinding((LinearLayout) root);
  }
}
