/*
 * Gives the form typed navigation actions. Three of them carry one argument each, held in a map
 * and copied into a new Bundle whenever getArguments is called. The other two carry none and use
 * ActionOnlyNavDirections. All argument actions go through putArgument, which chooses parceling or
 * serialisation from the declared class. Argument names are the keys the receiving screens read,
 * such as selectHerbs in EditHerbsFragmentArgs, so renaming one side breaks the other.
 */
package com.zenrilix.doctorapp.prescribe.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription;
import com.zenrilix.doctorapp.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The actions of the herbal prescription form in nav_prescription_chinese, written as the Safe
 * Args plugin writes them: each carries its arguments in a Bundle under their names.
 */
public class HerbsPrescriptionFragmentDirections {
  /**
   * The constructor is private because the class only offers static factories.
   */
  private HerbsPrescriptionFragmentDirections() {
  }

  @NonNull
  public static ActionPrescriptionChineseFragmentToPreviewPreChineseFragment actionPrescriptionChineseFragmentToPreviewPreChineseFragment(
      @NonNull HerbsPrescription.HerbsPrescriptionInfo herbsPrescription) {
    // Builds the action to the preview, carrying the whole prescription info; the action's
    // constructor refuses null.
    return new ActionPrescriptionChineseFragmentToPreviewPreChineseFragment(herbsPrescription);
  }

  @NonNull
  public static ActionPrescriptionChineseFragmentToSupplierListFragment actionPrescriptionChineseFragmentToSupplierListFragment(
      @NonNull HerbsPrescription.SelectHerbs selectHerbs) {
    // The supplier list and the herb editor both receive the current SelectHerbs under the same
    // key.
    return new ActionPrescriptionChineseFragmentToSupplierListFragment(selectHerbs);
  }

  @NonNull
  public static ActionPrescriptionChineseFragmentToEditHerbsFragment actionPrescriptionChineseFragmentToEditHerbsFragment(
      @NonNull HerbsPrescription.SelectHerbs selectHerbs) {
    return new ActionPrescriptionChineseFragmentToEditHerbsFragment(selectHerbs);
  }

  @NonNull
  public static NavDirections actionPrescriptionChineseFragmentToDoctorOrderFragment() {
    // This action has no arguments; the action id alone decides the destination, here the
    // doctorOrderFragment screen.
    return new ActionOnlyNavDirections(R.id.action_prescriptionChineseFragment_to_doctorOrderFragment);
  }

  @NonNull
  public static NavDirections actionPrescriptionChineseFragmentToMyPrescriptionListFragment() {
    // Also argument-free; it leads to myPrescriptionListFragment by its action id alone.
    return new ActionOnlyNavDirections(R.id.action_prescriptionChineseFragment_to_myPrescriptionListFragment);
  }

  /** Puts a Parcelable or Serializable argument into the bundle under its name. */
  static void putArgument(Bundle bundle, String name, Object value, Class<?> type) {
    // Parcelable is tried before Serializable, so a class that is both gets parceled. A null value
    // also takes this branch, because casting null succeeds, and the bundle then stores null under
    // the name.
    if (Parcelable.class.isAssignableFrom(type) || value == null) {
      bundle.putParcelable(name, Parcelable.class.cast(value));
    } else if (Serializable.class.isAssignableFrom(type)) {
      bundle.putSerializable(name, Serializable.class.cast(value));
    } else {
      // A declared type that is neither Parcelable nor Serializable fails here, when the arguments
      // are built, instead of the argument being dropped.
      throw new UnsupportedOperationException(type.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
  }

  public static class ActionPrescriptionChineseFragmentToPreviewPreChineseFragment implements NavDirections {
    /**
     * Holds the argument until getArguments turns it into a Bundle; the map is raw, which is why
     * the constructor carries the unchecked suppression.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPrescriptionChineseFragmentToPreviewPreChineseFragment(@NonNull HerbsPrescription.HerbsPrescriptionInfo herbsPrescription) {
      // Null is refused at once, so the map always holds a non-null prescription, and the getter's
      // @NonNull holds.
      if (herbsPrescription == null) {
        throw new IllegalArgumentException("Argument \"herbsPrescription\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("herbsPrescription", herbsPrescription);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a caller that edits the result does not change the
      // action.
      Bundle __result = new Bundle();
      if (arguments.containsKey("herbsPrescription")) {
        putArgument(__result, "herbsPrescription", arguments.get("herbsPrescription"), HerbsPrescription.HerbsPrescriptionInfo.class);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The nav graph action this direction triggers; navigate needs it to be reachable from the
      // current destination.
      return R.id.action_prescriptionChineseFragment_to_previewPreChineseFragment;
    }

    @NonNull
    public HerbsPrescription.HerbsPrescriptionInfo getHerbsPrescription() {
      return (HerbsPrescription.HerbsPrescriptionInfo) arguments.get("herbsPrescription");
    }
  }

  public static class ActionPrescriptionChineseFragmentToSupplierListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPrescriptionChineseFragmentToSupplierListFragment(@NonNull HerbsPrescription.SelectHerbs selectHerbs) {
      // The same immediate null check as the other argument actions.
      if (selectHerbs == null) {
        throw new IllegalArgumentException("Argument \"selectHerbs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectHerbs", selectHerbs);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("selectHerbs")) {
        // Written under selectHerbs, the name the receiving screen reads back.
        putArgument(__result, "selectHerbs", arguments.get("selectHerbs"), HerbsPrescription.SelectHerbs.class);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Links this direction to the supplier list destination through the graph's action.
      return R.id.action_prescriptionChineseFragment_to_supplierListFragment;
    }

    @NonNull
    public HerbsPrescription.SelectHerbs getSelectHerbs() {
      return (HerbsPrescription.SelectHerbs) arguments.get("selectHerbs");
    }
  }

  public static class ActionPrescriptionChineseFragmentToEditHerbsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPrescriptionChineseFragmentToEditHerbsFragment(@NonNull HerbsPrescription.SelectHerbs selectHerbs) {
      // Null is refused here, so EditHerbsFragmentArgs never sees a null selectHerbs from this
      // action.
      if (selectHerbs == null) {
        throw new IllegalArgumentException("Argument \"selectHerbs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectHerbs", selectHerbs);
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("selectHerbs")) {
        // Written under selectHerbs, the very key EditHerbsFragmentArgs.fromBundle requires, so
        // both must change together.
        putArgument(__result, "selectHerbs", arguments.get("selectHerbs"), HerbsPrescription.SelectHerbs.class);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Links this direction to the herb editor destination through the graph's action.
      return R.id.action_prescriptionChineseFragment_to_editHerbsFragment;
    }

    @NonNull
    public HerbsPrescription.SelectHerbs getSelectHerbs() {
      // Returns the object held in the map, not one read back from a Bundle.
      return (HerbsPrescription.SelectHerbs) arguments.get("selectHerbs");
    }
  }
}
