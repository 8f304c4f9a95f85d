/*
 * Shows one patient's treatment records in a pull-to-refresh list that the server loads page by
 * page. onCreate reads the chat model from the intent. onStart, pull-down and the network-retry
 * hook request page 1. Pull-up requests the page after the last parsed page number. Each
 * successful response is merged into one shared parse model whose list backs the adapter. When the
 * first non-empty page arrives and the activity was opened with the video marker extra, the newest
 * record's text and picture URLs are posted once as a chat message, retried every five seconds
 * after failure until the activity is destroyed.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.SX_MedicalRecordsAdapter;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.SX_MedicalRecordsInfo;
import com.talralin.ymz.parse.Parse2MedicalRecordsModel;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.UtilCollection;
import com.talralin.ymz.util.UtilIMCreateJson;
import com.talralin.ymz.util.bi.BiUtil;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊疗记录
 */
public class SX_MedicalRecordsActivity extends DBActivity {

    private ImageView sx_id_title_left;
    private TextView sx_id_title_center;
    private PullToRefreshListView sx_id_medical_records_list;
    private SX_MedicalRecordsAdapter mSX_MedicalRecordsAdapter;
    private LinearLayout sx_id_add_medical_rl;
    private XC_ChatModel xc_chatModel;
    /**
     * Stays null until the first successful load. It then holds the accumulated record list, the
     * current page number and the total count, and the adapter reads that same list object.
     */
    private Parse2MedicalRecordsModel parse2MedicalRecordsModel;

    /**
     * Shared by all instances. Retry runnables posted here keep their activity referenced until
     * they run, and only isQuit ends the retry chain.
     */
    private static Handler handler = new Handler();

    private boolean isQuit = false;//isQuit---是否已退出当前页面
    /**
     * Set as soon as the first non-empty page arrives, even when sendMedicRecordMsg then decides
     * not to send, so later refreshes and later pages never trigger another attempt.
     */
    private boolean isMsgSended = false;//isMsgSended---是否已发了一条信息，保证只发一次诊疗记录

    /**
     * The record is sent as a chat message, and this pair is forwarded to the add screen, only
     * when the launching intent maps this key to TO_SEND_MEDICAL_RECORDMSG.
     */
    public static final String COME_FROM_VIDEO_KEY = "come_from_video_key";
    public static final String TO_SEND_MEDICAL_RECORDMSG = "toSendMedicalRecordMsg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and list fields are used right after super.onCreate, so initWidgets must
        // already have assigned them by then, which needs the layout to be set first.
        setContentView(R.layout.sx_l_activity_medical_records);
        super.onCreate(savedInstanceState);
        BiUtil.saveBiInfo(SX_MedicalRecordsActivity.class, "1", "", "", false);

        xc_chatModel = (XC_ChatModel) getIntent().getSerializableExtra("chat_params_model");
        // Falls back to an empty model when no extra was passed, so the lookups below run on it.
        if (xc_chatModel == null)
            xc_chatModel = new XC_ChatModel();
        sx_id_title_center.setText("诊疗记录");
        // Starts with pull-down only. The success handler switches to BOTH while more records
        // remain on the server.
        sx_id_medical_records_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ILoadingLayout startLabels = sx_id_medical_records_list.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("放开刷新...");
        // These labels are shown when pulling up to load the next page.
        ILoadingLayout endLabels = sx_id_medical_records_list.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
        sx_id_medical_records_list.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    protected void onStart() {
        super.onStart();
        BiUtil.savePid(SX_MedicalRecordsActivity.class);
        // Runs on every return to the foreground, for example after the add-record screen closes,
        // so the list is reloaded from page 1 and a new record appears.
        getMedicalRecordsList(xc_chatModel.getUserPatient().getPatientId(), xc_chatModel.getType(), "1", "10", true);
    }
    @Override
    public void initWidgets() {

        sx_id_title_left = (ImageView) getViewById(R.id.sx_id_title_left);
        sx_id_title_center = (TextView) getViewById(R.id.sx_id_title_center);
        sx_id_medical_records_list = (PullToRefreshListView) getViewById(R.id.sx_id_medical_records_list);

        sx_id_add_medical_rl = (LinearLayout) getViewById(R.id.sx_id_add_medical_rl);

        // Placeholder added over the whole content area (-1 is MATCH_PARENT) and registered as the
        // list's empty view, so it shows only while the adapter has no rows.
        View inflate = getLayoutInflater().inflate(R.layout.xc_l_view_data_zero, null);
        TextView xc_id_data_zero_hint_textview = (TextView) inflate.findViewById(R.id.xc_id_data_zero_hint_textview);
        ImageView xc_id_data_zero_imageview = (ImageView) inflate.findViewById(R.id.xc_id_data_zero_imageview);
        xc_id_data_zero_hint_textview.setText("没有诊疗记录");
        xc_id_data_zero_imageview.setImageResource(R.mipmap.js_d_icon_no_data);

        this.addContentView(inflate, new ViewGroup.LayoutParams(-1, -1));
        sx_id_medical_records_list.setEmptyView(inflate);

    }

    @Override
    public void listeners() {

        sx_id_title_left.setOnClickListener(this);
        sx_id_add_medical_rl.setOnClickListener(this);

        sx_id_medical_records_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                printi("http", "========onPullDownToRefresh=============");
                getMedicalRecordsList(xc_chatModel.getUserPatient().getPatientId(), xc_chatModel.getType(), "1", "10", true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                printi("http", "========onPullUpToRefresh=============");
                // Does nothing before any page has loaded. Otherwise it asks for pageNo plus one,
                // for example pageNo 2 gives "3", with isFirst false so the rows are appended.
                if (parse2MedicalRecordsModel != null) {
                    getMedicalRecordsList(xc_chatModel.getUserPatient().getPatientId(), xc_chatModel.getType(),
                            (UtilString.toInt(String.valueOf(parse2MedicalRecordsModel.getPageNo())) + 1) + "", "10", false);
                }
            }
        });
    }

    @Override
    public void onNetRefresh() {//加载失败，网络断开，点击刷新的监听

        getMedicalRecordsList(xc_chatModel.getUserPatient().getPatientId(), xc_chatModel.getType(), "1", "10", true);
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {
            case R.id.sx_id_title_left:
                finish();
                break;

            case R.id.sx_id_add_medical_rl:
                BiUtil.saveBiInfo(SX_MedicalRecordsActivity.class, "2", "128", "sx_id_add_medical_rl", false);
                Intent intent = new Intent();
                intent.putExtra("chat_params_model", xc_chatModel);
                // Passes the video marker on, so the add screen sees the same origin.
                if (getIntent() != null && (TO_SEND_MEDICAL_RECORDMSG.equals(getIntent().getStringExtra(COME_FROM_VIDEO_KEY)))) {
                    intent.putExtra(COME_FROM_VIDEO_KEY, TO_SEND_MEDICAL_RECORDMSG);
                }
                intent.setClass(this, SX_AddMedicalRecordActivity.class);
                myStartActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Posts patientId, type, page and number (the page size) to the record-list endpoint. isFirst
     * true means page 1 replaces the current rows, and false means the rows are appended.
     */
    private void getMedicalRecordsList(String patientId, String type, String page, String number, final boolean isFirst) {

        RequestParams params = new RequestParams();

        params.put("patientId", patientId);
        params.put("type", type);
        params.put("page", page);
        params.put("number", number);
        XCHttpAsyn.postAsyn(this, AppConfig.getUrl("/patientRecord/remarkList"), params, new XCHttpResponseHandler(this) {

            @Override
            public void onSuccess(int code, org.apache.http.Header[] headers, byte[] arg2) {
                super.onSuccess(code, headers, arg2);
                printi("songxin", "arg2===onSuccess======>" + new String(arg2));

                if (result_boolean) {

                    // The model is created on first use. After that its list is cleared in place
                    // rather than replaced, so the adapter keeps pointing at the same list.
                    if (isFirst) {//表示是首页加载或下拉刷新
                        if (parse2MedicalRecordsModel == null)
                            parse2MedicalRecordsModel = new Parse2MedicalRecordsModel();
                        else
                            parse2MedicalRecordsModel.getSx_medicalRecordsInfos().clear();
                    }

                    // Fills the list and the paging fields from the response, and passes isFirst
                    // along so the parser knows whether this is a first page.
                    parse2MedicalRecordsModel.parseJson(result_bean, parse2MedicalRecordsModel, isFirst);


                    sx_id_medical_records_list.onRefreshComplete();

                    // For example, 10 loaded of a totalCount of 25 enables pull-up through BOTH,
                    // while 25 of 25 limits the list to pull-down.
                    if (parse2MedicalRecordsModel.getSx_medicalRecordsInfos().size() >= UtilString.toInt(parse2MedicalRecordsModel.getTotalCount())) {
                        sx_id_medical_records_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        sx_id_medical_records_list.setMode(PullToRefreshBase.Mode.BOTH);
                    }

                    // The adapter is created only once over the model's list. Later loads change
                    // that list and then just notify.
                    if (mSX_MedicalRecordsAdapter == null) {

                        mSX_MedicalRecordsAdapter = new SX_MedicalRecordsAdapter(SX_MedicalRecordsActivity.this, parse2MedicalRecordsModel.getSx_medicalRecordsInfos());
                        sx_id_medical_records_list.setAdapter(mSX_MedicalRecordsAdapter);

                    } else {
                        mSX_MedicalRecordsAdapter.notifyDataSetChanged();
                    }

                    // Only the first row of the list is sent, together with the URLs of all its
                    // pictures.
                    if (
                            !isMsgSended &&
                                    parse2MedicalRecordsModel != null &&
                                    !UtilCollection.isBlank(parse2MedicalRecordsModel.getSx_medicalRecordsInfos())
                            ) {
                        isMsgSended = true;
                        SX_MedicalRecordsInfo sx_medicalRecordsInfo = parse2MedicalRecordsModel.getSx_medicalRecordsInfos().get(0);
                        ArrayList<String> list = new ArrayList<String>();
                        for (int i = 0; i < sx_medicalRecordsInfo.getPictures().size(); i++) {
                            list.add(sx_medicalRecordsInfo.getPictures().get(i).getUrl());
                        }
                        sendMedicRecordMsg(sx_medicalRecordsInfo.getRecord_content(), list);

                    }

                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Also stops the refresh indicator here, so a request that fails does not leave it
                // spinning.
                sx_id_medical_records_list.onRefreshComplete();

                if (result_bean != null) {
                    // Hands the server's code and message to the shared checker whenever a parsed
                    // result exists.
                    if (GeneralReqExceptionProcess.checkCode(SX_MedicalRecordsActivity.this, getCode(), getMsg())) {

                    }
                }
            }

        });
    }

    /**
     * Sends nothing unless the intent carries the video marker and both the patient id and the
     * logged-in doctor id are non-blank. Each retry checks these conditions again.
     */
    public void sendMedicRecordMsg(final String recordStr, final List<String> imageUrls) {

        if (getIntent() == null || !(TO_SEND_MEDICAL_RECORDMSG.equals(getIntent().getStringExtra(COME_FROM_VIDEO_KEY)))) {
        } else {

            String patientId = xc_chatModel.getUserPatient().getPatientId();
            String doctorId = UtilSP.getUserId();
            if (UtilString.isBlank(patientId) || UtilString.isBlank(doctorId)) {
            } else {
                RequestParams params = new RequestParams();
                params.put("message", UtilIMCreateJson.createMedicRecordJson(getApplicationContext(), recordStr, imageUrls, patientId, doctorId));
                // Only a failure is handled here. It schedules the same call again after 5000 ms,
                // repeating until a send succeeds or the activity is destroyed.
                XCHttpAsyn.postAsyn(false, this, AppConfig.getUrl2(AppConfig.chat_sendMessage), params, new XCHttpResponseHandler() {

                    @Override
                    public void onFailure(int code, org.apache.http.Header[] headers, byte[] arg2, Throwable e) {
                        super.onFailure(code, headers, arg2, e);

                        // 发送失败时5秒后重试，页面退出后停止
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {

                                if (!isQuit) {
                                    sendMedicRecordMsg(recordStr, imageUrls);
                                }

                            }
                        }, 5000);

                    }
                });
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the retry chain. A runnable that is already posted still runs but returns without
        // sending.
        isQuit = true;
    }
}
