/*
 * Draws a custom chat message whose layout depends on data.getStatus(). Status 0 shows a card with
 * patient, fee and explanation rows plus a detail link. Status 1 shows a plain title and content
 * card. Any other status adds nothing to the parent. Each call copies the context and patient id
 * into static fields, and the detail link reads the context when tapped, so it uses whatever
 * context the most recent call stored.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.zenrilix.common.network.Host;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class CustomMsg701 {

    private static Context mContext;
    public static String mPatientId;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, String patient_id) {
        mContext = context;
        mPatientId = patient_id;

        // Statuses other than 0 and 1 reach default, so the message gets no content view at all.
        switch (data.getStatus()) {
            case 0: {
                View groupView = LayoutInflater.from(MyApplication.getInstance())
                        .inflate(R.layout.custom_message_701_b, null, false);
                parent.addMessageContentView(groupView);

                // Nothing in this method catches exceptions, so a null patient, or a null sex read
                // below, throws out of onDraw.
                CustomMessage.PatientInfo patientInfo = data.getPatient();

                TextView tvFirstDesc = groupView.findViewById(R.id.tvFirstDesc);
                TextView tvSecondDesc = groupView.findViewById(R.id.tvSecondDesc);
                TextView tvThirdDesc = groupView.findViewById(R.id.tvThirdDesc);
                TextView tvTitle = groupView.findViewById(R.id.tvTitle);
                TextView tvLookDetail = groupView.findViewById(R.id.tvLookDetail);

                // Produces, for example, <name> (30岁, 男) for age 30 and sex 1; any other sex
                // value, including an empty one, gives 女.
                StringBuilder patientSex = new StringBuilder();
                patientSex.append(patientInfo.getName() + " (" + patientInfo.getAge() + "岁");
                if (patientInfo.getSex().equals("1")) {
                    patientSex.append(", 男)");
                } else {
                    patientSex.append(", 女)");
                }
                // Each append is followed by its own colour, so one TextView shows a grey label
                // and a dark value.
                SpanUtils.with(tvFirstDesc)
                        .append("就诊人：").setForegroundColor(Color.parseColor("#8B8D8F"))
                        .append(patientSex.toString()).setForegroundColor(Color.parseColor("#313131"))
                        .create();
                String money;
                // A refund fee above zero takes precedence and shows 退费： with that amount; a
                // refund of zero or less falls back to 挂号费： with the registration fee.
                if (data.getRefundFee() > 0) {
                    money = "¥" + data.getRefundFee();
                    SpanUtils.with(tvSecondDesc)
                            .append("退费：").setForegroundColor(Color.parseColor("#8B8D8F"))
                            .append(money).setForegroundColor(Color.parseColor("#313131"))
                            .create();
                } else {
                    money = "¥" + data.getRegistrationFee();
                    SpanUtils.with(tvSecondDesc)
                            .append("挂号费：").setForegroundColor(Color.parseColor("#8B8D8F"))
                            .append(money).setForegroundColor(Color.parseColor("#313131"))
                            .create();
                }
                SpanUtils.with(tvThirdDesc)
                        .append("说明：").setForegroundColor(Color.parseColor("#8B8D8F"))
                        .append(data.getContent()).setForegroundColor(Color.parseColor("#313131"))
                        .create();
                tvTitle.setText(data.getTitle());

                tvLookDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order number and the message type, sent as status, are read from
                        // data when tapped; the context is the static one from the latest onDraw.
                        String url = Host.getH5BaseUrl() + "/order/serviceDetail?orderNo=" + data.orderNo + "&status=" + data.getType();
                        mContext.startActivity(WebViewActivity.newIntent(mContext, url, ""));
                    }
                });

            }
            break;
            // Status 1 uses the simpler layout with only a title and content.
            case 1: {

                View groupView = LayoutInflater.from(MyApplication.getInstance())
                        .inflate(R.layout.custom_message_701_a, null, false);
                parent.addMessageContentView(groupView);

                TextView tvContent = groupView.findViewById(R.id.tv_content);
                TextView tvTitle = groupView.findViewById(R.id.tv_title);

                tvContent.setText(data.getContent());
                tvTitle.setText(data.getTitle());
            }
            break;
            default:
                break;
        }
    }
}
