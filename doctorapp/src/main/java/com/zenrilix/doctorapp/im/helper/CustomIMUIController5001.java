/*
 * Renders a prescription notice from the doctor-side text, adds a coloured link, and opens the
 * western prescription detail for the message's prescription when the text is tapped.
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
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

/**
 * 自定义view
 */
public class CustomIMUIController5001 {

    private static Context mContext;
    /**
     * Public static, so the patient id sent on tap is whatever the latest onDraw stored, even for
     * older cards.
     */
    public static String mPatientId;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage data, String mPatientId) {
        mContext = context;
        CustomIMUIController5001.mPatientId = mPatientId;
        View view = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.custom_message_5001, null, false);
        parent.addMessageContentView(view);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // Overwritten below by the spanned version of the same text.
        tv_content.setText(data.getDoctorSideContent());

        SpannableStringBuilder builder = new SpannableStringBuilder(data.getDoctorSideContent() + " 查看处方详情>");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);
        // The suffix " 查看处方详情>" is eight characters, and the span covers its last seven, leaving
        // the leading space uncoloured.
        builder.setSpan(blueSpan, builder.length() - 7, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_content.setText(builder);

        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WesternPrescriptionDetailActivity.class);
                // The prescription field is passed as the order-number extra.
                intent.putExtra("orderNo", data.getPrescription());
                intent.putExtra("patientId", CustomIMUIController5001.mPatientId);
                mContext.startActivity(intent);
            }
        });
    }
}
