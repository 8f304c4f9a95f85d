/*
 * Shows one prescription, fetched by order number, and lets the doctor act on it. onCreate reads
 * the extras and sends the detail request. onSuccess then sets every panel from the parsed
 * LastPrescriptionDetailData. The panels are patient info, audit banner, status stamp, signatures,
 * fees and the drug lists. The layout has two modes: a plain prescription view and a
 * medication-suggestion view. isSuggestion picks the mode from busId and the server's flag. Button
 * clicks are dispatched by the button's current label, so the labels set in onSuccess and in the
 * audit callback decide what tvSubmit and tvShowDetail do next. A countdown timer can re-fetch the
 * detail when a pending audit expires.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.zenrilix.common.api.OnBasicInterface;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.network.BaseObjectObserver;
import com.zenrilix.common.network.NetworkScheduler;
import com.zenrilix.common.network.RetrofitManager;
import com.zenrilix.common.network.entiry.BasicRequest;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.common.network.entiry.doctor.DoctorData;
import com.zenrilix.common.network.entiry.prescription.LastPrescriptionDetailData;
import com.zenrilix.common.network.entiry.prescription.PrescribingBus;
import com.zenrilix.common.storage.DoctorDao;
import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.prescribe.dialog.AgreementRxAuditDialog;
import com.zenrilix.doctorapp.prescribe.dialog.LookTipDialog;
import com.zenrilix.doctorapp.prescribe.dialog.SettingPreNamDialog;
import com.zenrilix.doctorapp.ui.main.medicineprescription.WesternMedicinePrescriptionActivity;
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.PrecriptionDrugDetailAdapter;
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.SuggestDrugAdapter;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;

import hbframe.BaseUiActivity;
import hbframe.appTools.ListenerHelper;
import hbframe.http.Result;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Depends on BaseUiActivity's post, onSuccess and onFail. The request codes 1, 2 and 3 passed to
 * post are the same codes onSuccess branches on.
 */
public class WesternPrescriptionDetailActivity extends BaseUiActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.iv_rotate)
    ImageView ivRotate;
    @BindView(R.id.tv_change_tip)
    TextView tv_change_tip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.llRP)
    LinearLayout llRP;
    @BindView(R.id.tv_clinicalDiagnosis)
    TextView tvClinicalDiagnosis;
    @BindView(R.id.rvDrugsList)
    RecyclerView rvDrugsList;
    @BindView(R.id.ivDoctorSign)
    ImageView ivDoctorSign;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tv_examine_name)
    TextView tvExamineName;
    @BindView(R.id.tv_check_name)
    TextView tvCheckName;
    @BindView(R.id.tvConsultationFee)
    TextView tvConsultationFee;
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.tvPreStatus)
    TextView tvPreStatus;
    @BindView(R.id.tvShowDetail)
    TextView tvShowDetail;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ll_bottom_info)
    LinearLayout llBottomInfo;
    @BindView(R.id.llPatientInfo)
    LinearLayout llPatientInfo;
    @BindView(R.id.llPrescriptionStatus)
    LinearLayout llPrescriptionStatus;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.prescription_abandon)
    TextView prescriptionAbandon;
    /**
     * Null until the first detail response parses. The click handlers check it so they do not act
     * on a page that is still loading.
     */
    private LastPrescriptionDetailData lastPrescriptionDetailData;
    private PrecriptionDrugDetailAdapter precriptionDrugDetailAdapter;
    /**
     * Mirrors the server flag and is set true locally after a successful template save, so a
     * second tap on the right title only shows a toast.
     */
    private boolean addCommonPrescription;
    /**
     * Comes from the intent when present. Otherwise it is filled from the detail response, because
     * the second newIntent overload does not pass it.
     */
    String patientId = "";
    private String orderNo = "";
    @BindView(R.id.llRxDoctor)
    LinearLayout llRxDoctor;
    @BindView(R.id.tvRxDoctorName)
    TextView tvRxDoctorName;
    @BindView(R.id.ivRxDoctorSign)
    ImageView ivRxDoctorSign;
    @BindView(R.id.llPatientInfoNotRealName)
    ConstraintLayout llPatientInfoNotRealName;
    @BindView(R.id.tvPatientNameNotRealName)
    TextView tvPatientNameNotRealName;
    @BindView(R.id.llPrescriptionInfo)
    LinearLayout llPrescriptionInfo;
    @BindView(R.id.llJZPatientInfoNotRealName)
    ConstraintLayout llJZPatientInfoNotRealName;
    @BindView(R.id.tvJZPatientNameNotRealName)
    TextView tvJZPatientNameNotRealName;


    private boolean isShowContinuationParty;

    /**
     * Read once, when the activity is constructed. onCreate uses it to derive
     * isGeneralDoctorAvailable.
     */
    private DoctorData doctorData = DoctorDao.getDoctorData();

    /**
     * 是否满足全科医生
     */
    private boolean isGeneralDoctorAvailable = false;

    /**
     * 是否满足首诊医生服务
     */
    private boolean isFamilyDoctorServiceAvailable = false;

    /**
     * Puts orderNo, patientId and busId into the intent and starts the activity itself. NEW_TASK
     * lets a non-activity context start it. The intent is also returned to the caller.
     */
    public static Intent newIntent(Context context, String orderNo, String patientId, int busId) {
        Intent intent = new Intent(context, WesternPrescriptionDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("patientId", patientId);
        intent.putExtra("busId", busId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return intent;
    }

    /**
     * Same as the overload above but without patientId. onSuccess then takes patientId from the
     * response.
     */
    public static Intent newIntent(Context context, String orderNo, int busId) {
        Intent intent = new Intent(context, WesternPrescriptionDetailActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("busId", busId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return intent;
    }

    @BindView(R.id.rvSuggest)
    RecyclerView rvSuggest;
    @BindView(R.id.tvJZPatientInfo)
    TextView tvJZPatientInfo;
    @BindView(R.id.tvJZTime)
    TextView tvJZTime;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.tvPrescriptionState)
    TextView tvPrescriptionState;
    @BindView(R.id.llJZPatientInfoAndSuggest)
    LinearLayout llJZPatientInfoAndSuggest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_drug_detail);
        ButterKnife.bind(this);
        // These three views route through this activity's onClick.
        ListenerHelper.bindOnCLickListener(this, tvShowDetail, tvSubmit, prescriptionAbandon);
        patientId = getIntent().getStringExtra("patientId");
        orderNo = getIntent().getStringExtra("orderNo");
        isShowContinuationParty = getIntent().getBooleanExtra("isShowContinuationParty", true);
        // busId defaults to 0 when absent. The value 1 hides tvSubmit below, and 2 can switch the
        // page into suggestion mode through isSuggestion.
        busId = getIntent().getIntExtra("busId", 0);
        // Without an order number no request is made and the page keeps its layout defaults.
        if (!StringUtils.isEmpty(orderNo))
            getPrescriptionDetail(orderNo);
        tvSubmit.setVisibility(View.VISIBLE);
        if (busId == 1) {
            tvSubmit.setVisibility(View.GONE);
        }

        llJZPatientInfoAndSuggest.setVisibility(View.GONE);
        llPrescriptionInfo.setVisibility(View.VISIBLE);

        // isMedicationSuggestion is still its default true here, so busId 2 alone picks the
        // suggestion layout. onSuccess checks again once the server flag arrives.
        if (isSuggestion()) {
            title_bar.setTitle("用药建议及处方");
            llJZPatientInfoAndSuggest.setVisibility(View.VISIBLE);
            llPrescriptionInfo.setVisibility(View.GONE);
        }

        initListener();

        // 是否满足全科医生
        Boolean generalDoctor = doctorData.getGeneralDoctor();
        // A null flag from the stored doctor data counts as false.
        isGeneralDoctorAvailable = (generalDoctor != null && generalDoctor);

        // 处方状态隐藏
        llPrescriptionStatus.setVisibility(View.GONE);

        // 是否满足“首诊医生服务”
        BasicResponse.ClinicDetail doctorClinicData = DoctorDao.getDoctorClinicData();
        // Either missing clinic data or a null flag leaves this service unavailable. Example:
        // clinic data present with the flag null gives false.
        Boolean familyDoctorService = null;
        if (doctorClinicData != null) {
            familyDoctorService = doctorClinicData.getFamilyDoctorService();
        }
        isFamilyDoctorServiceAvailable = (familyDoctorService != null && familyDoctorService);
        // onSuccess shows the right view again at first, then hides it only when the prescription
        // has an audit doctor.
        if (isFamilyDoctorServiceAvailable) {
            title_bar.getRightView().setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so each visible stretch of the page is reported as one
        // page session.
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_PRESCRIPTION_DETAILS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_PRESCRIPTION_DETAILS);
    }

    private String auditTime;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending audit countdown so its onFinish does not re-fetch into a destroyed
        // activity.
        cancelCounterTimer();
    }

    /**
     * Holds only the most recent timer started by startCounterTimer.
     */
    private CountDownTimer mCountDownTimer = null;
    /**
     * Kept as a field because the timer's onTick rebuilds the banner text with this name every
     * second.
     */
    private String auditDoctorName = "";

    //获取开处方详情
    void getPrescriptionDetail(String orderNo) {
        isShowDialog = false;
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // Request code 1. onSuccess parses the body into LastPrescriptionDetailData and rebuilds
        // the page from it. The timer's onFinish calls this again to refresh.
        post(1, URLConfig.prescriptionDetail, params, LastPrescriptionDetailData.class);
    }

    //设置成常用处方
    void setPrescriptionDetail(String orderNo, final String prescriptionName) {
        isShowDialog = false;
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("prescriptionName", prescriptionName);
        // Request code 2. On responseCode 0, onSuccess marks the prescription as a template and
        // relabels the right title.
        post(2, URLConfig.prescriptionInsert, params, Result.class, false);
    }

    /**
     * 作废
     */
    void setPrescriptionDetail() {
        isShowDialog = false;
        Map<String, Object> params = new HashMap<>();
        params.put("orderNo", orderNo);
        // Request code 3, sent from the void-confirmation dialog. onSuccess then hides the
        // view-order and void buttons.
        post(3, URLConfig.queryPrescription, params, Result.class, false);
    }

    public void initListener() {
        title_bar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Read from the intent in onCreate. isSuggestion compares it with 2.
     */
    private int busId = 0;

    /**
     * No-op subscriber. It exists only because the base class declares the handler.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object message) {
    }

    /**
     * The diagnosis text built in onSuccess. It is handed to SettingPreNamDialog when the doctor
     * saves the prescription as a template.
     */
    String finalZd;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvSubmit: {
                // Both the audit pass and the renewal need the loaded data, so a tap before the
                // first response only shows a loading toast.
                if (lastPrescriptionDetailData == null || lastPrescriptionDetailData.getData() == null) {
                    ToastUtils.showShort("数据加载中...");
                    return;
                }
                // The button doubles as the audit "pass" action. onSuccess sets this label only
                // for a family-doctor-service prescription that is still pending audit. Changing
                // either string breaks the dispatch.
                if (tvSubmit.getText().toString().equals("通过")) {
                    // 通过审方
                    auditGeneralDrPrescription(1);

                    return;
                }

                //开西药处方
                BasicRequest.WesternBusinessData businessData = new BasicRequest.WesternBusinessData();
                businessData.setPatientId(patientId);
                businessData.setBusiness(PrescribingBus.RECIPE_PRESCRIBING.ordinal());
                businessData.setPrescriptionNo(lastPrescriptionDetailData.getData().getOrderNo());
                startActivity(WesternMedicinePrescriptionActivity.newIntent(this, businessData));

                break;
            }
            case R.id.prescription_abandon:
                //处方作废
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_DETAILS, "作废处方");
                // The void request is only sent from the dialog's confirm button.
                showDialog();
                break;
            case R.id.tvShowDetail:

                // The label "不通过" (reject) is set together with "通过" on tvSubmit. Otherwise this
                // button opens the product order page.
                if (tvShowDetail.getText().toString().equals("不通过")) {
                    // 不通过审方
                    new AgreementRxAuditDialog(this, new OnBasicInterface() {
                        @Override
                        public void onSuccess(Object t) {
                            // Stored before the call because auditGeneralDrPrescription reads the
                            // field and sends it only for status 2.
                            reason = t.toString();
                            auditGeneralDrPrescription(2);
                        }
                    }).show();

                    return;
                }

                //查看订单
                try {
                    PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_DETAILS, "查看订单");
                    // The URL carries the product order number and status from the loaded data. An
                    // exception here, such as from data not yet loaded, is caught and the tap does
                    // nothing.
                    startActivity(WebViewActivity.newIntent(this, MyApplication.homeUrlNew + "/order/goodsDetail?orderNo=" + lastPrescriptionDetailData.getData().getProductOrderNo() + "&status=" + lastPrescriptionDetailData.getData().getProductOrderStatus(), ""));
                } catch (Exception ignored) {
                }

                break;

        }
    }

    /**
     * 不通过原因
     */
    private String reason = "";

    @Override
    public void onSuccess(int requestCode, Result result) throws UnsupportedEncodingException {
        super.onSuccess(requestCode, result);
        if (requestCode == 1) {
            //获取开出处方详情
            Gson gson = new Gson();
            // An empty body leaves the page as it was, including any earlier data.
            if (StringUtils.isEmpty(result.getResponseJson())) {
                return;
            }
            lastPrescriptionDetailData = gson.fromJson(result.getResponseJson(), LastPrescriptionDetailData.class);
            if (lastPrescriptionDetailData == null || lastPrescriptionDetailData.getData() == null) {
                return;
            }
            // Stored both in the field and in zd. zd is shown as the diagnosis and copied into
            // finalZd for the template dialog.
            clinicalDiagnosis = lastPrescriptionDetailData.getData().getClinicalDiagnosis();
            String zd = "";
            if (clinicalDiagnosis != null) {
                if (clinicalDiagnosis.contains("|")) {
                    String[] split = clinicalDiagnosis.split("|");
                    for (String aSplit : split) {
                        zd = zd + aSplit;
                    }
                } else {
                    zd = clinicalDiagnosis;
                }
            }
            finalZd = zd;
            // Both buttons are hidden first. The status and audit branches below re-show them case
            // by case, so a refresh starts from a clean state.
            tvShowDetail.setVisibility(View.GONE);
            prescriptionAbandon.setVisibility(View.GONE);

            // Null or empty counts as missing. Only then is the server's patient id used, which
            // the renewal request later needs.
            if (patientId == null || "".equals(patientId)) {
                patientId = lastPrescriptionDetailData.getData().getPatientId();
            }
            // The prescribing doctor's name. It decides below whether the Rx-doctor row is shown
            // at all.
            String tipsInfo = lastPrescriptionDetailData.getData().getRxDoctorName();

            llPatientInfo.setVisibility(View.GONE);
            llPatientInfoNotRealName.setVisibility(View.GONE);


            // 判断是否实名认证
            boolean authenticationFlag = lastPrescriptionDetailData.getData().isAuthenticationFlag();
            // Verified patients get the full name, age and gender row. Others get only the name in
            // a separate layout.
            if (authenticationFlag) {
                llPatientInfo.setVisibility(View.VISIBLE);
                tvPatientAge.setText(lastPrescriptionDetailData.getData().getPatientAge() + "岁");
                if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getPatientName()))
                    tvPatientName.setText(lastPrescriptionDetailData.getData().getPatientName());
                // Only 1 and 2 are mapped. Any other value leaves the sex text as it was in the
                // layout.
                if (lastPrescriptionDetailData.getData().getPatientGender() == 1)
                    tvPatientSex.setText("男");
                else if (lastPrescriptionDetailData.getData().getPatientGender() == 2)
                    tvPatientSex.setText("女");
            } else {
                llPatientInfoNotRealName.setVisibility(View.VISIBLE);
                tvPatientNameNotRealName.setText(lastPrescriptionDetailData.getData().getPatientName());
            }

            // Made visible here for every loaded prescription. The family-doctor branch may hide
            // it again when an audit doctor is set.
            title_bar.getRightView().setVisibility(View.VISIBLE);
            llBottomInfo.setVisibility(View.VISIBLE);

            // 全科医生审方状态
            long aed = lastPrescriptionDetailData.getData().getAuditDrId();
            int aedStatus = lastPrescriptionDetailData.getData().getStatus();
            isMedicationSuggestion = lastPrescriptionDetailData.getData().isMedicationSuggestion();
            // General-doctor audit banner: only for an unvoided prescription that has an audit
            // doctor. Example: status 10 with auditDrId 5 and the flag true shows the banner and
            // hides tvSubmit.
            if (isGeneralDoctorAvailable && aedStatus != 40 && aed != 0) {
                tvSubmit.setVisibility(View.GONE);
                llPrescriptionStatus.setVisibility(View.VISIBLE);
                // 审方状态
                int auditStatus = lastPrescriptionDetailData.getData().getAuditStatus();
                String auditNotPassReason = lastPrescriptionDetailData.getData().getAuditDesc();
                auditDoctorName = lastPrescriptionDetailData.getData().getAuditDrName();
                switch (auditStatus) {
                    // "待审方"
                    case 0: {
                        // auditTime is parsed as a millisecond timestamp. An empty value leaves
                        // the banner without text or countdown.
                        auditTime = lastPrescriptionDetailData.getData().getAuditExpireTime();
                        if (!TextUtils.isEmpty(auditTime)) {
                            tvPreStatus.setText("处方已开出，待" + auditDoctorName + "医生审核  ");
                            // Seconds from now until the expiry time, negative once it has passed.
                            // Example: expiry 90 s ahead gives 90, so a 90 s countdown starts. An
                            // expiry already past starts nothing.
                            long time = TimeUtils.getTimeSpanByNow(Long.parseLong(auditTime), 1000);
                            if (time > 0) {
                                startCounterTimer(time);
                            }
                        }
                        llPrescriptionStatus.setBackgroundColor(Color.parseColor("#FCF4CD"));
                        tvPreStatus.setTextColor(Color.parseColor("#FF844D"));

                        break;
                    }

                    // "通过"
                    case 1: {
                        // Passing the audit re-enables the renew button that the banner branch hid
                        // above.
                        tvSubmit.setVisibility(View.VISIBLE);
                        tvPreStatus.setText("您开具的处方" + auditDoctorName + "医生已审核通过");
                        tvPreStatus.setTextColor(Color.parseColor("#FFFFFF"));
                        llPrescriptionStatus.setBackgroundColor(Color.parseColor("#11C487"));

                        break;
                    }

                    // "拒绝/不通过"
                    case 2: {
                        tvPreStatus.setText("您开具的处方" + auditDoctorName + "医生审核不通过\n原因：" + auditNotPassReason);
                        tvPreStatus.setTextColor(Color.parseColor("#FFFFFF"));
                        llPrescriptionStatus.setBackgroundColor(Color.parseColor("#FE8585"));
                        // A rejected prescription hides the whole bottom action area, so neither
                        // renew nor view order is offered.
                        llBottomInfo.setVisibility(View.GONE);
                        break;
                    }
                }
            }

            // 首诊医生服务
            if (isFamilyDoctorServiceAvailable) {
                if (aed != 0) {
                    title_bar.getRightView().setVisibility(View.GONE);
                    if (aedStatus != 40) {
                        int auditStatus = lastPrescriptionDetailData.getData().getAuditStatus();
                        switch (auditStatus) {
                            // "待审方"
                            case 0: {
                                tvShowDetail.setVisibility(View.VISIBLE);
                                // These labels turn the two buttons into pass and reject actions
                                // that onClick recognizes by text.
                                tvSubmit.setText("通过");
                                tvShowDetail.setText("不通过");
                                break;
                            }

                            // "通过"
                            case 1:

                                // "拒绝/不通过"
                            case 2: {
                                // Audit 1 and 2 share this case and restore the renew and
                                // view-order roles.
                                tvSubmit.setText("续方");
                                tvShowDetail.setText("查看订单");
                                break;
                            }
                        }
                    }
                }
            }

            if (lastPrescriptionDetailData.getData().getStatus() == 40) { // 作废
                ivRotate.setImageResource(R.drawable.state_to_void);
                tv_change_tip.setText("注: 处方24小时有效，失效后购买需要重新申请，请及时购买");
            } else if (lastPrescriptionDetailData.getData().getStatus() == 30) { // 失效
                ivRotate.setImageResource(R.drawable.state_invalid);
                tv_change_tip.setText("注: 处方24小时有效，失效后购买需要重新申请，请及时购买");
            } else if (lastPrescriptionDetailData.getData().getStatus() == 20) {
                tvShowDetail.setVisibility(View.VISIBLE);
                ivRotate.setImageResource(R.drawable.state_purchased);
                tv_change_tip.setText("注: 处方当日有效且只能购买一次，失效后购买需要重新申请，请提醒患者及时购买");
            } else if (lastPrescriptionDetailData.getData().getStatus() == 10) {
                tvShowDetail.setVisibility(View.VISIBLE);
                ivRotate.setImageResource(R.drawable.state_p_order);
                tv_change_tip.setText("注: 处方当日有效且只能购买一次，失效后购买需要重新申请，请提醒患者及时购买");
            } else {
                prescriptionAbandon.setVisibility(View.VISIBLE);
                tvShowDetail.setVisibility(View.VISIBLE);
                ivRotate.setImageResource(R.drawable.state_to_be_used);
                tv_change_tip.setText("注: 处方当日有效且只能购买一次，失效后购买需要重新申请，请提醒患者及时购买");
            }


            // Both the initial label and the click behaviour follow this flag. The listener below
            // reads the field, so a later change from request 2 takes effect without rebinding.
            addCommonPrescription = lastPrescriptionDetailData.getData().isAddCommonPrescription();
            if (addCommonPrescription) {
                title_bar.setRightTitle("已设为模板");
            } else {
                title_bar.setRightTitle("设为模板");
            }

            title_bar.getRightView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Once saved as a template, the button only shows a toast. Otherwise it asks
                    // for a name, prefilled from finalZd, and sends request 2.
                    if (addCommonPrescription) {
                        toast("该处方已加入到您的处方模板");
                    } else {
                        PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_DETAILS, "设为常用");
                        new SettingPreNamDialog(WesternPrescriptionDetailActivity.this, finalZd, new OnBasicInterface() {
                            @Override
                            public void onSuccess(Object t) {
                                String prescriptionName = t.toString();
                                WesternPrescriptionDetailActivity.this.setPrescriptionDetail(orderNo, prescriptionName);
                            }
                        }).show();

                    }
                }


            });


            // With a signature image, the name line is left unset. Without one, the name is shown
            // as text, if present.
            String doctorSignImageUrl = lastPrescriptionDetailData.getData().getDoctorSignature();
            if (!StringUtils.isEmpty(doctorSignImageUrl)) {
                ivDoctorSign.setVisibility(View.VISIBLE);
                Glide.with(this).asBitmap().load(doctorSignImageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // ImageUtils.rotate turns the loaded bitmap by -90 degrees about its
                        // origin before display. The Rx-doctor signature below is treated the same
                        // way.
                        ivDoctorSign.setImageBitmap(ImageUtils.rotate(resource, -90, 0, 0));
                    }
                });
            } else {
                ivDoctorSign.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getDoctorName())) {
                    tvDoctorName.setText("医生：" + lastPrescriptionDetailData.getData().getDoctorName());
                }
            }


            // The Rx-doctor row appears only when a prescribing doctor name came back. Its image
            // and name fallback follow the same rule as the main doctor's.
            if (!TextUtils.isEmpty(tipsInfo)) {
                llRxDoctor.setVisibility(View.VISIBLE);
                String rxDoctorSignImageUrl = lastPrescriptionDetailData.getData().getRxDoctorSignature();
                if (!StringUtils.isEmpty(rxDoctorSignImageUrl)) {
                    ivRxDoctorSign.setVisibility(View.VISIBLE);
                    Glide.with(this).asBitmap().load(rxDoctorSignImageUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ivRxDoctorSign.setImageBitmap(ImageUtils.rotate(resource, -90, 0, 0));
                        }
                    });
                } else {
                    ivRxDoctorSign.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(tipsInfo)) {
                        tvRxDoctorName.setText("处方医生：" + tipsInfo);
                    }
                }
            }


            // Both labels are only overwritten when the server sent a non-empty value. Otherwise
            // the layout text remains.
            if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getDispensing())) {
                tvCheckName.setText("核对发药：" + lastPrescriptionDetailData.getData().getDispensing());
            }
            if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getAuditDeployment())) {
                tvExamineName.setText("审核/调配：" + lastPrescriptionDetailData.getData().getAuditDeployment());
            }

            // The fee is shown in yuan as an integer. Example: 15 shows "15元", while 0 or a
            // negative value shows "免费" (free).
            if (lastPrescriptionDetailData.getData() != null) {
                int doctorFee = lastPrescriptionDetailData.getData().getDiagnosisFee();
                tvConsultationFee.setText(doctorFee + "元");

                if (doctorFee <= 0) {
                    tvConsultationFee.setText("免费");
                }
            }

            // The creation time is shown only when a doctor name is present. The order number is
            // shown when it is non-empty.
            if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getDoctorName())) {
                tvTime.setText(lastPrescriptionDetailData.getData().getCreateTime());
            }
            if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getOrderNo())) {
                tvNumber.setText(lastPrescriptionDetailData.getData().getOrderNo());
            }
            tvClinicalDiagnosis.setText(zd);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            LinearLayoutManager suggestLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            // stackFromEnd lays out the drug list from its bottom edge. The suggestion list's
            // manager does not set it.
            linearLayoutManager.setStackFromEnd(true);
            // Used by both the suggestion list and the main drug list. getDrugs() is dereferenced
            // directly, so the response must contain a drugs object.
            List<LastPrescriptionDetailData.DataBean.DrugsBean.DrugListBean> drugList = lastPrescriptionDetailData.getData().getDrugs().getDrugList();

            // Rechecked after isMedicationSuggestion was updated from the response. busId 2 with
            // the flag false falls to the else branch and the plain layout.
            if (isSuggestion()) {
                String patientName = lastPrescriptionDetailData.getData().getPatientName();

                // Any gender other than 1 is shown as female here, unlike the patient row above,
                // which maps only 1 and 2.
                String gender = "女";

                int patientGender = lastPrescriptionDetailData.getData().getPatientGender();
                if (patientGender == 1)
                    gender = "男";

                String age = lastPrescriptionDetailData.getData().getPatientAge() + "岁";

                llJZPatientInfoNotRealName.setVisibility(View.GONE);
                tvJZPatientInfo.setVisibility(View.VISIBLE);

                // Unverified patients get only the name line in the suggestion header. Verified
                // ones get name, gender and age joined in one span.
                if (!authenticationFlag) {
                    tvJZPatientInfo.setVisibility(View.GONE);
                    llJZPatientInfoNotRealName.setVisibility(View.VISIBLE);
                    tvJZPatientNameNotRealName.setText("就诊人：" + patientName);
                } else {
                    SpanUtils.with(tvJZPatientInfo)
                            .append("就诊人：")
                            .append(patientName + " ")
                            .append(gender + " ")
                            .append(age)
                            .create();
                }


                String time = lastPrescriptionDetailData.getData().getCreateTime();
                tvJZTime.setText("时间：" + time);

                rvSuggest.setLayoutManager(suggestLinearLayoutManager);
                SuggestDrugAdapter suggestDrugAdapter = new SuggestDrugAdapter();
                rvSuggest.setAdapter(suggestDrugAdapter);
                // An empty or null list leaves the new adapter without data.
                if (CollectionUtils.isNotEmpty(drugList)) {
                    suggestDrugAdapter.setList(drugList);
                }


                int openRxAuditStatus = lastPrescriptionDetailData.getData().getOpenRxAuditStatus();
                String openRxAuditDesc = lastPrescriptionDetailData.getData().getOpenRxAuditDesc();


                // The open-prescription state decides how much is shown. 0 pending and 2 refused
                // hide the prescription and the bottom actions. 1 issued shows the prescription.
                // Other values change nothing.
                switch (openRxAuditStatus) {
                    case 0: {
                        tvPrescriptionState.setText("待开处方");

                        llPrescriptionInfo.setVisibility(View.GONE);
                        llBottomInfo.setVisibility(View.GONE);
                        break;
                    }
                    case 1: {
                        tvPrescriptionState.setText("已开处方");
                        llPrescriptionInfo.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 2: {
                        tvPrescriptionState.setText("拒绝开方");

                        llPrescriptionInfo.setVisibility(View.GONE);
                        tvReason.setVisibility(View.VISIBLE);
                        llBottomInfo.setVisibility(View.GONE);

                        tvReason.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog shows the refusal reason. It captures
                                // openRxAuditDesc, which is effectively final for this branch.
                                LookTipDialog lookTipDialog = new LookTipDialog(WesternPrescriptionDetailActivity.this, 6, openRxAuditDesc);
                                lookTipDialog.show();
                            }
                        });
                        break;
                    }
                }

            } else {
                // Restores the plain layout even if onCreate chose the suggestion layout from
                // busId alone.
                llJZPatientInfoAndSuggest.setVisibility(View.GONE);
                llPrescriptionInfo.setVisibility(View.VISIBLE);
                title_bar.setTitle("处方详情");

            }


            // The main drug list is built in both modes. In suggestion mode it is only seen when
            // state 1 shows llPrescriptionInfo.
            rvDrugsList.setLayoutManager(linearLayoutManager);
            precriptionDrugDetailAdapter = new PrecriptionDrugDetailAdapter(drugList, this, this);
            rvDrugsList.setAdapter(precriptionDrugDetailAdapter);

        } else if (requestCode == 2) {
            // Only responseCode 0 counts as saved. Any other code leaves the template state
            // unchanged, with no message here.
            if (result.getResponseCode() == 0) {
                toast("已设为处方模板");
                addCommonPrescription = true;
                title_bar.setRightTitle("已设为模板");
            }
        } else if (requestCode == 3) {
            // The voided page hides both buttons. The stamp image itself is not changed until a
            // later detail fetch.
            ivRotate.setVisibility(View.VISIBLE);
            tvShowDetail.setVisibility(View.GONE);
            prescriptionAbandon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int requestCode, Result result) {
        super.onFail(requestCode, result);
        // Every request code reports failure the same way, as a toast of the server's description.
        toast(result.getDesc());
    }

    private String clinicalDiagnosis;
    /**
     * Defaults to true, so before the first response busId alone decides suggestion mode.
     */
    private boolean isMedicationSuggestion = true;

    /**
     * 是否是用药建议
     */
    private boolean isSuggestion() {
        // Requires both busId 2 and the server's suggestion flag.
        return busId == 2 && isMedicationSuggestion;
    }

    /**
     * 审方接口
     */
    private void auditGeneralDrPrescription(int status) {
        // Parameter 1 is the order number and parameter 2 the audit result: 1 pass, 2 reject.
        BasicRequest.AuditGeneralDrPrescriptionReq req = new BasicRequest.AuditGeneralDrPrescriptionReq();
        req.setParam1(orderNo);
        req.setParam2(status);
        // The rejection reason is sent only with status 2. For a pass, the third parameter is left
        // unset.
        if (status == 2) {
            req.setParam3(reason);
        }

        // Goes through the Retrofit client rather than the base class's post, so results come to
        // this observer and not to onSuccess.
        RetrofitManager.INSTANCE.getInstance().apiDoctor().auditGeneralDrPrescription(req)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObjectObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        ToastUtils.showShort("操作成功");

                        // After either outcome, the buttons switch back to renew and view order,
                        // so the next tap no longer repeats the audit.
                        tvSubmit.setText("续方");
                        tvShowDetail.setText("查看订单");
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        super.onFail(errCode, errMsg);
                        ToastUtils.showShort(errMsg);
                    }
                });

    }

    /**
     * time is in seconds, as computed from auditTime in onSuccess. Each call replaces
     * mCountDownTimer with a new timer.
     */
    public void startCounterTimer(long time) {
        // Example: time 90 gives a 90000 ms timer ticking every 1000 ms.
        mCountDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Recomputed from auditTime on each tick rather than from millisUntilFinished.
                // Precision 4 shows the remaining span in up to four units.
                String formatTime = TimeUtils.getFitTimeSpanByNow(Long.parseLong(auditTime), 4);
                tvPreStatus.setText("处方已开出，待" + auditDoctorName + "医生审核  " + formatTime);

            }

            @Override
            public void onFinish() {
                // At expiry the detail is fetched again, so the banner and buttons reflect the
                // server's audit state.
                getPrescriptionDetail(orderNo);
            }
        }.start();
    }

    public void cancelCounterTimer() {
        // A null check is needed because the timer exists only when a pending audit had a future
        // expiry.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    private void showDialog() {
        // 1、使用setView(view)设置自定义的布局文件到AlertDialog中
        View view = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView tvHighOpinion = view.findViewById(R.id.tv_dialog_opinion);
        tvHighOpinion.setText("作废后患者无法购买，确认作废？");
        TextView btnCancel = view.findViewById(R.id.btn_cancel_high_opion);
        TextView btnAgree = view.findViewById(R.id.btn_agree_high_opion);
        btnAgree.setText("作废");
        // 2、设置点击事件
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 关闭AlertDialog对话框
                dialog.dismiss();
            }
        });
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The void request is sent before the layout change and dismissal, and its result
                // arrives later in onSuccess under code 3.
                WesternPrescriptionDetailActivity.this.setPrescriptionDetail();
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                // MarginLayoutParams margins are in pixels, so this sets a 100 px bottom margin
                // regardless of screen density.
                lp.bottomMargin = 100;
                scrollView.setLayoutParams(lp);
                dialog.dismiss();
            }
        });

        // 3、显示AlertDialog对话框
        dialog.show();
    }
}
