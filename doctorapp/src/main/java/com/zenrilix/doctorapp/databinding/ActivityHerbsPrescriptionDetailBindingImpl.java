/*
 * Builds the binding for the herbal prescription detail screen. The public constructor walks the
 * inflated view tree once with mapBindings, which uses sViewsWithIds to put each view that has an
 * id into a fixed slot of a 37-entry array. The private constructor then hands those slots to the
 * superclass in the order its fields expect, and keeps the RelativeLayout root from slot 0.
 * setVariable and onFieldChange store and watch nothing, so mDirtyFlags is the only state.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each while
 * holding the object's lock.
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
public class ActivityHerbsPrescriptionDetailBindingImpl extends ActivityHerbsPrescriptionDetailBinding {

  /**
   * Null because the layout pulls in no other binding layouts, so mapBindings has no child
   * bindings to create.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to array slots; the root has no entry and always takes slot 0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots run from 1 to 36, and the root adds one more, so the array needs 37 entries. To add a
    // view, give it the next slot, raise the size passed to mapBindings and pass the view to the
    // superclass constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.llPrescriptionStatus, 2);
    sViewsWithIds.put(R.id.tvPreStatus, 3);
    sViewsWithIds.put(R.id.llBottomInfo, 4);
    sViewsWithIds.put(R.id.prescriptionAbandon, 5);
    sViewsWithIds.put(R.id.tvShowDetail, 6);
    sViewsWithIds.put(R.id.tvSubmit, 7);
    sViewsWithIds.put(R.id.llPatientInfo, 8);
    sViewsWithIds.put(R.id.tv_patient_name, 9);
    sViewsWithIds.put(R.id.tv_patient_sex, 10);
    sViewsWithIds.put(R.id.tv_patient_age, 11);
    sViewsWithIds.put(R.id.llPatientInfoNotRealName, 12);
    sViewsWithIds.put(R.id.tvPatientNameNotRealName, 13);
    sViewsWithIds.put(R.id.tvTiem, 14);
    sViewsWithIds.put(R.id.tvNumber, 15);
    sViewsWithIds.put(R.id.ivRotate, 16);
    sViewsWithIds.put(R.id.tvDiagnosis, 17);
    sViewsWithIds.put(R.id.tvDialectical, 18);
    sViewsWithIds.put(R.id.tvDosageName, 19);
    sViewsWithIds.put(R.id.tvHerbsCont, 20);
    sViewsWithIds.put(R.id.rvHerbs, 21);
    sViewsWithIds.put(R.id.tvDosage, 22);
    sViewsWithIds.put(R.id.tvUsage, 23);
    sViewsWithIds.put(R.id.tvMakeType, 24);
    sViewsWithIds.put(R.id.tvDoctorRemark, 25);
    sViewsWithIds.put(R.id.tvDiagnosisFee, 26);
    sViewsWithIds.put(R.id.tvServiceFee, 27);
    sViewsWithIds.put(R.id.tvPatientVisible, 28);
    sViewsWithIds.put(R.id.tvDoctorName, 29);
    sViewsWithIds.put(R.id.ivDoctorSign, 30);
    sViewsWithIds.put(R.id.llRxDoctor, 31);
    sViewsWithIds.put(R.id.rxDoctorName, 32);
    sViewsWithIds.put(R.id.ivRxDoctorSign, 33);
    sViewsWithIds.put(R.id.tvExamineName, 34);
    sViewsWithIds.put(R.id.tvCheckName, 35);
    sViewsWithIds.put(R.id.tvChangeTip, 36);
  }
  /**
   * The root is kept here and not in the superclass, because the superclass holds only the views
   * that have ids.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityHerbsPrescriptionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the array that the private constructor reads. The size 37 must stay above
    // the highest slot, 36, or that view's slot would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
  }
  private ActivityHerbsPrescriptionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields; there are none because the layout has no
    // expressions. Each cast must match the view type at that slot, and the arguments must follow
    // the order of the superclass parameters.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[30]
      , (android.widget.ImageView) bindings[16]
      , (android.widget.ImageView) bindings[33]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.LinearLayout) bindings[12]
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[31]
      , (android.widget.TextView) bindings[5]
      , (androidx.recyclerview.widget.RecyclerView) bindings[21]
      , (android.widget.TextView) bindings[32]
      , (com.zenrilix.common.ui.titlebar.TitleBar) bindings[1]
      , (android.widget.TextView) bindings[36]
      , (android.widget.TextView) bindings[35]
      , (android.widget.TextView) bindings[17]
      , (android.widget.TextView) bindings[26]
      , (android.widget.TextView) bindings[18]
      , (android.widget.TextView) bindings[29]
      , (android.widget.TextView) bindings[25]
      , (android.widget.TextView) bindings[22]
      , (android.widget.TextView) bindings[19]
      , (android.widget.TextView) bindings[34]
      , (android.widget.TextView) bindings[20]
      , (android.widget.TextView) bindings[24]
      , (android.widget.TextView) bindings[15]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[28]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[27]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[14]
      , (android.widget.TextView) bindings[23]
      );
    // Clearing the root's tag and then calling setRootTag stores this binding on the root view, so
    // the binding can later be found from that view.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind, so hasPendingBindings returns true
    // until that frame runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x1L is the only flag bit in use; any nonzero value means a rebind is pending.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings for the next frame instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads under the same lock that invalidateAll and executeBindings use to write, so a call
      // from another thread sees a consistent value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as accepted, but stores nothing, because the layout has no
    // variable to receive the value.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is ever registered, so no change can ask for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind; the views keep whatever the screen code set on them
      // directly.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
