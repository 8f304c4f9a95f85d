/*
 * Supplies the concrete binding for the service-setting layout. A static table gives each view id
 * a slot; mapBindings walks the inflated tree into a 26-slot array; and the private constructor
 * passes those slots to the abstract parent's fields. The layout declares no variables or
 * observables, so the rebind cycle does nothing but clear a dirty flag. Construction ends by
 * marking the binding dirty and requesting a rebind, after which executeBindings resets the flag
 * to zero.
 */
package com.zenrilix.doctorapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.R;

public class ActivityServiceSettingBindingImpl extends ActivityServiceSettingBinding {

  /**
   * With no included layouts, mapBindings has no nested bindings to create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers run from 1 to 25, and slot 0 is reserved for the root LinearLayout, which has
    // no entry here. If a number here changes, the matching bindings index in the constructor must
    // change too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.cl1, 2);
    sViewsWithIds.put(R.id.tvTitle1, 3);
    sViewsWithIds.put(R.id.tv_default_price, 4);
    sViewsWithIds.put(R.id.cl3, 5);
    sViewsWithIds.put(R.id.tvTitle2, 6);
    sViewsWithIds.put(R.id.tv_new_patient_fee, 7);
    sViewsWithIds.put(R.id.cl4, 8);
    sViewsWithIds.put(R.id.tvTitle3, 9);
    sViewsWithIds.put(R.id.line, 10);
    sViewsWithIds.put(R.id.cl2, 11);
    sViewsWithIds.put(R.id.tvTitle4, 12);
    sViewsWithIds.put(R.id.tv_buy_medicine_fee, 13);
    sViewsWithIds.put(R.id.line1, 14);
    sViewsWithIds.put(R.id.cl8, 15);
    sViewsWithIds.put(R.id.tvTitle5, 16);
    sViewsWithIds.put(R.id.tvTelephoneFee, 17);
    sViewsWithIds.put(R.id.line2, 18);
    sViewsWithIds.put(R.id.cl9, 19);
    sViewsWithIds.put(R.id.tvTitle6, 20);
    sViewsWithIds.put(R.id.tvVideoFee, 21);
    sViewsWithIds.put(R.id.cl5, 22);
    sViewsWithIds.put(R.id.cl6, 23);
    sViewsWithIds.put(R.id.cl7, 24);
    sViewsWithIds.put(R.id.tvPrescriptionType, 25);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityServiceSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 26 is one root slot plus the 25 id entries above. A smaller count would leave the higher
      // slots out of the array.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }
  private ActivityServiceSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each argument reads the slot its id received above. For example, R.id.cl2 maps to 11, so
      // bindings[11] goes in the cl2 position, second among the layouts.
      super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
      , (android.view.View) bindings[10]
      , (android.view.View) bindings[14]
      , (android.view.View) bindings[18]
      , (com.zenrilix.common.ui.titlebar.TitleBar) bindings[1]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[21]
      );
    // The root is read from slot 0 and its tag is cleared. setRootTag then stores this binding on
    // the root view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves one rebind pending, so executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
