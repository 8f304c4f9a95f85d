/*
 * Maps Android layout resource ids and layout tag strings to the matching data-binding classes for
 * the 46 layouts of this package, so the data-binding runtime can build a binding for an inflated
 * view. A layout id is first turned into a small local number through INTERNAL_LAYOUT_ID_LOOKUP.
 * The view's root tag is then checked against the one expected string for that layout before the
 * binding implementation is constructed. InnerLayoutIdLookup runs the reverse direction, from tag
 * string to layout id, and InnerBrLookup turns a binding variable id into its name. All tables are
 * static, filled once in static initializers and only read afterwards, while collectDependencies
 * hands out two further mappers for layouts this class does not know.
 */
package com.zenrilix.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.common.databinding.ActivityBaseBindingImpl;
import com.zenrilix.common.databinding.ActivityCloseLiveDetailsBindingImpl;
import com.zenrilix.common.databinding.ActivityPermissionDescriptionBindingImpl;
import com.zenrilix.common.databinding.ActivitySpanBindingImpl;
import com.zenrilix.common.databinding.ConfirmBtnPopBindingImpl;
import com.zenrilix.common.databinding.DialogBankSelectBindingImpl;
import com.zenrilix.common.databinding.DialogBasicBindingImpl;
import com.zenrilix.common.databinding.DialogBasicDeleteBindingImpl;
import com.zenrilix.common.databinding.DialogCancelLivePreTipBindingImpl;
import com.zenrilix.common.databinding.DialogCertifiedSucTipBindingImpl;
import com.zenrilix.common.databinding.DialogCitySelectBindingImpl;
import com.zenrilix.common.databinding.DialogCloseLiveTipBindingImpl;
import com.zenrilix.common.databinding.DialogCommitReviewBindingImpl;
import com.zenrilix.common.databinding.DialogCommonBottomTipBindingImpl;
import com.zenrilix.common.databinding.DialogDepartmentUpdateTipBindingImpl;
import com.zenrilix.common.databinding.DialogFloatTipBindingImpl;
import com.zenrilix.common.databinding.DialogGoCertBindingImpl;
import com.zenrilix.common.databinding.DialogInputContentBindingImpl;
import com.zenrilix.common.databinding.DialogInputHospitalBindingImpl;
import com.zenrilix.common.databinding.DialogLoadingBindingImpl;
import com.zenrilix.common.databinding.DialogNoBtnTipBindingImpl;
import com.zenrilix.common.databinding.DialogNotifyBindingImpl;
import com.zenrilix.common.databinding.DialogPatientListBindingImpl;
import com.zenrilix.common.databinding.DialogPermissionDescriptionBindingImpl;
import com.zenrilix.common.databinding.DialogSaveDataBindingImpl;
import com.zenrilix.common.databinding.DialogSaveImgBindingImpl;
import com.zenrilix.common.databinding.DialogSaveTipBindingImpl;
import com.zenrilix.common.databinding.DialogSelectAgeBindingImpl;
import com.zenrilix.common.databinding.DialogSettingServiceTimeBindingImpl;
import com.zenrilix.common.databinding.DialogUploadIdcardTipBindingImpl;
import com.zenrilix.common.databinding.IncludeBottomStatsBindingImpl;
import com.zenrilix.common.databinding.IncludeHerbsCommonDoseBindingImpl;
import com.zenrilix.common.databinding.IncludeHerbsMultipleUpdateBindingImpl;
import com.zenrilix.common.databinding.ItemBasicBindingImpl;
import com.zenrilix.common.databinding.ItemCommonDoseTextBindingImpl;
import com.zenrilix.common.databinding.ItemLeftTextBindingImpl;
import com.zenrilix.common.databinding.ItemLeftTextMaxlines2BindingImpl;
import com.zenrilix.common.databinding.ItemPaperLabelBindingImpl;
import com.zenrilix.common.databinding.ItemSearchRecordBindingImpl;
import com.zenrilix.common.databinding.ItemTextBindingImpl;
import com.zenrilix.common.databinding.PopAgreementrxLeve1BindingImpl;
import com.zenrilix.common.databinding.PopBasicListTextBindingImpl;
import com.zenrilix.common.databinding.PopPreTipBindingImpl;
import com.zenrilix.common.databinding.PopPropagandaFlBindingImpl;
import com.zenrilix.common.databinding.PopShowStatisticsBindingImpl;
import com.zenrilix.common.databinding.TextListPopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the data-binding runtime's lookups for this module. A layout id yields a binding object
 * or null, a tag yields a layout id or 0, and a variable id yields a name or null. Null and 0 are
 * the not-found answers of the DataBinderMapper contract, so they mean the value does not belong
 * to this mapper rather than that an error occurred.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 and run to 46 without gaps. 0 is kept free because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats any value not above 0 as an unknown
   * layout. A new layout needs an unused number here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a
   * switch case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYCLOSELIVEDETAILS = 2;

  private static final int LAYOUT_ACTIVITYPERMISSIONDESCRIPTION = 3;

  private static final int LAYOUT_ACTIVITYSPAN = 4;

  private static final int LAYOUT_CONFIRMBTNPOP = 5;

  private static final int LAYOUT_DIALOGBANKSELECT = 6;

  private static final int LAYOUT_DIALOGBASIC = 7;

  private static final int LAYOUT_DIALOGBASICDELETE = 8;

  private static final int LAYOUT_DIALOGCANCELLIVEPRETIP = 9;

  private static final int LAYOUT_DIALOGCERTIFIEDSUCTIP = 10;

  private static final int LAYOUT_DIALOGCITYSELECT = 11;

  private static final int LAYOUT_DIALOGCLOSELIVETIP = 12;

  private static final int LAYOUT_DIALOGCOMMITREVIEW = 13;

  private static final int LAYOUT_DIALOGCOMMONBOTTOMTIP = 14;

  private static final int LAYOUT_DIALOGDEPARTMENTUPDATETIP = 15;

  private static final int LAYOUT_DIALOGFLOATTIP = 16;

  private static final int LAYOUT_DIALOGGOCERT = 17;

  private static final int LAYOUT_DIALOGINPUTCONTENT = 18;

  private static final int LAYOUT_DIALOGINPUTHOSPITAL = 19;

  private static final int LAYOUT_DIALOGLOADING = 20;

  private static final int LAYOUT_DIALOGNOBTNTIP = 21;

  private static final int LAYOUT_DIALOGNOTIFY = 22;

  private static final int LAYOUT_DIALOGPATIENTLIST = 23;

  private static final int LAYOUT_DIALOGPERMISSIONDESCRIPTION = 24;

  private static final int LAYOUT_DIALOGSAVEDATA = 25;

  private static final int LAYOUT_DIALOGSAVEIMG = 26;

  private static final int LAYOUT_DIALOGSAVETIP = 27;

  private static final int LAYOUT_DIALOGSELECTAGE = 28;

  private static final int LAYOUT_DIALOGSETTINGSERVICETIME = 29;

  private static final int LAYOUT_DIALOGUPLOADIDCARDTIP = 30;

  private static final int LAYOUT_INCLUDEBOTTOMSTATS = 31;

  private static final int LAYOUT_INCLUDEHERBSCOMMONDOSE = 32;

  private static final int LAYOUT_INCLUDEHERBSMULTIPLEUPDATE = 33;

  private static final int LAYOUT_ITEMBASIC = 34;

  private static final int LAYOUT_ITEMCOMMONDOSETEXT = 35;

  private static final int LAYOUT_ITEMLEFTTEXT = 36;

  private static final int LAYOUT_ITEMLEFTTEXTMAXLINES2 = 37;

  private static final int LAYOUT_ITEMPAPERLABEL = 38;

  private static final int LAYOUT_ITEMSEARCHRECORD = 39;

  private static final int LAYOUT_ITEMTEXT = 40;

  private static final int LAYOUT_POPAGREEMENTRXLEVE1 = 41;

  private static final int LAYOUT_POPBASICLISTTEXT = 42;

  private static final int LAYOUT_POPPRETIP = 43;

  private static final int LAYOUT_POPPROPAGANDAFL = 44;

  private static final int LAYOUT_POPSHOWSTATISTICS = 45;

  private static final int LAYOUT_TEXTLISTPOP = 46;

  /**
   * Keyed by R.layout id and valued by the local LAYOUT_ constants. The initial capacity of 46
   * equals the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // Each R.layout id must appear once, since a second put for the same id would overwrite the
    // first mapping. The local number it maps to must be the one whose switch case constructs the
    // binding class for that same layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_live_details, LAYOUT_ACTIVITYCLOSELIVEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_description, LAYOUT_ACTIVITYPERMISSIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_span, LAYOUT_ACTIVITYSPAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_btn_pop, LAYOUT_CONFIRMBTNPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bank_select, LAYOUT_DIALOGBANKSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_basic, LAYOUT_DIALOGBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_basic_delete, LAYOUT_DIALOGBASICDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel_live_pre_tip, LAYOUT_DIALOGCANCELLIVEPRETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_certified_suc_tip, LAYOUT_DIALOGCERTIFIEDSUCTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_city_select, LAYOUT_DIALOGCITYSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_close_live_tip, LAYOUT_DIALOGCLOSELIVETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_commit_review, LAYOUT_DIALOGCOMMITREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_bottom_tip, LAYOUT_DIALOGCOMMONBOTTOMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_department_update_tip, LAYOUT_DIALOGDEPARTMENTUPDATETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_float_tip, LAYOUT_DIALOGFLOATTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_go_cert, LAYOUT_DIALOGGOCERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_content, LAYOUT_DIALOGINPUTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_input_hospital, LAYOUT_DIALOGINPUTHOSPITAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_no_btn_tip, LAYOUT_DIALOGNOBTNTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notify, LAYOUT_DIALOGNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_patient_list, LAYOUT_DIALOGPATIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_description, LAYOUT_DIALOGPERMISSIONDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_data, LAYOUT_DIALOGSAVEDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_img, LAYOUT_DIALOGSAVEIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_tip, LAYOUT_DIALOGSAVETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_age, LAYOUT_DIALOGSELECTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_setting_service_time, LAYOUT_DIALOGSETTINGSERVICETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload_idcard_tip, LAYOUT_DIALOGUPLOADIDCARDTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_bottom_stats, LAYOUT_INCLUDEBOTTOMSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_herbs_common_dose, LAYOUT_INCLUDEHERBSCOMMONDOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_herbs_multiple_update, LAYOUT_INCLUDEHERBSMULTIPLEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_basic, LAYOUT_ITEMBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_dose_text, LAYOUT_ITEMCOMMONDOSETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_text, LAYOUT_ITEMLEFTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_left_text_maxlines2, LAYOUT_ITEMLEFTTEXTMAXLINES2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_paper_label, LAYOUT_ITEMPAPERLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_record, LAYOUT_ITEMSEARCHRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text, LAYOUT_ITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_agreementrx_leve1, LAYOUT_POPAGREEMENTRXLEVE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_basic_list_text, LAYOUT_POPBASICLISTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_pre_tip, LAYOUT_POPPRETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_propaganda_fl, LAYOUT_POPPROPAGANDAFL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_show_statistics, LAYOUT_POPSHOWSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_list_pop, LAYOUT_TEXTLISTPOP);
  }

  /**
   * Builds the binding for a single inflated root view. The layout id selects a case, and the
   * view's tag must equal the exact string recorded for that layout. Otherwise an exception is
   * thrown instead of building a binding against the wrong view tree. Layout ids not in the table
   * return null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 from SparseIntArray.get. A layout belonging to another
    // module, for example, yields 0 here and drops straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because local numbers start at 1, a positive value is the test for a layout of this module,
    // and only those layouts reach the tag check.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so views of foreign
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding class. This case
      // fails with an exception instead of returning null, which would read as a layout that is
      // not in the table.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 46 has a case, and each case either returns or throws, so no case
      // falls through into the next. A local number with no case would leave the switch and return
      // null.
      switch(localizedLayoutId) {
        // Each case calls equals on the literal string with the tag as the argument. A tag that is
        // not a String, or a String with any other text or suffix, fails the test and reaches the
        // throw.
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          // The message carries the received tag. A mismatch between the layout id passed in and
          // the view actually inflated can then be read from the stack trace.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOSELIVEDETAILS: {
          if ("layout/activity_close_live_details_0".equals(tag)) {
            return new ActivityCloseLiveDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_close_live_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONDESCRIPTION: {
          if ("layout/activity_permission_description_0".equals(tag)) {
            return new ActivityPermissionDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPAN: {
          if ("layout/activity_span_0".equals(tag)) {
            return new ActivitySpanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_span is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIRMBTNPOP: {
          if ("layout/confirm_btn_pop_0".equals(tag)) {
            return new ConfirmBtnPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for confirm_btn_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBANKSELECT: {
          if ("layout/dialog_bank_select_0".equals(tag)) {
            return new DialogBankSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bank_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASIC: {
          if ("layout/dialog_basic_0".equals(tag)) {
            return new DialogBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASICDELETE: {
          if ("layout/dialog_basic_delete_0".equals(tag)) {
            return new DialogBasicDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_basic_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCANCELLIVEPRETIP: {
          if ("layout/dialog_cancel_live_pre_tip_0".equals(tag)) {
            return new DialogCancelLivePreTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_cancel_live_pre_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCERTIFIEDSUCTIP: {
          if ("layout/dialog_certified_suc_tip_0".equals(tag)) {
            return new DialogCertifiedSucTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_certified_suc_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCITYSELECT: {
          if ("layout/dialog_city_select_0".equals(tag)) {
            return new DialogCitySelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_city_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCLOSELIVETIP: {
          if ("layout/dialog_close_live_tip_0".equals(tag)) {
            return new DialogCloseLiveTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_close_live_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMITREVIEW: {
          if ("layout/dialog_commit_review_0".equals(tag)) {
            return new DialogCommitReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_commit_review is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONBOTTOMTIP: {
          if ("layout/dialog_common_bottom_tip_0".equals(tag)) {
            return new DialogCommonBottomTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_bottom_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDEPARTMENTUPDATETIP: {
          if ("layout/dialog_department_update_tip_0".equals(tag)) {
            return new DialogDepartmentUpdateTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_department_update_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFLOATTIP: {
          if ("layout/dialog_float_tip_0".equals(tag)) {
            return new DialogFloatTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_float_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGOCERT: {
          if ("layout/dialog_go_cert_0".equals(tag)) {
            return new DialogGoCertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_go_cert is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTCONTENT: {
          if ("layout/dialog_input_content_0".equals(tag)) {
            return new DialogInputContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_content is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINPUTHOSPITAL: {
          if ("layout/dialog_input_hospital_0".equals(tag)) {
            return new DialogInputHospitalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_hospital is invalid. Received: " + tag);
        }
        // Worked example: getDataBinder(component, view, R.layout.dialog_loading) finds 20 in
        // INTERNAL_LAYOUT_ID_LOOKUP and lands here. It returns a DialogLoadingBindingImpl only
        // when view.getTag() is the string layout/dialog_loading_0. A view tagged
        // layout/dialog_basic_0 would instead raise the IllegalArgumentException below.
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOBTNTIP: {
          if ("layout/dialog_no_btn_tip_0".equals(tag)) {
            return new DialogNoBtnTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_no_btn_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFY: {
          if ("layout/dialog_notify_0".equals(tag)) {
            return new DialogNotifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notify is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPATIENTLIST: {
          if ("layout/dialog_patient_list_0".equals(tag)) {
            return new DialogPatientListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_patient_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSIONDESCRIPTION: {
          if ("layout/dialog_permission_description_0".equals(tag)) {
            return new DialogPermissionDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_description is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEDATA: {
          if ("layout/dialog_save_data_0".equals(tag)) {
            return new DialogSaveDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_data is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEIMG: {
          if ("layout/dialog_save_img_0".equals(tag)) {
            return new DialogSaveImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_img is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVETIP: {
          if ("layout/dialog_save_tip_0".equals(tag)) {
            return new DialogSaveTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTAGE: {
          if ("layout/dialog_select_age_0".equals(tag)) {
            return new DialogSelectAgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_age is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETTINGSERVICETIME: {
          if ("layout/dialog_setting_service_time_0".equals(tag)) {
            return new DialogSettingServiceTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_setting_service_time is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPLOADIDCARDTIP: {
          if ("layout/dialog_upload_idcard_tip_0".equals(tag)) {
            return new DialogUploadIdcardTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upload_idcard_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEBOTTOMSTATS: {
          if ("layout/include_bottom_stats_0".equals(tag)) {
            return new IncludeBottomStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_bottom_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHERBSCOMMONDOSE: {
          if ("layout/include_herbs_common_dose_0".equals(tag)) {
            return new IncludeHerbsCommonDoseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_herbs_common_dose is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHERBSMULTIPLEUPDATE: {
          if ("layout/include_herbs_multiple_update_0".equals(tag)) {
            return new IncludeHerbsMultipleUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_herbs_multiple_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBASIC: {
          if ("layout/item_basic_0".equals(tag)) {
            return new ItemBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONDOSETEXT: {
          if ("layout/item_common_dose_text_0".equals(tag)) {
            return new ItemCommonDoseTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_dose_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLEFTTEXT: {
          if ("layout/item_left_text_0".equals(tag)) {
            return new ItemLeftTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_left_text is invalid. Received: " + tag);
        }
        // item_left_text and item_left_text_maxlines2 are separate layouts with the separate
        // numbers 36 and 37, and each is matched by its own full tag. layout/item_left_text_0 does
        // not satisfy this case, because equals compares the whole string, not a prefix.
        case  LAYOUT_ITEMLEFTTEXTMAXLINES2: {
          if ("layout/item_left_text_maxlines2_0".equals(tag)) {
            return new ItemLeftTextMaxlines2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_left_text_maxlines2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAPERLABEL: {
          if ("layout/item_paper_label_0".equals(tag)) {
            return new ItemPaperLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_paper_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRECORD: {
          if ("layout/item_search_record_0".equals(tag)) {
            return new ItemSearchRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXT: {
          if ("layout/item_text_0".equals(tag)) {
            return new ItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_POPAGREEMENTRXLEVE1: {
          if ("layout/pop_agreementrx_leve1_0".equals(tag)) {
            return new PopAgreementrxLeve1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_agreementrx_leve1 is invalid. Received: " + tag);
        }
        case  LAYOUT_POPBASICLISTTEXT: {
          if ("layout/pop_basic_list_text_0".equals(tag)) {
            return new PopBasicListTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_basic_list_text is invalid. Received: " + tag);
        }
        case  LAYOUT_POPPRETIP: {
          if ("layout/pop_pre_tip_0".equals(tag)) {
            return new PopPreTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_pre_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_POPPROPAGANDAFL: {
          if ("layout/pop_propaganda_fl_0".equals(tag)) {
            return new PopPropagandaFlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_propaganda_fl is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSHOWSTATISTICS: {
          if ("layout/pop_show_statistics_0".equals(tag)) {
            return new PopShowStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_show_statistics is invalid. Received: " + tag);
        }
        // This is the last case, number 46. The SparseIntArray capacity above and the HashMap
        // capacity in InnerLayoutIdLookup both equal this count.
        case  LAYOUT_TEXTLISTPOP: {
          if ("layout/text_list_pop_0".equals(tag)) {
            return new TextListPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_list_pop is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every known
    // number returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for a layout whose root is given as several views. It checks the first view's tag for
   * known layouts but constructs no binding. Every path therefore returns null or throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so that index access never runs
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: 0 means the layout id is not one of the 46 in
    // this table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Unknown layout ids end here, and so do known ones once their first view has passed the
    // null-tag check.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. A tag string such as layout/item_text_0 becomes
   * R.layout.item_text through InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map. 0 is also the answer for a tag that is not in
    // the map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup here runs its static block, which fills the map
    // before this get reads it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so an unknown tag gives 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Only id 0 is registered,
   * giving _all. SparseArray.get returns null for every other id, and that null is passed straight
   * back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the further mappers that answer for layouts this class does not know. These are the
   * androidx base-adapters mapper and the mapper in the com.chad.library package. Each call builds
   * a new list holding new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Added first, so the androidx base-adapters mapper comes first in the returned list, ahead of
    // the second mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variable ids for convertBrIdToString. As a nested class, its static
   * block runs on first use of sKeys, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray keyed by variable id, with an initial capacity of 1 for the single entry put
     * below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Entry 0 maps to _all, and no other id is registered, so convertBrIdToString returns null
      // for every id except 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout map read only by getLayoutId. Its static block runs the first time sKeys is
   * touched.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 46 entries, one per layout, and its keys are the same literal tags that getDataBinder
     * compares against. Renaming a layout therefore means changing its tag both here and in the
     * matching switch case.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Each key is layout/ plus the resource name plus _0, and each value is the R.layout id for
      // that name. For example, layout/activity_base_0 gives R.layout.activity_base, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into local number 1.
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_close_live_details_0", R.layout.activity_close_live_details);
      sKeys.put("layout/activity_permission_description_0", R.layout.activity_permission_description);
      sKeys.put("layout/activity_span_0", R.layout.activity_span);
      sKeys.put("layout/confirm_btn_pop_0", R.layout.confirm_btn_pop);
      sKeys.put("layout/dialog_bank_select_0", R.layout.dialog_bank_select);
      sKeys.put("layout/dialog_basic_0", R.layout.dialog_basic);
      sKeys.put("layout/dialog_basic_delete_0", R.layout.dialog_basic_delete);
      sKeys.put("layout/dialog_cancel_live_pre_tip_0", R.layout.dialog_cancel_live_pre_tip);
      sKeys.put("layout/dialog_certified_suc_tip_0", R.layout.dialog_certified_suc_tip);
      sKeys.put("layout/dialog_city_select_0", R.layout.dialog_city_select);
      sKeys.put("layout/dialog_close_live_tip_0", R.layout.dialog_close_live_tip);
      sKeys.put("layout/dialog_commit_review_0", R.layout.dialog_commit_review);
      sKeys.put("layout/dialog_common_bottom_tip_0", R.layout.dialog_common_bottom_tip);
      sKeys.put("layout/dialog_department_update_tip_0", R.layout.dialog_department_update_tip);
      sKeys.put("layout/dialog_float_tip_0", R.layout.dialog_float_tip);
      sKeys.put("layout/dialog_go_cert_0", R.layout.dialog_go_cert);
      sKeys.put("layout/dialog_input_content_0", R.layout.dialog_input_content);
      sKeys.put("layout/dialog_input_hospital_0", R.layout.dialog_input_hospital);
      sKeys.put("layout/dialog_loading_0", R.layout.dialog_loading);
      sKeys.put("layout/dialog_no_btn_tip_0", R.layout.dialog_no_btn_tip);
      sKeys.put("layout/dialog_notify_0", R.layout.dialog_notify);
      sKeys.put("layout/dialog_patient_list_0", R.layout.dialog_patient_list);
      sKeys.put("layout/dialog_permission_description_0", R.layout.dialog_permission_description);
      sKeys.put("layout/dialog_save_data_0", R.layout.dialog_save_data);
      sKeys.put("layout/dialog_save_img_0", R.layout.dialog_save_img);
      sKeys.put("layout/dialog_save_tip_0", R.layout.dialog_save_tip);
      sKeys.put("layout/dialog_select_age_0", R.layout.dialog_select_age);
      sKeys.put("layout/dialog_setting_service_time_0", R.layout.dialog_setting_service_time);
      sKeys.put("layout/dialog_upload_idcard_tip_0", R.layout.dialog_upload_idcard_tip);
      sKeys.put("layout/include_bottom_stats_0", R.layout.include_bottom_stats);
      sKeys.put("layout/include_herbs_common_dose_0", R.layout.include_herbs_common_dose);
      sKeys.put("layout/include_herbs_multiple_update_0", R.layout.include_herbs_multiple_update);
      sKeys.put("layout/item_basic_0", R.layout.item_basic);
      sKeys.put("layout/item_common_dose_text_0", R.layout.item_common_dose_text);
      sKeys.put("layout/item_left_text_0", R.layout.item_left_text);
      sKeys.put("layout/item_left_text_maxlines2_0", R.layout.item_left_text_maxlines2);
      sKeys.put("layout/item_paper_label_0", R.layout.item_paper_label);
      sKeys.put("layout/item_search_record_0", R.layout.item_search_record);
      sKeys.put("layout/item_text_0", R.layout.item_text);
      sKeys.put("layout/pop_agreementrx_leve1_0", R.layout.pop_agreementrx_leve1);
      sKeys.put("layout/pop_basic_list_text_0", R.layout.pop_basic_list_text);
      sKeys.put("layout/pop_pre_tip_0", R.layout.pop_pre_tip);
      sKeys.put("layout/pop_propaganda_fl_0", R.layout.pop_propaganda_fl);
      sKeys.put("layout/pop_show_statistics_0", R.layout.pop_show_statistics);
      // Last of the 46 entries. A duplicate key anywhere in this block would replace the earlier
      // value, because HashMap.put overwrites.
      sKeys.put("layout/text_list_pop_0", R.layout.text_list_pop);
    }
  }
}
