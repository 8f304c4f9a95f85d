/*
 * Lets a doctor view and change clinic service settings: the default consultation fee, whether
 * drug renewal and new-patient consultation are charged, and the default prescription type. It
 * also opens screens for per-patient pricing, the welcome message, service hours, phone inquiry
 * and video inquiry. initViews connects each row to a dialog or an activity. addObserve listens to
 * the view model's clinic detail LiveData, caches the value in clinicDetail and redraws every row
 * from it. A dialog that changes a value writes the new text at once, then calls getClinicDetail
 * so fresh data flows back through that observer and replaces the text.
 */
package com.zenrilix.doctorapp.ui.main.sl.servicesetting;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenrilix.common.api.OnBasicInterface;
import com.zenrilix.common.base.BaseActivity;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.databinding.ActivityServiceSettingBinding;
import com.zenrilix.doctorapp.ui.main.sl.servicesetting.patientlist.ServicePatientListActivity;
import com.zenrilix.doctorapp.ui.main.sl.servicesetting.vm.ServiceSettingVM;

/**
 * 服务设置
 */
public class ServiceSettingActivity extends BaseActivity<ServiceSettingVM, ActivityServiceSettingBinding> {
    /**
     * Parsed default consultation fee, set only in the clinic detail observer. It is 0 when the
     * fee is empty or unparsable.
     */
    private double registrationAmount = 0;
    /**
     * Latest clinic detail from the view model. It stays null until the first load, so taps on cl2
     * and cl3 do nothing before then.
     */
    private BasicResponse.ClinicDetail clinicDetail;
    /**
     * Dialog titles. newPtInquiryTitle is passed to the new-patient SelectFeeDialog, while the cl2
     * row passes the same renewal text as a literal.
     */
    public static final String medicalRenewalTitle="购药续方服务";
    public static final String newPtInquiryTitle= "新患者问诊";
    @Override
    protected void initViews() {
        super.initViews();
        BarUtils.setStatusBarColor(this, Color.WHITE);
        mBinding.toolbar.getLeftView().setOnClickListener(v -> {
            finish();
        });
        // 图文问诊
        mBinding.cl1.setOnClickListener(view -> {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SERVICE_SETTINGS,"默认问诊调价");
            // The fee dialog returns either the string 自定义, which opens a custom-amount input, or
            // an Integer amount. Any value other than 自定义 is cast to Integer.
            OnBasicInterface onBasicInterface = new OnBasicInterface() {
                @Override
                public void onSuccess(Object o) {
                    //如果是自定义逻辑，当点击完提交按钮后调用getClinicDetail（）
                    if (o.toString().equals("自定义")) {
                        InputDefaultNumDialog inputDefaultNumDialog = new InputDefaultNumDialog(context, "默认图文问诊费设置", new OnBasicInterface() {
                            @Override
                            public void onSuccess(Object o) {
                                // The input dialog returns an Integer. For example, 30 shows 30元,
                                // and 0 or less shows 免费.
                                int amount = (Integer) o;
                                mBinding.tvDefaultPrice.setText(o + "元");
                                if (amount <= 0) {
                                    mBinding.tvDefaultPrice.setText("免费");
                                }
                                KeyboardUtils.hideSoftInput(getWindow());
                                // Reloads from the view model so clinicDetail and the rows match
                                // the saved fee. The text set just above is only shown until that
                                // data arrives.
                                mViewModel.getClinicDetail();

                            }
                        });
                        inputDefaultNumDialog.show();
                    } else {
                        int amount = (Integer) o;
                        mBinding.tvDefaultPrice.setText(o + "元");
                        if (amount <= 0) {
                            mBinding.tvDefaultPrice.setText("免费");
                        }
                        mViewModel.getClinicDetail();
                    }
                }
            };
            DefaultFeeDialog fragment = new DefaultFeeDialog(context, "默认问诊费用", onBasicInterface);
            fragment.show();
        });

        // 购药续方
        mBinding.cl2.setOnClickListener(view -> {
            if (clinicDetail == null) {
                return;
            }
            try {
                // A free registration fee (zero or below) forbids charging for drug renewal, and
                // an empty fee skips this check. A fee that is not a number ends in a
                // RuntimeException.
                if (!TextUtils.isEmpty(clinicDetail.getRegistrationFee()) && Double.parseDouble(clinicDetail.getRegistrationFee()) <= 0) {
                    ToastUtils.showShort("您已设置图文问诊费为免费，此项服务不能设置为收费");
                    return;
                }
            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }
            // The dialog gets the current charged flag and the whole detail. Its returned label is
            // shown until the reload redraws the row as 免费 or 收费.
            SelectFeeDialog selectFeeDialog = new SelectFeeDialog(context, "购药续方服务",clinicDetail.getMedicalRenewalFee(),clinicDetail , new OnBasicInterface() {
                @Override
                public void onSuccess(Object o) {
                    PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SERVICE_SETTINGS,"购药续方服务");
                    mBinding.tvBuyMedicineFee.setText(o.toString());
                    mViewModel.getClinicDetail();
                }
            });
            selectFeeDialog.show();
        });

        // 新患者问诊
        mBinding.cl3.setOnClickListener(view -> {
            if (clinicDetail == null) {
                return;
            }
            try {
                // The same free-fee rule applies to new-patient consultation. A null
                // clinicDetail returns before this check.
                if (clinicDetail!=null && !TextUtils.isEmpty(clinicDetail.getRegistrationFee()) && Double.parseDouble(clinicDetail.getRegistrationFee()) <= 0) {
                    ToastUtils.showShort("您已设置图文问诊费为免费，此项服务不能设置为收费");
                    return;
                }
            } catch (NumberFormatException e) {
                throw new RuntimeException(e);
            }
            // Same flow as drug renewal, using the new-patient charged flag.
            SelectFeeDialog selectFeeDialog = new SelectFeeDialog(context,newPtInquiryTitle,clinicDetail.getNewPtInquiryFee(),clinicDetail,new OnBasicInterface(){

                @Override
                public void onSuccess(Object o) {
                    PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SERVICE_SETTINGS,"新患者问诊");
                    mBinding.tvNewPatientFee.setText(o.toString());
                    mViewModel.getClinicDetail();
                }
            });
            selectFeeDialog.show();
        });

        // 单独调价
        mBinding.cl4.setOnClickListener(view -> {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SERVICE_SETTINGS,"单独调价");
            // Per-patient pricing is handled by the patient list screen; nothing here waits for a
            // result, and onResume reloads the detail on return.
            Intent intent = new Intent(this,ServicePatientListActivity.class);
            startActivity(intent);
        });

        // 设置患者欢迎语
        mBinding.cl5.setOnClickListener(view -> {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SERVICE_SETTINGS,"设置患者欢迎语");
            Intent intent = new Intent(this,WelcomeMessageActivity.class);
            startActivity(intent);
        });

        // 平台服务时间设置
        mBinding.cl6.setOnClickListener(view -> {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SERVICE_SETTINGS,"平台服务时间");
            Intent intent = new Intent(this,SettingServiceTimeActivity.class);
            startActivity(intent);
        });

        // 默认处方类型
        mBinding.cl7.setOnClickListener(view -> {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SERVICE_SETTINGS,"默认处方类型");
            OnBasicInterface onBasicInterface = new OnBasicInterface() {
                @Override
                public void onSuccess(Object o) {
                    Integer type = (Integer) o;
                    // Type 1 shows 西药处方 and any other value shows 中药处方. For example, 2 shows 中药处方.
                    mBinding.tvPrescriptionType.setText(type.intValue() == 1 ? "西药处方" : "中药处方");
                    // Once the save result arrives, the observer registered in addObserve reloads
                    // the clinic detail.
                    mViewModel.savePrescriptionType(type);
                }
            };
            SelectPreTypeDialog fragment = new SelectPreTypeDialog(context, "默认处方类型", onBasicInterface);
            fragment.show();
        });

        // 电话问诊
        mBinding.cl8.setOnClickListener(view -> {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SERVICE_SETTINGS,"电话问诊服务");
            startActivity(new Intent(this, PhoneInquirySettingActivity.class));
        });

        // 视频问诊
        mBinding.cl9.setOnClickListener(view -> {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_SERVICE_SETTINGS,"视频问诊服务");
            startActivity(new Intent(this, VideoInquirySettingActivity.class));
        });
    }

    /**
     * 页面事件统计，并刷新诊所设置
     */
    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_SERVICE_SETTINGS);
        // Reloads on every return, so changes made in child screens such as phone or video
        // settings appear without further calls.
        mViewModel.getClinicDetail();
        // Empties the app-wide selection list each time this screen resumes, if that list exists.
        if (MyApplication.getInstance().getmSelectDatas() != null) {
            MyApplication.getInstance().getmSelectDatas().clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_SERVICE_SETTINGS);
    }

    @Override
    public void addObserve() {
        super.addObserve();
        // Runs on every getClinicDetail result and redraws all rows. The emitted detail is used
        // without a null check.
        mViewModel.getMClinicDetail().observe(this, clinicDetail -> {
            this.clinicDetail = clinicDetail;
            //默认问诊调价:图文问诊费
            try {
                // The registration fee is a number string, e.g. "30" or "30.50". A missing or
                // unreadable one counts as 0 and shows as 免费.
                registrationAmount = Double.parseDouble(clinicDetail.getRegistrationFee());
            } catch (RuntimeException e) {
                registrationAmount = 0;
            }
            // The raw fee string is shown first and replaced by 免费 when the parsed amount is zero
            // or below. For example, "0" and "abc" both end as 免费, while "30.5" shows 30.5元.
            mBinding.tvDefaultPrice.setText(clinicDetail.getRegistrationFee() + "元");
            if (registrationAmount <= 0) {
                mBinding.tvDefaultPrice.setText("免费");
            }
            //购药续方:是否收费
            mBinding.tvBuyMedicineFee.setText("免费");
            // Charged flags are booleans: true shows 收费 and false keeps 免费.
            if (clinicDetail.getMedicalRenewalFee()) {
                mBinding.tvBuyMedicineFee.setText("收费");
            }
            //新患者问诊:是否收费
            mBinding.tvNewPatientFee.setText("免费");
            if (clinicDetail.getNewPtInquiryFee()) {
                mBinding.tvNewPatientFee.setText("收费");
            }
            //默认处方类型
            mBinding.tvPrescriptionType.setText(clinicDetail.getDefaultPrescriptionType() == 1 ? "西药处方" : "中药处方");
            //电话问诊
            if (!clinicDetail.getPhoneInquiryStatus()) {
                mBinding.tvTelephoneFee.setText("去开通");
            } else {
                mBinding.tvTelephoneFee.setText(clinicDetail.getPhoneInquiryFee() + "元");
            }
            //视频问诊
            if (!clinicDetail.getVideoInquiryStatus()) {
                mBinding.tvVideoFee.setText("去开通");
            } else {
                mBinding.tvVideoFee.setText(clinicDetail.getVideoInquiryFee() + "元");
            }
        });
        //保存处方类型后刷新诊所设置
        mViewModel.getSavePrescriptionTypeLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                mViewModel.getClinicDetail();
            }
        });
    }

}
