package com.zenrilix.doctorapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.doctorapp.databinding.ActivityNewWebviewBindingImpl;
import com.zenrilix.doctorapp.databinding.ActivityPrescriptionBindingImpl;
import com.zenrilix.doctorapp.databinding.ActivityWelcomeBindingImpl;
import com.zenrilix.doctorapp.databinding.DialogAgreementRxAuditBindingImpl;
import com.zenrilix.doctorapp.databinding.DialogPrescriptionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layout resources of the app module whose bindings are built to their binding classes
 * and back again, each with a private local id from 1.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYNEWWEBVIEW = 1;

  private static final int LAYOUT_ACTIVITYWELCOME = 2;

  private static final int LAYOUT_ACTIVITYPRESCRIPTION = 3;

  private static final int LAYOUT_DIALOGAGREEMENTRXAUDIT = 4;

  private static final int LAYOUT_DIALOGPRESCRIPTION = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prescription, LAYOUT_DIALOGPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_rx_audit, LAYOUT_DIALOGAGREEMENTRXAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prescription, LAYOUT_ACTIVITYPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_webview, LAYOUT_ACTIVITYNEWWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGPRESCRIPTION: {
          if ("layout/dialog_prescription_0".equals(tag)) {
            return new DialogPrescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prescription is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAGREEMENTRXAUDIT: {
          if ("layout/dialog_agreement_rx_audit_0".equals(tag)) {
            return new DialogAgreementRxAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_rx_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRESCRIPTION: {
          if ("layout/activity_prescription_0".equals(tag)) {
            return new ActivityPrescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prescription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWWEBVIEW: {
          if ("layout/activity_new_webview_0".equals(tag)) {
            return new ActivityNewWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.zenrilix.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/dialog_prescription_0", com.zenrilix.doctorapp.R.layout.dialog_prescription);
      sKeys.put("layout/dialog_agreement_rx_audit_0", com.zenrilix.doctorapp.R.layout.dialog_agreement_rx_audit);
      sKeys.put("layout/activity_prescription_0", com.zenrilix.doctorapp.R.layout.activity_prescription);
      sKeys.put("layout/activity_new_webview_0", com.zenrilix.doctorapp.R.layout.activity_new_webview);
      sKeys.put("layout/activity_welcome_0", com.zenrilix.doctorapp.R.layout.activity_welcome);
    }
  }
}
