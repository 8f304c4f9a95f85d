/*
 * Maps layout resource IDs to the data-binding classes for this module's ten layouts.
 * getDataBinder turns a resource ID into a small local number through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the root view's tag names the expected layout, and creates the matching binding.
 * getLayoutId performs the reverse lookup from a tag string to a resource ID. collectDependencies
 * lists the mappers of the other modules whose layouts are handled elsewhere.
 */
package com.zenrilix.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.user.databinding.ActivityChooseHospitalBindingImpl;
import com.zenrilix.user.databinding.ActivityCjImageBindingImpl;
import com.zenrilix.user.databinding.ActivityDoctorCertBindingImpl;
import com.zenrilix.user.databinding.ActivityDoctorInfoBindingImpl;
import com.zenrilix.user.databinding.ActivityInputHospitalInfoBindingImpl;
import com.zenrilix.user.databinding.ActivityInputInfoBindingImpl;
import com.zenrilix.user.databinding.ActivityShowImgBindingImpl;
import com.zenrilix.user.databinding.DialogKsBindingImpl;
import com.zenrilix.user.databinding.ItemKsLev1BindingImpl;
import com.zenrilix.user.databinding.ItemKsLev2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the switch in getDataBinder; they start at 1 because 0 is what the lookup
   * returns for an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYCHOOSEHOSPITAL = 1;

  private static final int LAYOUT_ACTIVITYCJIMAGE = 2;

  private static final int LAYOUT_ACTIVITYDOCTORCERT = 3;

  private static final int LAYOUT_ACTIVITYDOCTORINFO = 4;

  private static final int LAYOUT_ACTIVITYINPUTHOSPITALINFO = 5;

  private static final int LAYOUT_ACTIVITYINPUTINFO = 6;

  private static final int LAYOUT_ACTIVITYSHOWIMG = 7;

  private static final int LAYOUT_DIALOGKS = 8;

  private static final int LAYOUT_ITEMKSLEV1 = 9;

  private static final int LAYOUT_ITEMKSLEV2 = 10;

  /**
   * Sized for exactly the ten layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_hospital, LAYOUT_ACTIVITYCHOOSEHOSPITAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cj_image, LAYOUT_ACTIVITYCJIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_cert, LAYOUT_ACTIVITYDOCTORCERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_info, LAYOUT_ACTIVITYDOCTORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_hospital_info, LAYOUT_ACTIVITYINPUTHOSPITALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_input_info, LAYOUT_ACTIVITYINPUTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_img, LAYOUT_ACTIVITYSHOWIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ks, LAYOUT_DIALOGKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ks_lev1, LAYOUT_ITEMKSLEV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ks_lev2, LAYOUT_ITEMKSLEV2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so a layout from another module skips the
    // switch and gets null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout file was inflated; without it the binding
      // cannot be matched.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHOOSEHOSPITAL: {
          // The tag must equal "layout/<name>_0"; a different tag on a known layout throws instead
          // of returning a binding of the wrong type.
          if ("layout/activity_choose_hospital_0".equals(tag)) {
            return new ActivityChooseHospitalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_hospital is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCJIMAGE: {
          if ("layout/activity_cj_image_0".equals(tag)) {
            return new ActivityCjImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cj_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCTORCERT: {
          if ("layout/activity_doctor_cert_0".equals(tag)) {
            return new ActivityDoctorCertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_cert is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOCTORINFO: {
          if ("layout/activity_doctor_info_0".equals(tag)) {
            return new ActivityDoctorInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doctor_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTHOSPITALINFO: {
          if ("layout/activity_input_hospital_info_0".equals(tag)) {
            return new ActivityInputHospitalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_hospital_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINPUTINFO: {
          if ("layout/activity_input_info_0".equals(tag)) {
            return new ActivityInputInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_input_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWIMG: {
          if ("layout/activity_show_img_0".equals(tag)) {
            return new ActivityShowImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_img is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKS: {
          if ("layout/dialog_ks_0".equals(tag)) {
            return new DialogKsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ks is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKSLEV1: {
          if ("layout/item_ks_lev1_0".equals(tag)) {
            return new ItemKsLev1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ks_lev1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKSLEV2: {
          if ("layout/item_ks_lev2_0".equals(tag)) {
            return new ItemKsLev2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ks_lev2 is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before any lookup, avoiding the views[0] read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case exists, so after the tag check every known layout still returns null on this
      // multi-view path.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check in getDataBinder: "layout/dialog_ks_0", for example, gives
    // R.layout.dialog_ks.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is registered, as "_all"; any other ID gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three mappers are returned: the base adapters library, the list-adapter library and the
    // common module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zenrilix.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the map is built on first use of getLayoutId, not when this mapper
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_choose_hospital_0", R.layout.activity_choose_hospital);
      sKeys.put("layout/activity_cj_image_0", R.layout.activity_cj_image);
      sKeys.put("layout/activity_doctor_cert_0", R.layout.activity_doctor_cert);
      sKeys.put("layout/activity_doctor_info_0", R.layout.activity_doctor_info);
      sKeys.put("layout/activity_input_hospital_info_0", R.layout.activity_input_hospital_info);
      sKeys.put("layout/activity_input_info_0", R.layout.activity_input_info);
      sKeys.put("layout/activity_show_img_0", R.layout.activity_show_img);
      sKeys.put("layout/dialog_ks_0", R.layout.dialog_ks);
      sKeys.put("layout/item_ks_lev1_0", R.layout.item_ks_lev1);
      sKeys.put("layout/item_ks_lev2_0", R.layout.item_ks_lev2);
    }
  }

  /**
   * Binding variable names by ID; only the catch-all entry at 0 is present.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }
}
