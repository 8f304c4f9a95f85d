/*
 * Reads the herb editor's one required argument, selectHerbs, out of the fragment's bundle and
 * keeps it in a map for the typed getter. The key must match the one
 * HerbsPrescriptionFragmentDirections writes. A bundle without it, or with null under it, throws
 * instead of giving a default.
 */
package com.zenrilix.doctorapp.prescribe.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription;

import java.io.Serializable;
import java.util.HashMap;

/** The arguments of the herb editor in nav_prescription_chinese, written as the Safe Args plugin writes them. */
public class EditHerbsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * The constructor is private, so an instance comes only from fromBundle.
   */
  private EditHerbsFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EditHerbsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EditHerbsFragmentArgs __result = new EditHerbsFragmentArgs();
    // The class loader is set so the bundle can rebuild the app's own Parcelable or Serializable
    // type when the value is read.
    bundle.setClassLoader(EditHerbsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectHerbs")) {
      HerbsPrescription.SelectHerbs selectHerbs;
      // This checks the declared type, not the stored value, so the outcome is the same for
      // SelectHerbs whatever object is in the bundle.
      if (Parcelable.class.isAssignableFrom(HerbsPrescription.SelectHerbs.class) || Serializable.class.isAssignableFrom(HerbsPrescription.SelectHerbs.class)) {
        selectHerbs = (HerbsPrescription.SelectHerbs) bundle.get("selectHerbs");
      } else {
        throw new UnsupportedOperationException(HerbsPrescription.SelectHerbs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (selectHerbs == null) {
        throw new IllegalArgumentException("Argument \"selectHerbs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectHerbs", selectHerbs);
    } else {
      throw new IllegalArgumentException("Required argument \"selectHerbs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public HerbsPrescription.SelectHerbs getSelectHerbs() {
    // Never null for an instance made by fromBundle, since fromBundle refuses a missing or null
    // value.
    return (HerbsPrescription.SelectHerbs) arguments.get("selectHerbs");
  }
}
