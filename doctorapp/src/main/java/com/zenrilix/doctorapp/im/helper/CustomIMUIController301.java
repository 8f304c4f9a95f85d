/*
 * Renders an expired-prescription notice in the chat and, when it is tapped, opens the western or
 * herbal prescription detail screen, chosen by the message's doctorType.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionDetailActivity;
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 自定义view
 */
public class CustomIMUIController301 {

    /**
     * Static, so it holds the context of the latest onDraw, and the western branch starts its
     * activity through it.
     */
    private static Context mContext;
    /**
     * Stored on each draw but not read here; the click handler takes the patient id from the
     * message instead.
     */
    public static String mPatientId;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, String mPatientId) {
        mContext = context;
        CustomIMUIController301.mPatientId = mPatientId;
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.custom_message_5001, null, false);
        parent.addMessageContentView(view);
        TextView tv_content = view.findViewById(R.id.tv_content);
        String content = "    " + "患者超时未下单，处方已失效，";

        // Replaced a few lines later by the styled text.
        tv_content.setText(content);

        SpannableStringBuilder builder = new SpannableStringBuilder(content + "查看详情>");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#FF6767"));
        // The last five characters are "查看详情>", so only that suffix is coloured.
        builder.setSpan(blueSpan, builder.length() - 5, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(builder);

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String doctorType = data.doctorType;
                // Only "0", "1" and "2" open a screen; any other doctorType makes the tap do
                // nothing.
                switch (doctorType) {
                    case "0":
                    case "2":
                        Intent intent = new Intent(mContext, WesternPrescriptionDetailActivity.class);
                        // The western detail gets orderNo as the raw string, while the herbal
                        // branch parses it to a long.
                        intent.putExtra("orderNo", data.orderNo);
                        try {
                            intent.putExtra("patientId", (data.patientId));
                        } catch (Exception e) {
                        }
                        mContext.startActivity(intent);
                        break;
                    case "1":
                        // The herbal intent is built from the context captured for this card but
                        // started through the shared static context.
                        Intent intent1 = new Intent(context, HerbsPrescriptionDetailActivity.class);
                        try {
                            // A non-numeric order number opens nothing.
                            intent1.putExtra("orderNo", Long.parseLong(data.orderNo));
                            intent1.putExtra("patientId", (data.patientId));
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        mContext.startActivity(intent1);
                        break;
                }
            }
        });
    }
}
