/*
 * Draws a custom chat message with a fixed two-line prompt. On tap it opens
 * WesternMedicinePrescriptionActivity in prepare-prescribing mode for the stored patient id and
 * the message's pre-prescription number. The request data is built once at draw time, so a tap
 * uses the values from when the message was drawn, while the activity is started from the static
 * context of the latest call.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.zenrilix.common.log.LogCUtils;
import com.zenrilix.common.network.entiry.BasicRequest;
import com.zenrilix.common.network.entiry.prescription.PrescribingBus;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.main.medicineprescription.WesternMedicinePrescriptionActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class CustomMsgType5014 {


    private static Context mContext;

    public static String mPatientId;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, String patient_id) {
        mContext = context;
        mPatientId = patient_id;

        View groupView = LayoutInflater.from(MyApplication.getInstance())
                .inflate(R.layout.custom_msg_5014, null, false);

        parent.addMessageContentView(groupView);

        TextView tvContent = groupView.findViewById(R.id.tvContent);
        // Only the second line gets the red colour.
        SpanUtils.with(tvContent)
                .append("专属助理已将患者购药需求整理完成")
                .append("\n点击查看并使用").setForegroundColor(Color.parseColor("#FF5C5C"))
                .create();

        BasicRequest.WesternBusinessData westernBusinessData = new BasicRequest.WesternBusinessData();
        // Business is sent as the enum's ordinal, so reordering the PrescribingBus constants
        // changes the value passed.
        westernBusinessData.setBusiness(PrescribingBus.PREPARE_PRESCRIBING.ordinal());
        westernBusinessData.setPatientId(mPatientId);
        // getPrescrInfo() must be non-null, or drawing throws here.
        Long prePrescriptionNO = data.getPrescrInfo().getPrePrescriptionNo();
        LogCUtils.d("prePrescriptionNo ="+data.getPrescrInfo().getPrePrescriptionNo());
        westernBusinessData.setPrePrescriptionNo(prePrescriptionNO);

        tvContent.setOnClickListener(v -> {

            mContext.startActivity(
                    WesternMedicinePrescriptionActivity
                            .newIntent(
                                    mContext,
                                    westernBusinessData));
        });
    }
}
