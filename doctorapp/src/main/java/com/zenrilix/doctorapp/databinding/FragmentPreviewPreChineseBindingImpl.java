/*
 * Connects the Chinese-prescription preview layout to its typed view fields and keeps one dirty
 * flag for it and for the nested bottom-stats binding. The public constructor walks the inflated
 * tree once with mapBindings. The private constructor casts each slot into the superclass fields,
 * adopts the included binding, and calls invalidateAll to schedule a first pass. After that,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the child, so the two
 * bindings stay in step.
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
public class FragmentPreviewPreChineseBindingImpl extends FragmentPreviewPreChineseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The slot count 24 covers index 0 for the root, 1 for the title bar, 2 for the include, and 3
    // to 23 for the views listed below. It must match the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    // Tells mapBindings that the view in slot 0 holds an include tagged include_bottom_stats. The
    // binding built for R.layout.include_bottom_stats goes into slot 2.
    sIncludes.setIncludes(0,
        new String[] {"include_bottom_stats"},
        new int[] {2},
        new int[] {R.layout.include_bottom_stats});
    // Maps each view id to its slot in the bindings array. The private constructor reads these
    // same numbers, so changing one here means changing the matching cast too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.llPatientInfo, 3);
    sViewsWithIds.put(R.id.tv_patient_name, 4);
    sViewsWithIds.put(R.id.tv_patient_sex, 5);
    sViewsWithIds.put(R.id.tv_patient_age, 6);
    sViewsWithIds.put(R.id.llPatientInfoNotRealName, 7);
    sViewsWithIds.put(R.id.tvPatientNameNotRealName, 8);
    sViewsWithIds.put(R.id.tvDiagnosis, 9);
    sViewsWithIds.put(R.id.tvDialectical, 10);
    sViewsWithIds.put(R.id.tvDosageName, 11);
    sViewsWithIds.put(R.id.tvHerbsCont, 12);
    sViewsWithIds.put(R.id.rvHerbs, 13);
    sViewsWithIds.put(R.id.tvDosage, 14);
    sViewsWithIds.put(R.id.tvUsage, 15);
    sViewsWithIds.put(R.id.llMakeType, 16);
    sViewsWithIds.put(R.id.tvMakeType, 17);
    sViewsWithIds.put(R.id.tvDoctorRemark, 18);
    sViewsWithIds.put(R.id.tvDiagnosisFee, 19);
    sViewsWithIds.put(R.id.tvServiceFee, 20);
    sViewsWithIds.put(R.id.tvPatientVisible, 21);
    sViewsWithIds.put(R.id.llUsefulPrescription, 22);
    sViewsWithIds.put(R.id.cbUsefulPrescription, 23);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentPreviewPreChineseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private FragmentPreviewPreChineseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass constructor's parameter order, not slot order. For example,
    // bindings[23], the view under R.id.cbUsefulPrescription, comes first as the CheckBox.
    super(bindingComponent, root, 1
      , (android.widget.CheckBox) bindings[23]
      , (com.zenrilix.common.databinding.IncludeBottomStatsBinding) bindings[2]
      , (android.widget.LinearLayout) bindings[16]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.LinearLayout) bindings[22]
      , (androidx.recyclerview.widget.RecyclerView) bindings[13]
      , (com.zenrilix.common.ui.titlebar.TitleBar) bindings[1]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[21]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[15]
      );
    // Makes this binding the container of the included one, so the child's rebind requests are
    // routed through this binding.
    setContainedBinding(this.includeBottomStats);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Sets the single dirty bit under the lock, then invalidates the child as well, so the next
    // pass rebinds both.
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    includeBottomStats.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includeBottomStats.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout has no variables, so every id and value is ignored and still reported as
    // accepted.
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includeBottomStats.setLifecycleOwner(lifecycleOwner);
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
    // Runs the include's pending bindings in this same pass, after this binding's own flag has
    // been cleared.
    executeBindingsOn(includeBottomStats);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
