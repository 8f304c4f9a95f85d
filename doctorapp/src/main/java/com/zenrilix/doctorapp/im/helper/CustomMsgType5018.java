/*
 * Draws a custom chat message about a pre-prescription and uses its status to decide whether to
 * show an upload button with a divider line. Tapping that button calls getState, which asks the
 * server for the pre-prescription's current detail. From the returned status and case id, getState
 * either opens a medical-record page in WebViewActivity or shows a toast. The context and patient
 * id sit in static fields that getState reads when the response arrives, so they come from the
 * most recent onDraw call, not necessarily from the message tapped.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.extensions.ViewExtensionsKt;
import com.zenrilix.common.network.BaseObjectObserver;
import com.zenrilix.common.network.Host;
import com.zenrilix.common.network.NetworkScheduler;
import com.zenrilix.common.network.RetrofitManager;
import com.zenrilix.common.network.entiry.BasicRequest;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class CustomMsgType5018 {

    private static Context mContext;
    public static String mPatientId;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage customMessage, String pid) {

        mContext = context;
        mPatientId = pid;


        View groupView = LayoutInflater.from(MyApplication.getInstance())
                .inflate(R.layout.custom_msg_5018, null, false);

        parent.addMessageContentView(groupView);

        TextView tvTitle = groupView.findViewById(R.id.tvTitle);
        TextView tvUp = groupView.findViewById(R.id.tvUp);
        TextView tvContent = groupView.findViewById(R.id.tvContent);
        TextView tvContent3 = groupView.findViewById(R.id.tvContent3);
        View viewLine = groupView.findViewById(R.id.viewLine);

        // Every optional part starts hidden, so a null message leaves a bare card after the early
        // return.
        tvContent.setVisibility(View.GONE);
        tvContent3.setVisibility(View.GONE);
        tvUp.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);

        if (customMessage == null) return;


        String diagnosis = customMessage.getDiagnosis();

        // An empty title keeps the layout's default text.
        if (!TextUtils.isEmpty(customMessage.getTitle())) {
            tvTitle.setText(customMessage.getTitle());
        }
        if (!TextUtils.isEmpty(customMessage.getWarn())) {
            tvContent3.setVisibility(View.VISIBLE);
            tvContent3.setText(customMessage.getWarn());
        }

        tvContent.setVisibility(View.VISIBLE);

        int status = customMessage.getStatus();
        // Status 0 without a diagnosis shows the text, or a built-in prompt when the text is
        // empty, and returns before the listener is attached, so the button stays hidden and
        // unwired.
        if (status == 0) {
            if (TextUtils.isEmpty(diagnosis)) {
                String text = customMessage.getText();
                tvContent.setText(TextUtils.isEmpty(text) ? "请上传在为您开具处方前，请：确认复诊信息。线下病历" : text);
                return;
            }
            // Status 0 with a diagnosis shows the button and the divider.
            tvUp.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
            tvContent.setText(customMessage.getText());
        } else {
            tvContent.setText(customMessage.getText());
            // Only the listed statuses show the button; status 2, for example, shows the text
            // without it. The listener is still attached below, but a hidden button cannot be
            // tapped.
            switch (status) {
                case 1: case 3: case 4:case 41: case 5: case 6: case 7:
                    tvUp.setVisibility(View.VISIBLE);
                    viewLine.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }


        tvUp.setOnClickListener(v -> {
            // Passes the tapped view and the card to the debouncing extension with a 1000 ms
            // window before logging and requesting.
            ViewExtensionsKt.onDebouncingClick(v, groupView, 1000L);
            //Chat页面事件
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_CHAT_WINDOW, "消息5018-帮患者上传病历");
            // The diagnosis captured at draw time is passed so getState can put it in the build
            // URL.
            getState(customMessage.getPrePrescriptionNo(), diagnosis);
        });


    }

    /**
     * Requests the pre-prescription detail for preNoRsp, with threading supplied by
     * NetworkScheduler's compose. The result arrives in onSuccess, where its status picks the page
     * to open, or in onFail.
     */
    public static void getState(String preNoRsp, String diagnosis) {

        BasicRequest.PreParam preParam = new BasicRequest.PreParam();
        preParam.setParam(preNoRsp);
        RetrofitManager.INSTANCE.getInstance()
                .apiDoctor()
                .getPreDetail(preParam)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new BaseObjectObserver<BasicResponse.PreDetailRsp>() {

                    @Override
                    public void onSuccess(BasicResponse.PreDetailRsp basicResponse) {
                        super.onSuccess(basicResponse);
                        String h5BaseUrl = Host.getH5BaseUrl();
                        String url = "";

                        // Statuses 41, 4 and 5 open the existing offline record when a case id is
                        // returned, and the build page otherwise; 0, 1, 3 and 6 always open the
                        // build page. For example, status 4 with caseId c1 gives base +
                        // patient/medicalRecordOffline?patientId=<id>&caseId=c1.
                        switch (basicResponse.getStatus()) {

                            case 41:
                            case 4:
                            case 5:
                                if (!TextUtils.isEmpty(basicResponse.getCaseId())) {
                                    url = h5BaseUrl + "patient/medicalRecordOffline?patientId=" + mPatientId + "&caseId=" + basicResponse.getCaseId();
                                    break;
                                }
                                // With no case id yet, this builds the same record-creation URL as
                                // the 0, 1, 3 and 6 branch.
                                url = h5BaseUrl + "patient/medicalRecordOfflineBuild?patientId=" + mPatientId + "&type=preprescription&name=" + diagnosis + "&prePrescriptionNo=" + preNoRsp;
                                break;
                            case 0:
                            case 1:
                            case 3:
                            case 6:
                                url = h5BaseUrl + "patient/medicalRecordOfflineBuild?patientId=" + mPatientId + "&type=preprescription&name=" + diagnosis + "&prePrescriptionNo=" + preNoRsp;
                                break;

                            default:
                                break;
                        }

                        // Statuses 2, 21 and 7 end with a toast before any page opens, which is
                        // why the switch leaves url empty for them.
                        if (basicResponse.getStatus() == 2 || basicResponse.getStatus() == 21) {
                            ToastUtils.showShort("已有既往诊断");
                            return;
                        }

                        if (basicResponse.getStatus() == 7) {
                            ToastUtils.showShort("预处方已作废");
                            return;
                        }

                        // Statuses matched by neither the switch nor the checks above reach here
                        // with url still empty.
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", url);
                        mContext.startActivity(intent);
                    }


                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        // A failure shows the server's message as a toast after the base
                        // observer's own handling.
                        ToastUtils.showShort(message);
                    }
                });
    }
}
