/*
 * Reads the one required argument of the herbs preview, the prescription being previewed, out of a
 * navigation Bundle and returns it typed. fromBundle builds an instance whose map holds the value
 * under "herbsPrescription", and getHerbsPrescription casts it back out. The private constructor
 * leaves fromBundle as the only way to get an instance.
 */
package com.zenrilix.doctorapp.prescribe.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription;

import java.io.Serializable;
import java.util.HashMap;

/** The arguments of the preview in nav_prescription_chinese, written as the Safe Args plugin writes them. */
public class PreviewHerbsPreFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PreviewHerbsPreFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PreviewHerbsPreFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PreviewHerbsPreFragmentArgs __result = new PreviewHerbsPreFragmentArgs();
    // The class loader is set first so that a Parcelable of an app class can be unmarshalled from
    // the Bundle.
    bundle.setClassLoader(PreviewHerbsPreFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("herbsPrescription")) {
      HerbsPrescription.HerbsPrescriptionInfo herbsPrescription;
      // Both checks test the class itself, so whether this branch or the exception runs depends on
      // HerbsPrescriptionInfo's type, not on the Bundle's content.
      if (Parcelable.class.isAssignableFrom(HerbsPrescription.HerbsPrescriptionInfo.class) || Serializable.class.isAssignableFrom(HerbsPrescription.HerbsPrescriptionInfo.class)) {
        herbsPrescription = (HerbsPrescription.HerbsPrescriptionInfo) bundle.get("herbsPrescription");
      } else {
        throw new UnsupportedOperationException(HerbsPrescription.HerbsPrescriptionInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but holds null is rejected just like a missing key, so an instance
      // built by fromBundle never returns null from getHerbsPrescription.
      if (herbsPrescription == null) {
        throw new IllegalArgumentException("Argument \"herbsPrescription\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("herbsPrescription", herbsPrescription);
    } else {
      throw new IllegalArgumentException("Required argument \"herbsPrescription\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public HerbsPrescription.HerbsPrescriptionInfo getHerbsPrescription() {
    return (HerbsPrescription.HerbsPrescriptionInfo) arguments.get("herbsPrescription");
  }
}
