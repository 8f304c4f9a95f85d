/*
 * Renders a medical-record summary card with a one-line patient description built from name, age
 * and sex, the chief complaint, and a link that opens the record detail page in the in-app web
 * view.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.common.log.LogCUtils;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 病历总结
 */
public class CustomIMUIController305 {

    /**
     * Static, so taps on any card start the web view from the context of the most recent onDraw.
     */
    private static Context mContext;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data) {
        mContext = context;
        LayoutInflater layoutInflater = LayoutInflater.from(MyApplication.getInstance());
        View view = layoutInflater.inflate(R.layout.custom_messagelayout305, null, false);
        parent.addMessageContentView(view);

        TextView tvPatientInfo; //患者基础信息
        TextView tvSummary; //患者主诉
        TextView tvDetail; // 查看详情

        tvPatientInfo = view.findViewById(R.id.tvPatientInfo);
        tvSummary = view.findViewById(R.id.tvSummary);
        tvDetail = view.findViewById(R.id.tvLookDetail);

        try {
            CustomMessage.PatientInfo patientInfo = data.getPatient();
            // 基础信息
            StringBuilder babyInfo = new StringBuilder();

            // Each part is added only when present. Example: name "Li", age "30" and sex "1" give
            // "Li (30岁, 男)", and any sex other than "1" prints 女.
            if (patientInfo != null) {
                if (!TextUtils.isEmpty(patientInfo.getName())) {
                    babyInfo.append(patientInfo.getName());
                }

                if (!TextUtils.isEmpty(patientInfo.getAge())) {
                    babyInfo.append(" (");
                    babyInfo.append(patientInfo.getAge());
                    babyInfo.append("岁,");
                }
                if (!TextUtils.isEmpty(patientInfo.getSex())) {
                    babyInfo.append(" ");
                    babyInfo.append(patientInfo.getSex().equals("1") ? "男)" : "女)");
                }
            }
            // 设置患者基础
            tvPatientInfo.setText(babyInfo.toString());

            // 设置主诉
            tvSummary.setText(data.getSummary());

            tvDetail.setOnClickListener(view2 -> {

                // The detail page is keyed by the message's inquiryNo, added to the web base URL
                // as the id query value.
                String routerName = MyApplication.homeUrlNew + "/user/chatDetail?id=" + data.inquiryNo;
                LogCUtils.d("routerName = " + routerName);
                mContext.startActivity(WebViewActivity.newIntent(mContext, routerName, ""));
            });

        } catch (Exception e) {
            // Unlike the other cards, a binding error is rethrown unchecked, so it propagates out
            // of onDraw.
            throw new RuntimeException(e);
        }
    }
}
