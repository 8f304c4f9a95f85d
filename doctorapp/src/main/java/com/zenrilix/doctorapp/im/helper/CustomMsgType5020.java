/*
 * Draws a custom chat message that shows the message content and an upload button. Tapping the
 * button opens WebViewActivity on the offline medical-record build page for the stored patient id,
 * passing the diagnosis and pre-prescription number read at draw time. The button is always wired,
 * and no server lookup comes before opening the page.
 */
package com.zenrilix.doctorapp.im.helper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrilix.common.network.Host;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;

public class CustomMsgType5020 {
    private static Context mContext;
    public static String mPatientId;

    public static void onDraw(Context context, ICustomMessageViewGroup parent, CustomMessage customMessage, String pid) {
        mContext = context;
        mPatientId = pid;

        View groupView = LayoutInflater.from(MyApplication.getInstance())
                .inflate(R.layout.custom_msg_5020, null, false);

        parent.addMessageContentView(groupView);

        TextView tvContent = groupView.findViewById(R.id.tvContent);
        TextView tvUp = groupView.findViewById(R.id.tvUp);


        tvContent.setText(customMessage.getContent());
        final String diagnosis = customMessage.getDiagnosis();
        
        final String prePrescriptionNo = customMessage.getPrePrescriptionNo();

        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // With diagnosis d and number p this gives base +
                 // patient/medicalRecordOfflineBuild?patientId=<id>&type=preprescription&name=d&prePrescriptionNo=p;
                 // values are joined as they are, so a null diagnosis appears as the text null.
                 String url = Host.getH5BaseUrl() + "patient/medicalRecordOfflineBuild?patientId=" + mPatientId + "&type=preprescription&name=" + diagnosis + "&prePrescriptionNo=" + prePrescriptionNo;
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", url);
                // mPatientId and mContext are read at tap time, so they reflect the latest onDraw
                // call in this class.
                mContext.startActivity(intent);
            }
        });


    }
}
