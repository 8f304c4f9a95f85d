/*
 * Concrete data binding for an item_history_herbs_prescri row. mapBindings fills a nine-slot
 * array: slot 0 is the root LinearLayout and slots 1 to 8 are the TextViews in sViewsWithIds. The
 * private constructor forwards them to the superclass. The binding has no variables, so its only
 * work is to track whether a rebind is pending.
 */
package com.zenrilix.doctorapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.R;

/**
 * The layout declares no variables or expressions, so there is nothing to bind beyond the dirty
 * flag.
 */
public class ItemHistoryHerbsPrescriBindingImpl extends ItemHistoryHerbsPrescriBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run from 1 to 8 in the order listed here, so the array passed to mapBindings has 9
    // entries.
    sViewsWithIds.put(R.id.tvTime, 1);
    sViewsWithIds.put(R.id.tvStatus, 2);
    sViewsWithIds.put(R.id.tvPatientName, 3);
    sViewsWithIds.put(R.id.tvDosageType, 4);
    sViewsWithIds.put(R.id.tvDiagnosis, 5);
    sViewsWithIds.put(R.id.tvDialectical, 6);
    sViewsWithIds.put(R.id.tvHerbs, 7);
    sViewsWithIds.put(R.id.tvUse, 8);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemHistoryHerbsPrescriBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemHistoryHerbsPrescriBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to match the superclass's parameters: tvDiagnosis is slot 5 but comes
    // first, and tvTime is slot 1 but comes seventh.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[8]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag on the slot-0 view; setRootTag then records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Schedules a rebind; executeBindings then sets the flag back to 0.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts every variable id without storing anything.
    return true;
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
  private long mDirtyFlags = 0xffffffffffffffffL;
}
