/*
 * Binds dialog_look_herbs_statistics, whose LinearLayout root sits at slot 0, its id'd views at
 * slots 1 to 8 and the included include_bottom_stats binding at slot 9. The constructor maps all
 * 10 slots, registers the included binding as contained, and starts with everything dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each apply to this
 * binding's own dirty flag and then to the included binding, so the child is always rebound
 * together with this one.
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
 * flag and the included layouts.
 */
public class DialogLookHerbsStatisticsBindingImpl extends DialogLookHerbsStatisticsBinding {

  /**
   * Describes the included layout, so that mapBindings creates its binding at the right slot.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The 10 matches the bindings array size.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Index 0 means the include sits under the root at slot 0. Its binding goes to slot 9, keyed
    // by the tag "include_bottom_stats" and inflated from R.layout.include_bottom_stats.
    sIncludes.setIncludes(0,
        new String[] {"include_bottom_stats"},
        new int[] {9},
        new int[] {R.layout.include_bottom_stats});
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 are the views with ids, slot 9 holds the include and slot 0 the root, which
    // makes 10 entries.
    sViewsWithIds.put(R.id.tvTotalCommodityFee, 1);
    sViewsWithIds.put(R.id.tvDiagnosisFee, 2);
    sViewsWithIds.put(R.id.tvServiceFee, 3);
    sViewsWithIds.put(R.id.cl4, 4);
    sViewsWithIds.put(R.id.tvScore, 5);
    sViewsWithIds.put(R.id.clPreAmount, 6);
    sViewsWithIds.put(R.id.tvTipIcon, 7);
    sViewsWithIds.put(R.id.tvPreAmount, 8);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public DialogLookHerbsStatisticsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 10 must stay above the highest slot, 9, which belongs to the included binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogLookHerbsStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count. The casts must match each slot, for example bindings[9]
    // is the included binding and not a View.
    super(bindingComponent, root, 1
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[6]
      , (com.zenrilix.common.databinding.IncludeBottomStatsBinding) bindings[9]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[1]
      );
    // Links the child to this binding, so the child's rebind requests go through this binding.
    setContainedBinding(this.includeBottomStats);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks both this binding and the included one as dirty for the first frame.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Marks the child dirty too, so a full invalidation also reaches the included layout.
    includeBottomStats.invalidateAll();
    // Schedules a single rebind that executeBindings will pass on to the child.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work while the child still has bindings to run, even when this binding's own
    // flag is clear.
    if (includeBottomStats.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id without storing it.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down to the child, so the included layout follows the same lifecycle.
    includeBottomStats.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so nothing here asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings within this pass, after this binding's own flag has been
    // cleared.
    executeBindingsOn(includeBottomStats);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
