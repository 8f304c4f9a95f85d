/*
 * Fills the agreement dialog's binding by mapping the inflated tree into a six-slot array. Slot 0
 * holds the root LinearLayout and slots 1 to 5 come from the id table; those slots are then passed
 * to the parent's fields. With no variables or observable fields, a rebind only clears the dirty
 * flag that construction sets.
 */
package com.zenrilix.doctorapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.R;

public class DialogAgreementRxAuditBindingImpl extends DialogAgreementRxAuditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // clTitle takes slot 1, ivClose slot 2 and etContent slot 3. The constructor reads etContent
    // from bindings[3] and ivClose from bindings[2], so the two orders differ and must stay
    // paired.
    sViewsWithIds.put(R.id.clTitle, 1);
    sViewsWithIds.put(R.id.ivClose, 2);
    sViewsWithIds.put(R.id.etContent, 3);
    sViewsWithIds.put(R.id.tvCancel, 4);
    sViewsWithIds.put(R.id.tvConfirm, 5);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogAgreementRxAuditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 6 is root slot 0 plus the five ids above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogAgreementRxAuditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.EditText) bindings[3]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root comes from slot 0, and setRootTag links this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one rebind pending, so executeBindings runs once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Only bit 0 is used in this layout.
          mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
