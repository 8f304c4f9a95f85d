/*
 * Shows the logged-in doctor's real name, read once from DoctorDao, and sends a WeChat webpage
 * message when the share button is tapped. The message links to the doctor's card page under
 * homeUrlNew with the doctor's userId. Its title is the doctor's name and its description is
 * start_share_tip.
 */
package com.zenrilix.doctorapp.ui.main.patientList;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zenrilix.common.network.entiry.doctor.DoctorData;
import com.zenrilix.common.storage.DoctorDao;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.config.Config;

/**
 * Adding patients: the doctor's name with how patients add the doctor, and a share of the doctor's
 * H5 card page to WeChat (through the API registered at start-up).
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        DoctorData doctor = DoctorDao.getDoctorData();
        ((TextView) findViewById(R.id.tv_doctor_name)).setText(doctor.getRealName());
        findViewById(R.id.tv_share_wechat).setOnClickListener(v -> {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = MyApplication.homeUrlNew + "/doctor/card?doctorId=" + doctor.getUserId();
            WXMediaMessage message = new WXMediaMessage(page);
            message.title = doctor.getRealName();
            message.description = getString(R.string.start_share_tip);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Adding the current time in milliseconds gives each share request its own transaction
            // value.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = message;
            // WXSceneSession sends the message to a WeChat chat rather than to Moments.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // When no API is registered, the tap does nothing and shows no message.
            if (Config.iwxapi != null) {
                Config.iwxapi.sendReq(req);
            }
        });
    }
}
