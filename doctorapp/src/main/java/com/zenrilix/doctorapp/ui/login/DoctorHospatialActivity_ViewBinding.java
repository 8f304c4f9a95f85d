/*
 * Binds the views of the DoctorHospatialActivity layout into the activity's fields: text, edit and
 * image widgets plus a GIF view. Clicks on nine of these views go to the activity's one onClick
 * method. The constructor finds each view by id under a root view, checks its type and assigns it,
 * and views that take clicks are also kept privately so their listeners can be removed later.
 * unbind clears everything once: it nulls the target's nineteen fields, detaches the nine
 * listeners, then calls the base binding, and calling it twice throws IllegalStateException.
 */
package com.zenrilix.doctorapp.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseActivity_ViewBinding;
import com.zenrilix.doctorapp.util.Rounded20ImageView;

import pl.droidsonroids.gif.GifImageView;

public class DoctorHospatialActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; it is null after unbind, which is how a repeated unbind is caught.
   */
  private DoctorHospatialActivity target;

  /**
   * These nine View fields mirror the clickable fields on the target and exist only so unbind can
   * call setOnClickListener(null) on each.
   */
  private View llHospitalLocationView;

  private View llHospitalTypeView;

  private View ivHospatialIamgeView;

  private View ivUploadView;

  private View ivVideoView;

  private View btnGotoMainView;

  private View llLeftView;

  private View llRightView;

  private View llDoctorQualificationView;

  public DoctorHospatialActivity_ViewBinding(DoctorHospatialActivity target) {
    // The decor view covers the whole window, so every id below must exist once the activity's
    // content view has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorHospatialActivity_ViewBinding(final DoctorHospatialActivity target, View source) {
    // super binds the base activity's views against the same root before the fields here are
    // filled.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the layout lacks this id or the view is not a GifImageView, so
    // the layout and the field type must change together.
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", GifImageView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.llHospitalName = Utils.findRequiredViewAsType(source, R.id.ll_hospital_name, "field 'llHospitalName'", LinearLayout.class);
    target.tvHospitalLocation = Utils.findRequiredViewAsType(source, R.id.tv_hospital_location, "field 'tvHospitalLocation'", TextView.class);
    // For clickable views the lookup and the cast are split, so the uncast View can be stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ll_hospital_location, "field 'llHospitalLocation' and method 'onClick'");
    target.llHospitalLocation = Utils.castView(view, R.id.ll_hospital_location, "field 'llHospitalLocation'", LinearLayout.class);
    llHospitalLocationView = view;
    // Every listener calls the same target.onClick, so the activity must branch on v.getId(); the
    // debouncing wrapper ignores a click while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound and cast as a TextView, not an EditText, so the type check here accepts any TextView.
    target.etHospitalType = Utils.findRequiredViewAsType(source, R.id.et_hospital_type, "field 'etHospitalType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hospital_type, "field 'llHospitalType' and method 'onClick'");
    target.llHospitalType = Utils.castView(view, R.id.ll_hospital_type, "field 'llHospitalType'", LinearLayout.class);
    llHospitalTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDoctorQualification = Utils.findRequiredViewAsType(source, R.id.tv_doctor_qualification, "field 'tvDoctorQualification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hospatial_iamge, "field 'ivHospatialIamge' and method 'onClick'");
    // The two image slots and the video slot are cast to Rounded20ImageView, so a plain ImageView
    // in the layout would fail this check at bind time.
    target.ivHospatialIamge = Utils.castView(view, R.id.iv_hospatial_iamge, "field 'ivHospatialIamge'", Rounded20ImageView.class);
    ivHospatialIamgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // etHospitalInfo and, further down, tvZsName are bound as EditText and get no click listener.
    target.etHospitalInfo = Utils.findRequiredViewAsType(source, R.id.et_hospital_info, "field 'etHospitalInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClick'");
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", Rounded20ImageView.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'onClick'");
    target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", Rounded20ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_main, "field 'btnGotoMain' and method 'onClick'");
    target.btnGotoMain = Utils.castView(view, R.id.btn_goto_main, "field 'btnGotoMain'", Button.class);
    btnGotoMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field ll expects a RelativeLayout, so changing the layout to another container type
    // fails the cast when binding.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.tvZsName = Utils.findRequiredViewAsType(source, R.id.tv_zs_name, "field 'tvZsName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_doctor_qualification, "field 'llDoctorQualification' and method 'onClick'");
    target.llDoctorQualification = Utils.castView(view, R.id.ll_doctor_qualification, "field 'llDoctorQualification'", LinearLayout.class);
    llDoctorQualificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last lookup; if it throws, the earlier listeners have already been attached to
    // their views.
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first means any second call sees null and throws
    // instead of repeating the cleanup.
    DoctorHospatialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order the constructor assigned them; the assignments do not
    // depend on one another.
    target.image_view = null;
    target.tvHospitalName = null;
    target.llHospitalName = null;
    target.tvHospitalLocation = null;
    target.llHospitalLocation = null;
    target.etHospitalType = null;
    target.llHospitalType = null;
    target.tvDoctorQualification = null;
    target.ivHospatialIamge = null;
    target.etHospitalInfo = null;
    target.ivUpload = null;
    target.ivVideo = null;
    target.btnGotoMain = null;
    target.llLeft = null;
    target.llRight = null;
    target.ll = null;
    target.tvZsName = null;
    target.llDoctorQualification = null;
    target.tv_hint = null;

    // Removing each listener drops the anonymous class that captured the activity, so a view kept
    // alive elsewhere cannot keep the activity from being collected.
    llHospitalLocationView.setOnClickListener(null);
    llHospitalLocationView = null;
    llHospitalTypeView.setOnClickListener(null);
    llHospitalTypeView = null;
    ivHospatialIamgeView.setOnClickListener(null);
    ivHospatialIamgeView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
    btnGotoMainView.setOnClickListener(null);
    btnGotoMainView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    llDoctorQualificationView.setOnClickListener(null);
    llDoctorQualificationView = null;

    // Base views are released last, after this class has detached everything it attached.
    super.unbind();
  }
}
