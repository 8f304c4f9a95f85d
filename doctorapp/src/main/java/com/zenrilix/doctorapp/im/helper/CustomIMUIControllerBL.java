/*
 * Renders one custom chat message that reports a case record. It inflates a card into the message
 * view group, converts the message payload into AllBean with Gson, and fills the title and three
 * label/value rows in one way for offline cases and another way for online cases. Two click
 * handlers then open a web page in WebViewActivity, built from the order number or the case number
 * depending on the isNew flag. The context given to onDraw goes into a static field that those
 * handlers read when tapped, so a later onDraw call changes the context used by cards drawn
 * earlier.
 */
package com.zenrilix.doctorapp.im.helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.im.helper.bean.AllBean;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class CustomIMUIControllerBL {

    /**
     * Static, so it holds the context of the latest onDraw call, and the listeners below read it
     * at click time instead of capturing their own.
     */
    private static Context mContext;

    /**
     * The inflated view is added to parent before any text is set, so even the early-return and
     * failure paths leave a card in the chat.
     */
    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data) {
        mContext = context;

        String str = data.type;

        View rootView = LayoutInflater.from(MyApplication.getInstance())
                .inflate(R.layout.layout_message_bl, null, false);
        parent.addMessageContentView(rootView);

        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        TextView tvFirstDesc = rootView.findViewById(R.id.tv_first_desc);
        TextView tvFirstValue = rootView.findViewById(R.id.tv_first_value);
        TextView tvSecondDesc = rootView.findViewById(R.id.tv_second_desc);
        TextView tvSecondValue = rootView.findViewById(R.id.tv_second_value);
        RelativeLayout rlSecond = rootView.findViewById(R.id.rl_second);
        LinearLayout llThird = rootView.findViewById(R.id.ll_third);
        TextView tvThirdDesc = rootView.findViewById(R.id.tv_third_desc);
        TextView tvThirdValue = rootView.findViewById(R.id.tv_third_value);
        TextView tvInfo = rootView.findViewById(R.id.tv_info);

        // Default title, which stays only if parsing below throws before a branch sets its own
        // title.
        tvTitle.setText("您给患者添加了病历");


        // When neither payload field is present there is nothing to parse, so the card shows an
        // upgrade prompt and returns with no click handlers.
        if (data.allBean == null && data.data == null) {
            tvTitle.setText("有消息提醒, 升级版本后可查看");
            return;
        }

        try {
            Gson gson = new Gson();
            // Whichever payload field is set, preferring allBean, is serialized to JSON and parsed
            // again, which turns any object it holds into AllBean; a payload of the wrong shape
            // throws into the catch below.
            AllBean allBean = gson
                    .fromJson(data.allBean != null ? gson.toJson(data.allBean) : gson.toJson(data.data), AllBean.class);

            String strComplain = allBean.cases;
            // Holds the patient's name; a null patient throws here and the catch swallows it,
            // leaving the default title.
            String strDoctor = allBean.patient.getName();

            // Only the exact string offline selects the offline layout, and null or any other
            // value takes the online branch.
            boolean isOfflineCase = "offline".equals(allBean.caseType);

            // Reset to visible first, because only the offline branch hides the second row.
            rlSecond.setVisibility(View.VISIBLE);
            if (isOfflineCase) {
                rlSecond.setVisibility(View.GONE);
                tvTitle.setText("线下诊疗记录");
                tvFirstDesc.setText("类型：");
                tvFirstValue.setText("线下就诊");
                tvThirdDesc.setText("就诊人：");
                tvThirdValue.setText(strDoctor);
            } else {
                tvTitle.setText("问诊小结");
                tvFirstDesc.setText("类型：");
                tvFirstValue.setText("线上问诊");
                tvSecondDesc.setText("诊断：");
                tvSecondValue.setText(strComplain);
                tvThirdDesc.setText("主诉：");
                tvThirdValue.setText(allBean.getCaseComplaint());
            }

            // Defaults to the order detail page; when isNew is 1 it opens the record page for
            // caseNo instead, e.g. an offline case with isNew 1 gives homeUrlNew +
            // /patient/medicalRecordOffline?caseId=<caseNo>.
            tvInfo.setOnClickListener(view -> {
                String url = MyApplication.homeUrlNew + "/order/serviceDetail?orderNo=" + allBean.orderNo + "&isNewApp=true";
                if (allBean.isNew==1) {
                    url = isOfflineCase ? MyApplication.homeUrlNew + "/patient/medicalRecordOffline?caseId=" + allBean.caseNo : MyApplication.homeUrlNew + "/patient/medicalRecordOnline?caseId=" + allBean.caseNo;
                }
                // The cast below requires the stored context to be an Activity, because the
                // transition override is an Activity method.
                mContext.startActivity(WebViewActivity.newIntent(mContext, url, ""));
                ((Activity) mContext).overridePendingTransition(R.anim.activity_open,R.anim.anim_no);
            });

            // The whole card defaults to the record-creation page, and isNew 1 switches it to the
            // same offline or online record page as the info link.
            rootView.setClickable(true);
            rootView.setOnClickListener(v -> {
                String url = MyApplication.homeUrlNew + "doctorh5/#/patient/medicalRecordCreate?caseNo=" + allBean.caseNo;
                if(allBean.isNew==1){
                    url = isOfflineCase ? MyApplication.homeUrlNew + "/patient/medicalRecordOffline?caseId=" + allBean.caseNo : MyApplication.homeUrlNew + "/patient/medicalRecordOnline?caseId=" + allBean.caseNo;
                }
                mContext.startActivity(WebViewActivity.newIntent(mContext, url, ""));
            });
        } catch (Exception e) {
            // Any parse or field error is only logged, and the card keeps whatever was set before
            // the failure.
            e.printStackTrace();
        }
    }
}
