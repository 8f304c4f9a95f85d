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
import com.zenrilix.doctorapp.databinding.ActivityPrescriptionChineseBindingImpl;
import com.zenrilix.doctorapp.databinding.FragmentPrescriptionChineseBindingImpl;
import com.zenrilix.doctorapp.databinding.FragmentPreviewPreChineseBindingImpl;
import com.zenrilix.doctorapp.databinding.ActivityHerbsPrescriptionDetailBindingImpl;
import com.zenrilix.doctorapp.databinding.DialogLookHerbsStatisticsBindingImpl;
import com.zenrilix.doctorapp.databinding.ItemClassicHerbsPrescriptionBindingImpl;
import com.zenrilix.doctorapp.databinding.ItemHistoryHerbsPrescriBindingImpl;
import com.zenrilix.doctorapp.databinding.ItemPreDrugBindingImpl;
import com.zenrilix.doctorapp.databinding.ItemHerbsEditBindingImpl;
import com.zenrilix.doctorapp.databinding.ItemHerbsGridBindingImpl;
import com.zenrilix.doctorapp.databinding.FragmentEditHerbsBindingImpl;
import com.zenrilix.doctorapp.databinding.ItemHerbsSearchBindingImpl;
import com.zenrilix.doctorapp.databinding.ItemHerbsWeightBindingImpl;
import com.zenrilix.doctorapp.databinding.FragmentSupplierListBindingImpl;
import com.zenrilix.doctorapp.databinding.ItemSupplierBindingImpl;
import com.zenrilix.doctorapp.databinding.FragmentDoctorOrderBindingImpl;
import com.zenrilix.doctorapp.databinding.FragmentMyPrescriptionListBindingImpl;
import com.zenrilix.doctorapp.databinding.ViewHerbsDiagnosisBindingImpl;
import com.zenrilix.doctorapp.databinding.DialogPrescribeTipBindingImpl;
import com.zenrilix.doctorapp.databinding.DialogAgreementRxAuditBindingImpl;
import com.zenrilix.doctorapp.databinding.DialogPrescriptionBindingImpl;
import com.zenrilix.doctorapp.databinding.ItemUsedWesternBindingImpl;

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
  private static final int LAYOUT_ACTIVITYPRESCRIPTIONCHINESE = 3;
  private static final int LAYOUT_FRAGMENTPRESCRIPTIONCHINESE = 4;
  private static final int LAYOUT_FRAGMENTPREVIEWPRECHINESE = 5;
  private static final int LAYOUT_ACTIVITYHERBSPRESCRIPTIONDETAIL = 6;
  private static final int LAYOUT_DIALOGLOOKHERBSSTATISTICS = 7;
  private static final int LAYOUT_ITEMCLASSICHERBSPRESCRIPTION = 8;
  private static final int LAYOUT_ITEMHISTORYHERBSPRESCRI = 9;
  private static final int LAYOUT_ITEMPREDRUG = 10;
  private static final int LAYOUT_ITEMHERBSEDIT = 11;
  private static final int LAYOUT_ITEMHERBSGRID = 12;
  private static final int LAYOUT_FRAGMENTEDITHERBS = 13;
  private static final int LAYOUT_ITEMHERBSSEARCH = 14;
  private static final int LAYOUT_ITEMHERBSWEIGHT = 15;
  private static final int LAYOUT_FRAGMENTSUPPLIERLIST = 16;
  private static final int LAYOUT_ITEMSUPPLIER = 17;
  private static final int LAYOUT_FRAGMENTDOCTORORDER = 18;
  private static final int LAYOUT_FRAGMENTMYPRESCRIPTIONLIST = 19;
  private static final int LAYOUT_VIEWHERBSDIAGNOSIS = 20;
  private static final int LAYOUT_DIALOGPRESCRIBETIP = 21;

  private static final int LAYOUT_ACTIVITYPRESCRIPTION = 22;

  private static final int LAYOUT_DIALOGAGREEMENTRXAUDIT = 23;

  private static final int LAYOUT_DIALOGPRESCRIPTION = 24;

  private static final int LAYOUT_ITEMUSEDWESTERN = 25;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_used_western, LAYOUT_ITEMUSEDWESTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prescription, LAYOUT_DIALOGPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_agreement_rx_audit, LAYOUT_DIALOGAGREEMENTRXAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prescription, LAYOUT_ACTIVITYPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_webview, LAYOUT_ACTIVITYNEWWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prescription_chinese, LAYOUT_ACTIVITYPRESCRIPTIONCHINESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prescription_chinese, LAYOUT_FRAGMENTPRESCRIPTIONCHINESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_pre_chinese, LAYOUT_FRAGMENTPREVIEWPRECHINESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_herbs_prescription_detail, LAYOUT_ACTIVITYHERBSPRESCRIPTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_look_herbs_statistics, LAYOUT_DIALOGLOOKHERBSSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_classic_herbs_prescription, LAYOUT_ITEMCLASSICHERBSPRESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_herbs_prescri, LAYOUT_ITEMHISTORYHERBSPRESCRI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pre_drug, LAYOUT_ITEMPREDRUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_herbs_edit, LAYOUT_ITEMHERBSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_herbs_grid, LAYOUT_ITEMHERBSGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_herbs, LAYOUT_FRAGMENTEDITHERBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_herbs_search, LAYOUT_ITEMHERBSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_herbs_weight, LAYOUT_ITEMHERBSWEIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supplier_list, LAYOUT_FRAGMENTSUPPLIERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_supplier, LAYOUT_ITEMSUPPLIER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_doctor_order, LAYOUT_FRAGMENTDOCTORORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_prescription_list, LAYOUT_FRAGMENTMYPRESCRIPTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_herbs_diagnosis, LAYOUT_VIEWHERBSDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_prescribe_tip, LAYOUT_DIALOGPRESCRIBETIP);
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
        case  LAYOUT_ITEMUSEDWESTERN: {
          if ("layout/item_used_western_0".equals(tag)) {
            return new ItemUsedWesternBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_used_western is invalid. Received: " + tag);
        }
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
        case  LAYOUT_ACTIVITYPRESCRIPTIONCHINESE: {
          if ("layout/activity_prescription_chinese_0".equals(tag)) {
            return new ActivityPrescriptionChineseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prescription_chinese is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRESCRIPTIONCHINESE: {
          if ("layout/fragment_prescription_chinese_0".equals(tag)) {
            return new FragmentPrescriptionChineseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prescription_chinese is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWPRECHINESE: {
          if ("layout/fragment_preview_pre_chinese_0".equals(tag)) {
            return new FragmentPreviewPreChineseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_pre_chinese is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHERBSPRESCRIPTIONDETAIL: {
          if ("layout/activity_herbs_prescription_detail_0".equals(tag)) {
            return new ActivityHerbsPrescriptionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_herbs_prescription_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOOKHERBSSTATISTICS: {
          if ("layout/dialog_look_herbs_statistics_0".equals(tag)) {
            return new DialogLookHerbsStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_look_herbs_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSICHERBSPRESCRIPTION: {
          if ("layout/item_classic_herbs_prescription_0".equals(tag)) {
            return new ItemClassicHerbsPrescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classic_herbs_prescription is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYHERBSPRESCRI: {
          if ("layout/item_history_herbs_prescri_0".equals(tag)) {
            return new ItemHistoryHerbsPrescriBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_herbs_prescri is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREDRUG: {
          if ("layout/item_pre_drug_0".equals(tag)) {
            return new ItemPreDrugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pre_drug is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHERBSEDIT: {
          if ("layout/item_herbs_edit_0".equals(tag)) {
            return new ItemHerbsEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_herbs_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHERBSGRID: {
          if ("layout/item_herbs_grid_0".equals(tag)) {
            return new ItemHerbsGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_herbs_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITHERBS: {
          if ("layout/fragment_edit_herbs_0".equals(tag)) {
            return new FragmentEditHerbsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_herbs is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHERBSSEARCH: {
          if ("layout/item_herbs_search_0".equals(tag)) {
            return new ItemHerbsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_herbs_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHERBSWEIGHT: {
          if ("layout/item_herbs_weight_0".equals(tag)) {
            return new ItemHerbsWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_herbs_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUPPLIERLIST: {
          if ("layout/fragment_supplier_list_0".equals(tag)) {
            return new FragmentSupplierListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_supplier_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSUPPLIER: {
          if ("layout/item_supplier_0".equals(tag)) {
            return new ItemSupplierBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_supplier is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOCTORORDER: {
          if ("layout/fragment_doctor_order_0".equals(tag)) {
            return new FragmentDoctorOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_doctor_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPRESCRIPTIONLIST: {
          if ("layout/fragment_my_prescription_list_0".equals(tag)) {
            return new FragmentMyPrescriptionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_prescription_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHERBSDIAGNOSIS: {
          if ("layout/view_herbs_diagnosis_0".equals(tag)) {
            return new ViewHerbsDiagnosisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_herbs_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRESCRIBETIP: {
          if ("layout/dialog_prescribe_tip_0".equals(tag)) {
            return new DialogPrescribeTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_prescribe_tip is invalid. Received: " + tag);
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/item_used_western_0", com.zenrilix.doctorapp.R.layout.item_used_western);
      sKeys.put("layout/dialog_prescription_0", com.zenrilix.doctorapp.R.layout.dialog_prescription);
      sKeys.put("layout/dialog_agreement_rx_audit_0", com.zenrilix.doctorapp.R.layout.dialog_agreement_rx_audit);
      sKeys.put("layout/activity_prescription_0", com.zenrilix.doctorapp.R.layout.activity_prescription);
      sKeys.put("layout/activity_new_webview_0", com.zenrilix.doctorapp.R.layout.activity_new_webview);
      sKeys.put("layout/activity_welcome_0", com.zenrilix.doctorapp.R.layout.activity_welcome);
      sKeys.put("layout/activity_prescription_chinese_0", com.zenrilix.doctorapp.R.layout.activity_prescription_chinese);
      sKeys.put("layout/fragment_prescription_chinese_0", com.zenrilix.doctorapp.R.layout.fragment_prescription_chinese);
      sKeys.put("layout/fragment_preview_pre_chinese_0", com.zenrilix.doctorapp.R.layout.fragment_preview_pre_chinese);
      sKeys.put("layout/activity_herbs_prescription_detail_0", com.zenrilix.doctorapp.R.layout.activity_herbs_prescription_detail);
      sKeys.put("layout/dialog_look_herbs_statistics_0", com.zenrilix.doctorapp.R.layout.dialog_look_herbs_statistics);
      sKeys.put("layout/item_classic_herbs_prescription_0", com.zenrilix.doctorapp.R.layout.item_classic_herbs_prescription);
      sKeys.put("layout/item_history_herbs_prescri_0", com.zenrilix.doctorapp.R.layout.item_history_herbs_prescri);
      sKeys.put("layout/item_pre_drug_0", com.zenrilix.doctorapp.R.layout.item_pre_drug);
      sKeys.put("layout/item_herbs_edit_0", com.zenrilix.doctorapp.R.layout.item_herbs_edit);
      sKeys.put("layout/item_herbs_grid_0", com.zenrilix.doctorapp.R.layout.item_herbs_grid);
      sKeys.put("layout/fragment_edit_herbs_0", com.zenrilix.doctorapp.R.layout.fragment_edit_herbs);
      sKeys.put("layout/item_herbs_search_0", com.zenrilix.doctorapp.R.layout.item_herbs_search);
      sKeys.put("layout/item_herbs_weight_0", com.zenrilix.doctorapp.R.layout.item_herbs_weight);
      sKeys.put("layout/fragment_supplier_list_0", com.zenrilix.doctorapp.R.layout.fragment_supplier_list);
      sKeys.put("layout/item_supplier_0", com.zenrilix.doctorapp.R.layout.item_supplier);
      sKeys.put("layout/fragment_doctor_order_0", com.zenrilix.doctorapp.R.layout.fragment_doctor_order);
      sKeys.put("layout/fragment_my_prescription_list_0", com.zenrilix.doctorapp.R.layout.fragment_my_prescription_list);
      sKeys.put("layout/view_herbs_diagnosis_0", com.zenrilix.doctorapp.R.layout.view_herbs_diagnosis);
      sKeys.put("layout/dialog_prescribe_tip_0", com.zenrilix.doctorapp.R.layout.dialog_prescribe_tip);
    }
  }
}
