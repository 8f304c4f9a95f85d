/*
 * Rewrites the incoming intent before the parent activity reads it. When there is no patientId
 * extra but the chat parameters carry a chat model, the model's patient id, display name and head
 * image are copied into the extras. Only then is the parent's onCreate run.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talralin.ymz.db.im.chatmodel.UserPatient;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.util.UtilSP;

/**
 * 患者信息页（新的入口）：调用方给 "patientId"，或给聊天参数 UtilSP.CHAT_PARAMS_MODEL；后者的患者 id、
 * 显示名和头像换成 XL_PatientInfoActivity 读的附加数据。
 */
public class XL_PatientInfoAActivity extends XL_PatientInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Object model = intent.getSerializableExtra(UtilSP.CHAT_PARAMS_MODEL);
        // An explicit patientId always wins. The instanceof test also skips the copy when the chat
        // model extra is absent or has another type.
        if (intent.getStringExtra("patientId") == null && model instanceof XC_ChatModel) {
            UserPatient patient = ((XC_ChatModel) model).getUserPatient();
            intent.putExtra("patientId", patient.getPatientId());
            intent.putExtra("name", patient.getPatientDisplayName());
            intent.putExtra("patientIcon", patient.getPatientImgHead());
        }
        // This must come after the putExtra calls so the parent reads the filled-in extras from
        // the same intent.
        super.onCreate(savedInstanceState);
    }
}
