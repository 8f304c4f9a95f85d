/*
 * Fills the pre-details dialog binding. The id table assigns slots 1 to 18, mapBindings collects
 * the views into a 19-slot array with the root LinearLayout at slot 0, and the private constructor
 * hands each slot to the parent field of matching type. The layout has no variables or
 * observables. Construction sets one dirty bit and requests a rebind, and executeBindings only
 * clears it.
 */
package com.zenrilix.doctorapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.R;

public class DialogLookPreDetailsBindingImpl extends DialogLookPreDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the order of these entries, 1 to 18. The constructor reads them out of order to
    // fit the alphabetical parameters: tvTotalCommodityFee is the fourteenth parameter and takes
    // bindings[1].
    sViewsWithIds.put(R.id.tv_total_commodity_fee, 1);
    sViewsWithIds.put(R.id.clPreAmount, 2);
    sViewsWithIds.put(R.id.tvPreAmountTitle, 3);
    sViewsWithIds.put(R.id.tvTipIcon, 4);
    sViewsWithIds.put(R.id.tvPreAmount, 5);
    sViewsWithIds.put(R.id.tv_diagnosis_fee, 6);
    sViewsWithIds.put(R.id.cl3, 7);
    sViewsWithIds.put(R.id.tv_discount_price, 8);
    sViewsWithIds.put(R.id.cl4, 9);
    sViewsWithIds.put(R.id.tvE, 10);
    sViewsWithIds.put(R.id.tvScore, 11);
    sViewsWithIds.put(R.id.llBottom, 12);
    sViewsWithIds.put(R.id.tv_unit_number, 13);
    sViewsWithIds.put(R.id.tv_unit, 14);
    sViewsWithIds.put(R.id.tvLookDetail, 15);
    sViewsWithIds.put(R.id.tv_total_price_title, 16);
    sViewsWithIds.put(R.id.tv_total_price, 17);
    sViewsWithIds.put(R.id.tv_submit, 18);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogLookPreDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 19 is root slot 0 plus the 18 ids above. A lower count would drop tv_submit in slot 18.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private DialogLookPreDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // For example, cl3 is mapped to 7 above and so reads bindings[7]. tvTipIcon is the single
      // ImageView cast, from slot 4; any other slot there would fail the cast at runtime.
      super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[18]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[16]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[13]
      );
    // The root comes from slot 0 with its tag cleared, and setRootTag links this binding to the
    // root view.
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
    // Reads under the same lock that invalidateAll and executeBindings use to write.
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
