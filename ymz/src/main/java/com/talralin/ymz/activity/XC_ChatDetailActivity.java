package com.talralin.ymz.activity;

import android.os.Bundle;

import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.util.UtilString;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.TimeLayout;
import com.talralin.ymz.view.TimeLayoutControl;

/**
 * 与一个患者的聊天界面（最小形式）：标题是患者名，底部是聊天输入栏（文字、表情键盘、录音与加号面板）。
 * 打开时的患者来自 "chat_params_model"（UtilChat.launchChatDetail）或 PATIENT_ID 等参数（聊天列表、患者页）；
 * 显示期间 recoder_which_patient_id 是该患者，聊天接收器据此把新消息记为已读。
 * 有会话时，TimeLayout 由 TimeLayoutControl 显示会话的剩余时间。
 */
public class XC_ChatDetailActivity extends DBActivity {

    public static final String PATIENT_ID = "patient_id";
    public static final String PATIENT_NAME = "patient_name";
    public static final String PATIENT_IMG_HEAD = "patient_img_head";
    public static final String PATIENT_AGE = "patient_age";
    public static final String PATIENT_GENDER = "patient_gender";
    public static final String PATIENT_LETTER = "patient_letter";
    public static final String DOCTOR_SELF_ID = "doctor_self_id";
    public static final String DOCTOR_SELF_NAME = "doctor_self_name";
    public static final String DOCTOR_SELF_IMGHEAD = "doctor_self_imghead";
    public static final String CHAT_PARAMS_MODEL = "chat_params_model";

    /** 正在聊天的患者 id，没有聊天界面时为 "" */
    public static String recoder_which_patient_id = "";

    private XC_ChatModel chatModel;
    private TimeLayoutControl timeLayoutControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xc_l_activity_chat_detail);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        chatModel = (XC_ChatModel) getIntent().getSerializableExtra(CHAT_PARAMS_MODEL);
        if (chatModel == null) {
            chatModel = new XC_ChatModel();
            chatModel.getUserPatient().setPatientId(getIntent().getStringExtra(PATIENT_ID));
            chatModel.getUserPatient().setPatientName(getIntent().getStringExtra(PATIENT_NAME));
            chatModel.getUserDoctor().setDoctorSelfId(getIntent().getStringExtra(DOCTOR_SELF_ID));
        }
        String name = chatModel.getUserPatient().getPatientName();
        if (UtilString.isBlank(name)) {
            name = JS_ChatListDB.getInstance(this, UtilSP.getUserId())
                    .getPatientInfo(chatModel.getUserPatient().getPatientId()).getUserPatient().getPatientDisplayName();
        }
        XCTitleCommonFragment title = new XCTitleCommonFragment();
        title.setTitleLeft(true, "");
        title.setTitleCenter(true, name);
        addFragment(R.id.xc_id_model_titlebar, title);
        recoder_which_patient_id = chatModel.getUserPatient().getPatientId();
        timeLayoutControl = new TimeLayoutControl(this, (TimeLayout) getViewById(R.id.xc_id_chat_time_layout));
        timeLayoutControl.setSessionInfo(chatModel);
        timeLayoutControl.startReqTimer();
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }

    @Override
    protected void onDestroy() {
        timeLayoutControl.stopTimer();
        if (recoder_which_patient_id.equals(chatModel.getUserPatient().getPatientId())) {
            recoder_which_patient_id = "";
        }
        super.onDestroy();
    }
}
