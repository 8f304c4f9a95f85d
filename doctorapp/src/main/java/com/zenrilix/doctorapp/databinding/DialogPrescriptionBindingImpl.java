/*
 * Resolves the six views with ids in dialog_prescription in one tree walk and passes them to the
 * parent binding; after that only the dirty flag changes. invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it under the same lock.
 */
package com.zenrilix.doctorapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.R;

/** Binding of dialog_prescription. The layout declares no variables, so this class only keeps the dirty flag. */
public class DialogPrescriptionBindingImpl extends DialogPrescriptionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are array indexes for mapBindings. Slot 0 is the root, which is why 6 ids need
    // an array of 7.
    sViewsWithIds.put(R.id.ivClose, 1);
    sViewsWithIds.put(R.id.flowDiagnosis, 2);
    sViewsWithIds.put(R.id.rvDrugs, 3);
    sViewsWithIds.put(R.id.llBottom, 4);
    sViewsWithIds.put(R.id.btSave, 5);
    sViewsWithIds.put(R.id.btNext, 6);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogPrescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogPrescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass takes the views alphabetically by id: btNext from slot 6 comes first,
      // ivClose from slot 1 fourth and rvDrugs from slot 3 last.
      super(bindingComponent, root, 0
      , (android.widget.Button) bindings[6]
      , (android.widget.TextView) bindings[5]
      , (com.zenrilix.common.ui.flowlayout.FlowLayout) bindings[2]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.LinearLayout) bindings[4]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // A single bit is enough because there are no variables; it stands for one full pass
          // that binds nothing.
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
  /**
   * All 64 bits start set, so the binding reports pending even before the constructor's
   * invalidateAll narrows the flag to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
