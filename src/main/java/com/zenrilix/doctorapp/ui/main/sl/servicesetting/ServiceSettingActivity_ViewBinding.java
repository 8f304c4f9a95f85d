/*
 * Connects the service-setting screen's fields to views in its layout and later disconnects them.
 * Construction looks up each view by id under a source view, casts it to the field's type and
 * stores it on the target. unbind then nulls those same fields and forgets the target, so it can
 * succeed only once.
 */
package com.zenrilix.doctorapp.ui.main.sl.servicesetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.zenrilix.doctorapp.R;

public class ServiceSettingActivity_ViewBinding implements Unbinder {
  private ServiceSettingActivity target;

  public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.navLeftText = Utils.findRequiredViewAsType(source, R.id.nav_left_text, "field 'navLeftText'", TextView.class);
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    target.navRightTextButton = Utils.findRequiredViewAsType(source, R.id.nav_right_text_button, "field 'navRightTextButton'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
    target.ll_notice_service = Utils.findRequiredViewAsType(source, R.id.ll_notice_service, "field 'll_notice_service'", LinearLayout.class);
    target.ll_notice_welcome = Utils.findRequiredViewAsType(source, R.id.ll_notice_welcome, "field 'll_notice_welcome'", LinearLayout.class);
    target.ll_setting_service = Utils.findRequiredViewAsType(source, R.id.ll_setting_service, "field 'll_setting_service'", LinearLayout.class);
    target.llConsultationFee = Utils.findRequiredViewAsType(source, R.id.ll_consultation_fee, "field 'llConsultationFee'", LinearLayout.class);
    target.llPriceAdjustment = Utils.findRequiredViewAsType(source, R.id.ll_price_adjustment, "field 'llPriceAdjustment'", LinearLayout.class);
    target.llTw = Utils.findRequiredViewAsType(source, R.id.ll_tw, "field 'llTw'", LinearLayout.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.mShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvStateService = Utils.findRequiredViewAsType(source, R.id.tv_state_service, "field 'tvStateService'", TextView.class);
    target.tvServiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_info, "field 'tvServiceInfo'", TextView.class);
    target.ivServiceBg = Utils.findRequiredViewAsType(source, R.id.iv_service_bg, "field 'ivServiceBg'", ImageView.class);
    target.llFwb = Utils.findRequiredViewAsType(source, R.id.ll_fwb, "field 'llFwb'", LinearLayout.class);
    target.mShadowLayoutService = Utils.findRequiredViewAsType(source, R.id.mShadowLayout_service, "field 'mShadowLayoutService'", ShadowLayout.class);
  }

  @Override
  public void unbind() {
    ServiceSettingActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds references to these views after
    // unbind.
    target.navLeftText = null;
    target.centerTitle = null;
    target.navRightTextButton = null;
    target.toolbar = null;
    target.tvState = null;
    target.llNotice = null;
    target.ll_notice_service = null;
    target.ll_notice_welcome = null;
    target.ll_setting_service = null;
    target.llConsultationFee = null;
    target.llPriceAdjustment = null;
    target.llTw = null;
    target.tv_fee = null;
    target.bg = null;
    target.mShadowLayout = null;
    target.ivLeft = null;
    target.tvStateService = null;
    target.tvServiceInfo = null;
    target.ivServiceBg = null;
    target.llFwb = null;
    target.mShadowLayoutService = null;
  }
}
