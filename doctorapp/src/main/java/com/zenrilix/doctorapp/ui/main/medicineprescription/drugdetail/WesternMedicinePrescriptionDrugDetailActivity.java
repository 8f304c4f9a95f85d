/*
 * Shows one prescription, loaded by the order number passed in the Intent, and lets the doctor
 * open its goods order in a web page, start a new Western medicine prescription from it, save it
 * as a common prescription, or void it. All three server calls go through the base class post with
 * an integer tag: 1 loads the detail, 2 saves it as common and 3 voids it, and onSuccess branches
 * on that tag. The parsed detail is kept in lastPrescriptionDetailData and read later by the click
 * handlers, so those actions depend on the tag 1 load having finished. Status codes in the
 * response choose the state icon, the tip text, the scroll view's bottom margin and which action
 * buttons are visible.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.storage.PatientDao;
import com.zenrilix.common.ui.titlebar.TitleBar;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.network.BackendTask;
import com.zenrilix.doctorapp.network.bean.ResponseBean;
import com.zenrilix.doctorapp.network.bean.req.ReqPatientAuthBean;
import com.zenrilix.doctorapp.ui.main.medicineprescription.WesternMedicinePrescriptionActivity;
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.PrecriptionDrugDetailAdapter;
import com.zenrilix.common.network.entiry.prescription.LastPrescriptionDetailData;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.zenrilix.doctorapp.util.FullyLinearLayoutManager;

import hbframe.BaseUiActivity;
import hbframe.appTools.ListenerHelper;
import hbframe.dialog.DoctorDialog;
import hbframe.dialog.DrugDetailDialog;
import hbframe.http.Result;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处方详情
 */
public class WesternMedicinePrescriptionDrugDetailActivity extends BaseUiActivity {
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.tv_show_detail)
    TextView tvShowDetail;
    @BindView(R.id.tv_change_tip)
    TextView tv_change_tip;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_clinicalDiagnosis)
    TextView tvClinicalDiagnosis;
    @BindView(R.id.rv_drugs_list)
    RecyclerView rvDrugsList;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_check_name)
    TextView tvCheckName;
    @BindView(R.id.tv_examine_name)
    TextView tvExamineName;
    @BindView(R.id.iv_rotate)
    ImageView ivRotate;
    @BindView(R.id.prescription_abandon)
    TextView prescriptionAbandon;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_bottom_info)
    LinearLayout llBottomInfo;
    /**
     * Created again on each successful detail load, wrapping that response's drug list.
     */
    private PrecriptionDrugDetailAdapter precriptionDrugDetailAdapter;
    /**
     * Stays null until a tag 1 response with non-empty JSON is parsed; the order link and resubmit
     * handlers dereference it inside try blocks.
     */
    private LastPrescriptionDetailData lastPrescriptionDetailData;
    /**
     * Copied from the response's isAddCommonPrescription flag; when true, tapping the title bar's
     * right view only shows a toast instead of the naming dialog.
     */
    private boolean addCommonPrescription;
    private String clinicalDiagnosis;
    /**
     * The diagnosis with its | separators removed, used to prefill the common prescription naming
     * dialog.
     */
    String finalZd;
    /**
     * Can become null when the Intent has no patientId extra; onSuccess fills it from the loaded
     * data when it is null or empty.
     */
    String patientId = "";//患者id
    private String orderNo = "";
    /**
     * Defaults to true when the extra is absent and decides whether tv_submit is shown.
     */
    private boolean isShowContinuationParty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_drug_detail);
        ButterKnife.bind(this);
        // Sends taps on these three views to this activity, where the onClick switch handles them
        // by view id.
        ListenerHelper.bindOnCLickListener(this, tvShowDetail, tvSubmit, prescriptionAbandon);
        patientId = getIntent().getStringExtra("patientId");
        orderNo = getIntent().getStringExtra("orderNo");
        isShowContinuationParty = getIntent().getBooleanExtra("isShowContinuationParty", true);
        // With an empty order number no request is sent, so the page keeps its layout defaults and
        // lastPrescriptionDetailData stays null.
        if (!StringUtils.isEmpty(orderNo)) {
            //获取最后一次处方详情
            getPrescriptionDetail(orderNo);
        }
        // Hidden first and shown again only when the Intent allows it.
        tvSubmit.setVisibility(View.GONE);
        if (isShowContinuationParty) {
            tvSubmit.setVisibility(View.VISIBLE);
        }
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, using the same page constant, so page time is reported
        // for each visible period.
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_PRESCRIPTION_DETAILS);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_PRESCRIPTION_DETAILS);
    }

    //获取最后一次处方详情
    void getPrescriptionDetail(String orderNo) {
        // Cleared before each of the three requests in this class.
        isShowDialog = false;
        Map<String, Object> item = new HashMap<>();
        item.put("orderNo", orderNo);
        // Tag 1 sends the result to the first branch of onSuccess, which parses the raw response
        // JSON itself with Gson.
        post(1, URLConfig.prescriptionDetail, item, LastPrescriptionDetailData.class);
    }

    //添加常用处方
    void setPrescriptionDetail(String orderNo, String prescriptionName) {
        isShowDialog = false;
        Map<String, Object> item = new HashMap<>();
        item.put("orderNo", orderNo);
        item.put("prescriptionName", prescriptionName);
        // Tag 2; the chosen name travels with the order number, and success updates only the title
        // bar text.
        post(2, URLConfig.prescriptionInsert, item, Result.class, false);
    }

    //作废处方
    void setPrescriptionDetail() {
        // Voids the prescription whose order number came from the Intent; the result returns under
        // tag 3.
        isShowDialog = false;
        Map<String, Object> item = new HashMap<>();
        item.put("orderNo", orderNo);
        post(3, URLConfig.queryPrescription, item, Result.class, false);
    }

    public void initListener() {
        // The title bar's left view closes this page.
        title_bar.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_show_detail:
                try {
                    PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_DETAILS, "查看订单");
                    // Builds the goods detail address from homeUrlNew plus the product order
                    // number and status, for example order X with status 5 gives
                    // .../order/goodsDetail?orderNo=X&status=5; any exception, including data not
                    // yet loaded, is swallowed so the tap does nothing.
                    Intent intent = WebViewActivity.newIntent(this, MyApplication.homeUrlNew + "/order/goodsDetail?orderNo=" + lastPrescriptionDetailData.getData().getProductOrderNo() + "&status=" + lastPrescriptionDetailData.getData().getProductOrderStatus(), "");
                    startActivity(intent);
                } catch (Exception e) {
                }
                break;
            case R.id.tv_submit:
                try {
                    // The next page opens only when enquiry info exists and reports
                    // authentication; otherwise a DoctorDialog is shown whose right button calls
                    // setAuthMsg.
                    if (PatientDao.getEnquiryInfo() != null && PatientDao.getEnquiryInfo().getAuthentication()) {
                        Intent intent = new Intent(this, WesternMedicinePrescriptionActivity.class);
                        intent.putExtra("lastPrescriptionDetailData", lastPrescriptionDetailData);
                        // An empty patientId is replaced from the loaded data, while a null one is
                        // passed on unchanged.
                        if (patientId != null && patientId.equals("")) {
                            patientId = lastPrescriptionDetailData.getData().getPatientId();
                        }
                        intent.putExtra("patientId", patientId);
                        startActivity(intent);
                    } else {
                        new DoctorDialog.Builder(this)
                                .setRightClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        setAuthMsg();
                                    }
                                })
                                .build()
                                .show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.prescription_abandon:
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_DETAILS, "作废处方");
                // Voiding happens only after the user confirms in showDialog.
                showDialog();
                break;
        }
    }

    void setAuthMsg() {
        // Same empty patientId fallback as the resubmit path, but guarded so it works before the
        // detail has loaded.
        if (patientId != null && patientId.equals("") && lastPrescriptionDetailData != null && lastPrescriptionDetailData.getData() != null) {
            patientId = lastPrescriptionDetailData.getData().getPatientId();
        }
        // The request is built from MyApplication.patientId with false, and both callbacks are
        // empty, so nothing on this page reacts to the outcome.
        BackendTask.setAuthMsg(new ReqPatientAuthBean(MyApplication.patientId, false))
                .onSuccess(new BackendTask.OnSuccessCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean<ResponseBean> response) {
                    }
                })
                .onFailed(new BackendTask.OnFailedCallback<ResponseBean>() {
                    @Override
                    public void onFailed(ResponseBean<ResponseBean> response, String errorMsg) {
                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object message) {
    }

    @Override
    public void onSuccess(int tag, Result result) throws UnsupportedEncodingException {
        super.onSuccess(tag, result);
        // Tag 1: fill the whole page from the prescription detail response.
        if (tag == 1) {
            Gson gson = new Gson();
            // An empty response body skips all filling and leaves the page as laid out.
            if (!StringUtils.isEmpty(result.getResponseJson())) {
                lastPrescriptionDetailData = gson.fromJson(result.getResponseJson(), LastPrescriptionDetailData.class);
                if (lastPrescriptionDetailData != null && lastPrescriptionDetailData.getData() != null) {
                    clinicalDiagnosis = lastPrescriptionDetailData.getData().getClinicalDiagnosis();
                    String extra = "";
                    if (clinicalDiagnosis != null) {
                        // The | has to be escaped because split takes a regex; a diagnosis of
                        // A|B|C becomes ABC, with no separator kept, and text without | is used as
                        // is.
                        if (clinicalDiagnosis.contains("|")) {
                            String[] zd = clinicalDiagnosis.split("\\|");
                            for (String s : zd) {
                                extra += s;
                            }
                        } else {
                            extra = clinicalDiagnosis;
                        }
                    }
                    finalZd = extra;
                    boolean isVoidPrescriptionSheet = false;
                    // Product order status 1 or 5 allows the void button, but only the status 20,
                    // 10 and fallback branches below actually show it.
                    if (lastPrescriptionDetailData.getData().getProductOrderStatus() == 1 || lastPrescriptionDetailData.getData().getProductOrderStatus() == 5) {
                        isVoidPrescriptionSheet = true;
                    }
                    // Buttons are hidden and the bottom margin set to 400 before the status
                    // branches, so each branch only has to turn on what it needs.
                    tvShowDetail.setVisibility(View.GONE);
                    prescriptionAbandon.setVisibility(View.GONE);
                    //根据处方状态修改主图标
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                    marginLayoutParams.bottomMargin = 400;
                    scrollView.setLayoutParams(marginLayoutParams);
                    // Status 40 and 30 cut the bottom margin to 100 and show no action buttons;
                    // 20, 10 and any other status show the order link and use the same-day tip
                    // text.
                    if (lastPrescriptionDetailData.getData().getStatus() == 40) {
                        ivRotate.setImageResource(R.drawable.state_to_void);
                        ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                        marginLayoutParams1.bottomMargin = 100;
                        scrollView.setLayoutParams(marginLayoutParams1);
                        tv_change_tip.setText("注: 处方24小时有效，失效后购买需要重新申请，请及时购买");
                    } else if (lastPrescriptionDetailData.getData().getStatus() == 30) {
                        ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                        marginLayoutParams1.bottomMargin = 100;
                        scrollView.setLayoutParams(marginLayoutParams1);
                        ivRotate.setImageResource(R.drawable.state_invalid);
                        tv_change_tip.setText("注: 处方24小时有效，失效后购买需要重新申请，请及时购买");
                    } else if (lastPrescriptionDetailData.getData().getStatus() == 20) {
                        if (isVoidPrescriptionSheet) {
                            prescriptionAbandon.setVisibility(View.VISIBLE);
                        }
                        tvShowDetail.setVisibility(View.VISIBLE);
                        ivRotate.setImageResource(R.drawable.state_purchased);
                        tv_change_tip.setText("注: 处方当日有效且只能购买一次，失效后购买需要重新申请，请提醒患者及时购买");
                    } else if (lastPrescriptionDetailData.getData().getStatus() == 10) {
                        if (isVoidPrescriptionSheet) {
                            prescriptionAbandon.setVisibility(View.VISIBLE);
                        }
                        tvShowDetail.setVisibility(View.VISIBLE);
                        ivRotate.setImageResource(R.drawable.state_p_order);
                        tv_change_tip.setText("注: 处方当日有效且只能购买一次，失效后购买需要重新申请，请提醒患者及时购买");
                    } else {
                        if (isVoidPrescriptionSheet) {
                            prescriptionAbandon.setVisibility(View.VISIBLE);
                        }
                        tvShowDetail.setVisibility(View.VISIBLE);
                        ivRotate.setImageResource(R.drawable.state_to_be_used);
                        tv_change_tip.setText("注: 处方当日有效且只能购买一次，失效后购买需要重新申请，请提醒患者及时购买");
                    }
                    // The right title and its click handler are set up again on every load, so the
                    // label always matches the latest response.
                    if (lastPrescriptionDetailData.getData().isAddCommonPrescription()) {
                        addCommonPrescription = true;
                        title_bar.setRightTitle("已设为常用");
                    } else {
                        addCommonPrescription = false;
                        title_bar.setRightTitle("设为常用");
                    }
                    title_bar.getRightView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is read at tap time, not when the listener is created.
                            if (addCommonPrescription) {
                                toast("已设为常用");
                            } else {
                                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PRESCRIPTION_DETAILS, "设为常用");
                                //添加常用处方
                                DrugDetailDialog drugDetailDialog = new DrugDetailDialog(WesternMedicinePrescriptionDrugDetailActivity.this);
                                drugDetailDialog.setContent("请为该常用处方取个名字方便以后分辨");
                                drugDetailDialog.setInfo(finalZd);
                                drugDetailDialog.setRightClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty name shows a toast and leaves the dialog open,
                                        // so only a non-empty name is sent under tag 2.
                                        if (!StringUtils.isEmpty(drugDetailDialog.getEtInfo().getText().toString())) {
                                            setPrescriptionDetail(orderNo, drugDetailDialog.getEtInfo().getText().toString());
                                            drugDetailDialog.dismiss();
                                        } else {
                                            toast("常用处方名不能为空");
                                        }
                                    }
                                });
                                drugDetailDialog.show();
                            }
                        }
                    });
                    if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getDoctorName()))//医师
                    {
                        tvDoctorName.setText("医生：" + lastPrescriptionDetailData.getData().getDoctorName());
                    }
                    if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getDispensing()))//发药
                    {
                        tvCheckName.setText("核对发药：" + lastPrescriptionDetailData.getData().getDispensing());
                    }
                    if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getAuditDeployment()))//审核调配
                    {
                        tvExamineName.setText("审核调配：" + lastPrescriptionDetailData.getData().getAuditDeployment());
                    }
                    if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getDoctorName()))//开单时间
                    {
                        // The create time is shown only when the doctor name is non-empty.
                        tvTime.setText(lastPrescriptionDetailData.getData().getCreateTime());
                    }
                    //年龄
                    tvPatientAge.setText(lastPrescriptionDetailData.getData().getPatientAge() + "岁");
                    if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getPatientName()))//名字
                    {
                        tvPatientName.setText(lastPrescriptionDetailData.getData().getPatientName());
                    }
                    if (!StringUtils.isEmpty(lastPrescriptionDetailData.getData().getOrderNo()))//订单编号
                    {
                        tvNumber.setText(lastPrescriptionDetailData.getData().getOrderNo());
                    }
                    //1，男 /2，女
                    if (lastPrescriptionDetailData.getData().getPatientGender() == 1) {
                        tvPatientSex.setText("男");
                    } else if (lastPrescriptionDetailData.getData().getPatientGender() == 2) {
                        // Gender codes other than 1 and 2 leave the sex text as laid out.
                        tvPatientSex.setText("女");
                    }
                    tvClinicalDiagnosis.setText(extra);

                    FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false);
                    // Stacking from the end anchors the list's last item to the bottom of the
                    // view.
                    layoutManager.setStackFromEnd(true);
                    rvDrugsList.setLayoutManager(layoutManager);
                    // A new adapter is built from the response's drug list on each load, and this
                    // activity is passed twice to its constructor.
                    precriptionDrugDetailAdapter = new PrecriptionDrugDetailAdapter(lastPrescriptionDetailData.getData().getDrugs().getDrugList(), this, this);
                    rvDrugsList.setAdapter(precriptionDrugDetailAdapter);
                    // Only fills patientId when the Intent gave none or an empty one; a non-empty
                    // Intent value is kept.
                    if (patientId == null || "".equals(patientId)) {
                        patientId = lastPrescriptionDetailData.getData().getPatientId();
                    }
                }
            }
        } else if (tag == 2) {
            // Only response code 0 counts as success and changes the right title.
            if (result.getResponseCode() == 0) {
                toast("添加常用处方成功");
                title_bar.setRightTitle("已设为常用");
            }
        } else if (tag == 3) {//作废处方单回调
            // Tag 3 shows the state icon and hides both the order link and the void button; the
            // bottom margin was already set to 100 when the user confirmed.
            ivRotate.setVisibility(View.VISIBLE);
            tvShowDetail.setVisibility(View.GONE);
            prescriptionAbandon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(int tag, Result result) {
        super.onFail(tag, result);
        // Failures for every tag end up here and show the result's description as a toast.
        toast(result.getDesc());
    }

    // 作废处方确认弹窗
    private void showDialog() {
        // Reuses a shared two-button dialog layout, replacing its message and the confirm button's
        // label.
        View view = LayoutInflater.from(this).inflate(R.layout.high_opinion_dialog_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView tvDialogOpinion = view.findViewById(R.id.tv_dialog_opinion);
        tvDialogOpinion.setText("作废后患者无法购买，确认作废？");
        TextView dialogCancel = view.findViewById(R.id.btn_cancel_high_opion);
        TextView dialogConfirm = view.findViewById(R.id.btn_agree_high_opion);
        dialogConfirm.setText("作废");
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The void request is sent and the margin shrunk at once, before the tag 3
                // response arrives, and the dialog is dismissed whatever the outcome.
                setPrescriptionDetail();
                ViewGroup.MarginLayoutParams marginLayoutParams1 = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
                marginLayoutParams1.bottomMargin = 100;
                scrollView.setLayoutParams(marginLayoutParams1);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
