/*
 * Concrete data binding for an item_pre_drug row. The public constructor has mapBindings walk the
 * inflated tree into an 18-entry array: slot 0 holds the root LinearLayout and slots 1 to 17 come
 * from sViewsWithIds. The private constructor casts each slot to its field's type and forwards
 * them to the superclass in its alphabetical parameter order. Only the dirty flag changes
 * afterwards: invalidateAll sets it and executeBindings clears it.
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
public class ItemPreDrugBindingImpl extends ItemPreDrugBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 1 to 17 in the order listed; adding one means raising the 18 passed to
    // mapBindings and adding a cast below.
    sViewsWithIds.put(R.id.tv_label, 1);
    sViewsWithIds.put(R.id.tv_drugs_name, 2);
    sViewsWithIds.put(R.id.tv_delete_drugs, 3);
    sViewsWithIds.put(R.id.tv_sku, 4);
    sViewsWithIds.put(R.id.iv_drugs_reduce, 5);
    sViewsWithIds.put(R.id.tv_drugs_number, 6);
    sViewsWithIds.put(R.id.iv_drugs_add, 7);
    sViewsWithIds.put(R.id.tv_consumption, 8);
    sViewsWithIds.put(R.id.ll_consumption_number, 9);
    sViewsWithIds.put(R.id.iv_consumption_reduce, 10);
    sViewsWithIds.put(R.id.et_consumption_number, 11);
    sViewsWithIds.put(R.id.iv_consumption_add, 12);
    sViewsWithIds.put(R.id.tv_appropriate, 13);
    sViewsWithIds.put(R.id.tv_usage, 14);
    sViewsWithIds.put(R.id.tv_drugs_days, 15);
    sViewsWithIds.put(R.id.et_remarks, 16);
    sViewsWithIds.put(R.id.view_line, 17);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ItemPreDrugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ItemPreDrugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, etConsumptionNumber is slot 11 but the first argument, and viewLine is slot 17
    // and the last; a cast that does not match the view in its slot throws ClassCastException.
    super(bindingComponent, root, 0
      , (android.widget.EditText) bindings[11]
      , (android.widget.EditText) bindings[16]
      , (android.widget.ImageView) bindings[12]
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[7]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[14]
      , (android.view.View) bindings[17]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag on the slot-0 view before setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value counts as pending in hasPendingBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so there is never a change to react to.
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
