/*
 * Renders a custom IM message by its role and, for system messages, turns the extension type into
 * a coloured call to action. A system message shows its text in one layout. When its extension
 * data carries a known extType, a red action label is appended, and a click opens a phone dialog,
 * an order page, a video call, the service time setting, an offline record page or a checklist
 * detail. A user message uses a second layout whose detail link acts only for extType 4. onDraw
 * stores the context and the patient id in static fields, and the handlers read them at click
 * time, so they use the values from the latest onDraw call.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.zenrilix.common.business.CallBus;
import com.zenrilix.common.log.LogCUtils;
import com.zenrilix.common.network.Host;
import com.zenrilix.common.storage.DoctorDao;
import com.zenrilix.common.storage.PatientDao;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.checklist.ChecklistDetailActivity;
import com.zenrilix.doctorapp.ui.main.sl.servicesetting.SettingServiceTimeActivity;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.zenrilix.doctorapp.util.CallPhoneDialog;
import com.tencent.liteav.tuicallkit.TUICallDefine;
import com.tencent.liteav.tuicallkit.TUICallState;
import com.tencent.liteav.tuicallkit.VideoCallActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class CustomIMSystemMsg700 {
    private static Context mContext;
    /**
     * Public and static, so any code can read the patient id of the message drawn last.
     */
    public static String mPatientId;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, final String patientId){
        mContext = context;
        mPatientId = patientId;
        String role = data.getRole();
        CustomMessage.ExtensionData mExtensionData =  data.getExtensionData();
        // role is switched on as a string; roles other than system and user add no view at all.
        switch (role) {
            //系统消息
            case "system":
                View contentView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.custom_message_700, null, false);
                parent.addMessageContentView(contentView);
                TextView contentTv = contentView.findViewById(R.id.tv_content);
                // The plain text is set first, so it stays as shown when extension data is
                // missing, extType is empty or the type matches no case.
                contentTv.setText(data.getText());

                if (mExtensionData != null) {
                    String extType = mExtensionData.getExtType();
                    String desc = data.getText();
                    if (StringUtils.isEmpty(extType)) {
                        // Returning here leaves the system message without a click handler.
                        return;
                    }

                    SpannableStringBuilder builder = new SpannableStringBuilder(desc);
                    switch (extType) {
                        case "1":
                            builder.append("立即联系");
                            ForegroundColorSpan cs = new ForegroundColorSpan(Color.parseColor("#FF5C5C"));
                            // The span covers the last four characters, which are exactly the
                            // appended 立即联系 label; counting back from the end makes this work for
                            // desc of any length.
                            builder.setSpan(cs, builder.length() - 4,
                                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentTv.setText(builder);
                            contentTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens a dialog with the mobile number stored in DoctorDao's
                                    // doctor data; the dialog's own click listener does nothing.
                                    CallPhoneDialog dialog = new CallPhoneDialog(mContext, DoctorDao.getDoctorData().getMobile());
                                    dialog.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                            break;
                        case "2":
                        case "3":
                            builder.append("立即处理");
                            cs = new ForegroundColorSpan(Color.parseColor("#FF5C5C"));
                            builder.setSpan(cs, builder.length() - 4,
                                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentTv.setText(builder);
                            contentTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Status and order number come from the enquiry info stored in
                                    // PatientDao at click time, not from this message, and go into
                                    // the query of the order service detail page.
                                    int status = PatientDao.getEnquiryInfo().getStatus();
                                    String orderNo = PatientDao.getEnquiryInfo().getOrderNo();
                                    LogCUtils.d("status = "+status+" orderNo = "+orderNo);
                                    String url = Host.getH5BaseUrl()+ "/order/serviceDetail?orderNo="+orderNo+"&status="+status+"&isNewApp=true";
                                    context.startActivity(WebViewActivity.newIntent(context,url,""));
                                }
                            });
                            break;
                        case "4":
                            builder.append("立即拨打");
                            cs = new ForegroundColorSpan(Color.parseColor("#FF5C5C"));
                            builder.setSpan(cs, builder.length() - 4,
                                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentTv.setText(builder);
                            contentTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reports the call start to the call observer as a video call
                                    // with the doctor as caller, then opens VideoCallActivity with
                                    // the current patient as callee.
                                    TUICallState.Companion.getInstance()
                                            .getTUICallObserver().onCallBegin(mPatientId, TUICallDefine.MediaType.Video, TUICallDefine.Role.Caller);
                                    CallBus callBus= new CallBus();
                                    callBus.setCalleeId(mPatientId);
                                    VideoCallActivity.Companion.start(mContext,callBus);
                                }
                            });
                            break;
                        case "6":
                            builder.append("去设置");
                            cs = new ForegroundColorSpan(Color.parseColor("#FF5C5C"));
                            // Three characters here match the three-character 去设置 label.
                            builder.setSpan(cs, builder.length() - 3,
                                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentTv.setText(builder);
                            contentTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, SettingServiceTimeActivity.class));
                                }
                            });
                            break;
                        case "14":
                            builder.append("，去查看");
                            cs = new ForegroundColorSpan(Color.parseColor("#FF5C5C"));
                            // The appended text is four characters including a leading comma, but
                            // the span covers only the last three, so the comma keeps its normal
                            // colour and only 去查看 turns red.
                            builder.setSpan(cs, builder.length() - 3,
                                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentTv.setText(builder);
                            contentTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The URL carries the patient id and the case id from the
                                    // extension data, and it is passed as the url extra rather
                                    // than through WebViewActivity.newIntent.
                                    String url = Host.getH5BaseUrl() + "patient/medicalRecordOfflineBuild?" + "patientId=" + mPatientId+"&caseId="+mExtensionData.getCaseId();
                                    Intent intent = new Intent(mContext, WebViewActivity.class);
                                    intent.putExtra("url", url);
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                        case "9":
                            builder.append("，查看详情");
                            cs = new ForegroundColorSpan(Color.parseColor("#FF5C5C"));
                            // For 查看详情 with its leading comma, the last four characters are
                            // coloured, which again leaves the comma plain.
                            builder.setSpan(cs, builder.length() - 4,
                                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentTv.setText(builder);
                            contentTv.setOnClickListener(view -> {
                                // extText holds the checklist id; an empty value makes the click
                                // do nothing, and a non-numeric one throws a RuntimeException
                                // wrapping the NumberFormatException.
                                String extText = mExtensionData.getExtText();
                                if (TextUtils.isEmpty(extText)) {
                                    return;
                                }
                                try {
                                    ChecklistDetailActivity.Companion.startActivity(mContext, Long.parseLong(extText) );
                                } catch (NumberFormatException e) {
                                    throw new RuntimeException(e);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
                break;
            //用户消息
            case "user":
                View contentViewB = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.custom_message_700_b, null, false);
                parent.addMessageContentView(contentViewB);
                TextView contentTvB = contentViewB.findViewById(R.id.tv_content);
                TextView tvLookDetailB = contentViewB.findViewById(R.id.tvLookDetail);
                contentTvB.setText(data.getText());
                // extType is null when there is no extension data, and it is captured as final so
                // the click lambda can use it.
                final String extType = mExtensionData == null ? null : mExtensionData.getExtType();

                if (!StringUtils.isEmpty(extType) && "11".equals(extType)) {
                    // Type 11 hides the detail link; for any other type the link stays visible
                    // even though the handler only acts on type 4.
                    tvLookDetailB.setVisibility(View.GONE);
                }

                tvLookDetailB.setOnClickListener(v -> {
                    // An empty or null type makes the link do nothing, and any type other than 4
                    // falls through the switch with no action.
                    if (StringUtils.isEmpty(extType)) {
                        return;
                    }
                    switch (extType) {
                        case "4":
                            TUICallState.Companion.getInstance()
                                    .getTUICallObserver().onCallBegin(mPatientId, TUICallDefine.MediaType.Video, TUICallDefine.Role.Caller);
                            CallBus callBus= new CallBus();
                            callBus.setCalleeId(mPatientId);
                            VideoCallActivity.Companion.start(mContext,callBus);
                            break;
                    }
                });

                break;
        }
    }

}
