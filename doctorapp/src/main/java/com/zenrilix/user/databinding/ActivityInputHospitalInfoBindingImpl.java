/*
 * Maps the inflated tree into two slots, slot 0 for the root LinearLayout and slot 1 for the view
 * with id title, and hands the TitleBar to the parent. It then marks itself dirty. A rebind only
 * clears mDirtyFlags under the instance lock, since the layout has nothing to evaluate.
 */
package com.zenrilix.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zenrilix.user.R;

/** The layout declares no variables or expressions; only its views with ids are bound. */
public class ActivityInputHospitalInfoBindingImpl extends ActivityInputHospitalInfoBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
  }
  /**
   * -1 starts the binding as pending; invalidateAll then narrows it to the one bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public ActivityInputHospitalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 is the slot count: the root plus the one id in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ActivityInputHospitalInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zenrilix.common.ui.titlebar.TitleBar) bindings[1]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
